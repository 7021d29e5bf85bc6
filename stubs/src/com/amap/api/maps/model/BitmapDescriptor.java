/* Stand-in for AMap's maps.model.BitmapDescriptor: a marker icon, kept as what it was made from (resource id, bitmap or view). */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private final int resId;
    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(int resId, Bitmap bitmap, View view) {
        this.resId = resId;
        this.bitmap = bitmap;
        this.view = view;
    }

    public View getView() { return view; }
}
