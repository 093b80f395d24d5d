/*
 * Handles a settings switch in ConfigActivity by writing its checked state to the app's shared
 * preferences, with caseIndex choosing the setting. Case 0 stores a boolean under the
 * scientific-name key. Any other index stores the state as a "Y" or "N" string under the
 * spotfinder key, so code reading that key has to compare strings rather than read a boolean.
 */
package accountui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.lifecycle.AndroidViewModel;
import nl.bravavia.ui.ConfigActivity;
import preferences.PreferencesProvider;

public final class ConfigNameSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final ConfigActivity activity;

    public ConfigNameSwitchListener(ConfigActivity configActivity, int i) {
        this.caseIndex = i;
        this.activity = configActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0: {
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication()).edit();
                editor.putBoolean("__SCIENTIFIC_NAME__", z);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                return;
            }
            default: {
                AndroidViewModel viewModel = this.activity.getViewModel();
                String value = z ? "Y" : "N";
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(viewModel.getApplication()).edit();
                editor.putString("__SPOTFINDER__", value);
                editor.apply();
                return;
            }
        }
    }
}
