/*
 * Follows achievements as a user meets them. Records are written through RecordRepository and
 * MainActivity is launched. The checks cover the startup notice dialog, the three cards on the
 * achievements tab, the congratulation dialogs and the stored Achievement rows. An assessment is
 * known to have finished when LiveHelper.isAssessmentDone emits true; the forever observer folds
 * that into the assessed flag, which start() clears before each launch. The last test calls
 * PopulateAchievements and AssessAchievements directly to pin down distance rounding and that each
 * milestone is reported once.
 */
package com.galbezo.app.walkfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.IncludeAchievementCardBinding;
import com.galbezo.app.walkfit.databinding.IncludeAchievementShieldBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AppDatabase;
import com.galbezo.app.walkfit.room.AssessAchievements;
import com.galbezo.app.walkfit.room.PopulateAchievements;
import com.galbezo.app.walkfit.room.vo.Achievement;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.dialogs.CongratsDialogFragment;
import com.galbezo.app.walkfit.ui.dialogs.NotifyAchievementDialogFragment;
import com.galbezo.app.walkfit.ui.fragments.AchievementFragment;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    private final LiveHelper live = LiveHelper.getInstance();
    private final AppDatabase db = AppDatabase.getInstance(app);
    private boolean assessed;
    /**
     * OR-ing keeps the flag true once any true arrives, even if the LiveData later goes back to
     * false.
     */
    private final Observer<Boolean> doneWatch = done -> assessed |= done;

    @Before
    public void watchAssessment() {
        // Registered before anything is launched, so a completion signal cannot be missed.
        live.isAssessmentDone.observeForever(doneWatch);
    }

    private void addSteps(long steps) {
        // One record of the given steps; the assessment sees the sum of every record written so
        // far.
        RecordRepository.getInstance(app).writeLog(new LogEntity(steps));
    }

    private MainActivity start() {
        // Cleared just before the launch, so a completion from an earlier launch is not taken for
        // this one.
        assessed = false;
        return AppHost.launchMain().get();
    }

    /**
     * Shield i counts as reached exactly when i < completed: a reached shield shows its check mark
     * and has no tint list, and an unreached one has neither. The reached shields must therefore
     * form a prefix of the ten.
     */
    private static void assertCard(IncludeAchievementCardBinding card, String total, int completed, String hint) {
        IncludeAchievementShieldBinding[] s = {card.s1, card.s2, card.s3, card.s4, card.s5, card.s6, card.s7, card.s8, card.s9, card.s10};
        assertEquals(total, card.totalText.getText().toString());
        assertEquals(completed + "/10 completed", card.completedText.getText().toString());
        assertEquals(hint, card.nextMilestone.getText().toString());
        for (int i = 0; i < 10; i++) {
            assertEquals(i < completed, s[i].checkMark.getVisibility() == View.VISIBLE);
            assertEquals(i < completed, ImageViewCompat.getImageTintList(s[i].backgroundImage) == null);
        }
    }

    @Test
    public void tabShowsCardsAndAnnouncesNewlyReachedMilestones() throws Exception {
        // 25,000 steps before the launch, enough for the startup assessment to reach the first
        // step milestone.
        addSteps(25000);
        MainActivity activity = start();
        AppHost.waitFor(() -> assessed);
        // the startup notice is closed without a visit to the tab
        NotifyAchievementDialogFragment notice = AppHost.fragmentsOf(activity.getSupportFragmentManager(), NotifyAchievementDialogFragment.class).get(0);
        // Closing the notice, and not using its button, leaves the main screen on its current tab.
        notice.requireView().findViewById(R.id.close).performClick();
        AppHost.idle();

        addSteps(20000); // 45,000 steps: 40,000 steps and 20 km are reached since the last look
        AchievementFragment tab = (AchievementFragment) AppHost.openTab(activity, R.id.achievementsFragment);

        // profile defaults: 0.762 m and 0.0419 kcal a step
        long kcal = (long) (45000 * Metrics.getInstance(app).getCaloriePerStep());
        // Steps: 45,000 is past the 40K milestone and 30,000 short of the next. Distance: 45,000 ×
        // 0.762 = 34,290 m, shown as 34 whole kilometres, with four milestones done and the next
        // 16 km away.
        assertCard(tab.binding.stepAchievements, "45,000 Steps", 2, "30,000 more steps to reach next milestone");
        assertCard(tab.binding.distanceAchievements, "34 Kilometers", 4, "16 more kms to reach next milestone");
        assertCard(tab.binding.calorieAchievements, kcal + " Calories", 3, (2000 - kcal) + " more kcal to reach next milestone");
        assertEquals("40K", tab.binding.stepAchievements.s2.value.getText().toString());
        assertEquals("1M", tab.binding.stepAchievements.s10.value.getText().toString());
        assertEquals("20KM", tab.binding.distanceAchievements.s4.value.getText().toString());

        // Newly reached milestones are stored asynchronously, so the wait covers both before the
        // dialogs are read.
        AppHost.waitFor(() -> db.achievementDao().getStepAchievements().isAchieved.get(1)
                && db.achievementDao().getDistanceAchievements().isAchieved.get(3));
        // Collects the text of every congratulation dialog on the tab; the list is printed if an
        // assertion fails.
        List<String> said = AppHost.fragmentsOf(tab.getChildFragmentManager(), CongratsDialogFragment.class).stream()
                .map(d -> AppHost.text(d.requireView(), R.id.text)).collect(Collectors.toList());
        assertTrue(said.toString(), said.contains("Congrats! You took 40K steps."));
        assertTrue(said.toString(), said.contains("Congrats! You've walked 20 kilometers."));

        // tapping a reached shield opens its dialog; an unreached one opens nothing
        int before = AppHost.fragmentsOf(tab.getChildFragmentManager(), CongratsDialogFragment.class).size();
        // s5 lies past the four completed distance shields, so it opens nothing; s2 is the 5 km
        // milestone and opens one dialog.
        tab.binding.distanceAchievements.s5.getRoot().performClick();
        tab.binding.distanceAchievements.s2.getRoot().performClick();
        AppHost.idle();
        List<CongratsDialogFragment> now = AppHost.fragmentsOf(tab.getChildFragmentManager(), CongratsDialogFragment.class);
        assertEquals(before + 1, now.size());
        View last = now.get(now.size() - 1).requireView();
        assertEquals("Congrats! You've walked 5 kilometers.", AppHost.text(last, R.id.text));
        // The dialog shows the milestone both as a sentence and as its value label.
        assertEquals("5 KM", AppHost.text(last, R.id.value));
    }

    @Test
    public void newDayStartNotifiesOnceAndButtonOpensTab() throws Exception {
        // Stores yesterday as the last assessment date, so this launch counts as the first of a
        // new day and assesses.
        new Prefs(app).app.setLastAchievementAssessmentDate(DateTime.getDatabaseDateFormatter().format(AppHost.daysAgo(1, 12).getTime()));
        addSteps(25000);
        MainActivity activity = start();
        AppHost.waitFor(() -> assessed);
        // The 25,000 steps reached the first step milestone during that assessment.
        assertTrue(db.achievementDao().getStepAchievements().isAchieved.get(0));

        List<NotifyAchievementDialogFragment> notices = AppHost.fragmentsOf(activity.getSupportFragmentManager(), NotifyAchievementDialogFragment.class);
        // Exactly one notice is shown for the assessment.
        assertEquals(1, notices.size());
        // The notice's button closes it and switches to the achievements tab.
        notices.get(0).requireView().findViewById(R.id.view_achievements_btn).performClick();
        AppHost.idle();
        assertTrue(AppHost.fragmentsOf(activity.getSupportFragmentManager(), NotifyAchievementDialogFragment.class).isEmpty());
        assertTrue(AppHost.shownTab(activity) instanceof AchievementFragment);

        // a second start the same day assesses nothing
        addSteps(20000);
        // This launch falls on the same day as the last assessment.
        MainActivity second = start();
        // With no assessment there is no completion to wait for, so the thread sleeps a fixed time
        // and drains the looper before checking.
        Thread.sleep(300);
        AppHost.idle();
        assertFalse(assessed);
        assertTrue(AppHost.fragmentsOf(second.getSupportFragmentManager(), NotifyAchievementDialogFragment.class).isEmpty());
        // 45,000 steps would reach the second step milestone, so its flag staying false shows no
        // assessment ran.
        assertFalse(db.achievementDao().getStepAchievements().isAchieved.get(1));
    }

    @Test
    public void distanceUsesWholeKilometresAndNothingIsReportedTwice() {
        PopulateAchievements.populateVersion1(db);
        Metrics m = Metrics.getInstance(app);
        // The cast truncates, so this many steps stay at or below 4999 m: at 0.762 m a step, 6560
        // steps give 4998.72 m.
        long justUnder5km = (long) (4999 / m.getDistMetrePerStep());
        addSteps(justUnder5km);
        AssessAchievements.assess(db, m);
        Achievement distance = db.achievementDao().getDistanceAchievements();
        assertTrue(distance.isAchieved.get(0));
        // 4998.72 m would round to 5 km, yet the 5 km flag stays false, so distance is not rounded
        // up to the next kilometre.
        assertFalse(distance.isAchieved.get(1));
        // A reached milestone gets a nonzero achievedOn.
        assertTrue(distance.achievedOn.get(0) > 0);

        // Tops the total up to the fewest steps reaching 5000 m: ceil(5000 / 0.762) = 6562, so 2
        // more steps.
        addSteps((long) Math.ceil(5000 / m.getDistMetrePerStep()) - justUnder5km);
        AssessAchievements.assess(db, m);
        AppHost.idle();
        List<LiveHelper.AchievementReference> refs = live.achievementRefList.getValue();
        // Only the newly reached 5 km milestone is announced; the first one, already marked, is
        // not reported again.
        assertEquals(1, refs.size());
        assertEquals("distance", refs.get(0).type);
        assertEquals(5, refs.get(0).predefinedValue);
        assertTrue(db.achievementDao().getDistanceAchievements().isAchieved.get(1));
    }
}
