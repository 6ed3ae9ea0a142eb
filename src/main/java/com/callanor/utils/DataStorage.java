/*
 * In-memory lists and a flag shared by the whole process as public static fields. Nothing here
 * saves them, so they start empty, or false, on each process start.
 */
package com.callanor.utils;

import android.view.View;

import com.callanor.model.ChargingSession;
import com.callanor.model.Image;
import com.callanor.model.Network;

import java.util.ArrayList;

public class DataStorage {
    public static ArrayList<Image> imageList = new ArrayList<>();
    public static ArrayList<Network> networkList = new ArrayList<>();
    public static ArrayList<ChargingSession> chargingSessionList = new ArrayList<>();
    public static ArrayList<ChargingSession> activeSessionList = new ArrayList<>();
    public static ArrayList<View> windowOverlayList = new ArrayList<>();
    public static boolean showSessionScreen = false;
}
