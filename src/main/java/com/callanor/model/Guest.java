package com.callanor.model;

/**
 * The guest (not signed-in) user of this run: the uuid the server gave the guest's session and
 * the contact details the guest entered. In memory only.
 */
public class Guest {
    public static String uuid = "";
    public static String email = "";
    public static String countryCode = "";
    public static String mobile = "";
}
