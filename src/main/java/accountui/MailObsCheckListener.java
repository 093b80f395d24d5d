/*
 * Reacts to a checkbox change on one of two screens, chosen by caseIndex, with target holding the
 * matching object. Case 0 expects a MailObsActivity: it sets the reported flag on the repository's
 * current observation, then launches setObsReported in the view model's coroutine scope. Any other
 * index expects a SpeciesFragmentGeneral and launches GeeseOasUpdateJob with the checked state in
 * that fragment's own scope.
 */
package accountui;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nl.bravavia.ui.MailObsActivity;
import nl.bravavia.viewmodels.MailObsViewModel;
import app.species.GeeseOasUpdateJobKt;
import app.species.SpeciesFragmentGeneral;
import nl.bravavia.coroutines.SetObsReportedKt;

public final class MailObsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final Object target;

    public MailObsCheckListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0:
                MailObsViewModel viewModel = ((MailObsActivity) this.target).getViewModel();
                // The flag is set on the calling thread before launch, so it already holds the new
                // state before the coroutine starts.
                viewModel.getRepository().getCurrentObservation().reported = z;
                // Default context and start mode
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> SetObsReportedKt.setObsReported(viewModel, continuation));
                return;
            default:
                // A target whose type does not match its index fails here, or in case 0 above,
                // with ClassCastException.
                SpeciesFragmentGeneral fragment = (SpeciesFragmentGeneral) this.target;
                BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> GeeseOasUpdateJobKt.GeeseOasUpdateJob(fragment, z, continuation));
                return;
        }
    }
}
