/*
 * Result holder for aggregate log queries, not an entity. Each field maps by its ColumnInfo name,
 * such as sum_step_count, so the query must produce those aliases.
 */
package com.galbezo.app.walkfit.room.vo;

import androidx.room.ColumnInfo;

public class AggrLog {

    @ColumnInfo(name = "sum_step_count")
    public long stepCount;
    @ColumnInfo(name = "sum_distance_metres")
    public double distanceMetres;
    @ColumnInfo(name = "sum_duration_sec")
    public long durationSec;
    @ColumnInfo(name = "active_days")
    public int activeDays;
    @ColumnInfo(name = "log_count")
    public long logCount;
    @ColumnInfo(name = "date")
    public String date;
    @ColumnInfo(name = "timestamp")
    public long timestamp;
}
