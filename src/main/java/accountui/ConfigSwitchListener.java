/*
 * Handles a ConfigActivity switch by writing its checked state to shared preferences as a boolean,
 * with caseIndex choosing the key: 0 for skipping the location screen, any other index for sorting
 * CSV output newest first. In case 0 the stored value is read back, and when it is true a warning
 * dialog with a single OK button is shown.
 */
package accountui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import nl.bravavia.R;
import nl.bravavia.ui.ConfigActivity;
import preferences.PreferencesProvider;

public final class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final ConfigActivity activity;

    public ConfigSwitchListener(ConfigActivity configActivity, int i) {
        this.caseIndex = i;
        this.activity = configActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0: {
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication()).edit();
                editor.putBoolean("__SKIP_LOCATION_SCREEN__", z);
                editor.apply();
                // Reads back the value that was just applied instead of using z; apply() updates
                // the in-memory preferences at once, so this read already sees the new state.
                SharedPreferences preferences = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication());
                boolean skipLocationScreen = false;
                try {
                    skipLocationScreen = preferences.getBoolean("__SKIP_LOCATION_SCREEN__", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog appears only when the option is switched on; switching it off saves
                // the value without a prompt.
                if (skipLocationScreen) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getString(R.string.warning));
                    builder.setMessage(this.activity.getString(R.string.warn_skip_location_screen));
                    builder.setPositiveButton(this.activity.getString(R.string.ok), new ConfigDialogListener(1));
                    builder.show();
                }
                return;
            }
            default: {
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication()).edit();
                editor.putBoolean("__CSV_SORT_NEWEST_FIRST__", z);
                editor.apply();
                return;
            }
        }
    }
}
