/* Stand-in for AMap search SDK's help.Tip: one input tip (made by the stand-in Inputtips from places.tsv). */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    /**
     * poiId and district are stored but, unlike AMap's Tip, have no getters here.
     */
    private final String poiId, name, address, district, adcode;
    private final LatLonPoint point;

    public Tip(String poiId, String name, String address, String district, String adcode, LatLonPoint point) {
        this.poiId = poiId;
        this.name = name;
        this.address = address;
        this.district = district;
        this.adcode = adcode;
        this.point = point;
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getAdcode() { return adcode; }
    public LatLonPoint getPoint() { return point; }

    @Override public String toString() { return "name:" + name + " district:" + district + " adcode:" + adcode; }
}
