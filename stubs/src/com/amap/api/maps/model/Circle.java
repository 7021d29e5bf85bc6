/* Stand-in for AMap's maps.model.Circle: a circle held by the stand-in map; safe to resize from a timer thread. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private volatile LatLng center;
    private volatile double radius;
    private final int fillColor, strokeColor;
    private final float strokeWidth;

    public Circle(AMap map, CircleOptions o) {
        this.map = map;
        center = o.center;
        radius = o.radius;
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void setCenter(LatLng c) { center = c; }
    public double getRadius() { return radius; }
    public void setRadius(double r) { radius = r; }
    public void remove() { map.remove(this); }
}
