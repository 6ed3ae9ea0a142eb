/*
 * Lists a signed-in driver's seeded reservations and cancels one of them. start stores two
 * reservation ids on the first user, and the test goes from the account menu to the reservation
 * list. It checks both stations, both ports and the connector type, then cancels the first row and
 * checks that its station is gone.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The driver's reservations, from the account screen's Reservations button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ReservationTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The driver has reserved port A of Spectrum AC 1 and port B of Spectrum DC Fast.
        app = new AppDriver(data -> data.getAsJsonArray("users").get(0).getAsJsonObject()
                .add("reservations", JsonParser.parseString("[10011, 10022]")));
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void reservationsAreListedAndOneIsCancelled() {
        app.launchSignedIn();
        app.click("Skip");
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        app.click("Reservations");
        app.untilOn(ReservationListActivity.class);
        app.untilText("Spectrum AC 1");
        assertTrue(app.texts().containsAll(List.of("Spectrum DC Fast", "Port A", "Port B", "CHAdeMO")));
        // Each reservation row has its own Cancel reservation button, so two of them mean both
        // rows are on screen under the tall h1200dp configuration.
        assertEquals(2, Collections.frequency(app.texts(), "Cancel reservation"));

        // findViewById returns the first match in the hierarchy, so this is the top row's station,
        // the one the next click on Cancel reservation is expected to hit.
        String first = ((TextView) app.top().findViewById(R.id.textViewStationName)).getText().toString();
        app.click("Cancel reservation");
        // The confirmation shows the resource's fee text with $1.00 filled in.
        assertTrue(app.texts().contains(String.format(app.app.getString(R.string.you_will_be_charged_s_as_cancellation_fee), "$1.00")));
        app.click("Yes, cancel");
        app.untilText(app.app.getString(R.string.reservation_cancelled_successfully));
        app.click("Done");
        // Polled until exactly one cancel button is left after the success dialog closes.
        app.until("one reservation left", () -> Collections.frequency(app.texts(), "Cancel reservation") == 1);
        assertFalse(app.texts().contains(first));
    }
}
