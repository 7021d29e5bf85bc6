/* Stand-in for AMap's maps.AMap: the map of a stand-in MapView. It keeps its camera, markers, circles, polylines, UI
 * settings and listeners; Marker.showInfoWindow asks the InfoWindowAdapter for the window view and shows it in the
 * MapView. getMapScreenMarkers/getCameraPosition let a test see what the app put on the map. */
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f); // AMap opens on Beijing
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private boolean loaded;
    private Marker infoMarker;
    private View infoView;

    AMap(MapView view) { this.view = view; }

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
    }

    /** A click dx/dy pixels from the map centre: 256-px tiles, 2^zoom of them around the world (Web Mercator, locally). */
    void tap(float dx, float dy) {
        double degPerPx = 360 / (256 * Math.pow(2, camera.zoom));
        LatLng c = camera.target;
        LatLng p = new LatLng(c.latitude - dy * degPerPx * Math.cos(Math.toRadians(c.latitude)), c.longitude + dx * degPerPx);
        if (onMapClickListener != null) onMapClickListener.onMapClick(p);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public void moveCamera(CameraUpdate u) { camera = u.applyTo(camera); }

    public Marker addMarker(MarkerOptions o) { Marker m = new Marker(this, o); markers.add(m); return m; }
    public Circle addCircle(CircleOptions o) { Circle c = new Circle(this, o); circles.add(c); return c; }
    public Polyline addPolyline(PolylineOptions o) { Polyline p = new Polyline(this, o); polylines.add(p); return p; }
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    /** Removes every marker, circle and line (and the shown info window). */
    public void clear() {
        hideInfoWindow(infoMarker);
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMapClickListener(OnMapClickListener l) { onMapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { onInfoWindowClickListener = l; }

    /** Told once, when the map loads; a listener set after that is not told. */
    public void setOnMapLoadedListener(OnMapLoadedListener l) { onMapLoadedListener = l; }

    // ---- used by the stand-in overlays (Marker/Circle/Polyline) ----
    public void remove(Object overlay) {
        if (overlay == infoMarker) hideInfoWindow(infoMarker);
        markers.remove(overlay);
        circles.remove(overlay);
        polylines.remove(overlay);
    }


    public void showInfoWindow(final Marker m) {
        hideInfoWindow(infoMarker);
        infoMarker = m;
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(m);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(m);
        if (v == null) return; // AMap would draw its default window (title/snippet)
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View x) { if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(m); }
        });
        view.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoView = v;
    }

    public void hideInfoWindow(Marker m) {
        if (m == null || m != infoMarker) return;
        if (infoView != null) view.removeView(infoView);
        infoView = null;
        infoMarker = null;
    }
}
