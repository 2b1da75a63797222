/*
 * Room type converters that store Double, Boolean and Long lists as JSON text via Gson and read
 * them back. Each method builds a fresh Gson. Each reading method passes a TypeToken so Gson keeps
 * the element type, which makes "[1,2]" come back as List<Long> rather than a list of doubles.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListTypeConverters {

    @TypeConverter
    public List<Double> doubleListFromString(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Double>>() {
        }.getType();
        // A null column value gives a null list, since Gson returns null for null input.
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String jsonStringFromDoubleList(List<Double> distances) {
        Gson gson = new Gson();
        return gson.toJson(distances);
    }


    @TypeConverter
    public List<Boolean> booleanListFromString(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Boolean>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String jsonStringFromBooleanList(List<Boolean> values) {
        Gson gson = new Gson();
        return gson.toJson(values);
    }


    @TypeConverter
    public List<Long> longListFromString(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String jsonStringFromLongList(List<Long> values) {
        Gson gson = new Gson();
        return gson.toJson(values);
    }


}
