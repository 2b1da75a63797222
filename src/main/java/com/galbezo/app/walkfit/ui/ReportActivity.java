/*
 * Shows one walking record, or a whole day when started with DAYWISE, as a report screen. onCreate
 * resolves the LogEntity from the starting Intent's extras, fills the summary views and asks the
 * map fragment for its map; onMapReady then observes path points for the same record or date and
 * draws them as a polyline. The resolved mLog is the state every later action reads: the menu
 * opens share and chart screens with it, the delete dialog removes it or its day, and the
 * experience dialog edits and saves its text.
 */
package com.galbezo.app.walkfit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.ActivityReportBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.util.Ads;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.MapHelper;
import com.galbezo.app.walkfit.util.UiHelper;

import javax.inject.Inject;

public class ReportActivity extends Hilt_ReportActivity implements OnMapReadyCallback {

    /**
     * Record this screen shows and edits; set once in onCreate and then read by the map, the menu
     * and the dialogs.
     */
    private LogEntity mLog;
    /**
     * True when launched with DAYWISE; it switches the time label to the date, the map query to
     * that day's points and delete to the whole day.
     */
    private boolean isDayWise = false;
    ActivityReportBinding binding;

    boolean hasMapData = true;

    /**
     * Available once super.onCreate has run, since Hilt fills it; the static showLastLog cannot
     * use it and fetches the repository through getInstance instead.
     */
    @Inject
    RecordRepository recordRepository;

