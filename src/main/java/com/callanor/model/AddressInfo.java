/*
 * Gson maps each field to the JSON key of the same name, and every field is marked @Expose, so all
 * of them are kept when Gson skips unexposed fields. Objects start empty or from a
 * LocationAddress, change through setters, and getAddress turns them into one display line.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A postal address with the phone number that goes with it, as the user, shipping and request
 * calls exchange it. Every field starts non-null.
 */
public class AddressInfo {
    @Expose
    @SerializedName("addressId")
    private Long addressId;
    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("addressLine2")
    private String addressLine2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * Sets each field to 0L or an empty string, so getters return non-null values until a setter
     * or Gson puts in something else.
     */
    public AddressInfo() {
        this.addressId = 0L;
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.zipCode = "";
        this.countryCode = "";
        this.mobile = "";
    }

    /**
     * The address parts of a picked location; phone and id stay empty.
     */
    public AddressInfo(LocationAddress locationAddress) {
        // Runs the empty constructor first, so addressId, countryCode and mobile keep their
        // defaults; the copied parts come straight from the LocationAddress getters.
        this();
        this.addressLine1 = locationAddress.getAddressLine1();
        this.addressLine2 = locationAddress.getAddressLine2();
        this.city = locationAddress.getCity();
        this.state = locationAddress.getState();
        this.country = locationAddress.getCountry();
        this.zipCode = locationAddress.getZipCode();
    }

    /**
     * The non-empty parts joined with ", ", the zip code after " - ", as LocationAddress does.
     */
    public String getAddress() {
        String address = "";
        // Only these five parts and the zip code are joined; countryCode, mobile and addressId
        // never appear in the result.
        for (String part : new String[]{addressLine1, addressLine2, city, state, country}) {
            // Null and empty parts are skipped, so no separators double up; addressLine1 "12 Main
            // St", addressLine2 "", city "Springfield", state "IL" and country "" give "12 Main
            // St, Springfield, IL".
            if (part != null && part.length() > 0) {
                address = address.length() > 0 ? address + ", " + part : part;
            }
        }
        if (zipCode != null && zipCode.length() > 0) {
            // The zip code follows " - " instead of a comma, so that example with zipCode "62701"
            // ends as "12 Main St, Springfield, IL - 62701"; with every other part empty the
            // result is just "62701", and with nothing set it is "".
            address = address.length() > 0 ? address + " - " + zipCode : zipCode;
        }
        return address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
