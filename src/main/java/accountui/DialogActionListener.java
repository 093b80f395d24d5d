/*
 * Routes a dialog button press to one of three screens, picked by the id fixed at construction,
 * and casts first and second to the types that branch expects. A mismatched id and object pair is
 * not caught at construction; it fails with ClassCastException only when the button is pressed.
 */
package accountui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.zalbeto.model.DownloadableFile;
import app.common.AppUtils;
import app.species.Leg8Fragment;

import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.newobs.ObservationActivity;
import nl.bravavia.viewmodels.Leg8ViewModel;
import nl.bravavia.viewmodels.ObservationViewModel;

/**
 * Dialog button handler shared by several screens; {@link #id} selects which one is served.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int id;
    /**
     * Cast per branch: DownloadableFile for id 0, Leg8Fragment for id 1, ObservationActivity for
     * any other id.
     */
    public final Object first;
    /**
     * Cast per branch: ConfigActivity for id 0, EditText for id 1,
     * ObservationViewModel.UserMessage for any other id.
     */
    public final Object second;

    /**
     * Parameter order differs from field order: the first object, then the id, then the second
     * object.
     */
    public DialogActionListener(Object obj, int i, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (this.id) {
            case 0:
                final DownloadableFile downloadableFile = (DownloadableFile) this.first;
                final ConfigActivity configActivity = (ConfigActivity) this.second;
                // Without a URL nothing is downloaded, but the dialog is still cancelled below.
                if (downloadableFile.getUrl() != null) {
                    // The activity itself serves as the coroutine scope, and onClick returns
                    // before the download finishes.
                    BuildersKt.launch(configActivity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DownloadMapFileCoroutineKt.downloadMapFileCoroutine(configActivity, downloadableFile, continuation));
                }
                dialogInterface.cancel();
                break;
            case 1:
                final Leg8Fragment leg8Fragment = (Leg8Fragment) this.first;
                final EditText editText = (EditText) this.second;
                // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
                Leg8ViewModel viewModel = leg8Fragment.getViewModel5();
                // the entered inscription is passed on in upper case
                viewModel.enterCharacter(editText.getText().toString().toUpperCase(Locale.ROOT), leg8Fragment.getSelectedIndex());
                AppUtils.hideKeyboard(editText);
                break;
            default:
                final ObservationActivity observationActivity = (ObservationActivity) this.first;
                final ObservationViewModel.UserMessage userMessage = (ObservationViewModel.UserMessage) this.second;
                // The dialog's index i is passed on unchanged with the message's question type;
                // this branch does not cancel the dialog.
                observationActivity.getViewModel().askQuestion(userMessage.questionType, i);
                break;
        }
    }
}
