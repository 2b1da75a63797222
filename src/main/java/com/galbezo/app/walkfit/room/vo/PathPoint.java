/*
 * Room entity for one location sample of a walk, tied to a LogEntity row through the indexed
 * logId. Deleting a log, or changing its id, cascades to its points. Room uses the no-argument
 * constructor; the LatLng constructor sets coordinates only, and the Location constructor also
 * copies the fix time. toLatLng needs both coordinates non-null, since they are unboxed.
 */
package com.galbezo.app.walkfit.room.vo;

import static androidx.room.ForeignKey.CASCADE;

import android.location.Location;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

@Entity(foreignKeys = @ForeignKey(
        entity = LogEntity.class, parentColumns = "id",
        childColumns = "logId", onDelete = CASCADE,
        onUpdate = CASCADE
))
public class PathPoint implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo
    public Long timestamp;

    @ColumnInfo
    public Double latitude;

    @ColumnInfo
    public Double longitude;

    @ColumnInfo(index = true)
    public Long logId;

    public PathPoint() {
    }

    @Ignore
    public PathPoint(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    @Ignore
    public PathPoint(Location location) {
        this.timestamp = location.getTime();
        this.longitude = location.getLongitude();
        this.latitude = location.getLatitude();
    }

    public LatLng toLatLng(){
        return new LatLng(latitude, longitude);
    }
}
