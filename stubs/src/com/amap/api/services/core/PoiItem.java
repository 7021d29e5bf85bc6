/* Stand-in for AMap search SDK's PoiItem: a found place (made by the stand-in PoiSearch from places.tsv). */
package com.amap.api.services.core;

public class PoiItem {
    /**
     * Unlike AMap's PoiItem, poiId is stored but has no getter in this stub.
     */
    private final String poiId, title, snippet;
    private final LatLonPoint point;
    private String provinceName, cityName, adName, adCode;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String s) { provinceName = s; }
    public String getCityName() { return cityName; }
    public void setCityName(String s) { cityName = s; }
    public String getAdName() { return adName; }
    public void setAdName(String s) { adName = s; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String s) { adCode = s; }
}
