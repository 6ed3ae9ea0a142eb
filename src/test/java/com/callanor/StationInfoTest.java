/*
 * Each test seeds the server, signs in and walks from the map to Irvine Spectrum Center and its
 * station Spectrum AC 1 through the SiteInfoTest helpers. It then works the station screen: port
 * details, the wait list and booking, favourites, navigation and sharing, a refused charge with
 * feedback, and a reservation that runs out. Results are read from on-screen texts, from the
 * intents the app hands to other apps, and from the server's inbox of posted messages and its
 * clock.
 */
package com.callanor;

import static com.callanor.SiteInfoTest.click;
import static com.callanor.SiteInfoTest.openSite;
import static com.callanor.SiteInfoTest.openStation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall phone: the booking sheet shows every port of the site
public class StationInfoTest {

    /**
     * One driver per test, built by start with that test's seed and closed in stop.
     */
    private AppDriver app;

    /** Signed in, from the map: Irvine Spectrum Center, then its station Spectrum AC 1; the seed as changed. */
    private void start(Consumer<JsonObject> seed) throws IOException {
        // The seed change is given before launch, so the station screen opens already showing it.
        app = new AppDriver(seed);
        app.launchSignedIn();
        openSite(app, "Irvine Spectrum Center");
        openStation(app, "Spectrum AC 1");
    }

    @After
    public void stop() {
        app.close();
    }

    private String text(int id) {
        return app.app.getString(id);
    }

    /** The last intent the app handed to another app. */
    private Intent last() {
        // Throws IndexOutOfBoundsException when no intent has been handed out yet.
        return app.outside.get(app.outside.size() - 1);
    }

    /**
     * Closes the current result sheet through its Done button.
     */
    private void done() {
        app.click("Done");
    }

    // ---- jobs ----

