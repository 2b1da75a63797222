/*
 * Room entity holding one milestone track per type: the step, distance or calorie strings match
 * the literals in the DAO queries. Its list fields are stored under the column names values,
 * isAchievedValues and achievedOnValues.
 */
package com.galbezo.app.walkfit.room.vo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class Achievement {

    public static final String TYPE_STEP = "step";
    public static final String TYPE_DISTANCE = "distance";
    public static final String TYPE_CALORIE = "calorie";

    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo
    public String type;

    @ColumnInfo(name = "values")
    public List<Long> milestones;

    @ColumnInfo(name = "isAchievedValues")
    public List<Boolean> isAchieved;

    @ColumnInfo(name = "achievedOnValues")
    public List<Long> achievedOn;
}
