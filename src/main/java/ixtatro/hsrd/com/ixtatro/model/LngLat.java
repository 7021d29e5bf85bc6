package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * A point given as longitude then latitude (degrees), used for distances between the current
 * position and a place (utils.AMapUtils.calculateLineDistance).
 */
public class LngLat implements Serializable {

    public double longitude;
    public double latitude;

    public LngLat() {
    }

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "LngLat{" + "longitude=" + longitude + ", latitude=" + latitude + '}';
    }
}
