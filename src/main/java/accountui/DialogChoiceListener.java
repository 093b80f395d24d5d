package accountui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppUtils;

import nl.bravavia.R;
import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.main.MainActivity;
import nl.bravavia.ui.newobs.ObservationActivity;
import nl.bravavia.viewmodels.ObservationViewModel;
import nl.bravavia.viewmodels.SaveObservationDataCoroutine;

/**
 * Dialog button handler shared by several activities; {@link #id} selects which one is served.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int id;
    public final AppCompatActivity activity;

    /**
     * appCompatActivity must be a ConfigActivity for id 0, a MainActivity for id 1 and an
     * ObservationActivity otherwise.
     */
    public DialogChoiceListener(AppCompatActivity appCompatActivity, int i) {
        this.id = i;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                ConfigActivity configActivity = (ConfigActivity) this.activity;
                ConfigActivity.ConfigCompanion companion = ConfigActivity.Companion;
                s8.j_2.f("this$0", configActivity);
                // The link comes from a string resource, so it can differ per locale.
                String string = configActivity.getString(R.string.url_offline_maps);
                s8.j_2.e("getString(R.string.url_offline_maps)", string);
                AppUtils.openUrl(configActivity, string);
                // The dialog is cancelled right after the link is handed on.
                dialogInterface.cancel();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.activity;
                MainActivity.MainCompanion companion2 = MainActivity.Companion;
                s8.j_2.f("this$0", mainActivity);
                MainActivity mainActivity2 = mainActivity.context;
                if (mainActivity2 == null) {
                    s8.j_2.m("context");
                    throw null;
                }
                SharedPreferences.Editor editorEdit = u3.a_2.a(mainActivity2).edit();
                // "Y" is stored before the spot finder starts; SettingsDialogListener writes "N"
                // under the same key.
                editorEdit.putString("__SPOTFINDER__", "Y");
                editorEdit.apply();
                mainActivity.startSpotFinder();
                dialogInterface.cancel();
                break;
            default:
                ObservationActivity observationActivity = (ObservationActivity) this.activity;
                ObservationActivity.ObservationCompanion companion3 = ObservationActivity.Companion;
                s8.j_2.f("this$0", observationActivity);
                ObservationViewModel viewModel = observationActivity.getViewModel();
                // The save runs as a coroutine, and unlike the other branches this one does not
                // cancel the dialog.
                a2.b_2.I(v6.t0_2.t(viewModel), null, 0, new SaveObservationDataCoroutine(viewModel, null), 3);
                break;
        }
    }
}
