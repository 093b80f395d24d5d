/*
 * Click handler that, when showPicker is true, opens a ThemedDatePickerDialog preset to the
 * owner's current date, or to today when none is set. The chosen date goes to the given
 * DateSetListener. With showPicker false a click does nothing.
 */
package app.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final boolean showPicker;
    public final DateTimeInput owner;

    public final Context context;
    /**
     * Typed as the platform interface, but the constructor only accepts a DateSetListener, so the
     * dialog's result goes through the owner's date checks.
     */
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerClickListener(
            boolean showPicker,
            DateTimeInput owner,
            Activity activity,
            DateSetListener listener

    ) {
        this.showPicker = showPicker;
        this.owner = owner;
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View dateTextViewspinner) {

        DateTimeInput owner = this.owner;
        Context context = this.context;
        DatePickerDialog.OnDateSetListener onDateSetListener = this.listener;

        if (showPicker) {
            // Build a DatePickerDialog to select the date. If was already set, then start at the set date.
            Calendar selectedDate = owner.getValue();
            // An unset owner value falls back to now. Calendar.MONTH is zero-based, which matches
            // what DatePickerDialog expects, so March passes through as 2 unchanged.
            if (selectedDate == null) {
                selectedDate = new GregorianCalendar();
            }

            // Select an exact date
            ThemedDatePickerDialog dialog = new ThemedDatePickerDialog(
                    context,
                    onDateSetListener,
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }
}
