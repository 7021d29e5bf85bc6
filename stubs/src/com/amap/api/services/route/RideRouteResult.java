/* Stand-in for AMap search SDK's route.RideRouteResult. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideRouteResult {
    private final LatLonPoint startPos, targetPos;
    private final List<RidePath> paths;
    private final RouteSearch.RideRouteQuery query;

    RideRouteResult(RouteSearch.RideRouteQuery query, List<RidePath> paths) {
        this.query = query;
        this.startPos = query.getFromAndTo().getFrom();
        this.targetPos = query.getFromAndTo().getTo();
        this.paths = paths;
    }

    public LatLonPoint getStartPos() { return startPos; }
    public LatLonPoint getTargetPos() { return targetPos; }
    public List<RidePath> getPaths() { return paths; }
}
