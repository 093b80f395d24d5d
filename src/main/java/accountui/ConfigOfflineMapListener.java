/*
 * Handles a ConfigActivity switch by writing its checked state to shared preferences as a boolean,
 * with caseIndex choosing the key: 0 for the date-time flag, any other index for the offline-map
 * flag. The offline-map case also brings the activity's UI in line with the new state, after the
 * preference is stored.
 */
package accountui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import nl.bravavia.ui.ConfigActivity;
import preferences.PreferencesProvider;

public final class ConfigOfflineMapListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final ConfigActivity activity;

    public ConfigOfflineMapListener(ConfigActivity configActivity, int i) {
        this.caseIndex = i;
        this.activity = configActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0: {
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication()).edit();
                editor.putBoolean("__SHOW_DATE_TIME__", z);
                editor.apply();
                return;
            }
            default: {
                SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.activity.getViewModel().getApplication()).edit();
                editor.putBoolean("__OFFLINE_MAP__", z);
                editor.apply();
                // Turning the flag on asks the activity to refresh its offline-map section with
                // true; turning it off only hides that section's holder view.
                if (z) {
                    this.activity.updateOfflineMapUi(true);
                } else {
                    this.activity.offlineMapsViewsHolder.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
