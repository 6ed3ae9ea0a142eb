/*
 * Wraps one site as a marker item for the Google Maps utility clustering library, which reads
 * getPosition to place it and getTitle for its label. The constructor replaces each null argument
 * with a default, so a null LatLng puts the item at 0.0, 0.0 and a null station list becomes an
 * empty one.
 */
package com.callanor.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;

public class SiteClusterItem implements ClusterItem {

    private Long siteId;
    private String name;
    private Long orgId;
    private String currencyCode;
    private String currencySymbol;
    private LatLng latLng;
    private ArrayList<SiteToStation.Station> stations;

    public SiteClusterItem(Long siteId, String name, Long orgId, String currencyCode, String currencySymbol, LatLng latLng, ArrayList<SiteToStation.Station> stations) {
        this.siteId = siteId == null ? 0L : siteId;
        this.name = name == null ? "" : name;
        this.orgId = orgId == null ? 0L : orgId;
        this.currencyCode = currencyCode == null ? "" : currencyCode;
        this.currencySymbol = currencySymbol == null ? "" : currencySymbol;
        this.latLng = latLng == null ? new LatLng(0.0, 0.0) : latLng;
        this.stations = stations == null ? new ArrayList<SiteToStation.Station>() : stations;
    }

    @Override
    public LatLng getPosition() {
        return this.latLng;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public String getSnippet() {
        // Always returns an empty string, never null.
        return "";
    }

    public Long getSiteId() {
        return siteId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns the list passed to the constructor, not a copy, so changes made through it are seen
     * by every holder of that list.
     */
    public ArrayList<SiteToStation.Station> getStations() {
        return stations;
    }

}
