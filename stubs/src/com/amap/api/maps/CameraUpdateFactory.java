/* Stand-in for AMap's maps.CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom, null); }
    public static CameraUpdate newLatLng(LatLng target) { return new CameraUpdate(target, null, null); }
    /**
     * Ignores paddingPx, unlike AMap, which keeps that pixel margin.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingPx) { return new CameraUpdate(null, null, bounds); }
}
