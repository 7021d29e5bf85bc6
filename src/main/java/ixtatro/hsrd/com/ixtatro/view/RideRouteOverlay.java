package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.utils.AMapUtil;

/**
 * Draws one riding route on a map: a polyline through the points of every step of the path, a
 * marker at the start and one at the end, and optionally a small marker where each step begins.
 * removeFromMap() takes all of it off again; zoomToSpan() moves the camera so the whole route is
 * in view.
 */
public class RideRouteOverlay {
    /** Padding in pixels kept around the route by zoomToSpan. */
    private static final int SPAN_PADDING = 120;

    private Context mContext;
    private AMap mAMap;
    private RidePath ridePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private Marker startMarker;
    private Marker endMarker;
    private boolean nodeIconVisible = true;
    private List<Marker> stationMarkers = new ArrayList<Marker>();
    private List<Polyline> allPolyLines = new ArrayList<Polyline>();
    /** Every point of the route, start and end included, for the polyline and zoomToSpan. */
    private List<LatLng> routePoints = new ArrayList<LatLng>();
    private float routeWidth = 18f;
    private int routeColor = Color.parseColor("#2A9BFF");

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        this.mContext = context;
        this.mAMap = amap;
        this.ridePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * Whether a marker is put where each step of the route begins (default true).
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * Draws the route with startIcon at the start and endIcon at the end, both pinned by their
     * bottom centre.
     */
    public void addToMap(BitmapDescriptor startIcon, BitmapDescriptor endIcon) {
        addRoute();
        addStartAndEndMarker(startIcon, 0.5f, 1f, endIcon);
    }

    /**
     * Like addToMap, but the start icon is a moving mark (the rider) centred on the start point
     * instead of pinned by its bottom.
     */
    public void addToMapMark(BitmapDescriptor startIcon, BitmapDescriptor endIcon) {
        addRoute();
        addStartAndEndMarker(startIcon, 0.5f, 0.5f, endIcon);
    }

    /** The polyline and the step markers. */
    private void addRoute() {
        routePoints.clear();
        if (startPoint != null) {
            routePoints.add(startPoint);
        }
        if (ridePath != null && ridePath.getSteps() != null) {
            List<RideStep> steps = ridePath.getSteps();
            for (int i = 0; i < steps.size(); i++) {
                RideStep step = steps.get(i);
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                LatLng first = AMapUtil.convertToLatLng(polyline.get(0));
                if (nodeIconVisible) {
                    Marker marker = mAMap.addMarker(new MarkerOptions().position(first).anchor(0.5f, 0.5f));
                    if (marker != null) {
                        stationMarkers.add(marker);
                    }
                }
                for (LatLonPoint point : polyline) {
                    routePoints.add(AMapUtil.convertToLatLng(point));
                }
            }
        }
        if (endPoint != null) {
            routePoints.add(endPoint);
        }
        if (routePoints.size() > 1) {
            Polyline line = mAMap.addPolyline(new PolylineOptions()
                    .addAll(routePoints)
                    .width(routeWidth)
                    .color(routeColor));
            if (line != null) {
                allPolyLines.add(line);
            }
        }
    }

    private void addStartAndEndMarker(BitmapDescriptor startIcon, float startAnchorX, float startAnchorY, BitmapDescriptor endIcon) {
        if (startPoint != null) {
            MarkerOptions options = new MarkerOptions().position(startPoint).anchor(startAnchorX, startAnchorY);
            if (startIcon != null) {
                options.icon(startIcon);
            }
            startMarker = mAMap.addMarker(options);
        }
        if (endPoint != null) {
            MarkerOptions options = new MarkerOptions().position(endPoint).anchor(0.5f, 1f);
            if (endIcon != null) {
                options.icon(endIcon);
            }
            endMarker = mAMap.addMarker(options);
        }
    }

    /**
     * Removes the markers and lines this overlay has drawn. Safe to call before addToMap.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * Moves the camera so that the start, the end and every point of the route are visible.
     */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<LatLng>(routePoints);
        if (points.isEmpty()) {
            if (startPoint != null) {
                points.add(startPoint);
            }
            if (endPoint != null) {
                points.add(endPoint);
            }
        }
        if (points.isEmpty() || mAMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
