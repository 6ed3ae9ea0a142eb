/*
 * Tests a running charging session from start to stop. It checks what the session screen shows as
 * app.server's clock advances, and how running sessions are listed and paged. It stops sessions
 * from the session screen, the site carousel and the station screen, and checks the overlay drawn
 * over other apps. Sessions are started with ChargingStartTest's helpers, and backToMap, swipeTo
 * and touch here are reused by the other test classes. Pushes are delivered by hand after each
 * stop so the screens receive the completed status.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.utils.DataStorage;
import com.callanor.utils.WindowOverlayService;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import eo.view.batterymeter.BatteryMeterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargingSessionTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    private double number(int id) {
        TextView v = app.top().findViewById(id);
        // Reads from the top activity and keeps only digits and dots, so "52.5 kWh" gives 52.5; a
        // unit containing a digit would corrupt the number.
        return Double.parseDouble(v.getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void energySocAndCostGrowWithTimeAndThePowerGraphShowsTheMeterValues() {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Huntington Beach Pier Lot");
        // Ten minutes of charging pass before the refresh button reloads the session.
        app.server.advanceClock(10);
        app.click(app.top().findViewById(R.id.imageButtonRefresh));
        // Pier Ultra Fast: a 350 kW port delivering 90 % into a 75 kWh battery from 20 %, at $0.25/min.
        double kwh = number(R.id.textViewEnergyDelivered);
        // 315 kW for 10 minutes is 315 / 6 = 52.5 kWh. The battery then sits at 20 + 52.5 / 75 *
        // 100 = 90 %, and the cost is 10 * 0.25 = $2.50.
        assertEquals(315.0 / 6, kwh, 1);
        assertEquals(20 + kwh / 75 * 100, number(R.id.textViewBatteryGraphCurrentSoC), 1);
        assertEquals(10 * 0.25, number(R.id.textViewTotalCost), 0.05);
        // Shows the delivered power, then the port's rated power in brackets.
        assertTrue(app.texts().toString(), app.texts().contains("315.0 kW (350.0 kW)"));
        BatteryMeterView battery = app.top().findViewById(R.id.batteryMeterView);
        // isShown alone would pass for a zero-sized view, so the height is checked as well.
        assertTrue(battery.isShown() && battery.getHeight() > 0);

        app.click(app.top().findViewById(R.id.textViewPower));
        // The chart opens after the power reading is clicked, and the first LineChart found is
        // used.
        LineChart chart = app.view(LineChart.class, c -> true);
        assertEquals(2, chart.getData().getDataSetCount()); // power, and the state of charge of a DC session
        List<Entry> soc = chart.getData().getDataSetByIndex(1).getValues();
        assertEquals(20, soc.get(0).getY(), 0.5);
        // The curve rises from the 20 % start toward the 90 % worked out above; the bound of 85
        // leaves some slack.
        assertTrue(soc.get(soc.size() - 1).getY() > 85);
    }

    /** Back from the session screen to the map. */
    static void backToMap(AppDriver app) {
        app.top().onBackPressed();
        app.untilOn(MainActivity.class);
        app.settle();
    }

    /** Swipes the site's station carousel to the first row that shows the text. */
    static void swipeTo(AppDriver app, String text) {
        RecyclerView rows = app.top().findViewById(R.id.recyclerViewStationPort);
        // Scrolls one position further on each pass until the text is on screen. The loop has no
        // limit, so the text must appear in some row.
        for (int i = 0; !app.texts().contains(text); i++) {
            rows.scrollToPosition(i);
            app.settle();
        }
    }

    static void touch(AppDriver app, View v) {
        // Sends a down at 0 ms and an up at 10 ms, both at (5, 5). This taps views that react to
        // raw touches rather than to click listeners.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle();
    }

    @Test
    public void stopFromTheSessionCompletesItAtItsCost() {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        // Charges for an hour, then stops and confirms; the pushes delivered next bring the
        // completed status to the screen.
        app.server.advanceClock(60);
        app.click(app.app.getString(R.string.stop_charging));
        app.click(app.app.getString(R.string.yes));
        app.deliverPushes();
        assertTrue(app.texts().toString(), app.texts().contains("Completed"));
        double kwh = number(R.id.textViewEnergyDelivered);
        assertEquals(6.84, kwh, 0.1);
        // The cost is cut down to whole cents, not rounded: 6.84 kWh * $0.35 = 2.394, shown as
        // $2.39.
        assertEquals(Math.floor(kwh * 0.35 * 100) / 100, number(R.id.textViewTotalCost), 0.011);
    }

    @Test
    public void activeSessionsListsTheRunningSessionAndOpensIt() {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        backToMap(app);
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        ChargingStartTest.tap(app, app.app.getString(R.string.active_sessions));
        app.untilOn(ActiveSessionsActivity.class);
        app.settle();
        // The row is found by its "ID " prefix because the session id is not known in advance. Its
        // text is then expected on the session screen.
        TextView id = app.view(TextView.class, t -> t.getText().toString().startsWith("ID "));
        ChargingStartTest.tapView(app, id);
        app.untilOn(ChargingSessionActivity.class);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(id.getText().toString(), "SC1001", "Charging")));
    }

    @Test
    public void twoSessionsArePagedFromTheMapsSessionButton() {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        backToMap(app);
        // A second start at the same site takes the next port, so the pager shows Port A and Port
        // B.
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        backToMap(app);
        // The map's session widget is tapped with raw touch events instead of a click.
        touch(app, app.top().findViewById(R.id.constraintLayoutSessionWidget));
        app.untilOn(ChargingSessionActivity.class);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("1 of 2", "Port A")));
        app.click(app.top().findViewById(R.id.imageButtonNext));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("2 of 2", "Port B")));
        app.click(app.top().findViewById(R.id.imageButtonPrevious));
        assertTrue(app.texts().toString(), app.texts().contains("1 of 2"));
    }

    @Test
    public void stopFromTheSiteAndFromTheStation() {
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        backToMap(app);
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        backToMap(app);
        ChargingStartTest.openSite(app, "Irvine Spectrum Center");
        // The site has four ports and two are in use, giving 2 of 4 Available; each stop frees
        // one.
        assertTrue(app.texts().toString(), app.texts().contains("2 of 4 Available"));
        swipeTo(app, app.app.getString(R.string.stop));
        app.click(app.app.getString(R.string.stop));
        app.click(app.app.getString(R.string.yes));
        app.deliverPushes();
        assertTrue(app.texts().toString(), app.texts().contains("3 of 4 Available"));
        swipeTo(app, app.app.getString(R.string.stop));
        // The remaining session is stopped from its station screen instead of from the carousel.
        ChargingStartTest.openStationOfSite(app, "Spectrum AC 1");
        app.click(app.app.getString(R.string.stop_charging));
        app.click(app.app.getString(R.string.yes));
        app.deliverPushes();
        // Once the station's port is stopped, no stop button is left on the screen.
        assertTrue(app.texts().toString(), app.texts().stream().noneMatch(t -> t.equals(app.app.getString(R.string.stop_charging))));
    }

    @Test
    public void overlayShowsTheSessionOverOtherAppsAndItsTapReturnsToTheApp() throws Exception {
        app.close();
        // The seed turns the widget on in config, and overlays are allowed, so a session start
        // also starts the overlay service.
        app = new AppDriver(seed -> seed.getAsJsonObject("config").addProperty("widget", true));
        ShadowSettings.setCanDrawOverlays(true);
        app.launchSignedIn();
        ChargingStartTest.startFromWallet(app, "Irvine Spectrum Center");
        Intent started; // MainActivity started it; the system runs it
        // Robolectric only records started services without running them, so this loop drains the
        // recorded intents until it reaches the overlay service's.
        while (!(started = shadowOf(app.app).getNextStartedService()).getComponent().getClassName().equals(WindowOverlayService.class.getName())) {
        }
        // Runs the service by hand with the recorded intent.
        Robolectric.buildService(WindowOverlayService.class, started).create().startCommand(0, 1);
        // Nothing is drawn while the app is in front; going home adds the overlay view to
        // DataStorage.windowOverlayList.
        assertTrue(DataStorage.windowOverlayList.isEmpty());
        app.home();
        View overlay = DataStorage.windowOverlayList.get(0);
        // 6.8 kW matches the 6.84 kWh that an hour at this site delivers in the stop test, shown
        // to one decimal.
        assertEquals("6.8 kW", ((TextView) overlay.findViewById(R.id.textViewPower)).getText().toString());
        touch(app, overlay.findViewById(R.id.constraintLayout));
        app.untilOn(MainActivity.class);
        // Tapping the overlay brings MainActivity back and removes the overlay again.
        assertTrue(DataStorage.windowOverlayList.isEmpty());
    }
}
