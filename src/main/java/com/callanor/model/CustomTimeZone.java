/*
 * Captures the JVM's default time zone in display-ready forms: its ID, its English long name, an
 * abbreviation built from that name, a GMT offset string and whether daylight saving applies now.
 * The fields hold empty strings and false until initialize() fills them and returns this for
 * chaining.
 */
package com.callanor.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomTimeZone {

    private String id = "";
    private String timeZone = "";
    private String timeZoneShort = "";
    private String timeZoneOffSet = "";
    private boolean dayLightSaving = false;

    public CustomTimeZone initialize() {
        // Changes the default locale for the whole process, so the display name below is in
        // English and the "Standard Time" replacement can match.
        Locale.setDefault(new Locale("en"));
        TimeZone timeZone = TimeZone.getDefault();
        this.id = timeZone.getID();
        this.dayLightSaving = timeZone.inDaylightTime(new Date());

        // getDisplayName() with no arguments gives the standard-time name even in summer, so
        // "Pacific Standard Time" becomes "Pacific Daylight Time" when daylight saving applies.
        this.timeZone = timeZone.getDisplayName();
        String changedTimeZone = this.timeZone;
        if (this.dayLightSaving) {
            changedTimeZone = this.timeZone.replace("Standard Time", "Daylight Time");
            this.timeZone = changedTimeZone;
        }
        // Short form keeps only the capital letters of the display name
        changedTimeZone = changedTimeZone.replaceAll("([a-z])", "").replace(" ", "");
        // Digits and symbols also survive, so "GMT+05:30" stays whole, while "Pacific Daylight
        // Time" gives "PDT".
        this.timeZoneShort = changedTimeZone;
        // The formatter uses the default zone and the current time, so the offset includes any
        // daylight shift now.
        this.timeZoneOffSet = "GMT" + new SimpleDateFormat("ZZZZZ", Locale.getDefault()).format(Calendar.getInstance(timeZone, Locale.getDefault()).getTime());
        return this;
    }

    public String getId() {
        return id;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneShort() {
        return timeZoneShort;
    }

    public String getTimeZoneOffSet() {
        return timeZoneOffSet;
    }

    public boolean isDayLightSaving() {
        return dayLightSaving;
    }
}
