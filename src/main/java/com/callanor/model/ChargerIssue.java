/*
 * Gathers, in one constructor, the station, port, requested action, user identity, organisation
 * and device details for a charger request report; only moreInfo stays public for callers to fill
 * in afterwards.
 */
package com.callanor.model;

import android.content.Context;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

/**
 * Report of a charger request for the operator: the station and port, what was asked and, in
 * moreInfo, what the charger answered.
 */
public class ChargerIssue {
    private long stationId;
    private String referNo;
    private String stationName;
    private long portId;
    private String connectorType;
    private String action;
    private String uuid;
    private String userType;
    private int orgId;
    private String orgName;
    private DeviceInfo deviceInfo;
    public MoreInfo moreInfo;

    public ChargerIssue(Context context, StationShort stationShort, Station.Port port, String action) {
        // Null station and port ids become 0, and a port without a connector gives an empty
        // connector type, so the report never holds null for these.
        this.stationId = stationShort.getStationId() == null ? 0L : stationShort.getStationId();
        this.referNo = stationShort.getReferNo();
        this.stationName = stationShort.getStationName();
        this.portId = port.getId() == null ? 0L : port.getId();
        this.connectorType = port.getConnector() == null ? "" : port.getConnector().getName();
        this.action = action;
        // uuid and userType both follow User.session(): a signed-in user gives User.getUuid() with
        // NORMAL, otherwise Guest.uuid with GUEST.
        this.uuid = User.session() ? User.getUuid() : Guest.uuid;
        this.userType = User.session() ? AppKeyValue.NORMAL : AppKeyValue.GUEST;
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
        this.deviceInfo = new DeviceInfo(context, true);
        this.moreInfo = new MoreInfo();
    }

    public static class MoreInfo {
        public String OCPPResponse = "";
        public String OCPPResponseStatus = "";
        public String responseTime = "";
    }
}
