/*
 * Reads and writes the app's default SharedPreferences: strings and booleans under caller-given
 * keys, and three objects stored as Gson JSON under fixed keys. Each object getter falls back to a
 * new empty object when nothing is saved. Every method looks up the preferences again through the
 * stored Context, so no values are cached here. Writes use commit, which returns only after the
 * change is written to disk. The public String fields hold key names, and showcaseViewList is the
 * key used for the saved showcase list.
 */
package com.callanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.callanor.api.UserRquest;
import com.callanor.model.Filter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataProcessor {
    private Context context;
    public String appIcon = "appIcon";
    public String fcmToken = "fcmToken";
    public String deviceTempToken = "deviceTempToken";
    public String firstUsage = "firstUsage";
    public String onBoardingVersion = "onboardingVersion1";
    public String siteList = "siteList";
    public String showcaseViewList = "showcaseViewList";
    public String mapType = "mapType";
    public String displayOverOtherAppsSetting = "displayOverOtherAppsSetting";

    public String displayOverOtherApps = "displayOverOtherApps";

    public String widget = "widget";

    public DataProcessor(Context context) {
        this.context = context;
    }

    /**
     * Removes every key in the default preferences, including the JSON objects. Any exception is
     * swallowed, so the caller gets no signal of failure.
     */
    public void clearAllPrefs() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.clear();
            editor.apply();
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Writes only when the key exists, so removing an absent key does no disk work. Exceptions are
     * swallowed as in clearAllPrefs.
     */
    public void deletePrefs(String tag) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            if (preferences.contains(tag)) {
                editor.remove(tag);
                editor.apply();
                editor.commit();
            }
        } catch (Exception e) {

        }
    }

    public void setString(String tag, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, value);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent. A key that holds a non-String value makes getString throw
     * ClassCastException.
     */
    public String getString(String tag) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defValue = "";
        return preferences.getString(tag, defValue);
    }

    public String getString(String tag, String defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(tag, defValue);
    }

    /**
     * value must not be null: putBoolean takes a primitive boolean, so unboxing a null Boolean
     * throws NullPointerException. The same holds for defValue in getBoolean.
     */
    public void setBoolean(String tag, Boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tag, value);
        editor.commit();
    }

    public Boolean getBoolean(String tag, Boolean defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(tag, defValue);
    }

    /**
     * The key is the fully qualified class name, so moving or renaming PreLogin changes the key
     * and earlier saved data is no longer found. Passing null stores the text "null".
     */
    public void setPreLogin(UserRquest.PreLogin preLogin) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(preLogin);
        editor.putString(UserRquest.PreLogin.class.getName(), json);
        editor.commit();
    }

    /**
     * Returns a new default PreLogin when no JSON is saved, so a missing key never yields null. If
     * the saved text is "null", Gson returns null.
     */
    public UserRquest.PreLogin getPreLogin() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defValue = null;
        String json = preferences.getString(UserRquest.PreLogin.class.getName(), defValue);
        if (json != null) {
            return new Gson().fromJson(json, UserRquest.PreLogin.class);
        }
        return new UserRquest.PreLogin();
    }

    public void setMapFilter(Filter filter) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(filter);
        editor.putString(Filter.class.getName(), json);
        editor.commit();
    }

    /**
     * Uses the same scheme as getPreLogin, keyed by the Filter class name, with a new Filter as
     * the fallback.
     */
    public Filter getMapFilter() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defValue = null;
        String json = preferences.getString(Filter.class.getName(), defValue);
        if (json != null) {
            return new Gson().fromJson(json, Filter.class);
        }
        return new Filter();
    }

    /**
     * The Guava TypeToken captures ArrayList<String> as a full generic Type, so Gson writes the
     * list with its element type known. getShowcaseViewList reads it back under the same key.
     */
    public void setShowcaseViewList(ArrayList<String> list) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        String json = new Gson().toJson(list, new TypeToken<ArrayList<String>>() {}.getType());
        editor.putString(showcaseViewList, json);
        editor.commit();
    }

    /**
     * Returns a new empty list when nothing is saved, so callers can add to the result without a
     * null check.
     */
    public ArrayList<String> getShowcaseViewList() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        String json = preferences.getString(showcaseViewList, null);
        if (json == null)
            return new ArrayList<>();
        return (ArrayList<String>) new Gson().fromJson(json, type);
    }

}
