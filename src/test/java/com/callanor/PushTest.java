/*
 * Tests how push data becomes notifications and where tapping them leads. receivePush feeds maps
 * built by data into the app, and notifications and notificationTexts read what Robolectric's
 * NotificationManager shadow recorded. tap sends the content intent of the notification showing a
 * given text. The tests compare notification texts with the app's formatted strings, follow taps
 * to their screens, and check a charging-summary push and a forced sign-out.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.callanor.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Takes keys and values alternately: data("action", "Site Up", "referNo", "SC1006") gives two
     * entries. An odd count runs past the array's end and throws, and a repeated key keeps its
     * last value.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    private List<Notification> notifications() {
        // The shadow keeps every notification posted so far in the test.
        return shadowOf((NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        // String.valueOf turns a missing text into the string "null" instead of failing.
        notifications().forEach(n -> texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
        return texts;
    }

    /** The user taps the notification that shows this text. */
    private void tap(String text) throws Exception {
        // The first notification with a matching text is used; if none matches,
        // NoSuchElementException is thrown. send can throw PendingIntent.CanceledException, hence
        // the throws clause.
        notifications().stream().filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElseThrow().contentIntent.send();
        app.settle();
    }

    @Test
    public void eachActionBecomesItsNotification() {
        app.launchReturning();
        // The expected low-balance text carries "$5.00", an amount not in the push data.
        app.receivePush(data("action", "Low Balance", "currencyCode", "USD", "currencySymbol", "&#36;"));
        app.receivePush(data("action", "Notify Me", "referNo", "SC1001", "stationName", "Spectrum AC 1", "stationId", "1001"));
        app.receivePush(data("action", "Site Up", "referNo", "{\"siteName\":\"Tustin Market Place\",\"siteId\":105}"));
        app.receivePush(data("action", "Site Up", "referNo", "SC1006")); // no site in it: dropped
        app.receivePush(data("action", "Reservation", "stationName", "Spectrum DC Fast"));
        app.receivePush(data("action", "Idle Billing", "category", "Grace Time Started", "billingStartTime", "15", "billingStartTimeLabel", "min", "sessionId", "CS1"));
        // This push uses the key "type", not "action".
        app.receivePush(data("type", "Cancel Reservation", "reason", "Unavailable", "referNo", "SC1001"));
        app.receivePush(data("action", "Driver Group", "referNo", "{\"status\":\"Approved\"}"));
        app.receivePush(data("action", "RFID Activated", "referNo", "0A1B2C3D"));
        app.receivePush(data("action", "Charging Session", "category", "Max Soc", "soc", "80"));
        // The expected text shows the body's encoded symbol as "$".
        app.receivePush(data("action", "Transaction", "body", "&#36;20.00 added to your wallet"));
        app.settle();
        // Compared as sorted sets, so posting order and duplicates do not matter; eleven pushes
        // give ten texts.
        assertEquals(new java.util.TreeSet<>(List.of(
                app.app.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n, "$5.00"),
                app.app.getString(R.string.station_s_is_available_now, "Spectrum AC 1"),
                app.app.getString(R.string.site_s_is_available_now, "Tustin Market Place"),
                app.app.getString(R.string.station_s_is_reserved_for_you, "Spectrum DC Fast"),
                app.app.getString(R.string.idle_time_billing_within_s, "15 " + app.app.getString(R.string.minutes)),
                app.app.getString(R.string.reservation_cancelled_due_to_charger_went_offline),
                app.app.getString(R.string.driver_group_request_approved),
                app.app.getString(R.string.rfid_activated_successfully),
                app.app.getString(R.string.notification_max_soc_s, "80%"),
                "$20.00 added to your wallet")), new java.util.TreeSet<>(notificationTexts()));
    }

    @Test
    public void tappedNotificationsOpenTheirScreensThroughTheStart() throws Exception {
        app.launchSignedIn();
        app.click(app.app.getString(R.string.skip)); // the two-factor reminder
        app.receivePush(data("action", "Low Balance", "currencyCode", "USD", "currencySymbol", "&#36;"));
        tap(app.app.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n, "$5.00"));
        // The low-balance tap opens the wallet.
        app.untilOn(WalletActivity.class);
        app.receivePush(data("action", "Notify Me", "referNo", "SC1002", "stationName", "Spectrum DC Fast", "stationId", "1002"));
        tap(app.app.getString(R.string.station_s_is_available_now, "Spectrum DC Fast"));
        app.untilOn(StationInfoActivity.class);
        // The screen fills after it opens, so the driver settles before reading its texts.
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("SC1002"));
        app.receivePush(data("action", "Site Up", "referNo", "{\"siteName\":\"Tustin Market Place\",\"siteId\":105}"));
        tap(app.app.getString(R.string.site_s_is_available_now, "Tustin Market Place"));
        app.untilOn(SiteInfoActivity.class);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Tustin Market Place"));
    }

    @Test
    public void chargingSummaryPushOpensTheSessionsSummary() throws Exception {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        // The server clock moves forward by 45 while charging, and the summary then shows a
        // duration starting "45 min".
        app.server.advanceClock(45);
        app.click(app.app.getString(R.string.stop_charging));
        app.click(app.app.getString(R.string.yes));
        // Pushes are delivered here, not as they are sent; after stopping, exactly one
        // notification is posted.
        app.deliverPushes();
        assertEquals(1, notifications().size()); // the summary
        notifications().get(0).contentIntent.send();
        app.untilOn(ChargingActivityInfoActivity.class);
        app.settle();
        // The session screen names the station and shows "Remote".
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Spectrum AC 1", "Remote")));
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("45 min")));
    }

    @Test
    public void forcedLogoutPushSignsTheDriverOut() {
        app.launchSignedIn();
        app.receivePush(data("action", "Force To Logout"));
        app.untilOn(AutoLogoutActivity.class);
        assertTrue(app.texts().contains(app.app.getString(R.string.session_expired)));
        app.click("Done");
        // Sign-out is checked through User.session, polled because it follows the Done tap.
        app.until("signed out", () -> !User.session());
    }
}
