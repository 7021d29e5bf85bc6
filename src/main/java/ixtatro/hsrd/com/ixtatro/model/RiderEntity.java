package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * A rider's current position as returned in "data" by riderposition: wd is the latitude and jd
 * the longitude.
 */
public class RiderEntity implements Serializable {
    private double wd;
    private double jd;

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }
}
