/* Stand-in for AMap search SDK's route.RouteSearch (ride routes only): calculateRideRouteAsyn answers, on the main looper
 * with code 1000, one RidePath straight from start to end: haversine distance, duration at 15 km/h, one step whose
 * polyline is the two points. Without both points it answers code 1901 (invalid parameter) and no result. */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);
        void onDriveRouteSearched(DriveRouteResult result, int errorCode);
        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    private static final double RIDE_METRES_PER_SECOND = 15000 / 3600.0;
    private OnRouteSearchListener listener;

    /**
     * Ignores the context and never throws, though AMap's constructor declares AMapException and
     * can throw it.
     */
    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener l) { listener = l; }

    /**
     * The route is built at once on the calling thread and only the answer is posted to the main
     * looper, while AMap computes it in the background.
     */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final OnRouteSearchListener l = listener;
        final LatLonPoint a = query == null || query.getFromAndTo() == null ? null : query.getFromAndTo().getFrom();
        final LatLonPoint b = query == null || query.getFromAndTo() == null ? null : query.getFromAndTo().getTo();
        final RideRouteResult result;
        final int code;
        if (a == null || b == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            float metres = (float) StandInPlaces.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            long seconds = Math.round(metres / RIDE_METRES_PER_SECOND);
            RideStep step = new RideStep("骑行" + Math.round(metres) + "米到达终点", "直行", "", metres, seconds, Arrays.asList(a, b));
            result = new RideRouteResult(query, Collections.singletonList(new RidePath(metres, seconds, Collections.singletonList(step))));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        StandInPlaces.post(new Runnable() {
            @Override public void run() { if (l != null) l.onRideRouteSearched(result, code); }
        });
    }
}
