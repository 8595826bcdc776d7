/*
 * Mutable position sample with public fields and, unlike MapModel, no timestamp.
 */
package com.pritarex.model;

/**
 * 导航中记录的位置点
 */
public class NavigationModel {
    public double latitude;
    public double longitude;
    public float speed;
    public float course;
}