    @Test
    public void stationShowsItsPortsPricesHardwareAndLastUse() throws IOException {
        start(seed -> { });
        // Last used 95 minutes ago (seed).
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("SC1001", "Last used 1 hr ago", "Port A", "Port B", "Available",
                "J1772 (Type 1)", "Max 7.2 kW", "$0.35/kWh")));

        // The 95 minutes showed above as "1 hr ago", so the age is given in whole hours. Tapping
        // the kWh price opens a breakdown with the tax and the transaction fee.
        app.click("$0.35/kWh");
        assertTrue(app.texts().containsAll(List.of("Price details", "Sales tax", "7.75%", "Transaction fee", "$0.50")));
        done();

        // The firmware sheet shows the firmware version and the meter reading in kWh.
        click(app, R.id.constraintLayoutFirmwareButton);
        assertTrue(app.texts().containsAll(List.of("4.2.1", "1845.2000 kWh")));
        done();
    }

    @Test
    public void joinTheWaitListOfABusyPortThenReserveAndCancelForTheFees() throws IOException {
        // Another driver charges on the DC station's CCS port.
        start(seed -> seed.getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("stations").get(1).getAsJsonObject()
                .getAsJsonArray("ports").get(0).getAsJsonObject().addProperty("status", "Charging"));
        // The booking sheet opens on the busy CCS port with an empty queue. After joining with
        // notify me, the reopened sheet says 1 driver, in the singular.
        click(app, R.id.buttonBookSlot);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("CCS1 (Type 1 combo)", "0 drivers are in the queue")));
        app.click(text(R.string.notify_me));
        assertTrue(app.texts().contains(text(R.string.you_will_be_notified)));
        done();
        click(app, R.id.buttonBookSlot);
        assertTrue(app.texts().contains("1 driver is in the queue"));

        // Reserve for the config's 60 minutes at the station's fee; cancel at its cancellation fee.
        app.click(text(R.string.reserve_now));
        // The seeded reservation length of 60 minutes is shown as "1 hr".
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("You can reserve the port for 1 hr.", "You will be charged $1.00 for the reservation.")));
        // buttonPostiive is the confirm button of these dialogs, used here as the id stands.
        click(app, R.id.buttonPostiive);
        // Once reserved, the booking control turns into Cancel reservation and the port reads
        // Reserved.
        app.untilText("Cancel reservation");
        assertTrue(app.texts().contains("Reserved"));

        app.click("Cancel reservation");
        // Cancelling quotes the station's cancellation fee of $0.50 before it is confirmed.
        assertTrue(app.texts().contains("You will be charged $0.50 as a cancellation fee."));
        click(app, R.id.buttonPostiive);
        assertTrue(app.texts().contains(text(R.string.reservation_cancelled_successfully)));
        done();
        // After confirming, the Reserved status is gone from the screen.
        assertFalse(app.texts().contains("Reserved"));
    }

    @Test
    public void favouriteIntoANewCategoryThenAgainIntoItAfterUnfavouriting() throws IOException {
        start(seed -> { });
        click(app, R.id.imageButtonFavorite);
        app.click(text(R.string.new_category));
        // A one-letter title is refused as too short. The same field then takes a valid name.
        app.type(app.front().findViewById(R.id.editTextCategory), "A");
        click(app, R.id.buttonPostiive);
        assertTrue(app.texts().contains(text(R.string.title_is_too_short)));

        app.type(app.front().findViewById(R.id.editTextCategory), "Home");
        click(app, R.id.buttonPostiive);
        assertTrue(app.texts().contains(text(R.string.station_added_to_favorites)));
        done();

        // A second tap on the favourite button removes the station instead of asking for a
        // category.
        click(app, R.id.imageButtonFavorite);
        assertTrue(app.texts().contains(text(R.string.station_removed_from_favorites)));
        done();

        // Favouriting again offers the category made earlier, which is picked by its name.
        click(app, R.id.imageButtonFavorite);
        app.click("Home");
        app.click(text(R.string.submit));
        assertTrue(app.texts().contains(text(R.string.station_added_to_favorites)));
    }

    @Test
    public void navigateToTheStationAndItsSiteAndShareTheStation() throws IOException {
        start(seed -> { });
        click(app, R.id.imageButtonMap);
        // The map button hands out a geo: URI that carries the coordinates both as the position
        // and as the query.
        assertEquals(Uri.parse("geo:33.6505,-117.7437?q=33.6505,-117.7437"), last().getData());
        click(app, R.id.imageButtonShare);
        // Sharing goes through a chooser. The share intent sits inside it as EXTRA_INTENT and
        // carries the station's link.
        Intent share = last().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://ev-network.example/station/SC1001", share.getStringExtra(Intent.EXTRA_TEXT));

        click(app, R.id.imageButtonBack);
        app.untilOn(SiteInfoActivity.class);
        // The site's map button gives the same coordinates as the station's.
        click(app, R.id.imageButtonMap);
        assertEquals(Uri.parse("geo:33.6505,-117.7437?q=33.6505,-117.7437"), last().getData());
    }

    @Test
    public void aRejectedStartIsReportedWithFeedbackOnATopic() throws IOException {
        // The driver has a saved card; card charges answer unpaid here, so the charger refuses the start.
        start(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().add("cards", JsonParser.parseString(
                "[{\"cardNo\": \"4242\", \"expiryMonth\": \"12\", \"expiryYear\": \"2030\", \"cardType\": \"Visa\"}]")));
        // Pays by card: picks card as the method, continues, picks the seeded card ending 4242 and
        // continues again. The refusal then shows as charger_rejected.
        app.click(text(R.string.start_charging));
        SiteInfoTest.tap(app, text(R.string.credit_debit_card));
        app.click(text(R.string.continue_));
        SiteInfoTest.tap(app, "....4242");
        app.click(text(R.string.continue_));
        app.untilText(text(R.string.charger_rejected));
        done();
        app.click("Feedback"); // on the help sheet that follows
        app.untilOn(SessionFeedbackActivity.class);
        // Submitting with no topic chosen is refused with a prompt to select one.
        click(app, R.id.buttonSubmit);
        assertTrue(app.texts().contains(text(R.string.please_select_topic)));

        SiteInfoTest.tap(app, "Charger did not start");
        app.type(app.top().findViewById(R.id.editTextReview), "Card was refused");
        click(app, R.id.buttonSubmit);
        app.untilText(text(R.string.thank_you_for_your_feedback));
        // Two messages reach the server: a charger issue for station 1001 and the session
        // feedback. The feedback's topics field is a string holding a JSON array, so it is
        // compared as text.
        assertTrue(app.server.inbox().stream().anyMatch(o -> o.get("kind").getAsString().equals("chargerIssue")
                && o.getAsJsonObject("body").get("stationId").getAsLong() == 1001));
        JsonObject feedback = app.server.inbox().stream().filter(o -> o.get("kind").getAsString().equals("sessionFeedback"))
                .findFirst().orElseThrow().getAsJsonObject("body");
        assertEquals("[\"Charger did not start\"]", feedback.get("topics").getAsString());
        assertEquals(1001, feedback.get("stationId").getAsLong());
        assertEquals("Card was refused", feedback.get("description").getAsString());
    }

    // ---- rules ----

    @Test
    public void aReservationThatRunsOutFreesThePortOnRefresh() throws IOException {
        start(seed -> { });
        click(app, R.id.buttonBookSlot);
        app.click(text(R.string.reserve_now));
        click(app, R.id.buttonPostiive);
        app.untilText("Cancel reservation");

        // Moving the server clock 61 minutes puts it one minute past the 60-minute reservation.
        // The refresh reloads the station, which then no longer offers cancelling.
        app.server.advanceClock(61);
        click(app, R.id.imageButtonRefresh);
        assertFalse(app.texts().contains("Cancel reservation"));
    }
}
