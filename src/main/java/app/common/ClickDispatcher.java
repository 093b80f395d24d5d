/*
 * Routes clicks from several screens through one View.OnClickListener. The kind given to the
 * constructor picks a branch, and target is cast to the screen or view that branch works on, so a
 * kind paired with the wrong target type fails with ClassCastException on the first click. Each
 * branch reads or changes state held by its own target (view model, fields, map, ring arrays) and
 * returns. Kinds 0 to 7 have their own branch; every other kind falls through to the observation
 * screen's species picker.
 */
package app.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.preference.PreferenceManager;

import app.bravavia.db.BravaViaDatabase2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.zalbeto.model.RingColour;
import app.zalbeto.model.RingDescription;

import nl.bravavia.R;
import nl.bravavia.models.Observation;
import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.LifeHistoryActivity;
import nl.bravavia.ui.MailObsActivity;
import nl.bravavia.ui.newobs.ObservationActivity;
import nl.bravavia.ui.newobs.SearchSpeciesActivity;
import nl.bravavia.viewmodels.Leg2ViewModel;
import nl.bravavia.viewmodels.LpwCodeViewModel;

import app.species.Leg2Fragment;
import app.species.LegFragment;
import app.species.LpwCodeFragment;
import app.species.MapFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * Screen or view the branch acts on; its runtime type must match the type the chosen branch
     * casts to.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                IntInputView intInputView = (IntInputView) target;
                Intrinsics.checkNotNullParameter(intInputView, "this$0");
                // A null value, as from an empty field, leaves the input untouched; otherwise one
                // less is handed to applyClamped, e.g. 5 gives applyClamped(4).
                Integer value = intInputView.getValue();
                if (value != null) {
                    intInputView.applyClamped(value - 1);
                }
                return;
            }
            case 1: {
                ConfigActivity configActivity = (ConfigActivity) target;
                ConfigActivity.Companion companion = ConfigActivity.Companion;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                // Runs before the stored email preference is read below.
                configActivity.saveTextInputs();
                Intent intent = new Intent();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(configActivity);
                String email = "";
                String storedEmail;
                try {
                    // A missing key and a read error both leave email as the empty string.
                    if ((storedEmail = preferences.getString("__EMAIL__", "")) != null) {
                        email = storedEmail;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                int hasEmail = email.length();
                hasEmail = hasEmail > 0 ? 1 : 0;
                // The result is RESULT_OK (-1) when an email is stored and RESULT_CANCELED (0)
                // when it is empty; the same intent object then gets the actionCode extra.
                if (hasEmail != 0) {
                    configActivity.setResult(-1, intent);
                } else {
                    configActivity.setResult(0, intent);
                }
                intent.putExtra("actionCode", configActivity.getViewModel().actionCode);
                configActivity.finish();
                return;
            }
            case 2: {
                LifeHistoryActivity lifeHistoryActivity = (LifeHistoryActivity) target;
                LifeHistoryActivity.Companion companion = LifeHistoryActivity.Companion;
                Intrinsics.checkNotNullParameter(lifeHistoryActivity, "this$0");
                FloatingActionButton fab;
                // Flips selectedIndex between 1 and 2, and any value other than 1 goes to 1. In
                // each branch the two buttons get opposite icons.
                if (lifeHistoryActivity.selectedIndex == 1) {
                    lifeHistoryActivity.selectedIndex = 2;
                    fab = lifeHistoryActivity.mapTypeFab;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTypeFab");
                        throw null;
                    }
                    fab.setImageResource(R.drawable.ic_map_white_24dp);
                    fab = lifeHistoryActivity.mapFab;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lhMapFab");
                        throw null;
                    }
                    fab.setImageResource(R.drawable.ic_satellite_white_24dp);
                } else {
                    lifeHistoryActivity.selectedIndex = 1;
                    fab = lifeHistoryActivity.mapTypeFab;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTypeFab");
                        throw null;
                    }
                    fab.setImageResource(R.drawable.ic_satellite_white_24dp);
                    fab = lifeHistoryActivity.mapFab;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lhMapFab");
                        throw null;
                    }
                    fab.setImageResource(R.drawable.ic_map_white_24dp);
                }
                // The map type is set from the new selectedIndex after both icons change, so map
                // and buttons switch on the same click.
                lifeHistoryActivity.getMap().setMapType(lifeHistoryActivity.selectedIndex);
                return;
            }
            case 3: {
                MailObsActivity mailObsActivity = (MailObsActivity) target;
                MailObsActivity.Companion companion = MailObsActivity.Companion;
                Intrinsics.checkNotNullParameter(mailObsActivity, "this$0");
                // Ring colour "M" gets only a short notice and no search is built.
                if (Intrinsics.areEqual(mailObsActivity.getViewModel().getRepository().getCurrentObservation().ringColor, "M")) {
                    Toast toast = Toast.makeText(mailObsActivity, R.string.metal_no_project_info, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Look up the cr-zalbeto codes for the observation and open the matching project search
                    Observation observation = mailObsActivity.getViewModel().getRepository().getCurrentObservation();
                    Intrinsics.checkNotNullParameter(observation, "obs");
                    BravaViaDatabase2 database = BravaViaDatabase2.Companion.getInstance(mailObsActivity);
                    // Spaces in the scientific name become '+', e.g. "Larus argentatus" gives
                    // "Larus+argentatus".
                    String speciesName = StringsKt.replace(database.getScientificNameByCode(observation.speciesCode), " ", "+", false);
                    String ringType = observation.ringType;
                    // Each search field defaults to "All", which is sent when a code is absent or
                    // no row maps it.
                    String patternCode = "All";
                    String ringTypeCode;
                    // Ring type "C" is treated the same as no ring type, so no lookup runs.
                    if (ringType == null || Intrinsics.areEqual(ringType, "C")) {
                        ringTypeCode = "All";
                    } else {
                        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                        String[] columns = {"crb_code"};
                        String[] args = {ringType};
                        builder.setTables("ringtype");
                        // Only the first matching row's crb_code is used; the cursor is closed
                        // whether or not a row was found.
                        Cursor cursor = builder.query(database.db, columns, "code=?", args, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            ringTypeCode = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(ringTypeCode, "{\n            c.getString(0)\n        }");
                        } else {
                            ringTypeCode = "All";
                        }
                        cursor.close();
                    }
                    String ringColor = observation.ringColor;
                    String colorCode;
                    if (ringColor == null) {
                        colorCode = "All";
                    } else {
                        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                        String[] columns = {"crb_code"};
                        String[] args = {ringColor};
                        builder.setTables("color");
                        Cursor cursor = builder.query(database.db, columns, "tag=?", args, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            colorCode = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(colorCode, "{\n            c.getString(0)\n        }");
                        } else {
                            colorCode = "All";
                        }
                        cursor.close();
                    }
                    // When the pattern contains both '9' and 'A', each of them becomes 'X', e.g.
                    // "AA99" gives "XXXX"; a pattern with only one of the two is looked up
                    // unchanged.
                    String pattern = PatternUtils.toPattern(observation.inscription);
                    if (StringsKt.contains(pattern, "9", false) && StringsKt.contains(pattern, "A", false)) {
                        pattern = StringsKt.replace(StringsKt.replace(pattern, "9", "X", false), "A", "X", false);
                    }
                    // An empty pattern skips the lookup and keeps "All".
                    if (!Intrinsics.areEqual(pattern, "")) {
                        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                        String[] columns = {"crb_code"};
                        String[] args = {pattern};
                        builder.setTables("crb_pattern");
                        Cursor cursor = builder.query(database.db, columns, "pattern=?", args, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            patternCode = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(patternCode, "{\n            c.getString(0)\n        }");
                        }
                        cursor.close();
                    }
                    // The species name and the three codes go into the query string of the
                    // colour-project search page, opened through AppUtils.openUrl.
                    AppUtils.openUrl(mailObsActivity,
                            "https://cr-zalbeto.org/colourprojects?tid_3=&tid_2=" + speciesName + "&tid=All&tid_1=" + ringTypeCode
                            + "&tid_4=" + colorCode + "&tid_5=" + patternCode);
                }
                return;
            }
            case 4: {
                Leg2Fragment leg2Fragment = (Leg2Fragment) target;
                Leg2Fragment.Companion companion = Leg2Fragment.Companion;
                Intrinsics.checkNotNullParameter(leg2Fragment, "this$0");
                // The clicked button's tag holds the colour code, so every colour button needs a
                // non-null tag.
                String colorCode = view.getTag().toString();
                // rememberFocus is the index into the rings and ringButtons arrays of the ring
                // being edited; a negative value means none is chosen and only a notice is shown.
                if (leg2Fragment.rememberFocus >= 0) {
                    Leg2ViewModel leg2ViewModel = leg2Fragment.getViewModel();
                    int ringIndex = leg2Fragment.rememberFocus;
                    Intrinsics.checkNotNullParameter(colorCode, "ringColorCode");
                    RingDescription ring = leg2ViewModel.rings[ringIndex];
                    RingColour.Companion.getClass();
                    // The ring's colour is set before buildLabels and publishRings run.
                    ring.setColour(RingColour.Companion.fromCode(colorCode));
                    leg2ViewModel.buildLabels();
                    leg2ViewModel.publishRings();
                } else {
                    Toast toast = Toast.makeText(leg2Fragment.requireContext(), R.string.choose_ring_first, 0);
                    toast.show();
                }
                Button[] ringButtons = leg2Fragment.ringButtons;
                if (ringButtons == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrRingBtn");
                    throw null;
                }
                // If the focused ring's button shows empty text after the update, the hidden dummy
                // input is passed to ColorCodeLookup.clearFocus.
                if (leg2Fragment.rememberFocus >= 0 && Intrinsics.areEqual(ringButtons[leg2Fragment.rememberFocus].getText(), "")) {
                    EditText dummyInput = leg2Fragment.dummyInput;
                    if (dummyInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dummyInput");
                        throw null;
                    }
                    ColorCodeLookup.clearFocus(dummyInput);
                }
                return;
            }
            case 5: {
                LegFragment legFragment = (LegFragment) target;
                LegFragment.Companion companion = LegFragment.Companion;
                Intrinsics.checkNotNullParameter(legFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // The keyboard is hidden before the fragment handles the colour choice.
                AppUtils.hideKeyboard(view);
                legFragment.onRingColorSelected(view);
                return;
            }
            case 6: {
                LpwCodeFragment lpwCodeFragment = (LpwCodeFragment) target;
                LpwCodeFragment.Companion companion = LpwCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(lpwCodeFragment, "this$0");
                LpwCodeViewModel lpwCodeViewModel = lpwCodeFragment.getViewModel();
                RingDescription[] rings = lpwCodeViewModel.arrRing;
                if (rings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                    throw null;
                }
                // Swaps the first two rings in place, so the array needs at least two entries;
                // updateCodes runs on the swapped order before publishRings.
                RingDescription firstRing = rings[0];
                rings[0] = rings[1];
                rings[1] = firstRing;
                lpwCodeViewModel.updateCodes();
                lpwCodeViewModel.publishRings();
                return;
            }
            case 7: {
                MapFragment mapFragment = (MapFragment) target;
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.toggleMapProvider();
                return;
            }
            // Reached by any kind other than 0 to 7.
            default: {
                ObservationActivity observationActivity = (ObservationActivity) target;
                ObservationActivity.Companion companion = ObservationActivity.Companion;
                Intrinsics.checkNotNullParameter(observationActivity, "this$0");
                // The species picker opens only for an observation not yet uploaded; its result
                // goes to the activity's own launcher.
                if (!observationActivity.getViewModel().state.getObservation().isUploaded()) {
                    Intent intent = new Intent(observationActivity, SearchSpeciesActivity.class);
                    observationActivity.getSpeciesPickerLauncher().launch(intent);
                }
                return;
            }
        }
    }
}
