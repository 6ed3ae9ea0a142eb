package com.callanor.api;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;

/**
 * Request bodies that belong to no user or site call.
 */
public class CommonRquest {

    public static class ContactUs {
        public String uuid = User.getUuid();
        public String subject = "";
        public String message = "";
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;

        public ContactUs() {
        }
    }
}
