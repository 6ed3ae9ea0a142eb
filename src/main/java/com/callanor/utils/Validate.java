package com.callanor.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validate {

    /**
     * Email Validation
     *
     * @param email Email address to check
     * @return True if email is match. Otherwise returns False
     */

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Phone Number Validation
     *
     * @param phoneCodeWithPlus Phone code number with + sign
     * @param phone Phone number to check
     * @return True if phone number is match. Otherwise returns False
     */

    public static boolean isValidPhone(String phoneCodeWithPlus, String phone) {
        // Any check below can still clear this result, and the leading-zero check runs only while
        // it is still true.
        Boolean b = true;
        if (!TextUtils.isEmpty(phone)) {
            b = android.util.Patterns.PHONE.matcher(phone).matches();
        } else {
            b = false;
        }

        try {
            // Throws if the phone number is not numeric
            Double.valueOf(phone);

            if(phone.contains("+") || phone.contains("-") || phone.contains("/") || phone.contains("*") || phone.contains("%") || phone.contains(".") ) {
                b = false;
            }
        } catch (Exception e) {
            b = false;
        }

        // The minimum length depends on the dialing code through Utils.mobileNumberLength.
        if(phone.length() < Utils.mobileNumberLength(phoneCodeWithPlus)) {
            b =  false;
        }
        if(b) {
            if (!phone.isEmpty() && phone.charAt(0) == '0') {
                b = false;
            }
        }

        return b;
    }

    /**
     * Name Validation
     *
     * @param name Name to check
     * @return True if name contains no digits. Otherwise returns False
     */

    public static boolean isValidName(String name) {
        Boolean b = true;
        try {
            // find() matches a digit anywhere, so "Anna2" fails and "Anna" passes.
            Pattern p = Pattern.compile("([0-9])");
            Matcher m = p.matcher(name);
            if (m.find()) {
                b = false;
            }
        }catch(Exception ex){
                // Any exception here, such as one from a null name, leaves the result true.
                b = true;
        }

        return b;
    }

    /**
     * URL Validation
     *
     * @param url URL to check
     * @return True if url is match. Otherwise returns False
     */

    public static boolean isValidURL(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isValidZipCode(String zipCode, String countryName){
        if(countryName.equalsIgnoreCase("Canada")) {
            // Spaces are removed before counting, so "K1A 0B6" counts as 6 and passes for Canada;
            // other countries need at least 5 characters.
            return zipCode.replace(" ", "").length() == 6;
        }else{
            return zipCode.replace(" ", "").length() >= 5;
        }
    }
    public static int zipCodeLength(String countryName){
        if(countryName.equalsIgnoreCase("Canada")) {
            return 7;
        }else{
            return 9;
        }
    }
}
