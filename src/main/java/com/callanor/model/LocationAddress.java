/*
 * Holds a postal address with its coordinates and formats it as one display line. It is built
 * either empty or from a LocationHistory, in which case null strings become empty and null
 * coordinates become 0. getAddress checks the length of each string, so it depends on every part
 * being non-null.
 */
package com.callanor.model;

import com.google.android.gms.maps.model.LatLng;

public class LocationAddress {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    /**
     * Defaults to (0, 0) when no coordinates are known, so it is null only after setLatLng(null).
     */
    private LatLng latLng;

    public LocationAddress() {
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.zipCode = "";
        this.latLng = new LatLng(0d, 0d);
    }

    public LocationAddress(LocationHistory locationHistory) {
        this.addressLine1 = locationHistory.getAddressLine1() == null ? "" : locationHistory.getAddressLine1();
        this.addressLine2 = locationHistory.getAddressLine2() == null ? "" : locationHistory.getAddressLine2();
        this.city = locationHistory.getCity() == null ? "" : locationHistory.getCity();
        this.state = locationHistory.getState() == null ? "" : locationHistory.getState();
        this.country = locationHistory.getCountry() == null ? "" : locationHistory.getCountry();
        this.zipCode = locationHistory.getZipCode() == null ? "" : locationHistory.getZipCode();
        // Latitude and longitude fall back independently, so a missing longitude alone gives
        // (latitude, 0).
        this.latLng = new LatLng(locationHistory.getLatitude() == null ? 0d : locationHistory.getLatitude(), locationHistory.getLongitude() == null ? 0d : locationHistory.getLongitude());
    }

    public String getAddress() {
        String address = this.addressLine1;

        if (this.addressLine2.length() > 0) {
            if (address.length() > 0) {
                address = address + ", " + this.addressLine2;
            } else {
                address = this.addressLine2;
            }
        }
        if (this.city.length() > 0) {
            if (address.length() > 0) {
                address = address + ", " + this.city;
            } else {
                address = this.city;
            }
        }
        if (this.state.length() > 0) {
            if (address.length() > 0) {
                address = address + ", " + this.state;
            } else {
                address = this.state;
            }
        }
        if (this.country.length() > 0) {
            if (address.length() > 0) {
                address = address + ", " + this.country;
            } else {
                address = this.country;
            }
        }
        if (this.zipCode.length() > 0) {
            if (address.length() > 0) {
                address = address + " - " + this.zipCode;
            } else {
                address = this.zipCode;
            }
        }

        return address;
    }

    public String getAddressLine1() {
        return this.addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return this.addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
