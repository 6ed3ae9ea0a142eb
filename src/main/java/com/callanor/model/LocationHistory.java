/*
 * Holds one saved place as a Room entity row, built either by Room through the no-argument
 * constructor or from a LocationAddress picked in the app. Every text column starts as an empty
 * string and both coordinates as 0, so a row made by either constructor has no null column.
 * getAddress alone also guards against a null that a setter stores later.
 */
package com.callanor.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A recently picked place, kept in the app's Room database. The address is unique, so picking the
 * same place again keeps one entry.
 */
@Entity(tableName = "location_history", indices = {@Index(value = {"address"}, unique = true)})
public class LocationHistory {
    // With autoGenerate on, Room treats 0 as unset on insert, so a new entry built by either
    // constructor gets its id from the database.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String address;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private Double latitude;
    private Double longitude;

    // Room builds rows through this constructor and then fills the columns, because the other
    // constructor is marked @Ignore.
    public LocationHistory() {
        this.address = "";
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.zipCode = "";
        this.latitude = 0d;
        this.longitude = 0d;
    }

    // Copies every field of the picked address and reads getLatLng() twice, once for each
    // coordinate, so locationAddress and its LatLng must not be null. id stays 0, so inserting the
    // row generates one.
    @Ignore
    public LocationHistory(LocationAddress locationAddress) {
        this.address = locationAddress.getAddress();
        this.addressLine1 = locationAddress.getAddressLine1();
        this.addressLine2 = locationAddress.getAddressLine2();
        this.city = locationAddress.getCity();
        this.state = locationAddress.getState();
        this.country = locationAddress.getCountry();
        this.zipCode = locationAddress.getZipCode();
        this.latitude = locationAddress.getLatLng().latitude;
        this.longitude = locationAddress.getLatLng().longitude;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // A null address reads as an empty string here, unlike the other getters, which return the
    // stored value as is.
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
