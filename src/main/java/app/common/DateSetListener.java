/*
 * Receives the date picked in the dialog and rejects it with a toast if it lies after now while
 * owner.enabled is false. Otherwise it writes year, month and day into the owner's Calendar and
 * keeps its time of day. It then refreshes the owner's date and time text and notifies
 * myDateTimeListener with the new value.
 */
package app.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import nl.bravavia.R;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateTimeInput owner;

    public final Context context;

    public DateSetListener(
            DateTimeInput owner,
            Activity activity
    ) {
        this.owner = owner;
        this.context = activity;
    }

    @Override
    public final void onDateSet(
            DatePicker datePicker,
            int year,
            int month,
            int dayOfMonth
    ) {
        DateTimeInput owner = this.owner;
        Context context = this.context;

        // The picked date is at midnight, so today is never after now and passes the check; e.g.
        // picking tomorrow with enabled false shows the toast and leaves the value untouched.
        Calendar selectedDate = new GregorianCalendar(year, month, dayOfMonth);
        Calendar currentDate = new GregorianCalendar();

        // Reject a date in the future unless the owner allows it
        if (!owner.enabled && selectedDate.compareTo(currentDate) > 0) {
            Toast.makeText(
                    context,
                    context.getString(R.string.future_date_not_allowed),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Need to create the dateAndTime object that keeps track of time as well
            if (owner.getValue() == null) {
                owner.setValue(new GregorianCalendar(year, month, dayOfMonth));
            }

            // Setting the date fields on the existing object keeps its time of day; the value is
            // changed in place, not replaced.
            Calendar newDateAndTime = owner.getValue();
            if (newDateAndTime != null) {
                newDateAndTime.set(Calendar.YEAR, year);
                newDateAndTime.set(Calendar.MONTH, month);
                newDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // A time that now lies in the future is clamped to the current time
                if (!owner.enabled && newDateAndTime.compareTo(currentDate) > 0) {
                    newDateAndTime.set(Calendar.HOUR_OF_DAY, currentDate.get(Calendar.HOUR_OF_DAY));
                    newDateAndTime.set(Calendar.MINUTE, currentDate.get(Calendar.MINUTE));
                }

            }

            owner.updateDateText();
            owner.updateTimeText();

            DateTimeListener listener = owner.myDateTimeListener;
            if (listener != null) {
                listener.onDateSelected(owner.getValue());
            }
        }
    }
}
