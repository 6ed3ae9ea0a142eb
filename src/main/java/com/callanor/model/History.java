/*
 * Pairs a LocationHistory with a StationHistory. The two-argument constructor replaces a null with
 * a new empty object, but the setters store whatever they are given, so a getter can return null
 * after a setter receives null.
 */
package com.callanor.model;

public class History {
    private LocationHistory locationHistory;
    private StationHistory stationHistory;

    public History() {
        this.locationHistory = new LocationHistory();
        this.stationHistory = new StationHistory();
    }

    public History(LocationHistory locationHistory, StationHistory stationHistory) {
        this.locationHistory = locationHistory == null ? new LocationHistory() : locationHistory;
        this.stationHistory = stationHistory == null ? new StationHistory() : stationHistory;
    }

    public LocationHistory getLocationHistory() {
        return this.locationHistory;
    }

    public void setLocationHistory(LocationHistory locationHistory) {
        this.locationHistory = locationHistory;
    }

    public StationHistory getStationHistory() {
        return this.stationHistory;
    }

    public void setStationHistory(StationHistory stationHistory) {
        this.stationHistory = stationHistory;
    }
}
