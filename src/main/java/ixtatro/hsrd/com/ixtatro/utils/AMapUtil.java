package ixtatro.hsrd.com.ixtatro.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * Conversions and texts for the route screens: search points to map points, and a route's
 * duration and length in words.
 */
public class AMapUtil {

    /**
     * A search-SDK point as a map point; null stays null.
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Seconds as text: "1小时5分钟", "12分钟" or "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            return (second / 60) + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres as text: "12公里" above 10 km, "2.3公里" above 1 km, else metres ("850米"; above
     * 100 m rounded down to 50 m).
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) {
            return (lenMeter / 1000) + "公里";
        }
        if (lenMeter > 1000) {
            DecimalFormat fnum = new DecimalFormat("##0.0");
            return fnum.format(lenMeter / 1000f) + "公里";
        }
        if (lenMeter > 100) {
            return (lenMeter / 50 * 50) + "米";
        }
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }
        return dis + "米";
    }
}
