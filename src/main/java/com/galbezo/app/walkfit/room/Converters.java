/*
 * Room type converters that turn lists of doubles, booleans and longs into JSON text with Gson and
 * read them back again. Each pair is the inverse of the other, so [20000, 40000] is stored as the
 * string [20000,40000] and read back as the same list.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Converters {

    @TypeConverter
    public List<Double> doubleListFromString(String value) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, which a raw List class would lose to erasure.
        return gson.fromJson(value, new TypeToken<List<Double>>() {
        }.getType());
    }

    @TypeConverter
    public String jsonStringFromDoubleList(List<Double> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public List<Boolean> booleanListFromString(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, new TypeToken<List<Boolean>>() {
        }.getType());
    }

    @TypeConverter
    public String jsonStringFromBooleanList(List<Boolean> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public List<Long> longListFromString(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, new TypeToken<List<Long>>() {
        }.getType());
    }

    @TypeConverter
    public String jsonStringFromLongList(List<Long> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
