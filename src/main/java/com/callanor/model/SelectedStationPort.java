/*
 * Carries a session id, an action string, a station id and a port position as one value. It has no
 * setters, so the fields change only through the constructors.
 */
package com.callanor.model;

public class SelectedStationPort {

    private String sessionId;
    private String action;
    private Long stationId;
    private int portPosition;

    public SelectedStationPort() {
        this.sessionId = "";
        this.action = "";
        this.stationId = 0L;
        this.portPosition = 0;
    }

    /**
     * The primitive long is boxed into the Long field, so getStationId never returns null here.
     */
    public SelectedStationPort(String sessionId, String action, long stationId, int portPosition) {
        this.sessionId = sessionId;
        this.action = action;
        this.stationId = stationId;
        this.portPosition = portPosition;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAction() {
        return action;
    }

    public Long getStationId() {
        return stationId;
    }

    public int getPortPosition() {
        return portPosition;
    }
}
