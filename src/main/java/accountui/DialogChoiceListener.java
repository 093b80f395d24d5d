/*
 * Handles a dialog choice for one of three activities, chosen by id, by casting the stored
 * activity to the type that branch needs. Id 0 opens the offline maps page, id 1 stores Y under
 * the spot finder preference key and starts the spot finder, and every other id saves the current
 * observation in a coroutine.
 */
package accountui;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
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
    /**
     * Must be the activity type that matches id; otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final AppCompatActivity activity;

    public DialogChoiceListener(AppCompatActivity appCompatActivity, int i) {
        this.id = i;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                ConfigActivity configActivity = (ConfigActivity) this.activity;
                // The Kotlin null check throws before any work is done if the activity is null.
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                String string = configActivity.getString(R.string.url_offline_maps);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_offline_maps)");
                AppUtils.openUrl(configActivity, string);
                dialogInterface.cancel();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivity mainActivity2 = mainActivity.context;
                // context is a lateinit field; reading it before it is set throws
                // UninitializedPropertyAccessException, so the throw null after that call is never
                // reached.
                if (mainActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(mainActivity2).edit();
                // SettingsDialogListener writes N to this same key; apply updates the preferences
                // in memory at once and writes to disk in the background.
                editorEdit.putString("__SPOTFINDER__", "Y");
                editorEdit.apply();
                // The preference is stored before the spot finder is started, so it is already set
                // when startSpotFinder runs.
                mainActivity.startSpotFinder();
                dialogInterface.cancel();
                break;
            default:
                ObservationActivity observationActivity = (ObservationActivity) this.activity;
                Intrinsics.checkNotNullParameter(observationActivity, "this$0");
                ObservationViewModel viewModel = observationActivity.getViewModel();
                // Runs in the view model's scope, so the save is tied to the view model's lifetime
                // rather than to this click; this branch does not cancel the dialog.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SaveObservationDataCoroutine(viewModel).invokeSuspend(continuation));
                break;
        }
    }
}
