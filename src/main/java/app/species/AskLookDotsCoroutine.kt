/*
 * Decides whether to ask the user if they checked the current observation's ring for dots, and if
 * so shows a yes/no dialog. The observation is read through the owner fragment's view model, and
 * the ring-type lookup is a suspend call, so invoke must run inside a coroutine. Both dialog
 * buttons get listeners built from the same arguments, 2 and the owner fragment.
 */
package app.species

import android.app.AlertDialog
import accountui.SettingsDialogListener
import nl.bravavia.R
import search.SearchDialogListener

class AskLookDotsCoroutine(
        owner: LegFragment
){
    val owner : LegFragment;
    init {
        this.owner = owner
    }
    suspend operator fun invoke(){

        val repository = owner.viewModel.repository
        val observation = repository.currentObservation
        // the repository is only asked when a ring type is set and no dots are known yet
        val askDots = if (observation.projectId > 0 && observation.lookDots == null && !observation.ringCode.contains("."))
        {
            repository.ringTypeUsesDots(repository.currentObservation.projectId)
        }
        else
        {
            false
        }
        if (askDots)
        {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the dialog may only be built while it is.
            val context = owner.requireActivity();
            AlertDialog.Builder(context).apply {
                setTitle(owner.getString(R.string.dot_in_ring_code));
                setMessage(owner.getString(R.string.did_you_look_for_dots));
                setPositiveButton(owner.getString(R.string.yes), SearchDialogListener(2, owner));
                setNegativeButton(owner.getString(R.string.no), SettingsDialogListener(2, owner));
                show();
            };
        }
    }
}
