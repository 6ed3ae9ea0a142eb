/*
 * Records which screen the user is on, with its site, station, port and session ids, plus device
 * details, as a value object that has getters but no setters.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

public class CurrentScreen {

    private Long siteId;
    private Long stationId;
    private Long portId;
    private String sessionId;
    private String screen;
    private String uuid;
    private String deviceType;
    private String deviceToken;
    private String appVersion;
    private Integer orgId;

    {
        // This initializer runs before the constructor body, which overwrites every field except
        // orgId, so orgId keeps AppConfig.ORG_ID as it was at construction.
        this.siteId = 0L;
        this.stationId = 0L;
        this.portId = 0L;
        this.sessionId = "";
        this.screen = "";
        this.uuid = "";
        this.deviceType = "";
        this.deviceToken = "";
        this.appVersion = "";
        this.orgId = AppConfig.ORG_ID;
    }

    /**
     * The long ids are boxed into the Long fields and are never null. uuid, device type, device
     * token and app version are read at construction, so later changes to those sources do not
     * reach this object.
     */
    public CurrentScreen(long siteId, long stationId, long portId, String sessionId, String screen) {
        this.siteId = siteId;
        this.stationId = stationId;
        this.portId = portId;
        this.sessionId = sessionId;
        this.screen = screen;
        this.uuid = User.getUuid();
        this.deviceType = AppConfig.DEVICE_TYPE;
        this.deviceToken = AppKeyValue.DEVICE_TOKEN;
        this.appVersion = AppKeyValue.APP_VERSION_FOR_NOTIFICATION;

    }


    public Long getSiteId() {
        return siteId;
    }

    public Long getStationId() {
        return stationId;
    }

    public Long getPortId() {
        return portId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getScreen() {
        return screen;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }


}
