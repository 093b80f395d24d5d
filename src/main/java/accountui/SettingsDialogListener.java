/*
 * Handles a dialog choice for one of three owners, chosen by id: id 0 opens a directory picker
 * from the config screen, id 1 stores N under the spot finder preference key, and any other id
 * clears the lookDots flag of the current observation.
 */
package accountui;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import app.species.LegFragment;

import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.main.MainActivity;

/**
 * Dialog button handler shared by several screens; {@link #id} selects which one is served.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    /**
     * Cast in onClick to ConfigActivity, MainActivity or LegFragment depending on id; a mismatch
     * throws ClassCastException.
     */
    public final Object owner;

    public SettingsDialogListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                ConfigActivity configActivity = (ConfigActivity) this.owner;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                try {
                    // The launcher gets null as input; if no activity can pick a directory, the
                    // failure is only logged and the dialog is still cancelled.
                    configActivity.getSelectDirLauncher().launch(null);
                } catch (ActivityNotFoundException e) {
                    Log.e("ConfigActivity", "ActivityNotFoundException: No Activity found to handle Intent { act=android.intent.action.OPEN_DOCUMENT_TREE");
                }
                dialogInterface.cancel();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivity mainActivity2 = mainActivity.context;
                if (mainActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(mainActivity2).edit();
                // Opposite of the Y that DialogChoiceListener writes to the same key before
                // starting the spot finder; here the spot finder is not started.
                editorEdit.putString("__SPOTFINDER__", "N");
                editorEdit.apply();
                dialogInterface.cancel();
                break;
            default:
                ((LegFragment) this.owner).getViewModel().getRepository().getCurrentObservation().lookDots = Boolean.FALSE;
                break;
        }
    }
}
