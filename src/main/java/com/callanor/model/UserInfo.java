/*
 * Holds user details in public fields that a caller fills in; the defaults set the role to Driver
 * and promotional email to on.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;

public class UserInfo {

    public String uuid = "";

    public String firstName = "";

    public String lastName = "";

    public String email = "";

    public String socialId = "";
    public String socialType = "";

    public String otp = "";

    public String password = "";

    public String role = "Driver";
    public String orgId;
    public String orgName;

    public String language;
    public int countryId;

    public Boolean firstFactor = false;
    public Boolean emailVerified = false;
    public Boolean mobileVerified = false;
    public Boolean emailPromotional = true;

    /**
     * Organization and country are read from AppConfig once, at construction, so later AppConfig
     * changes don't reach this instance; language always starts as "en".
     */
    public UserInfo() {
        orgId = String.valueOf(AppConfig.ORG_ID);
        orgName = AppConfig.ORG_NAME;
        language = "en";
        countryId = AppConfig.COUNTRY_ID;
    }
}
