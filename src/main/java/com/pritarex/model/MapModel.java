/*
 * Location fix with no setters, built by LocationManager from each platform fix.
 */
package com.pritarex.model;

/**
 * 定位结果
 */
public class MapModel {

    /**
     * Filled from android.location.Location: latitude and longitude in degrees, speed in metres
     * per second, course as the bearing in degrees, and timestamp in milliseconds since the epoch.
     */
    private double latitude;
    private double longitude;
    private float speed;
    private float course;
    private long timestamp;

    /**
     * The no-argument constructor leaves every value at zero.
     */
    public MapModel() {
    }

    public MapModel(double latitude, double longitude, float speed, float course, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.course = course;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getCourse() {
        return course;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
