/* Stand-in for AMap search SDK's route.RideStep: one leg of a RidePath. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep {
    /**
     * Unlike AMap's RideStep, instruction and road are stored but have no getters here.
     */
    private final String instruction, action, road;
    private final float distance, duration;
    private final List<LatLonPoint> polyline;

    RideStep(String instruction, String action, String road, float distance, float duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.action = action;
        this.road = road;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getAction() { return action; }
    public float getDistance() { return distance; }
    public float getDuration() { return duration; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
