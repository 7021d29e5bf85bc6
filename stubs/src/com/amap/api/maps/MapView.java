/* Stand-in for AMap's 3D MapView: a plain FrameLayout that owns one stand-in AMap (no tiles, no native code). The map
 * counts as loaded once onCreate has run and the main looper turns (then AMap.OnMapLoadedListener is told); a tap on it
 * is an AMap.OnMapClickListener click. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() { @Override public void run() { getMap().loaded(); } });
    }

    /** A tap is a map click at the tapped point (screen offset from the centre, at the camera's zoom). */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            getMap().tap(e.getX() - getWidth() / 2f, e.getY() - getHeight() / 2f);
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    public void onResume() {}
    public void onPause() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onDestroy() {}
}
