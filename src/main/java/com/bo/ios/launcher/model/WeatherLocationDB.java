/*
 * Stores one weather location row: an id, a key string, a list position and an update time, all
 * replaceable through setters. The id value -1 is named by a public constant, and toString prints
 * id, key and position but leaves out timeUpdate.
 */
package com.bo.ios.launcher.model;

public class WeatherLocationDB {
    public static final long WEATHER_LOCATION_CURRENT_ID = -1;
    private long id;
    private String key;
    private int position;
    private long timeUpdate;


    public WeatherLocationDB(long id, String key, int position, long timeUpdate) {
        this.id = id;
        this.key = key;
        this.position = position;
        this.timeUpdate = timeUpdate;
    }

    @Override
    public String toString() {
        return "WeatherLocationDB{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", position=" + position +
                '}';
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public long getTimeUpdate() {
        return timeUpdate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimeUpdate(long timeUpdate) {
        this.timeUpdate = timeUpdate;
    }
}
