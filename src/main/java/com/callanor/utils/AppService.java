package com.callanor.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Lives while the app runs. When the user removes the app's task, it clears this device's
 * current-screen records on the server, so no more screen updates are pushed to it.
 */
public class AppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        UtilsService.deleteAllCurrentScreen(this);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
