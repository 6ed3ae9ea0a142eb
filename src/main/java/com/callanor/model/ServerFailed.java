package com.callanor.model;

import com.callanor.utils.AppConfig;

/**
 * Report of a call the server answered with an error: the URL and what came back.
 */
public class ServerFailed {
    public String url;
    public String response;
    public String uuid = User.getUuid();
    public int orgId = AppConfig.ORG_ID;
    public String deviceType = AppConfig.DEVICE_TYPE;

    public ServerFailed(String url, String response) {
        this.url = url;
        this.response = response;
    }
}