    /**
     * Passes the most recent log serialized under the LOG extra, so onCreate takes its first
     * branch without reading the repository.
     */
    public static void showLastLog(Context context) {
        Intent starter = new Intent(context, ReportActivity.class);
        starter.putExtra("LOG", RecordRepository.getInstance(context).getLastLog());
        ActivityCompat.startActivity(context, starter, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        isDayWise = getIntent().getBooleanExtra("DAYWISE", false);

        // Extras are checked in a fixed order and the first one present wins: a serialized LOG, a
        // LOG inside the LOG_BUNDLE bundle, the LAST_LOG flag, then a LOG_ID looked up through the
        // DAO.
        Intent starter = getIntent();
        if (starter.hasExtra("LOG")) {
            mLog = (LogEntity) getIntent().getSerializableExtra("LOG");
        } else if (starter.hasExtra("LOG_BUNDLE")) {
            mLog = (LogEntity) getIntent().getBundleExtra("LOG_BUNDLE").getSerializable("LOG");
        } else if (starter.hasExtra("LAST_LOG")) {
            mLog = recordRepository.getLastLog();
        } else if (starter.hasExtra("LOG_ID")) {
            long logId = starter.getLongExtra("LOG_ID", 0);
            mLog = recordRepository.getLogDao().findLogById(logId);
        } else {
            if (getIntent().hasExtra("LAST_LOG")) {
                mLog = recordRepository.getLastLog();
            }
        }
        if (isDayWise) {
            binding.report.valTime.setText(mLog.getDateFormatted());
        } else {
            binding.report.valTime.setText(mLog.getTimestampFormatted());
        }
        // Index 0 holds the distance value text and index 1 its unit label, shown in separate
        // views.
        String[] txtDistance = mLog.getDistanceWithUnit(this);
        binding.report.valDistance.setText(txtDistance[0]);
        binding.report.distanceLabel.setText(txtDistance[1]);

        binding.report.valStepView.setText(mLog.getFormattedStepCount());

        // Only the value text is shown; the unit element of the calories array is not used here.
        binding.report.valCalories.setText(mLog.getCaloriesWithUnit(this)[0]);

        String targetDurationText = "";
        // A target is optional; a targetDurationMillis of 1,800,000 is divided to 1800 seconds and
        // appended after a slash to the elapsed duration.
        if (mLog.targetDurationMillis != null) {
            targetDurationText = "/" + DateTime.getDurationString(mLog.targetDurationMillis / 1000);
        }
        binding.report.valDuration.setText(mLog.getDurationFormatted() + targetDurationText);

        setSupportActionBar(binding.toolbar);
        UiHelper.showHomeAsUp(this);

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The toolbar gets the gradient only when fully collapsed: with a total range of
                // 300, an offset of -300 paints it and -150 leaves it transparent; a range of 0
                // always paints it.
                int totalRange = appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) >= totalRange) {
                    binding.toolbar.setBackgroundResource(R.drawable.gradient_blue_alt);
                } else {
                    binding.toolbar.setBackgroundResource(android.R.color.transparent);
                }
            }
        });
        updateExperienceText(mLog.experienceText);
        binding.report.expText.setOnClickListener((view) -> {
            showWriteExperienceDialog();
        });

        // Drawing is deferred to onMapReady, which reads mLog, so the log must already be resolved
        // when this is called.
        mapFragment.getMapAsync(this);
        Ads.getReportActivityInterstitial(ReportActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_report_menu, menu);
        return true;
    }


    /**
     * Every item, matched or not, is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
            case R.id.mi_add_record:
                startActivity(new Intent(this, AddRecordActivity.class));
                break;
            case R.id.mi_share:
                startActivity(ShareActivity.makeIntent(this, mLog));
                break;
            case R.id.mi_chart_daily:
                ChartActivity.startDaily(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(getClass().getSimpleName(), "view on DailyChart");
                break;
            case R.id.mi_chart_weekly:
                ChartActivity.startWeekly(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(getClass().getSimpleName(), "view on WeeklyChart");
                break;
            case R.id.mi_chart_monthly:
                ChartActivity.startMonthly(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(getClass().getSimpleName(), "view on MonthlyChart");
                break;
        }
        return true;
    }

    /**
     * Up and back share one exit path: the current interstitial is handed to Ads before the screen
     * finishes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Ads.showCurrentInterstitial(this);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        Ads.showCurrentInterstitial(this);
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The LiveData is observed with this activity as owner, so each change to the stored
        // points draws again until the screen is destroyed; a null or empty list clears
        // hasMapData, which nothing here sets back to true.
        if (isDayWise) {
            recordRepository.getPathPointRepository().findPathPointsLiveByDate(mLog.timestamp)
                    .observe(this, pathPoints -> {
                        if (pathPoints == null || pathPoints.size() == 0) {
                            hasMapData = false;
                        }
                        MapHelper.drawPolyline(googleMap, pathPoints);
                    });
        } else {
            recordRepository.getPathPointRepository().findPathPointsLiveByLogId(mLog.id)
                    .observe(this, pathPoints -> {
                        if (pathPoints == null || pathPoints.size() == 0) {
                            hasMapData = false;
                        }
                        MapHelper.drawPolyline(googleMap, pathPoints);
                    });
        }
    }

    /**
     * Confirming deletes every record of mLog.date in day-wise mode or only this log otherwise,
     * logs the removed steps and duration, then closes the screen because its data is gone.
     */
    void showDeleteDialog() {
        new AlertDialog.Builder(this).setMessage("Do you want to delete?")
                .setPositiveButton("Delete", (dialog, which) -> {
                    if (isDayWise) {
                        recordRepository.deleteDayByDate(mLog.date);
                    } else {
                        recordRepository.deleteLog(mLog);
                    }
                    Analytics.getInstance(this)
                            .logRecordDelete(mLog.stepCount, mLog.durationSec);
                    Toast.makeText(getApplicationContext(), "Record deleted!", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .setNegativeButton("Cancel", (d, i) -> {

                }).show();
    }

    /**
     * Opens an editor prefilled with the current experience text; saving writes the trimmed input
     * back to mLog and the database and refreshes the card.
     */
    void showWriteExperienceDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_write_experience)
                .setPositiveButton("OK", null)
                .setNegativeButton("CANCEL", null).show();

        TextInputLayout textInputLayout = alertDialog.findViewById(R.id.textInputLayout);
        textInputLayout.getEditText().setText(mLog.experienceText);

        // The input view only exists once the dialog is shown, so the save action is attached afterwards
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> {
            // Checked before mLog is overwritten, so analytics records whether text existed
            // beforehand.
            if (TextUtils.isEmpty(mLog.experienceText)) {
                Analytics.getInstance(getApplicationContext()).logRecordWriteExperience("new");
            } else {
                Analytics.getInstance(getApplicationContext()).logRecordWriteExperience("update");
            }
            String enteredText = textInputLayout.getEditText().getText().toString().trim();
            // Blank or whitespace-only input is stored as null rather than an empty string, which
            // clears the experience.
            if (!enteredText.isEmpty()) {
                mLog.experienceText = enteredText;
            } else {
                mLog.experienceText = null;
            }
            recordRepository.getLogDao().update(mLog);
            // The trimmed text is passed, so an empty entry brings the placeholder back.
            updateExperienceText(enteredText);
        });
    }

    void updateExperienceText(String text) {
        // Null and empty both show the placeholder prompt.
        if (text == null || text.isEmpty()) {
            binding.report.expText.setText("Write something here...");
        } else {
            binding.report.expText.setText(text);
        }
    }
}
