/* Stand-in for AMap search SDK's route.WalkRouteResult (only a parameter type of OnRouteSearchListener here; never produced). */
package com.amap.api.services.route;

public class WalkRouteResult {
}
