/*
 * Gathers the station search criteria: connector, charger, capacity, status and network choices,
 * price and favourite flags, position, radius and result limit. The default constructor builds a
 * fresh filter that preselects networks from DataStorage.networkList, so that list must be loaded
 * first for any network to be preselected. The second constructor derives a request for a given
 * position and site list from an existing filter and shares most of its lists. Both constructors
 * pick either the user's uuid or the device token, depending on whether a session is active.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataStorage;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Filter {
    public ArrayList<String> connectorType;
    public ArrayList<String> chargerType;
    public ArrayList<String> capacity;
    public ArrayList<String> status;
    public ArrayList<Long> network;
    public ArrayList<String> networkString;
    public ArrayList<String> roamingNetwork;
    public ArrayList<String> roamingNetworkString;
    public ArrayList<Long> ev;
    public ArrayList<Long> siteIds;
    public Price price;
    public boolean favourite;
    public double lat;
    public double lng;
    public long siteId;
    public long siteUid;
    public String uuid;
    public int orgId;
    public boolean filter;
    public String deviceToken;
    public double radius;
    public long limit;

    public Filter() {
        this.connectorType = new ArrayList<>();
        this.chargerType = new ArrayList<>();
        this.capacity = new ArrayList<>();
        this.status = new ArrayList<>();
        this.network = new ArrayList<>();
        this.networkString = new ArrayList<>();
        this.roamingNetwork = new ArrayList<>();
        this.roamingNetworkString = new ArrayList<>();
        this.ev = new ArrayList<>();
        this.siteIds = new ArrayList<>();
        this.price = new Price();
        this.favourite = false;
        this.lat = 0;
        this.lng = 0;
        this.siteId = 0;
        this.siteUid = 0;
        this.orgId = AppConfig.ORG_ID;
        this.filter = false;
        this.radius = AppKeyValue.RADIUS_MINIMUM;
        this.limit = AppKeyValue.MAP_LIMIT;

        // A logged-in user is identified by uuid with an empty device token; otherwise the uuid is
        // empty and the device token is sent instead.
        if (User.session()) {
            this.uuid = User.getUuid();
            this.deviceToken = "";
        } else {
            this.uuid = "";
            this.deviceToken = AppKeyValue.DEVICE_TOKEN;
        }

        // Preselect all non-roaming networks
        for (int i = 0; i < DataStorage.networkList.size(); i++) {
            // A network is selected when its uid string is empty. Ids and names are added
            // together, so the two lists line up by index.
            if (DataStorage.networkList.get(i).getUid().length() == 0) {
                this.network.add(DataStorage.networkList.get(i).getId());
                this.networkString.add(DataStorage.networkList.get(i).getName());
            }
        }
    }

    /**
     * The criteria lists and the price object are the same objects as in filter, so edits to
     * either filter show in both. networkString, roamingNetworkString and ev start empty, siteId
     * and siteUid are reset to 0, and the filter flag is not assigned and keeps false.
     */
    public Filter(Filter filter, LatLng latLng, ArrayList<Long> siteIds) {
        this.connectorType = filter.connectorType;
        this.chargerType = filter.chargerType;
        this.capacity = filter.capacity;
        this.status = filter.status;
        this.network = filter.network;
        this.networkString = new ArrayList<>();
        this.roamingNetwork = filter.roamingNetwork;
        this.roamingNetworkString = new ArrayList<>();
        this.ev = new ArrayList<>();
        this.siteIds = siteIds;
        this.price = filter.price;
        this.favourite = filter.favourite;
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
        this.siteId = 0;
        this.siteUid = 0;
        this.orgId = AppConfig.ORG_ID;
        this.radius = AppKeyValue.RADIUS_MINIMUM;
        this.limit = AppKeyValue.MAP_LIMIT;

        if (User.session()) {
            this.uuid = User.getUuid();
            this.deviceToken = "";
        } else {
            this.uuid = "";
            this.deviceToken = AppKeyValue.DEVICE_TOKEN;
        }
    }

    /**
     * Price is an inner, non-static class, so each Price is bound to the Filter instance that
     * created it; free defaults to false.
     */
    public class Price {
        public Boolean free;

        public Price() {
            this.free = false;
        }
    }
}
