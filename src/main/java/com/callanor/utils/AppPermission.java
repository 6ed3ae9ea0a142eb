/*
 * Checks and requests runtime permissions for images, the camera, location and notifications. Each
 * check is a plain granted test through ContextCompat. Most requests go through ActivityCompat,
 * and the activity then receives the answer under the matching AppKeyValue request code. The
 * notification prompt can instead go through a launcher supplied by the caller. Version checks
 * pick the permission names, so callers do not have to branch on the Android level.
 */
package com.callanor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks and requests. Each request uses the AppKeyValue request code that the
 * activity's onRequestPermissionsResult looks for.
 */
public class AppPermission {

    private static boolean granted(Context context, String permission) {
        // The single test behind every check method here.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Android 13 reads pictures with READ_MEDIA_IMAGES, older versions with READ_EXTERNAL_STORAGE.
     */
    private static String imageMediaPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean accessImageMediaPermission(Activity activity) {
        // Tests whichever permission imageMediaPermission picks for the running Android version.
        return granted(activity, imageMediaPermission());
    }

    public static void requestAccessImageMediaPermission(Activity activity) {
        // The answer reaches the activity's onRequestPermissionsResult with
        // IMAGE_MEDIA_PERMISSION_REQUEST.
        ActivityCompat.requestPermissions(activity, new String[]{imageMediaPermission()}, AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity) {
        // The answer arrives under CAMERA_ACCESS_PERMISSIONS_REQUEST.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, AppKeyValue.CAMERA_ACCESS_PERMISSIONS_REQUEST);
    }

    /**
     * Either precise or approximate location is enough.
     */
    public static boolean checkLocationPermission(Activity activity) {
        return granted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity) {
        // Both location permissions are asked for together. The user may then grant only
        // approximate location, which checkLocationPermission accepts.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, AppKeyValue.LOCATION_PERMISSIONS_REQUEST);
    }

    /**
     * One request for location and, from Android 13, notifications.
     */
    public static void requestLocationAndNotificationPermission(Activity activity) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Below Android 13 notifications need no runtime permission, so the request has just the
        // two location entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        // Uses the location request code, so the activity receives the notification answer under
        // LOCATION_PERMISSIONS_REQUEST as well.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), AppKeyValue.LOCATION_PERMISSIONS_REQUEST);
    }

    /**
     * Asks through the launcher, from Android 13 and only while not granted.
     */
    public static void requestNotificationPermission(Activity activity, ActivityResultLauncher<String> requestPermissionLauncher) {
        // When nothing is launched (older Android, or permission already granted), the launcher's
        // callback never fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !granted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
