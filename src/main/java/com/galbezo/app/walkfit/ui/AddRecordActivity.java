/*
 * Screen for entering a walk record by hand: a typed step count, a duration and a start time
 * picked in dialogs, and optional experience text. The pickers store their results in
 * timestampMillis and durationMillis and fill the matching text fields. The button handler clears
 * old errors and validates; only after that does it build a LogEntity from those fields, write it
 * through RecordRepository, log it to Analytics and close. validateData() must run before
 * makeLog() because it copies the parsed step count into the stepCount field.
 */
package com.galbezo.app.walkfit.ui;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.dialogs.pickers.DatePickerDialog;
import com.galbezo.app.walkfit.ui.interfaces.OnSetListener;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.UiHelper;

import java.util.Calendar;

public class AddRecordActivity extends AppCompatActivity {

    LogEntity log = new LogEntity();

    TextInputLayout steps;
    TextInputLayout duration;
    TextInputLayout time;
    TextInputLayout expTxt;


    long timestampMillis = 0;
    long durationMillis = 0;
    long stepCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);

        steps = findViewById(R.id.til_steps);
        duration = findViewById(R.id.til_duration);
        duration.getEditText().setOnClickListener(v -> durationPicker());
        time = findViewById(R.id.til_time);
        time.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timestampPicker();
            }
        });
        expTxt = findViewById(R.id.til_exp);


        UiHelper.showHomeAsUp(this);

        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Errors from the previous attempt are hidden first, so setError in validateData
                // shows only the current ones.
                clearErrors(steps, time, duration, expTxt);

                if(validateData()){
                    LogEntity l = makeLog();
                    RecordRepository.getInstance(getApplicationContext()).writeLog(l);
                    Toast.makeText(AddRecordActivity.this, "Success!", Toast.LENGTH_SHORT).show();

                    Analytics.getInstance(getApplicationContext()).logRecordAdd(l.stepCount, l.durationSec);


                    finish();

                }
            }
        });

    }

    void clearErrors(TextInputLayout... layouts) {
        for (TextInputLayout layout : layouts) {
            layout.setErrorEnabled(false);
        }
    }

    void timestampPicker() {

        long current = System.currentTimeMillis();

        DatePickerDialog dialog = new DatePickerDialog(0, current, current, new OnSetListener() {
            @Override
            public void onSet(Calendar cal) {
                // The time dialog opens only after a date is chosen and sets hour and minute on
                // that date's Calendar. It starts at 00:00 in 12-hour mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddRecordActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        cal.set(Calendar.MINUTE, minute);

                        // The timestamp and the time text are set together, so a non-empty time
                        // field means a timestamp was picked.
                        timestampMillis = cal.getTimeInMillis();
                        time.getEditText().setText(DateTime.formatTime(timestampMillis, "EEE, MMM d - h:mm a "));
                    }
                }, 0, 0, false);

                timePickerDialog.show();

            }
        });

        dialog.show(getSupportFragmentManager(), null);
    }


    void durationPicker() {

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // A 24-hour picker serves as the duration input, so the range is 0:00 to 23:59.
                // For example, 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms, and
                // the largest value still fits in an int.
                durationMillis = hourOfDay * 60 * 60 * 1000 + minute * 60 * 1000;
                duration.getEditText().setText(hourOfDay + " Hours & " + minute + " Minutes");

            }
        }, 0, 0, true);

        timePickerDialog.show();

    }

    boolean validateData() {

        boolean validateResult = true;
        long stepCount = 0;

        try {
            // parseLong throws on empty or non-numeric text, which is reported as invalid input.
            stepCount = Long.parseLong(steps.getEditText().getText().toString());
            if (stepCount == 0){
                steps.setError("Step count can't be zero.");
                validateResult = false;
            }

        } catch (Exception e) {
            steps.setError("Please put valid input here.");
            validateResult = false;
        }

        // Every field is checked even after a failure, so all errors show at once.
        if (time.getEditText().getText().toString().trim().isEmpty()) {
            time.setError("This field is required.");
            validateResult = false;
        }

        if (duration.getEditText().getText().toString().trim().isEmpty()) {
            duration.setError("This field is required.");
            validateResult = false;
        }


        // Written even when validation fails; makeLog reads this field, not the text box.
        this.stepCount = stepCount;

        return validateResult;
    }


    LogEntity makeLog() {

        LogEntity log = new LogEntity();
        log.stepCount = this.stepCount;
        // Whole seconds only: 5,400,000 ms becomes 5400.
        log.durationSec = durationMillis / 1000;
        log.timestamp = timestampMillis;
        log.experienceText = expTxt.getEditText().getText().toString().trim();
        // The date string comes from the same timestamp, so both describe the picked moment.
        log.date = DateTime.getDatabaseDateFormatter().format(log.timestamp);

        return log;

    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}
