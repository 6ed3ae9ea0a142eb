package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country the app serves, from the config. countryCode is its ISO code, e.g. "US".
 */
public class Country {
    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    public Country() {
        this.countryCode = "";
    }

    public String getCountryCode() {
        return countryCode;
    }
}
