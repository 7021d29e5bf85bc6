package ixtatro.hsrd.com.ixtatro.utils;

import com.amap.api.services.core.LatLonPoint;

import ixtatro.hsrd.com.ixtatro.model.LngLat;

/**
 * Straight-line (great-circle) distance in metres between two points, for the "距离…" labels and
 * the address lists. A null point gives 0.
 */
public class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    public static double calculateLineDistance(LatLonPoint start, LatLonPoint end) {
        if (start == null || end == null) {
            return 0;
        }
        return distance(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
    }

    public static double calculateLineDistance(LngLat start, LngLat end) {
        if (start == null || end == null) {
            return 0;
        }
        return distance(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
    }

    /**
     * Haversine distance in metres between two latitude/longitude pairs in degrees.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
