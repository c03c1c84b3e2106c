/*
 * Wraps a list of map coordinates as a route. The constructor keeps the caller's list object
 * itself, so later changes to that list show through getRoute.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class RoutePath {
    List<LatLng> route;

    public RoutePath(List<LatLng> route){
        this.route = route;
    }

    public List<LatLng> getRoute() {
        return route;
    }
}
