/*
 * Stores a time of day as epoch milliseconds in a long and edits it with a TimePickerDialog.
 * onClick opens the dialog at the stored hour and minute. onTimeSet builds today's date at the
 * chosen time, lets the change listener veto it, and saves it through setTime, which also updates
 * dependents and the view. Summaries read the same stored value back through getPersistedTime. An
 * XML integer default is read as a UTC time of day and saved as that clock time in the local zone.
 */
package com.galbezo.app.walkfit.ui.customviews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import java.util.Calendar;
import java.util.TimeZone;

public class TimePreference extends Preference implements TimePickerDialog.OnTimeSetListener {

    public static final String TAG = "com.galbezo.app.walkfit.ui.customviews.TimePreference";

    public static final long DEFAULT_VALUE = 0;

    public TimePreference(Context context) {
        super(context);
    }

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void setTime(final long timeMillis) {
        persistLong(timeMillis);
        // Dependent preferences re-check their enabled state against the newly stored value before
        // the view refreshes.
        notifyDependencyChange(shouldDisableDependents());
        notifyChanged();
    }

    public static class SimpleSummaryProvider implements SummaryProvider<TimePreference> {

        /**
         * The private constructor stores itself here, so getInstance creates the provider on first
         * use and returns that same object afterwards.
         */
        private static SimpleSummaryProvider instance;

        private SimpleSummaryProvider() {
            instance = this;
        }

        public static SimpleSummaryProvider getInstance() {
            return instance == null ? new SimpleSummaryProvider() : instance;
        }

        @Override
        public CharSequence provideSummary(TimePreference preference) {
            return preference.getFormattedSummary();
        }
    }

    public String getFormattedSummary() {
        Calendar cal = getPersistedTime();
        // Follows the device's 12- or 24-hour setting, and uppercasing turns a lowercase am/pm
        // marker into AM/PM.
        return DateFormat.getTimeFormat(getContext())
                .format(cal.getTimeInMillis()).toUpperCase();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // The date part stays as today; only hour, minute and second are replaced.
        cal.set(Calendar.SECOND, 0);

        // If the listener returns false, the choice is dropped and nothing is stored.
        if (!callChangeListener(cal.getTimeInMillis())) return;
        setTime(cal.getTimeInMillis());
    }

    @Override
    protected void onClick() {
        super.onClick();
        Calendar cal = getPersistedTime();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // The last argument, false, opens the picker in 12-hour mode whatever the device setting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), this, hour, minute, false);
        timePickerDialog.show();
    }

    public Calendar getPersistedTime() {
        final Calendar cal = Calendar.getInstance();
        // With nothing stored this is epoch 0, whose local clock time depends on the zone, so in
        // UTC+5:30 the picker opens at 05:30.
        cal.setTimeInMillis(getPersistedLong(DEFAULT_VALUE));
        return cal;
    }


    @Override
    protected void onSetInitialValue(@Nullable Object defaultValue) {
        Integer defOffsetZoneTime = (Integer) defaultValue;
        if (defOffsetZoneTime != null) {
            // obtain UTC time
            Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // The integer default counts milliseconds from midnight UTC. For example, 25200000
            // gives 07:00, which is then applied as 07:00 on today's date in the local zone.
            gmt.setTimeInMillis(defOffsetZoneTime);

            // set GMT time, to match in current time zone
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, gmt.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, gmt.get(Calendar.MINUTE));
            cal.set(Calendar.SECOND, gmt.get(Calendar.SECOND));

            // set preference
            callChangeListener(cal.getTimeInMillis());
            setTime(cal.getTimeInMillis());
        }
    }

    @Override
    protected Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        return a.getInteger(index, 0);
    }
}
