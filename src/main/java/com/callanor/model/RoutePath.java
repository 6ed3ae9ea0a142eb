/*
 * Collects one route for the map as an ordered list of LatLng points, a second list named
 * shortStep, and distance and duration objects typed by the directions classes nested in
 * GoogleApiResponse. Every field starts as an empty list or a new object, so getters return
 * non-null values unless a setter was given null. Getters return the live lists, not copies, so a
 * caller's changes show up here.
 */
package com.callanor.model;

import com.callanor.api.GoogleApiResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class RoutePath {

    private ArrayList<LatLng> path = new ArrayList<>();
    private ArrayList<LatLng> shortStep = new ArrayList<>();
    private GoogleApiResponse.Direction.Route.Leg.Step.Distance distance = new GoogleApiResponse.Direction.Route.Leg.Step.Distance();
    private GoogleApiResponse.Direction.Route.Leg.Step.Duration duration = new GoogleApiResponse.Direction.Route.Leg.Step.Duration();

    public ArrayList<LatLng> getPath() {
        return path;
    }

    public void setPath(ArrayList<LatLng> path) {
        this.path = path;
    }

    /**
     * Appends to the end of the live path list, so points keep the order in which they are added.
     */
    public void add(LatLng latLng){
        this.path.add(latLng);
    }

    public ArrayList<LatLng> getShortStep() {
        return shortStep;
    }

    public void setShortStep(ArrayList<LatLng> shortStep) {
        this.shortStep = shortStep;
    }

    public GoogleApiResponse.Direction.Route.Leg.Step.Distance getDistance() {
        return distance;
    }

    public void setDistance(GoogleApiResponse.Direction.Route.Leg.Step.Distance distance) {
        this.distance = distance;
    }

    public GoogleApiResponse.Direction.Route.Leg.Step.Duration getDuration() {
        return duration;
    }

    public void setDuration(GoogleApiResponse.Direction.Route.Leg.Step.Duration duration) {
        this.duration = duration;
    }


}
