/*
 * Holds LiveData that classes without direct references to each other use to exchange state,
 * through one process-wide instance from getInstance(). MainActivity observes isAssessmentDone and
 * reads achievementRefList to decide whether to show the unlocked-achievement dialog, then posts
 * false back.
 */
package com.galbezo.app.walkfit;

import androidx.lifecycle.MutableLiveData;

import com.galbezo.app.walkfit.util.GraphUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Any data that must be shared by distant classes.
 */
public class LiveHelper {

    /**
     * Created on the first getInstance() call and returned by every later call.
     */
    private static LiveHelper instance;


    public MutableLiveData<Boolean> mainToggle = new MutableLiveData<>();
    public MutableLiveData<GraphUtil.GraphData> gdType = new MutableLiveData<>();

    /* Achievement */

    public MutableLiveData<List<AchievementReference>> achievementRefList
            = new MutableLiveData<>(new ArrayList<>());

    // MainActivity observes this, then notifies about new achievements that are unlocked
    public MutableLiveData<Boolean> isAssessmentDone
            = new MutableLiveData<>(false);



    private LiveHelper() {

    }

    /**
     * Lazily creates the instance on first use, so every caller shares the same LiveData objects.
     */
    public static LiveHelper getInstance() {
        if (instance == null) {
            instance = new LiveHelper();
        }
        return instance;
    }








    /* ---------------------------------------------------------------------- */

    public static class AchievementReference {

        public String type;
        public int index;
        public long predefinedValue;

        /**
         * Stores the three values exactly as given, with no checks.
         */
        public AchievementReference(String type, int index, long predefinedValue) {
            this.type = type;
            this.index = index;
            this.predefinedValue = predefinedValue;
        }
    }

    /* ---------------------------------------------------------------------- */

}
