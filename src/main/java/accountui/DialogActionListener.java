package accountui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.zalbeto.model.DownloadableFile;
import app.common.AppUtils;
import app.species.Leg8Fragment;

import java.util.Locale;

import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.newobs.ObservationActivity;
import nl.bravavia.viewmodels.Leg8ViewModel;
import nl.bravavia.viewmodels.ObservationViewModel;

/**
 * Dialog button handler shared by several screens; {@link #id} selects which one is served.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types cast for the chosen id; a mismatch makes onClick throw
     * ClassCastException.
     */
    public DialogActionListener(Object obj, int i, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Ids 0 and 1 expect a ConfigActivity and a Leg8Fragment owner; every other id is handled
        // as the observation screen.
        switch (this.id) {
            case 0:
                final DownloadableFile downloadableFile = (DownloadableFile) this.first;
                final ConfigActivity configActivity = (ConfigActivity) this.second;
                ConfigActivity.ConfigCompanion companion = ConfigActivity.Companion;
                s8.j_2.f("this$0", configActivity);
                // Without a url no download is started, but the dialog is still cancelled.
                if (downloadableFile.url != null) {
                    a2.b_2.I(configActivity, null, 0, new DownloadMapFileCoroutine(configActivity, downloadableFile, null), 3);
                }
                dialogInterface.cancel();
                break;
            case 1:
                final Leg8Fragment leg8Fragment = (Leg8Fragment) this.first;
                final EditText editText = (EditText) this.second;
                Leg8Fragment.Leg8Companion companion2 = Leg8Fragment.Companion;
                s8.j_2.f("this$0", leg8Fragment);
                s8.j_2.f("$input", editText);
                Leg8ViewModel viewModel = leg8Fragment.getViewModel();
                // the entered inscription is passed on in upper case
                viewModel.enterCharacter(editText.getText().toString().toUpperCase(Locale.ROOT), leg8Fragment.selectedIndex);
                AppUtils.hideKeyboard(editText);
                break;
            default:
                final ObservationActivity observationActivity = (ObservationActivity) this.first;
                final ObservationViewModel.UserMessage userMessage = (ObservationViewModel.UserMessage) this.second;
                ObservationActivity.ObservationCompanion companion3 = ObservationActivity.Companion;
                s8.j_2.f("this$0", observationActivity);
                s8.j_2.f("$userMessage", userMessage);
                // i is the index of the clicked button or item, passed on unchanged.
                observationActivity.getViewModel().askQuestion(userMessage.questionType, i);
                break;
        }
    }
}
