/*
 * Hosts the main screen: creation runs a setup sequence, then builds the layout, wires bottom
 * navigation and a chart popup menu, requests missing runtime permissions and starts a banner ad.
 * Setup fills preference defaults on first run, reschedules the daily reminder if its alarm is
 * gone, starts MainService, registers notification channels, fills achievement rows once, and
 * queues an achievement assessment when today's date string differs from the stored one. The
 * assessment outcome comes back through the shared LiveHelper flag, which this activity observes
 * to show newly unlocked achievements. First-run status is cleared only in onDestroy, so first-run
 * handling applies for the whole first session.
 */
package com.galbezo.app.walkfit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galbezo.app.walkfit.databinding.ActivityMainBinding;
import com.galbezo.app.walkfit.notifications.DailyReminderNotification;
import com.galbezo.app.walkfit.notifications.NotificationChannels;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AssessAchievements;
import com.galbezo.app.walkfit.room.PopulateAchievements;
import com.galbezo.app.walkfit.ui.ChartActivity;
import com.galbezo.app.walkfit.ui.dialogs.NotifyAchievementDialogFragment;
import com.galbezo.app.walkfit.util.Ads;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Prefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    public static final String TAG = "MainActivity";

    public static final int REQUEST_CODE_FIRST_RUN = 2099;


    /**
     * Assigned in onCreate and read by the navigation listener and onBackPressed, so those depend
     * on onCreate having run.
     */
    ActivityMainBinding binding;


    NavController navController;

    /**
     * The same instance every caller of getInstance() gets, which is how the assessment result
     * reaches this activity.
     */
    LiveHelper liveHelp = LiveHelper.getInstance();

    /** Shows message on first back press */
    Snackbar exitSnack ;


    /**
     * Filled by Hilt during super.onCreate, which is why startupSequence runs only after that
     * call.
     */
    @Inject Prefs prefs;
    @Inject RecordRepository repo;
    @Inject Metrics metrics;



    protected void startupSequence() {
        /*
         * STARTUP SEQUENCE:
         */

        // First run: fill default values for the apps's PREFERENCES:
        if (prefs.app.isFirstRun()) {
            // With readAgain set to true the XML defaults are read again, but keys that already
            // have a value keep it.
            PreferenceManager.setDefaultValues(this, R.xml.root_preferences, true);
            PreferenceManager.setDefaultValues(this, R.xml.personalization_preferences, true);
        }


        // App start every time: check if alarm is ON but has expired
        // If yes, then reschedule (for the next time):
        if (prefs.isDailyReminderOn()
            && !DailyReminderNotification.isAlarmSet(getApplicationContext())
        ) {
            // Runs on every start, so a reminder whose alarm was cleared gets a new one at the
            // time given by DateTime.getEightThirtyMillis().
            DailyReminderNotification.schedule(getApplicationContext(), DateTime.getEightThirtyMillis());
        }



        // Start the MainService:
        // NOTE: Service remains as is. Even if the MainActivity is destroy()ed by orientation change.
        try {
            // startService can throw when the system refuses a service start, for example while
            // the app is in the background on newer Android; the error goes to Crashlytics and
            // startup continues.
            startService(new Intent(this, MainService.class));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Notification Channels (required by Android):
        NotificationChannels.registerAllNotificationChannels(this);


        // Populate Achievement table: Version 1:
        if (!prefs.app.hasPopulatedAchievementsWithVersion(1)) {
            // The version flag is saved only after populating returns, so if populating throws,
            // the flag stays unset and the next start tries again.
            PopulateAchievements.populateVersion1(repo.appDatabase);
            prefs.app.setHasPopulatedAchievementsWithVersion(1);
        }




        // First assessment of the day
        String today = DateTime.getDatabaseDateFormatter().format(new Date(System.currentTimeMillis()));

        // On the first ever run the stored date may be null; today.equals(null) is false, so the
        // assessment still runs.
        if (!today.equals(prefs.app.getLastAchievementAssessmentDate())) {

            // Assess ......
            ExecutorService assessor = Executors.newSingleThreadExecutor();
            // Runs on a background thread because it works on the database; the date below is
            // saved right after queuing, so a second start on the same day skips assessment even
            // if this one has not finished.
            assessor.execute(() -> {
                AssessAchievements.assess(repo.appDatabase, metrics);
            });
            // Its thread ends once the assessment is done.
            assessor.shutdown();

            // Update last-assessment-date, with today Date
            prefs.app.setLastAchievementAssessmentDate(today);
        }


        // Notify about newly unlocked achievements once the assessment is done
        liveHelp.isAssessmentDone.observe(this, done -> {
            // LiveData hands its latest value to each new observer, for example after a rotation,
            // so the flag is reset to false after showing the dialog to keep it from appearing
            // twice; when the list is empty the flag is left as it is.
            if (done && liveHelp.achievementRefList.getValue().size() > 0) {
                new NotifyAchievementDialogFragment().show(getSupportFragmentManager(), null);
                liveHelp.isAssessmentDone.postValue(false);
            }
        });
    }




    /* ---------- ---------- ---------- ---------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate creates the window and views.
        setTheme(R.style.Theme_MyApp_NoActionBar);
        super.onCreate(savedInstanceState);

        // Runs before the layout exists, so nothing in startupSequence may touch binding.
        startupSequence();


        binding = ActivityMainBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // Built once and reused, which lets onBackPressed use isShown() to detect a second press.
        exitSnack = Snackbar.make(
                findViewById(android.R.id.content),
                R.string.msg_exit,
                Snackbar.LENGTH_LONG);




        // Can only be looked up after setContentView, because the nav host lives in the inflated
        // layout.
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);

        navController = navHostFragment.getNavController();
        // On each navigation the title follows the destination label and the app bar is expanded
        // again.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            setTitle(destination.getLabel());
            binding.appbar.setExpanded(true);

            // The stats menu button is visible only on the stat overview screen and hidden
            // everywhere else.
            if (destination.getId() == R.id.statOverviewFragment) {
                binding.statButton.setVisibility(View.VISIBLE);
            } else {
                binding.statButton.setVisibility(View.GONE);
            }
        });

        // Links the bottom bar to the NavController, so tab selection navigates and navigation
        // updates the selected tab.
        NavigationUI.setupWithNavController(binding.bottomNav, navController);



        binding.statButton.setOnClickListener(view -> showMenu(view, R.menu.fragment_stats_options));



        /* Runtime permissions if needed:
         *
         *   Basically "needed" is "do for higher Android versions".
         */

        // Both are asked in one request: a second request made while the first is showing is
        // dropped.
        List<String> missing = new ArrayList<>();

        // Step-going-up counter:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACTIVITY_RECOGNITION)
                        != PackageManager.PERMISSION_GRANTED)
            missing.add(android.Manifest.permission.ACTIVITY_RECOGNITION);


        // Notifications:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED)
            missing.add(android.Manifest.permission.POST_NOTIFICATIONS);

        // A request is made only when at least one permission is still missing; on older Android
        // versions the list stays empty.
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 54);




        // Ads:
        MobileAds.initialize(this);
        // Started after MobileAds.initialize has been called.
        Ads.startBanner(binding.adView);

    }

    private void showMenu(View v, @MenuRes int menuRes) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> {
            // Each item opens ChartActivity with its daily, weekly or monthly view.
            if (item.getItemId() == R.id.mi_chart_daily) {
                ChartActivity.startDaily(MainActivity.this);
            }
            else if (item.getItemId() == R.id.mi_chart_weekly) {
                ChartActivity.startWeekly(MainActivity.this);
            }
            else if (item.getItemId() == R.id.mi_chart_monthly) {
                ChartActivity.startMonthly(MainActivity.this);
            }

            // Returns true for every item, so clicks on ids not matched above are also consumed.
            return true;
        });

        popup.show();
    }

    public void navigateToAchievements() {
        navController.navigate(R.id.achievementsFragment);
    }
    
    

    @Override
    public boolean onSupportNavigateUp() {
        // navController is null only if onCreate has not set it; then the default behaviour is
        // used.
        if (navController != null)
            return navController.navigateUp();

        return super.onSupportNavigateUp();
    }

    // 2 level back is to Exit:
    @Override
    public void onBackPressed() {
        binding.appbar.setExpanded(true, true);

        // If we are on HOME tab then pressing back after show snackbar leads to exit
        if (binding.bottomNav.getSelectedItemId() == R.id.homeFragment) {
            // On the home tab the first press only shows the snackbar; a second press while it is
            // still visible finishes the activity.
            if (!exitSnack.isShown()) {
                exitSnack.show();
            } else {
                finish();
            }
        } else { // If on other tabs then let Fragment's rules apply
            // Other tabs use the normal back handling of the navigation stack.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // An activity recreated by a configuration change also passes through here, which is
        // enough to mark the first run as done.
        super.onDestroy();


        // App closed. Mark first run as finished.
        if (prefs.app.isFirstRun())
            prefs.app.setFirstRunDone();

    }
}
