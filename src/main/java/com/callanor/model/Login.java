/*
 * Holds the identity a user signs in with, built by one of three constructors: email only, country
 * code plus mobile number, or social sign-in with an id, email and full name. Each constructor
 * first runs the no-argument one, so email, mobile, otp and countryCode start as empty strings
 * rather than null. firstName, lastName and socialId stay null unless the social constructor fills
 * them, and no setters exist.
 */
package com.callanor.model;

import com.callanor.utils.Utils;

public class Login {
    private String email;
    private String mobile;
    private String otp;
    private String countryCode;
    private String firstName;
    private String lastName;
    private String socialId; // Google, FB, etc.,

    public Login() {
        email = "";
        mobile = "";
        otp = "";
        countryCode = "";
    }

    // For Email
    public Login(String email) {
        this();
        this.email = email;
    }

    // For Mobile Number
    public Login(String countryCode, String mobile) {
        this();
        this.mobile = mobile;
        this.countryCode = countryCode;
    }

    // For Social Login
    public Login(String socialId, String email, String name) {
        this();
        this.email = email;
        this.socialId = socialId;
        firstName = name;
        // name must not be null because split is called on it. With no space, the whole name stays
        // as firstName. For "Ada Lovelace King", firstName becomes "Ada", and the substring after
        // those three characters, " Lovelace King", is trimmed to "Lovelace King".
        String[] names = name.split(" ");
        if (names.length > 1) {
            firstName = names[0];
            // Everything after the first word is the last name
            lastName = name.substring(firstName.length());
            lastName = Utils.leftRightTrim(lastName);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
