/* Stand-in for AMap's maps.model.PolylineOptions: a plain builder of a line through points. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;
    boolean visible = true;

    public PolylineOptions add(LatLng... ps) { points.addAll(Arrays.asList(ps)); return this; }
    public PolylineOptions addAll(Iterable<LatLng> ps) { for (LatLng p : ps) points.add(p); return this; }
    public PolylineOptions color(int c) { color = c; return this; }
    public PolylineOptions width(float w) { width = w; return this; }
    public PolylineOptions visible(boolean v) { visible = v; return this; }
    public List<LatLng> getPoints() { return points; }
}
