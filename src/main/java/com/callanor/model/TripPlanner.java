package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The points of a planned route, for the sites along it.
 */
public class TripPlanner {
    public String uuid = User.getUuid();
    public int orgId = AppConfig.ORG_ID;
    public ArrayList<LatLng> route;

    public TripPlanner(ArrayList<LatLng> route) {
        this.route = route == null ? new ArrayList<>() : route;
    }
}
