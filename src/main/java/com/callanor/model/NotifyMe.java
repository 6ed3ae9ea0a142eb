/*
 * Builds a notification subscription request, either for one station connector port or for a
 * site's power-outage and maintenance alerts. Both constructors stamp the same device type, device
 * token, app version and organisation. These values come from AppConfig and AppKeyValue as they
 * stand at construction time. Fields that the chosen constructor does not set stay 0 or false.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

public class NotifyMe {
    /**
     * This field initializer runs before either constructor body, so uuid is read from User when
     * the object is created.
     */
    public String uuid = User.getUuid();
    public long stationId;
    public long connectorId;
    public long portId;
    public long siteId; // It will be used to enable or disable site status notification.
    public boolean powerOutage; // false or true
    public boolean scheduledMaintenance; // false or true
    public String deviceType;
    public String deviceToken;
    public String appVersion;
    public int orgId;
    public String orgName;

    public NotifyMe(long stationId, long connectorId, long portId) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.portId = portId;
        deviceType = AppConfig.DEVICE_TYPE;
        deviceToken = AppKeyValue.DEVICE_TOKEN;
        appVersion = AppKeyValue.APP_VERSION_FOR_NOTIFICATION;
        orgId = AppConfig.ORG_ID;
        orgName = AppConfig.ORG_NAME;
    }

    /**
     * Site form: stationId, connectorId and portId remain 0.
     */
    public NotifyMe(long siteId, boolean powerOutage, boolean scheduledMaintenance) {
        this.siteId = siteId;
        this.powerOutage = powerOutage;
        this.scheduledMaintenance = scheduledMaintenance;
        deviceType = AppConfig.DEVICE_TYPE;
        deviceToken = AppKeyValue.DEVICE_TOKEN;
        appVersion = AppKeyValue.APP_VERSION_FOR_NOTIFICATION;
        orgId = AppConfig.ORG_ID;
        orgName = AppConfig.ORG_NAME;
    }
}
