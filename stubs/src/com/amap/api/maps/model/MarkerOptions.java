/* Stand-in for AMap's maps.model.MarkerOptions: a plain builder of marker settings. */
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title, snippet;
    float anchorU = 0.5f, anchorV = 1f;
    boolean visible = true;
    boolean infoWindowEnable = true;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor d) { icon = d; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions snippet(String s) { snippet = s; return this; }
    public MarkerOptions visible(boolean v) { visible = v; return this; }
    public MarkerOptions infoWindowEnable(boolean e) { infoWindowEnable = e; return this; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
}
