/* Stand-in for AMap search SDK's route.BusRouteResult (only a parameter type of OnRouteSearchListener here; never produced). */
package com.amap.api.services.route;

public class BusRouteResult {
}
