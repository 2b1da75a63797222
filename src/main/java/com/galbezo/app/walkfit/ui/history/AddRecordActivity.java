/*
 * Lets the user enter a walking record by hand: step count, date and time, duration and optional
 * notes. The date-then-time picker and the duration picker store their results in timestampMillis
 * and durationMillis and write readable text into their fields. On save, validateData parses the
 * step count into stepCount and checks that the other two fields are filled. makeLog then builds a
 * LogEntity from those three values and the notes, and it goes to RecordRepository and Analytics
 * before the activity closes.
 */
package com.galbezo.app.walkfit.ui.history;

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
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.ui.UiHelper;
import com.galbezo.app.walkfit.ui.stats.DatePickerDialog;
import com.galbezo.app.walkfit.ui.stats.OnSetListener;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Calendar;

public class AddRecordActivity extends AppCompatActivity {

    TextInputLayout steps,duration,time,expTxt;
    LogEntity log = new LogEntity();

    /**
     * Filled by the pickers and by validateData, and read by makeLog. Each stays 0 until its input
     * is set.
     */
    long timestampMillis = 0,durationMillis = 0,stepCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_record);

        steps = findViewById(R.id.til_steps);

        duration = findViewById(R.id.til_duration);
        duration.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                durationPicker();
            }
        });

        time = findViewById(R.id.til_time);
        time.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timestampPicker();
            }
        });

        expTxt = findViewById(R.id.til_exp);
        UiHelper.showHomeAsUp(this);

        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors from an earlier attempt are cleared first, so only this attempt's
                // failures show.
                clearErrors(steps,time,duration,expTxt);
                if(validateData()){
                    // The record reaches RecordRepository and Analytics only after every check
                    // passes, and finish then closes the screen.
                    LogEntity log = makeLog();

                    RecordRepository.getInstance(getApplicationContext())
                            .writeLog(log);

                    // Success
                    Toast.makeText(AddRecordActivity.this, "Success!", Toast.LENGTH_SHORT).show();

                    Analytics.getInstance(getApplicationContext())
                            .logRecordAdd(log.stepCount,log.durationSec);

                    finish();
                }
            }
        });
    }

    void clearErrors(TextInputLayout... layouts){
        for(TextInputLayout layout : layouts){
            layout.setErrorEnabled(false);
        }
    }

    void timestampPicker(){

        // For triggering date select dialog
        long now = System.currentTimeMillis();

        // The date is picked first, and the calendar it returns is handed to a time picker, so the
        // stored timestamp combines both choices.
        DatePickerDialog datePicker = new DatePickerDialog(0,now,now, new OnSetListener() {
            @Override
            public void onSet(Calendar calendar) {

                // Trigger time select dialog
                TimePickerDialog timePicker = new TimePickerDialog(AddRecordActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            // saving time and modifying date based on time set
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour, int min) {
                                calendar.set(Calendar.HOUR_OF_DAY,hour);
                                calendar.set(Calendar.MINUTE,min);

                                // Hour and minute are written onto the picked date's calendar, so
                                // picking 7:30 PM gives that date at 19:30 in timestampMillis.
                                timestampMillis = calendar.getTimeInMillis();
                                time.getEditText().setText(DateTime.formatTime(timestampMillis,"EEE, MMM d 'At' h:mm a "));
                            }
                        },0,0,false);

                // The time picker opens at 12:00 AM in 12-hour format, which the false argument
                // selects.
                timePicker.show();
            }
        });

        datePicker.show(getSupportFragmentManager(), null);

    }

    void durationPicker(){
        TimePickerDialog timePicker = new TimePickerDialog(AddRecordActivity.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // Converts the picked hours and minutes to milliseconds: 1 h 30 min gives
                        // 3,600,000 + 1,800,000 = 5,400,000. The 24-hour picker keeps this under a
                        // day, which fits in int arithmetic.
                        durationMillis = (hour *60 *60 *1000) + (min * 60 * 1000);
                        duration.getEditText().setText(hour + " Hours & " + min + " Minutes");
                    }
                },0,0,true);
        timePicker.show();
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their errors at once.
     */
    boolean validateData(){
        boolean passed = true;

        try{
            // Empty or non-numeric text makes parseLong throw, which lands in the catch below. A
            // parsed zero is rejected separately.
            stepCount = Long.parseLong(steps.getEditText().getText().toString());

            if(stepCount == 0){
                steps.setError("Step count can't be zero.");
                passed = false;
            }

        } catch(Exception e){
            // Reset so that a failed parse leaves no earlier count behind.
            stepCount = 0;
            steps.setError("Please put valid input here.");
            passed = false;
        }

        // Blank or whitespace-only text counts as missing.
        if(time.getEditText().getText().toString().trim().isEmpty()){
            time.setError("This field is required.");
            passed = false;
        }

        if(duration.getEditText().getText().toString().trim().isEmpty()){
            duration.setError("This field is required.");
            passed = false;
        }

        return passed;
    }

    LogEntity makeLog(){
        LogEntity logEntity = new LogEntity();

        logEntity.stepCount = stepCount;
        // Stored in whole seconds, so 5,400,000 ms becomes 5400.
        logEntity.durationSec = durationMillis / 1000;
        logEntity.timestamp = timestampMillis;
        logEntity.experienceText = expTxt.getEditText().getText().toString().trim();

        // The date string is derived from the chosen timestamp with the database formatter. The
        // history list passes this field when it opens a day's records.
        logEntity.date = DateTime.getDatabaseDateFormatter().format(logEntity.timestamp);

        return logEntity;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the screen without saving.
        finish();
        return true;
    }
}
