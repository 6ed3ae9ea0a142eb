/*
 * Checks rules the charging flows depend on. The guest start sheet validates one field at a time,
 * and a site outside its opening hours refuses a start. The session view model sorts sessions into
 * the shared running list. The UI tests drive the app through AppDriver and read the alert text
 * after each Continue. The model test feeds sessions built from JSON straight into
 * ChargingSessionViewModel and inspects the static lists it fills in DataStorage.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.callanor.model.ChargingSession;
import com.callanor.utils.DataStorage;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the charging jobs rest on: the guest sheet's checks, which sessions count as running, a charger's reject. */
@RunWith(RobolectricTestRunner.class)
public class ChargingRulesTest {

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
     * Each failing Continue shows an alert with the message, and Done dismisses it so the next
     * field can be typed.
     */
    private void continueAndSee(int message) {
        app.click(app.app.getString(R.string.continue_));
        assertTrue(app.texts().toString(), app.texts().contains(app.app.getString(message)));
        app.click("Done");
    }

    @Test
    public void guestSheetChecksEmailMobileCardAndTermsInTurn() {
        app.launchReturning();
        ChargingStartTest.openSite(app, "Irvine Spectrum Center");
        app.click(app.app.getString(R.string.start));
        app.type(ChargingStartTest.field(app, R.id.editTextEmail), "guest@mail");
        continueAndSee(R.string.invalid_email);
        app.type(ChargingStartTest.field(app, R.id.editTextEmail), "guest@mail.example");
        continueAndSee(R.string.enter_mobile);
        app.type(ChargingStartTest.field(app, R.id.editTextMobileNumber), "0495550111");
        continueAndSee(R.string.invalid_mobile);
        app.type(ChargingStartTest.field(app, R.id.editTextMobileNumber), "9495550111");
        continueAndSee(R.string.please_accept_privacy_policy_and_tc);
        // The terms are ticked before the card is typed, so the card check is the only one left to
        // fail.
        app.click(ChargingStartTest.<CheckBox>field(app, R.id.checkboxPrivacy));
        ChargingStartTest.typeCard(app, "4242 4242 4242 4242", "12/30", "12");
        continueAndSee(R.string.invalid_card_details);
        ChargingStartTest.typeCard(app, "4242 4242 4242 4242", "12/30", "123");
        app.click(app.app.getString(R.string.continue_));
        app.untilText(app.app.getString(R.string.payment_failed)); // the Stripe stand-in declines
    }

    @Test
    public void closedSiteRejectsTheStartWithItsAlert() throws Exception {
        app.close();
        app = new AppDriver(seed -> {
            JsonObject irvine = seed.getAsJsonArray("sites").get(0).getAsJsonObject();
            irvine.addProperty("open24x7", false);
            JsonArray hours = new JsonArray(); // an hour that is not now (server time)
            // Takes the hour two ahead of the current UTC hour, wrapped past midnight. At 23 the
            // window is 01:00 to 01:59, so the site is shut now whatever the hour.
            int hour = (java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour() + 2) % 24;
            // Each timing is a two-string JSON array holding the opening and closing time, which
            // Gson builds from the list.
            hours.add(new Gson().toJsonTree(List.of(String.format("%02d:00", hour), String.format("%02d:59", hour))));
            irvine.add("timings", hours);
        });
        app.launchSignedIn();
        ChargingStartTest.openSite(app, "Irvine Spectrum Center");
        app.click(app.app.getString(R.string.start));
        ChargingStartTest.tap(app, "Wallet ($25.00)");
        app.click(app.app.getString(R.string.continue_));
        app.untilText(app.app.getString(R.string.site_closed_temporarily));
    }

    private static ChargingSession session(String id, String status, String sessionStatus) {
        // Builds the JSON by joining strings, so the arguments must not contain quotes; portId is
        // always 1.
        return new Gson().fromJson("{\"sessionId\":\"" + id + "\",\"portId\":1,\"statusNotification\":{\"status\":\"" + status
                + "\"},\"status\":\"" + sessionStatus + "\"}", ChargingSession.class);
    }

    @Test
    public void onlyLiveSessionsCountAsRunning() {
        ChargingSessionViewModel sessions = new ChargingSessionViewModel();
        ArrayList<ChargingSession> list = new ArrayList<>(List.of(session("A", "Charging", "Charging"),
                session("B", "Preparing", "Planned"), session("C", "Finishing", "Completed"), session("D", "Available", "Charging")));
        sessions.setSessionList(list);
        List<String> running = new ArrayList<>();
        // The running list is a static field of DataStorage, which setSessionList fills, so it is
        // read from there rather than from the view model.
        DataStorage.activeSessionList.forEach(s -> running.add(s.getSessionId()));
        assertEquals(List.of("A", "B"), running);
        // The full list keeps all four sessions; only the running list is filtered.
        assertEquals(4, DataStorage.chargingSessionList.size());
        assertTrue(sessions.getActiveSession().getValue());

        // Completing the running sessions one at a time removes each from the running list, and
        // once both are gone the active flag turns false.
        sessions.setChargingSession(session("B", "Completed", "Completed"));
        sessions.setChargingSession(session("A", "Completed", "Completed"));
        assertTrue(DataStorage.activeSessionList.isEmpty());
        assertFalse(sessions.getActiveSession().getValue());
    }
}
