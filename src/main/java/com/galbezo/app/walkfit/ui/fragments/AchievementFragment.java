/*
 * Builds the achievements screen, with one card each for calories, distance and steps. For each,
 * it reads the stored Achievement and a running total, shows the total and the gap to the next
 * milestone, and draws the shields through makeShields. makeShields also marks milestones the
 * total has passed, saves them on a single background thread and adds a reference for each to
 * refList. onViewCreated posts refList to LiveHelper's shared list, whose observer, registered in
 * onCreateView, shows one congrats dialog per reference.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentAchievementsBinding;
import com.galbezo.app.walkfit.databinding.IncludeAchievementCardBinding;
import com.galbezo.app.walkfit.databinding.IncludeAchievementShieldBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AssessAchievements;
import com.galbezo.app.walkfit.room.dao.AchievementDao;
import com.galbezo.app.walkfit.room.vo.Achievement;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.ui.dialogs.CongratsDialogFragment;
import com.galbezo.app.walkfit.util.Metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AchievementFragment extends Hilt_AchievementFragment{

    public @Inject
    RecordRepository repo;
    @Inject Metrics metrics;
    public FragmentAchievementsBinding binding;

    /**
     * Milestones newly reached while building the current view. It is cleared at the start of
     * onCreateView so references from an earlier view are not posted again.
     */
    List<LiveHelper.AchievementReference> refList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= FragmentAchievementsBinding.inflate(inflater, container, false);
        AssessAchievements.TotalInfo totalInfo = AssessAchievements.TotalInfo.getInstance(repo.appDatabase, metrics);
        AchievementDao achievementDao = repo.appDatabase.achievementDao();
        refList.clear();

        //calories
        Achievement calorieAchievement = achievementDao.getCalorieAchievements();
        binding.calorieAchievements.title.setText("Calories");
        binding.calorieAchievements.totalText.setText(String.format(Locale.ENGLISH, "%d Calories", (long)totalInfo.calorie));
        // Read before makeShields updates isAchieved. A result of -1 means no unachieved milestone
        // lies above the total, and the hint line is then hidden.
        long howFar = howFarNextMilestone(calorieAchievement, (long)totalInfo.calorie);
        binding.calorieAchievements.nextMilestone.setText(howFar +" more kcal to reach next milestone");
        if(howFar == -1) binding.calorieAchievements.nextMilestone.setVisibility(View.GONE);
        makeShields(binding.calorieAchievements, calorieAchievement, R.drawable.ic_shield_yellow, (long)totalInfo.calorie);


        //distance
        Achievement distanceAchievement = achievementDao.getDistanceAchievements();
        binding.distanceAchievements.title.setText("Distance");
        // The cast drops any fraction of a kilometre, and the milestone checks below use the same
        // whole number.
        binding.distanceAchievements.totalText.setText(String.format(Locale.ENGLISH, "%d Kilometers", (long)totalInfo.distanceKm));
        howFar = howFarNextMilestone(distanceAchievement, (long)totalInfo.distanceKm);
        binding.distanceAchievements.nextMilestone.setText(howFar +" more kms to reach next milestone");
        if(howFar == -1) binding.distanceAchievements.nextMilestone.setVisibility(View.GONE);
        makeShields(binding.distanceAchievements, distanceAchievement, R.drawable.ic_shield_green, (long)totalInfo.distanceKm);

        //steps
        Achievement stepAchievement = achievementDao.getStepAchievements();
        binding.stepAchievements.title.setText("Steps");
        binding.stepAchievements.totalText.setText(String.format(Locale.ENGLISH, "%s Steps", LogEntity.getFormattedStepCount(totalInfo.steps)));
        howFar = howFarNextMilestone(stepAchievement, totalInfo.steps);
        binding.stepAchievements.nextMilestone.setText(LogEntity.getFormattedStepCount(howFar) +" more steps to reach next milestone");
        if(howFar == -1) binding.stepAchievements.nextMilestone.setVisibility(View.GONE);
        makeShields(binding.stepAchievements, stepAchievement, R.drawable.ic_shield_blue, totalInfo.steps);

        // Shows one dialog per queued reference, then sets an empty list so those references are
        // not shown again. The size check stops the empty value from looping.
        LiveHelper.getInstance().achievementRefList.observe(getViewLifecycleOwner(), list->{
            if(list.size()>0){
                for(LiveHelper.AchievementReference ref: list){
                    CongratsDialogFragment dialogFragment =  CongratsDialogFragment.newInstance(ref.type, ref.predefinedValue);
                    dialogFragment.show(getChildFragmentManager(), null);
                }

                LiveHelper.getInstance().achievementRefList.setValue(new ArrayList<>());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // postValue sets the value later on the main thread, and the observer from onCreateView
        // receives it once the view lifecycle is started. An empty list is posted too and is
        // ignored there.
        LiveHelper.getInstance().achievementRefList.postValue(refList);
    }

    /**
     * Returns the gap from actual to the first milestone, in stored order, that is both unachieved
     * and above actual, or -1 if there is none. Example: milestones 1000, 5000, 10000, none
     * achieved, actual 3200: 1000 is not above 3200, so the result is 5000 - 3200 = 1800.
     * milestones and isAchieved must be the same length.
     */
    long howFarNextMilestone(Achievement achievement, long actual){
        long out = -1;
        for(int i = 0; i< achievement.milestones.size(); i++){
            if(!achievement.isAchieved.get(i)){
                long milestone = achievement.milestones.get(i);
                if(milestone > actual){
                    out = milestone - actual;
                    return out;
                }
            }
        }
        return out;
    }

    /**
     * Maps milestone i to shield i, so the list may hold at most ten entries, and the label step
     * after the loop reads index 9.
     */
    void makeShields(IncludeAchievementCardBinding cardBinding, Achievement achievement, @DrawableRes int resId, long actual){
        IncludeAchievementShieldBinding[] shields = new IncludeAchievementShieldBinding[]{cardBinding.s1, cardBinding.s2, cardBinding.s3, cardBinding.s4, cardBinding.s5,
        cardBinding.s6, cardBinding.s7, cardBinding.s8, cardBinding.s9, cardBinding.s10};
        String appendUnit = "";
        // Only distance labels get a unit suffix.
        if("distance".equals(achievement.type)) appendUnit = "KM";


        int completed = 0;
        for(int i=0; i< achievement.milestones.size(); i++){
            IncludeAchievementShieldBinding shield = shields[i];
            long milestone = achievement.milestones.get(i);
            boolean isAchieved = achievement.isAchieved.get(i);
            //update achievement if achieved
            if(!isAchieved && actual >= milestone){
                achievement.isAchieved.set(i, true);
                achievement.achievedOn.set(i, System.currentTimeMillis());
                updateAchievementInNewThread(achievement);
                refList.add(new LiveHelper.AchievementReference(achievement.type, i, milestone));
                isAchieved = true;
            }

            shield.backgroundImage.setImageResource(resId);
            // Each drawn shield starts grey; the tint is removed only for achieved ones.
            ImageViewCompat.setImageTintList(shield.backgroundImage, ColorStateList.valueOf(Color.parseColor("#B8B8B8")));
            // Multiples of 1000 are shortened, so 5000 shows as "5K" while 2500 stays "2500".
            if(milestone % 1000==0) shield.value.setText(milestone/1000 +"K"+appendUnit);
            else shield.value.setText(milestone+appendUnit);
            if(isAchieved) {
                shield.checkMark.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(shield.backgroundImage, null);
                completed++;

                //on click open achievement congrats dialog
                shield.getRoot().setOnClickListener(v->{
                    CongratsDialogFragment dialogFragment =  CongratsDialogFragment.newInstance(achievement.type, milestone);
                    dialogFragment.show(getChildFragmentManager(), null);
                });
            }
        }

        // Overrides the last label when its milestone is a whole number of millions: 1000000 shows
        // "1M" rather than "1000K".
        if(achievement.milestones.get(9) % 1000000 ==0){
            shields[9].value.setText(achievement.milestones.get(9)/1000000 +"M");
        }

        // The denominator is the fixed shield count, not the list size.
        cardBinding.completedText.setText(String.format(Locale.ENGLISH, "%d/10 completed", completed));
    }

    /**
     * Static, so all fragment instances share the same single thread.
     */
    private static final Executor writer = Executors.newSingleThreadExecutor();

    /**
     * All calls share one writer thread, so the writes run in order and the last one holds the
     * latest state. When several milestones are crossed in one pass, the whole object is written
     * once per milestone.
     */
    void updateAchievementInNewThread(Achievement achievement){
        writer.execute(()->{
            repo.appDatabase.achievementDao().update(achievement);
        });
    }

}
