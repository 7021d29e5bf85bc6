/* Stand-in for AMap's maps.model.BitmapDescriptorFactory. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Keeps only the resource id or view, while AMap's factory renders each into a bitmap.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId, null, null); }
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(0, null, view); }
}
