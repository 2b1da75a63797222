/*
 * Shows the details of one walking record or one whole day, with its map path, an editable note,
 * delete, share, chart links and an interstitial ad on exit. onCreate picks the LogEntity from the
 * intent extras, fills the report views and requests the map; onMapReady then observes path points
 * and draws them. The "DAYWISE" extra switches the header date, the path query and the delete
 * action between one day and one log. The note dialog writes through the log DAO and refreshes the
 * note text.
 */
package com.galbezo.app.walkfit.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.ActivityReportBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.ui.MapHelper;
import com.galbezo.app.walkfit.ui.ShareActivity;
import com.galbezo.app.walkfit.ui.UiHelper;
import com.galbezo.app.walkfit.ui.stats.ChartActivity;
import com.galbezo.app.walkfit.util.Ads;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.DateTime;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt injects recordRepository during super.onCreate, so the field is only usable from there on.
 */
@AndroidEntryPoint
public class ReportActivity extends Hilt_ReportActivity
        implements OnMapReadyCallback {

    ActivityReportBinding binding;

    @Inject
    RecordRepository recordRepository;

    private LogEntity mLog;
    /**
     * Set from the "DAYWISE" extra; it decides the header format, the map query and whether delete
     * removes a whole day or one log.
     */
    private boolean isDayWise = false;
    /**
     * Set to false when a path query returns no points.
     */
    boolean hasMapData = true;

    /**
     * Static, so it cannot use the injected repository and gets the singleton instance itself.
     */
    public static void showLastLog(Context context) {

        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("LOG", RecordRepository.getInstance(context).getLastLog());
        ActivityCompat.startActivity(context, intent, null);

    }

    InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReportBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        isDayWise = getIntent().getBooleanExtra("DAYWISE", false);

        Intent intent = getIntent();

        // Extras are checked in order LOG, LOG_BUNDLE, LAST_LOG, LOG_ID; the first one present
        // wins. mLog is used below without a null check, so a caller must supply one of them.
        if (intent.hasExtra("LOG")) {
            mLog = (LogEntity) getIntent().getSerializableExtra("LOG");

        } else if (intent.hasExtra("LOG_BUNDLE")) {

            mLog = (LogEntity) getIntent().getBundleExtra("LOG_BUNDLE")
                    .getSerializable("LOG");

        } else if (intent.hasExtra("LAST_LOG")) {

            mLog = recordRepository.getLastLog();

        } else if (intent.hasExtra("LOG_ID")) {

            // A missing id falls back to 0.
            long id = intent.getLongExtra("LOG_ID", 0);
            mLog = recordRepository.getLogDao().findLogById(id);

        } else if (getIntent().hasExtra("LAST_LOG")) {

            mLog = recordRepository.getLastLog();

        }

        if (isDayWise) {

            binding.report.valTime.setText(mLog.getDateFormatted());

        } else {

            binding.report.valTime.setText(mLog.getTimestampFormatted());

        }

        // The array holds the value at index 0 and its unit label at index 1.
        String[] distance = mLog.getDistanceWithUnit(this);

        binding.report.valDistance.setText(distance[0]);
        binding.report.distanceLabel.setText(distance[1]);

        binding.report.valStepView.setText(mLog.getStepCount());


        String[] calories = mLog.getCaloriesWithUnit(this);

        binding.report.valCalories.setText(calories[0]);

        String goalTxt = "";
        // A target is optional; when present it is appended after a slash, e.g. a target of
        // 1800000 ms passes 1800 seconds to getDurationString.
        if (mLog.targetDurationMillis != null) {
            goalTxt = "/" + DateTime.getDurationString(mLog.targetDurationMillis / 1000);
        }
        binding.report.valDuration.setText(mLog.getDurationFormatted() + goalTxt);

        // toolbar change color while scroll
        setSupportActionBar(binding.toolbar);
        UiHelper.showHomeAsUp(this);
        // When the app bar has scrolled its full range, e.g. a range of 400 with an offset of
        // -400, the toolbar gets the gradient; otherwise it stays transparent over the header.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

                binding.toolbar.setBackgroundResource(R.drawable.gradient_blue_alt);

            } else {

                binding.toolbar.setBackgroundResource(android.R.color.transparent);

            }

        });

        // wrote experience Text
        updateExperienceText(mLog.experienceText);
        binding.report.expText.setOnClickListener(v -> {

            showWriteExperienceDialog();

        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // Loading is asynchronous; onMapReady runs once the map is ready and draws the path.
        mapFragment.getMapAsync(this);

        // Loaded now so that it may be ready by the time the user leaves; both exit paths show it
        // only if loaded.
        ad = Ads.getReportActivityInterstitial(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_report_menu, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.delete:
                showDeleteDialog();
                break;

            case R.id.mi_chart_weekly:
                ChartActivity.startWeekly(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(this.getClass().getSimpleName(), "view on WeeklyChart");
                break;

            case R.id.mi_chart_monthly:
                ChartActivity.startMonthly(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(this.getClass().getSimpleName(), "view on MonthlyChart");
                break;

            case R.id.mi_chart_daily:
                ChartActivity.startDaily(this, mLog.timestamp);
                Analytics.getInstance(this).logMenuClick(this.getClass().getSimpleName(), "view on DailyChart");
                break;

            case R.id.mi_add_record:

                Intent addIntent = new Intent(this, AddRecordActivity.class);
                startActivity(addIntent);
                break;

            case R.id.mi_share:
                startActivity(ShareActivity.makeIntent(this, mLog));
                break;

            // Routes the toolbar home button through onBackPressed so the ad logic also runs
            // there.
            case android.R.id.home:
                onBackPressed();
                break;

        }

        // Returns true for every item, including ids the switch does not handle.
        return true;

    }

    @Override
    public boolean onSupportNavigateUp() {

        if (ad.isLoaded()) ad.show();
        finish();
        return true;

    }

    @Override
    public void onBackPressed() {

        // Calls finish directly instead of the default back handling, after showing the ad if it
        // has loaded.
        if (ad.isLoaded()) ad.show();
        finish();

    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Day-wise reports draw every path point recorded on the log's day; single reports draw
        // only the points tied to the log id. The activity is the owner, so each later emission
        // redraws the polyline.
        if (isDayWise) {

            recordRepository.getPathPointRepository().findPathPointsLiveByDate(mLog.timestamp).observe(this, pathPoints -> {

                if (pathPoints == null || pathPoints.size() == 0) hasMapData = false;

                MapHelper.drawPolyline(map, pathPoints);

            });

        } else {

            recordRepository.getPathPointRepository().findPathPointsLiveByLogId(mLog.id).observe(this, pathPoints -> {

                if (pathPoints == null || pathPoints.size() == 0) hasMapData = false;

                MapHelper.drawPolyline(map, pathPoints);

            });

        }

    }

    void showDeleteDialog() {

        new AlertDialog.Builder(this)
                .setMessage("Do you want to delete?")
                .setPositiveButton("Delete", (dialog, which) -> {

                    // Day-wise deletes every record with this date string; otherwise only this one
                    // log is removed.
                    if (isDayWise) {
                        recordRepository.deleteDayByDate(mLog.date);
                    } else {
                        recordRepository.deleteLog(mLog);
                    }

                    // The analytics event gets mLog's step count and duration even for a day-wise
                    // delete.
                    Analytics.getInstance(this).logRecordDelete(mLog.stepCount, mLog.durationSec);

                    Toast.makeText(getApplicationContext(), "Record deleted!", Toast.LENGTH_SHORT).show();
                    finish();

                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                })
                .show();

    }

    void showWriteExperienceDialog() {

        // Placeholder OK and CANCEL buttons are given here; the real OK handler is attached after
        // show().
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_write_experience)
                .setPositiveButton("OK", null)
                .setNegativeButton("CANCEL", null)
                .show();

        // The dialog's views only exist once it has been shown, so the text field is looked up
        // after show().
        TextInputLayout textInputLayout = alertDialog.findViewById(R.id.textInputLayout);

        // set existing text
        textInputLayout.getEditText().setText(mLog.experienceText);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {

            // Checks the stored note before it is overwritten, to label the edit as new or as an
            // update.
            if (TextUtils.isEmpty(mLog.experienceText)) {
                Analytics.getInstance(getApplicationContext()).logRecordWriteExperience("new");
            } else {
                Analytics.getInstance(getApplicationContext()).logRecordWriteExperience("update");
            }

            String text = textInputLayout.getEditText().getText().toString().trim();

            if (!text.isEmpty()) {

                mLog.experienceText = text;

            } else {

                // A blank or whitespace-only entry clears the note by storing null.
                mLog.experienceText = null;

            }

            // The edited LogEntity is written back in place through the DAO.
            recordRepository.getLogDao().update(mLog);

            updateExperienceText(text);

        });

    }

    /**
     * Null and empty text both show the prompt, so a cleared note displays the same as one never
     * written.
     */
    void updateExperienceText(String text) {

        if (text == null || text.isEmpty()) {

            binding.report.expText.setText("Write something here...");

        } else {

            binding.report.expText.setText(text);

        }

    }

}
