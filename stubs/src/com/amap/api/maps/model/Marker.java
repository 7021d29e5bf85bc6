/* Stand-in for AMap's maps.model.Marker: a marker held by the stand-in map (AMap), which shows its info window through
 * the map's InfoWindowAdapter. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Drops the anchor and infoWindowEnable from the options, while AMap's marker is placed by its
 * anchor and can have its info window turned off.
 */
public final class Marker {
    private final AMap map;
    private volatile LatLng position;
    private BitmapDescriptor icon;
    private String title, snippet;
    private boolean visible;

    public Marker(AMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        icon = o.icon;
        title = o.title;
        snippet = o.snippet;
        visible = o.visible;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor d) { icon = d; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }

    public void showInfoWindow() { map.showInfoWindow(this); }
    public void hideInfoWindow() { map.hideInfoWindow(this); }
    public void remove() { map.remove(this); }
}
