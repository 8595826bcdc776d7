/*
 * Navigation waypoint that holds its two coordinates as strings and has no setters.
 */
package com.pritarex.model;

/**
 * 导航途经点
 */
public class MapPointBean {

    private String lai;
    private String lon;

    public String getLai() {
        return lai;
    }

    public String getLon() {
        return lon;
    }
}
