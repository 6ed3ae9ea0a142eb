/*
 * Tracks whether the app is in the foreground and exposes the application instance and a network
 * check to other code. Every activity resume marks the app as foreground and every stop marks it
 * as background; after each, the process importance is checked and a lifecycle-change intent is
 * broadcast locally to WindowOverlayService. The state is static so readers need no instance, but
 * hasNetwork depends on onCreate having set instance.
 */
package com.callanor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.utils.AppKeyValue;
import com.callanor.utils.WindowOverlayService;

/*
    Activity life cycle tracking
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Stays true until the first activity resumes.
     */
    private static boolean isAppInBackground = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned only once.
        if (instance == null) {
            instance = this;
        }

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                isAppInBackground = false;
                setActivityLifecycleChanges();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Any stop sets this, even when moving between the app's own activities: when A
                // opens B, B resumes before A stops, and the importance check below turns it back
                // to false.
                isAppInBackground = true;
                setActivityLifecycleChanges();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void setActivityLifecycleChanges() {
        try {
            // checking application in foreground or background
            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills in the importance of this process.
            ActivityManager.getMyMemoryState(myProcess);

            boolean isForeground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

            // Only switches from background to foreground, when the process still counts as
            // foreground.
            if (isAppInBackground && isForeground) {
                isAppInBackground = false;
            }
            // notify the overlay service about the lifecycle change
            LocalBroadcastManager.getInstance(getInstance()).sendBroadcast(
                    (new Intent(WindowOverlayService.class.getName())).
                            putExtra("action", AppKeyValue.ACTIVITY_LIFECYCLE_CHANGE));

        } catch (Exception e) {
        }
    }

    public static boolean isAppInBackground() {
        return isAppInBackground;
    }

    public static boolean hasNetwork() {
        // instance is null until onCreate runs.
        return instance.isNetworkConnected();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network.
        return info != null && info.isConnectedOrConnecting();
    }
}
