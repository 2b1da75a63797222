/*
 * Builds the achievements screen from three category records and the user's running totals. For
 * calories, distance and steps, onCreateView reads the Achievement row and shows the total, then
 * makeShields fills ten threshold shields. For each threshold the total has newly reached,
 * makeShields marks it, queues a database write and adds a reference to refList. onViewCreated
 * then posts refList to LiveHelper's shared LiveData, and the observer registered in onCreateView
 * shows one CongratsDialogFragment per reference before posting an empty list. The order matters:
 * makeShields must finish filling refList before it is posted.
 */
package com.galbezo.app.walkfit.ui.achievements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentAchievementsBinding;
import com.galbezo.app.walkfit.databinding.IncludeAchievementCardBinding;
import com.galbezo.app.walkfit.databinding.IncludeAchievementShieldBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.Achievement;
import com.galbezo.app.walkfit.room.AchievementDao;
import com.galbezo.app.walkfit.room.AssessAchievements;
import com.galbezo.app.walkfit.util.Metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AchievementFragment extends Hilt_AchievementFragment {
    @Inject
    RecordRepository repo;
    @Inject
    Metrics metrics;
    FragmentAchievementsBinding binding;
    /**
     * References to the thresholds reached during the current onCreateView, posted in
     * onViewCreated so each one gets a congrats dialog.
     */
    List<LiveHelper.AchievementReference> refList = new ArrayList<>();

    public AchievementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAchievementsBinding.inflate(inflater,container,false);

        // These totals are what each threshold is compared with. The long casts below drop any
        // fractional part, so a total of 149.8 would count as 149.
        AssessAchievements.TotalInfo totalInfo = AssessAchievements.TotalInfo.getInstance(repo.appDatabase,metrics);
        AchievementDao achievementDao = repo.appDatabase.achievementDao();

        // Cleared so that a recreated view reports only the thresholds it newly marks, not ones
        // already shown.
        refList.clear();

        // Calory achievements
        Achievement calorieAchievement = achievementDao.getCalorieAchievements();
        binding.calorieAchievements.title.setText("Calories");
        binding.calorieAchievements.totalText.setText(String.format(Locale.ENGLISH, "Burned %d Calories",(long) totalInfo.calorie));
        makeShields(binding.calorieAchievements,calorieAchievement,R.drawable.ic_shield_yellow,(long) totalInfo.calorie);

        // Distance achievements
        Achievement distanceAchievement = achievementDao.getDistanceAchievements();
        binding.distanceAchievements.title.setText("Distance");
        binding.distanceAchievements.totalText.setText(String.format(Locale.ENGLISH, "Walked %d Kilometers",(long) totalInfo.distanceKm)); // KM
        makeShields(binding.distanceAchievements,distanceAchievement,R.drawable.ic_shield_green,(long) totalInfo.distanceKm); // KM

        // Step achievements
        Achievement stepAchievement = achievementDao.getStepAchievements();
        binding.stepAchievements.title.setText("Steps");
        binding.stepAchievements.totalText.setText(String.format(Locale.ENGLISH,"Took %d Steps",totalInfo.steps));
        makeShields(binding.stepAchievements,stepAchievement,R.drawable.ic_shield_blue,totalInfo.steps);

        LiveHelper.getInstance().achievementRefList.observe(getViewLifecycleOwner(),list -> {
            if (list.size() > 0) {
                for (LiveHelper.AchievementReference ref : list) {
                    CongratsDialogFragment fragment = CongratsDialogFragment.newInstance(ref.type, ref.predefinedValue);
                    fragment.show(getChildFragmentManager(), null);
                }
                // Replacing the value with an empty list stops the same references from showing
                // dialogs again when an observer is re-attached. The size check then ignores this
                // empty update.
                LiveHelper.getInstance().achievementRefList.postValue(new ArrayList<>());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // postValue delivers the list on the main thread later, so the observer sees it only after
        // makeShields has run for all three cards.
        LiveHelper.getInstance().achievementRefList.postValue(refList);
    }

    /**
     * @param currentValue current total value
     * */
    void makeShields(IncludeAchievementCardBinding cardBinding,Achievement achievement,int iconRes,long currentValue){
        // Expects exactly ten thresholds in achievement.values, one for each shield slot: the loop
        // indexes bindings by position and the label check after it reads index 9.
        IncludeAchievementShieldBinding[] bindings = new IncludeAchievementShieldBinding[]{
                cardBinding.s1, cardBinding.s2, cardBinding.s3, cardBinding.s4, cardBinding.s5,
                cardBinding.s6, cardBinding.s7, cardBinding.s8, cardBinding.s9, cardBinding.s10
        };

        // Only distance thresholds get a unit suffix, so 5 shows as 5KM while step and calorie
        // thresholds show bare numbers.
        String textAppend = "distance".equals(achievement.type) ? "KM" : "";

        int completed = 0;

        for(int i = 0; i < achievement.values.size(); i++){
            IncludeAchievementShieldBinding shieldBinding = bindings[i];
            long predefinedValue = achievement.values.get(i);
            boolean achieved = achievement.isAchievedValues.get(i);

            // A threshold counts as newly reached when its stored flag is false and the total has
            // met it. With 10,500 steps and an unmarked 10,000 threshold, the flag and timestamp
            // are set, a write is queued and a reference is added. Once saved, the flag keeps it
            // from being reported again.
            if(! achieved && currentValue >= predefinedValue){
                achievement.isAchievedValues.set(i,true);
                achievement.achievedOnValues.set(i,System.currentTimeMillis());
                // Each newly reached threshold writes the whole achievement in the background.
                updateAchievementInNewThread(achievement);
                refList.add(new LiveHelper.AchievementReference(achievement.type,i,predefinedValue));
                achieved = true;
            }

            shieldBinding.backgroundImage.setImageResource(iconRes);

            // Whole thousands are shortened, so 5,000 shows as 5K while 2,500 shows as 2500.
            if (predefinedValue % 1_000 == 0) {
                shieldBinding.value.setText((predefinedValue / 1_000) + "K" + textAppend);
            } else {
                shieldBinding.value.setText(predefinedValue + textAppend);
            }

            // Only reached shields get the check mark, count toward completed and respond to taps.
            // The lambda captures this iteration's threshold.
            if(achieved){
                shieldBinding.checkMark.setVisibility(View.VISIBLE);
                completed++;
                // Show dialog on click
                shieldBinding.getRoot().setOnClickListener(view -> {
                    CongratsDialogFragment fragment = CongratsDialogFragment.newInstance(achievement.type, predefinedValue);
                    fragment.show(getChildFragmentManager(),null);
                });
            }
        }

        // Last million value
        if(achievement.values.get(9) % 1_000_000 == 0){
            // A tenth threshold of whole millions is relabelled, so 1,000,000 shows as 1M rather
            // than 1000K. This label drops the unit suffix.
            bindings[9].value.setText(achievement.values.get(9) / 1_000_000 + "M");
        }

        cardBinding.completedText.setText(String.format(Locale.ENGLISH,"%d/10 completed",completed));
    }

    // Keeps the database writes off the main thread, on one writer thread so they run in order.
    private static final Executor writer = Executors.newSingleThreadExecutor();

    /**
     * The task captures the Achievement object itself rather than a copy, so a card with three
     * newly reached thresholds queues three writes of that one object.
     */
    void updateAchievementInNewThread(Achievement achievement){
        writer.execute(() -> {
            repo.appDatabase.achievementDao().update(achievement);
        });
    }
}
