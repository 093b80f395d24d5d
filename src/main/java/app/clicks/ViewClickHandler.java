/*
 * Handles button taps for several screens through one click listener, choosing a branch by
 * actionId and casting the stored target to the fragment, activity or input widget that branch
 * works on. Most branches read the tapped view's tag as a colour or code letter, write it into
 * that screen's view model at fixed positions, then have the model recompute and republish its
 * code so observers refresh. The other branches clear a date field, show an instructions dialog,
 * or start mail preparation, opening the settings screen first when no e-mail address is stored.
 * Both fields are fixed at construction, so target must have the type that actionId's branch
 * expects.
 */
package app.clicks;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import accountui.DialogChoiceListener;
import accountui.SettingsDialogListener;

import app.zalbeto.model.RingColour;
import app.zalbeto.model.RingDescription;
import app.common.AppUtils;
import app.common.DateTimeInput;
import app.common.DateTimeListener;
import app.species.BtgRugCodeFragment;
import app.species.BtgRugFragment;
import app.species.LegFragment;
import app.species.LpwCodeFragment;
import app.species.NeckFragment;
import app.species.Oyc2Fragment;

import nl.bravavia.R;
import nl.bravavia.ui.ConfigActivity;
import nl.bravavia.ui.MailObsActivity;
import nl.bravavia.viewmodels.BtgRugCodeViewModel;
import nl.bravavia.viewmodels.BtgRugViewModel;
import nl.bravavia.viewmodels.LpwCodeViewModel;
import nl.bravavia.viewmodels.MailObsViewModel;
import nl.bravavia.viewmodels.NeckViewModel;
import nl.bravavia.viewmodels.Oyc2ViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.preference.PreferenceManager;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 1 to 8 each have their own case, and any other value, 0
     * included, runs the default case.
     */
    public final int actionId;
    /**
     * Object the chosen branch acts on; if its runtime type differs from the one that branch casts
     * to, onClick throws ClassCastException.
     */
    public final Object target;

    public ViewClickHandler(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // actionId selects which screen's click behaviour this listener carries out on target
        switch (actionId) {
            // Every actionId without its own case is handled as an Oyc2Fragment tap.
            default:
                Oyc2Fragment oycFragment = (Oyc2Fragment) target;
                Oyc2Fragment.Companion oycCompanion = Oyc2Fragment.Companion;
                Intrinsics.checkNotNullParameter(oycFragment, "this$0");
                // A negative selectedIndex means no slot is selected, so the tap changes nothing.
                if (oycFragment.selectedIndex >= 0) {
                    Oyc2ViewModel oycModel = oycFragment.getModel();
                    int cursor = oycFragment.selectedIndex;
                    // The tapped view's tag carries the colour code; a view with no tag makes
                    // getTag() return null and this line throws NullPointerException.
                    String oycColorCode = view.getTag().toString();
                    Intrinsics.checkNotNullParameter(oycColorCode, "dutchOysterCatcherColorCode");
                    // Cursors 0 to 3 write positions 0, 1 and 2 and switch the allowed character
                    // set, so a tag X at cursor 2 gives "B", "L", X and the set that includes
                    // digits, while cursor 0 gives " ", "L", X and the letters-only set.
                    if (cursor == 0) {
                        oycModel.setCharAt(" ", 0);
                        oycModel.setCharAt("L", 1);
                        oycModel.setCharAt(oycColorCode, 2);
                        oycModel.allowedCharacters = "ABCEHJKLNPQSTYZ";
                    } else if (cursor == 1) {
                        oycModel.setCharAt(" ", 0);
                        oycModel.setCharAt("R", 1);
                        oycModel.setCharAt(oycColorCode, 2);
                        oycModel.allowedCharacters = "ABCEHJKLNPQSTYZ";
                    } else if (cursor == 2) {
                        oycModel.setCharAt("B", 0);
                        oycModel.setCharAt("L", 1);
                        oycModel.setCharAt(oycColorCode, 2);
                        oycModel.allowedCharacters = "0123456789ACEHJLNPSTUXY";
                    } else if (cursor == 3) {
                        oycModel.setCharAt("B", 0);
                        oycModel.setCharAt("R", 1);
                        oycModel.setCharAt(oycColorCode, 2);
                        oycModel.allowedCharacters = "0123456789ACEHJLNPSTUXY";
                    } else if (cursor == 4) {
                        oycModel.setCharAt(oycColorCode, 4);
                    } else if (cursor == 5) {
                        oycModel.setCharAt(oycColorCode, 6);
                    }
                    // Validation, normalisation and the ring-code rebuild run before the buffer is
                    // posted, so observers of the LiveData see only the finished code.
                    oycModel.validateColorCode();
                    oycModel.normalizeCode();
                    oycModel.updateRingCode();
                    oycModel.getCodeLiveData().setValue(oycModel.getCodeBuffer());
                    return;
                }
                return;
            case 8:
                NeckFragment neckFragment = (NeckFragment) target;
                NeckFragment.Companion neckCompanion = NeckFragment.Companion;
                Intrinsics.checkNotNullParameter(neckFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // The neck branch stores the tag as the colour code, then refreshes the ring-code
                // LiveData so the screen shows it.
                NeckViewModel neckModel = neckFragment.getViewModel9();
                String neckColor = view.getTag().toString();
                Intrinsics.checkNotNullParameter(neckColor, "color");
                neckModel.setColorCode(neckColor);
                neckModel.updateRingCodeLiveData();
                return;
            case 7:
                LpwCodeFragment lpwFragment = (LpwCodeFragment) target;
                LpwCodeFragment.Companion lpwCompanion = LpwCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(lpwFragment, "this$0");
                LpwCodeViewModel lpwModel = lpwFragment.getViewModel4();
                String ringColorCode = view.getTag().toString();
                Intrinsics.checkNotNullParameter(ringColorCode, "ringColorCode");
                // The switch below uses the enum's ordinal, so which colours fall into each case
                // depends on the declaration order of RingColour.
                RingColour ringColor = RingColour.Companion.fromCode(ringColorCode);
                switch (ringColor.ordinal()) {
                    case 1:
                    case 7:
                        // choosing the colour the ring already has clears it again
                        RingDescription[] ringArray = lpwModel.arrRing;
                        if (ringArray != null) {
                            // A tap on the colour the selected ring already has resets that ring
                            // to UNKNOWN; an invalid ring, or one with another colour, gets the
                            // tapped colour below.
                            if (ringArray[lpwModel.getRingFlag()].isValid()) {
                                if (ringArray[lpwModel.getRingFlag()].getColour() == ringColor) {
                                    ringArray[lpwModel.getRingFlag()].setColour(RingColour.UNKNOWN);
                                    lpwModel.updateCodes();
                                    lpwModel.publishRings();
                                    return;
                                }
                            }
                            ringArray[lpwModel.getRingFlag()].setColour(ringColor);
                            lpwModel.updateCodes();
                            lpwModel.publishRings();
                            return;
                        }
                        // A null arrRing means the ring array was never set, and this reports an
                        // uninitialised property instead of returning.
                        Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                        throw null;
                    // These two colours go to the ring at getRingFlagInverse and are always set,
                    // with no toggle back to UNKNOWN.
                    case 8:
                    case 13:
                        RingDescription[] ringArrayInverse = lpwModel.arrRing;
                        if (ringArrayInverse != null) {
                            ringArrayInverse[lpwModel.getRingFlagInverse()].setColour(ringColor);
                            lpwModel.updateCodes();
                            lpwModel.publishRings();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                        throw null;
                    // Any other colour changes no ring, yet codes are still recomputed and
                    // published.
                    default:
                        lpwModel.updateCodes();
                        lpwModel.publishRings();
                        return;
                }
            case 6:
                LegFragment legFragment = (LegFragment) target;
                LegFragment.Companion legCompanion = LegFragment.Companion;
                Intrinsics.checkNotNullParameter(legFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // Hides the keyboard and shows a prompt, then sets colorSelectionPending; this
                // branch only sets the flag and never clears it.
                AppUtils.hideKeyboard(view);
                Toast.makeText(legFragment.requireActivity(), R.string.choose_inscription_color, Toast.LENGTH_SHORT).show();
                legFragment.colorSelectionPending = true;
                return;
            case 5:
                BtgRugFragment btgRugFragment = (BtgRugFragment) target;
                BtgRugFragment.Companion companionObject = BtgRugFragment.Companion;
                Intrinsics.checkNotNullParameter(btgRugFragment, "this$0");
                BtgRugViewModel btgRugModel = btgRugFragment.getViewModel6();
                // Writes the fixed digits "A" and "0" at positions 0 and 1 and sets the current
                // observation's ring type to "3", then updates the observation before publishing
                // the code.
                btgRugModel.setRingCodeDigit("A", 0);
                btgRugModel.setRingCodeDigit("0", 1);
                btgRugModel.getRepository().getCurrentObservation().ringType = "3";
                btgRugModel.updateObservation();
                btgRugModel.publishRingCode();
                return;
            case 4:
                BtgRugCodeFragment btgRugCodeFragment = (BtgRugCodeFragment) target;
                BtgRugCodeFragment.Companion btgRugCodeCompanion = BtgRugCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(btgRugCodeFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                String colorCode = view.getTag().toString();
                Intrinsics.checkNotNullParameter(colorCode, "colorCode");
                BtgRugCodeViewModel btgRugCodeModel = btgRugCodeFragment.getViewModel2();
                btgRugCodeModel.setRingCodeDigit(colorCode, 1);
                // Position 5 follows from the tag: "L" writes "B" there and any other tag writes
                // "G", so tag "L" puts "L" at position 1 and "B" at position 5.
                if (Intrinsics.areEqual(colorCode, "L")) {
                    btgRugCodeModel.setRingCodeDigit("B", 5);
                } else {
                    btgRugCodeModel.setRingCodeDigit("G", 5);
                }
                btgRugCodeModel.updateObservation();
                btgRugCodeModel.getRingCodeData().setValue(btgRugCodeModel.getRingCode());
                return;
            case 2:
                ConfigActivity configActivity = (ConfigActivity) target;
                ConfigActivity.Companion configCompanion = ConfigActivity.Companion;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                // Builds the instructions dialog with a settings listener on OK and a choice
                // listener on the explain button; the two listeners take their arguments in
                // opposite order.
                AlertDialog.Builder builder = new AlertDialog.Builder(configActivity);
                builder.setTitle(configActivity.getString(R.string.instructions));
                String instructions = configActivity.getString(R.string.maps_folders_instructions);
                Intrinsics.checkNotNullExpressionValue(instructions, "getString(R.string.maps_folders_instructions)");
                builder.setMessage(instructions);
                builder.setPositiveButton(R.string.ok, new SettingsDialogListener(0, configActivity));
                builder.setNegativeButton(configActivity.getString(R.string.please_explain), new DialogChoiceListener(configActivity, 0));
                builder.create().show();
                return;
            case 1:
                DateTimeInput dateTimeInput = (DateTimeInput) target;
                DateTimeInput.Companion dateTimeCompanion = DateTimeInput.Companion;
                Intrinsics.checkNotNullParameter(dateTimeInput, "this$0");
                // Clears the value first, so the listener is notified with whatever getValue
                // returns for an empty field; then the clear button is hidden using the widget's
                // own invisibleOrGone setting.
                dateTimeInput.setValue(null);
                DateTimeListener dateTimeListener = dateTimeInput.myDateTimeListener;
                if (dateTimeListener != null) {
                    dateTimeListener.onDateSelected(dateTimeInput.getValue());
                }
                dateTimeInput.clearBtn.setVisibility(dateTimeInput.invisibleOrGone);
                return;
            case 3:
                MailObsActivity mailObsActivity = (MailObsActivity) target;
                MailObsActivity.Companion mailObsCompanion = MailObsActivity.Companion;
                Intrinsics.checkNotNullParameter(mailObsActivity, "this$0");
                // The empty string acts as both the default for getString and the fallback when
                // the read fails, and either case leads to the settings path below.
                String message = "";
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mailObsActivity);
                // SharedPreferences.getString throws ClassCastException when the stored value
                // under that key is not a String; the exception is printed and message stays
                // empty.
                try {
                    String savedEmail = prefs.getString("__EMAIL__", message);
                    if (savedEmail != null) {
                        message = savedEmail;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // without a stored e-mail address the settings screen is opened first
                if (message.length() == 0) {
                    Intent intent = new Intent(mailObsActivity, ConfigActivity.class);
                    // The "sendEmail" extra is set to true on the settings intent, which is
                    // started through resultLauncher so its result returns to this activity.
                    intent.putExtra("sendEmail", true);
                    mailObsActivity.resultLauncher.launch(intent);
                    return;
                }
                MailObsViewModel mailModel = mailObsActivity.getViewModel();
                // With an address stored, mail preparation starts directly from the activity's
                // view model.
                PrepareMailLauncher.launchPrepareMail(mailModel);
                return;
        }
    }
}
