/*
 * Room entity for a step challenge: start time, steps so far, step target, duration and a
 * completion flag. A null id lets SQLite assign one on insert.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Challenge implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo
    public Long startAt;

    @ColumnInfo
    public Long stepCount;

    @ColumnInfo
    public Long targetStepCount;

    @ColumnInfo
    public Long duration;

    @ColumnInfo
    public boolean hasAccomplished;
}
