/* Stand-in for AMap location SDK's AMapLocation: a fix (android.location.Location) plus the address parts AMap adds. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String city, adCode, address, street;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** The stand-in device's position: system properties ixtatro.lat/lng/city/adcode/address/street, default a point in Guiyang. */
    static AMapLocation fromDevice() {
        AMapLocation l = new AMapLocation("lbs");
        try {
            l.setLatitude(Double.parseDouble(System.getProperty("ixtatro.lat", "26.5783")));
            l.setLongitude(Double.parseDouble(System.getProperty("ixtatro.lng", "106.7135")));
        } catch (NumberFormatException e) {
            l.errorCode = 4; // like AMap's "network/positioning failed" answer when no usable fix exists
            l.errorInfo = "bad ixtatro.lat/ixtatro.lng: " + e.getMessage();
        }
        l.setAccuracy(30f);
        l.setTime(System.currentTimeMillis());
        l.city = System.getProperty("ixtatro.city", "贵阳市");
        l.adCode = System.getProperty("ixtatro.adcode", "520102");
        l.street = System.getProperty("ixtatro.street", "中华南路");
        l.address = System.getProperty("ixtatro.address", "贵州省贵阳市南明区中华南路");
        return l;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return city; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
    public String getStreet() { return street; }
}
