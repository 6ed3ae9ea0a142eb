package com.callanor.model;

import android.app.Activity;

import com.callanor.utils.AppConfig;
import com.callanor.utils.DataProcessor;

/**
 * Request bodies of the payment calls. uuid and org are taken from the current user and settings
 * when the body is built.
 */
public class Payment {

    /**
     * A Stripe card payment or card save: token is the Stripe token of a new card, cardId the id
     * of a saved one.
     */
    public static class StripePayment {
        public String uuid = User.getUuid();
        public String customerId = "";
        public String cardId = "";
        public String token = "";
        public double amount = 0.0;
        public String currencyCode = User.getCurrencyCode();
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;

        public StripePayment() {
        }
    }

    public static class GooglePayWithStripe {
        public String uuid = User.getUuid();
        public String token = "";
        public double amount = 0.0;
        public String currencyCode = User.getCurrencyCode();
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;

        public GooglePayWithStripe() {
        }
    }

    public static class RazorpayPayment {
        public String uuid = User.getUuid();
        public String paymentId = "";
        public double amount = 0.0;
        public String currencyCode = User.getCurrencyCode();
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;

        public RazorpayPayment() {
        }
    }

    /**
     * A guest's hold on their card before a charge starts, for one port. The device token tells
     * the guest's sessions apart.
     */
    public static class PreAuthorization {
        public Long stationId = 0L;
        public String referNo = "";
        public Long portId = 0L;
        public int portPosition = 0;
        public String email = "";
        public String countryCode = "";
        public String phone = "";
        public double authorizeAmount = 0.0;
        public String currencyCode = "";
        public String paymentId = "";
        public String token = "";
        public String deviceToken;
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;
        public DeviceInfo deviceInfo;

        public PreAuthorization(Activity activity) {
            DataProcessor dataProcessor = new DataProcessor(activity);
            deviceToken = dataProcessor.getString(dataProcessor.fcmToken);
            deviceInfo = new DeviceInfo(activity, true);
        }
    }
}
