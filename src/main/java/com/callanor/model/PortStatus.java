/*
 * Carries one port's status update keyed by station id and port id; the no-argument constructor
 * gives 0 ids and an empty status, and the long constructor boxes its ids into Long.
 */
package com.callanor.model;

/**
 * A port's new state, pushed to every screen that shows that port.
 */
public class PortStatus {
    private Long stationId;
    private Long portId;
    private String status;

    public PortStatus() {
        this.stationId = 0L;
        this.portId = 0L;
        this.status = "";
    }

    public PortStatus(long stationId, long portId, String status) {
        this.stationId = stationId;
        this.portId = portId;
        this.status = status;
    }

    public Long getStationId() {
        return stationId;
    }

    public Long getPortId() {
        return portId;
    }

    public String getStatus() {
        return status;
    }
}
