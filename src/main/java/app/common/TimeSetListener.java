/*
 * Receives the time picked in a TimePickerDialog for a TimeOnlyDateTimeInput. It first tests the
 * choice on a throwaway Calendar and shows a toast if the result lies after now while editable is
 * false. Otherwise it sets hour and minute on the owner's own Calendar, refreshes only the time
 * text and notifies myDateTimeListener.
 */
package app.common;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import nl.bravavia.R;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeOnlyDateTimeInput owner;

    public final Context context;

    public TimeSetListener(
            TimeOnlyDateTimeInput owner,
            Context context
    ) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onTimeSet(
            TimePicker timePicker,
            int hourOfDay,
            int minute
    ) {
        TimeOnlyDateTimeInput owner = this.owner;
        Context context = this.context;

        Calendar currentDate = new GregorianCalendar();

        // Apply the selected time to a copy of the current value, or to today
        Calendar sel = owner.getValue() != null ? (Calendar) owner.getValue().clone() : null;
        if (sel == null) {
            sel = new GregorianCalendar();
        }
        sel.set(Calendar.HOUR_OF_DAY, hourOfDay);
        sel.set(Calendar.MINUTE, minute);

        // Reject a time in the future unless the owner allows it
        if (!owner.editable && sel.compareTo(currentDate) > 0) {
            Toast.makeText(
                    context,
                    context.getString(R.string.future_date_not_allowed),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Need to create the dateAndTime object that keeps track of time as well
            if (owner.getValue() == null) {
                // A missing value starts as now, so its date is today and its seconds come from
                // the moment of creation before hour and minute are overwritten.
                owner.setValue(new GregorianCalendar());
            }
            Calendar dateAndTime = owner.getValue();
            if (dateAndTime != null) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            }
            Calendar dateAndTimeForMinute = owner.getValue();
            if (dateAndTimeForMinute != null) {
                dateAndTimeForMinute.set(Calendar.MINUTE, minute);
            }

            owner.updateTimeText();
            DateTimeListener listener = owner.myDateTimeListener;
            if (listener != null) {
                listener.onDateSelected(owner.getValue());
            }
        }
    }
}
