/*
 * Collects device and app details into public fields, filled by field initializers from Build and
 * from preset AppConfig and AppKeyValue values before either constructor body runs.
 */
package com.callanor.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

public class DeviceInfo {
    public String deviceType = AppConfig.DEVICE_TYPE;
    public String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    public String deviceVersion = Build.VERSION.RELEASE;
    public String deviceToken = AppKeyValue.DEVICE_TOKEN;
    public String appVersion = AppKeyValue.APP_VERSION_FOR_NOTIFICATION;
    public String legacyKey = AppKeyValue.LEGACY_KEY;

    public DeviceInfo(Context context) {
    }

    /**
     * Only when isRealAppVersion is true is the preset appVersion replaced by the installed
     * package's versionName; a NameNotFoundException leaves the preset value.
     */
    public DeviceInfo(Context context, boolean isRealAppVersion) {
        if(isRealAppVersion) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                this.appVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
