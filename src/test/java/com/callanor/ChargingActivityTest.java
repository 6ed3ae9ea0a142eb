/*
 * Drives the app through a finished charging session and checks its summary screen. The shared
 * helper waits for the session, moves app.server's clock an hour, stops the session, returns to
 * the map and opens the session's row in the charging activity list. One test times that hour
 * across a price change. It checks the dynamic pricing total against its per-slice breakdown, then
 * sends the email receipt. The other pays with a free reward session and checks that the total
 * paid is the total cost less the reward.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargingActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    static double money(TextView v) {
        // Keeps only digits and dots before parsing, so "$2.50" gives 2.50 and "$3.00/hr" gives
        // 3.00. A minus sign in the text is dropped, and two numbers in one text would run
        // together.
        return Double.parseDouble(v.getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** Once the session opens: stops it an hour on, then opens its summary from the charging activity list. */
    private void stopAfterAnHourAndOpenItsSummary(String referNo) {
        ChargingStartTest.untilSession(app);
        // The clock moves in minutes, so 60 is the hour the summary is priced on.
        app.server.advanceClock(60);
        app.click(app.app.getString(R.string.stop_charging));
        app.click(app.app.getString(R.string.yes));
        ChargingSessionTest.backToMap(app);

        app.click(app.top().findViewById(R.id.imageButtonMenu));
        ChargingStartTest.tap(app, app.app.getString(R.string.charging_activity));
        app.untilOn(ChargingActivityActivity.class);
        app.settle();
        // The list row is found by the station's reference text, so referNo must name the station
        // the session ran on.
        ChargingStartTest.tap(app, referNo);
        app.untilOn(ChargingActivityInfoActivity.class);
        app.settle();
    }

    @Test
    public void activityOpensTheSummaryWithItsPeakAndStandardPricesAndEmailsTheReceipt() {
        app.locate(33.62, -117.87); // by Newport Beach Civic Center
        app.launchSignedIn();
        // Civic Center AC bills $2/hr, $3/hr from 16:00: charge from 15:30 to 16:30 (server time).
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // Moves the clock forward to the next 15:30. If now is 20:00 (1200), then 930 - 1200 =
        // -270, and floorMod gives 1170 minutes, which lands on 15:30 the next day. floorMod keeps
        // the step from being negative.
        app.server.advanceClock(Math.floorMod(15 * 60 + 30 - now, 24 * 60));
        app.untilOn(MainActivity.class);
        app.click(app.app.getString(R.string.skip));
        app.untilText("Civic Center AC"); // the nearby stations
        ChargingStartTest.tap(app, "Civic Center AC");
        app.untilOn(StationInfoActivity.class);
        app.settle();
        app.click(app.app.getString(R.string.start_charging));
        ChargingStartTest.tapView(app, app.view(TextView.class, t -> t.getText().toString().startsWith("Wallet (")));
        app.click(app.app.getString(R.string.continue_));
        stopAfterAnHourAndOpenItsSummary("SC1003");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Civic Center AC", "Dynamic pricing")));
        // half an hour at each price: $1.00 + $1.50
        double cost = money(app.top().findViewById(R.id.textViewDynamicPricing));
        assertEquals(2.50, cost, 0.05);
        app.click(app.top().findViewById(R.id.buttonDynamicPricing));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("$2.00/hr", "$3.00/hr")));
        RecyclerView slices = app.front().findViewById(R.id.recyclerView);
        double sum = 0;
        for (int i = 0; i < slices.getChildCount(); i++) {
            sum += money(slices.getChildAt(i).findViewById(R.id.textViewCost));
        }
        // Each slice is shown rounded to cents, so the slices may add up to a cent away from the
        // total; 0.011 allows for that.
        assertEquals(cost, sum, 0.011);
        app.dialog().dismiss();
        app.click("Send email receipt");
        assertTrue(app.texts().contains(app.app.getString(R.string.receipt_sent_to_email)));
        app.click("Done");
        // After Done the summary no longer offers the receipt button.
        assertTrue(app.texts().stream().noneMatch("Send email receipt"::equals));
    }

    @Test
    public void aFreeSessionsSummaryTakesItsRewardOffTheTotalCost() throws Exception {
        // The driver built in start is closed first and replaced by one whose seed gives the first
        // user one reward session.
        app.close();
        app = new AppDriver(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("rewardSessions", 1));
        app.launchSignedIn();
        ChargingStartTest.openSite(app, "Irvine Spectrum Center");
        ChargingStartTest.openStationOfSite(app, "Spectrum AC 1");
        app.click(app.app.getString(R.string.start_charging));
        ChargingStartTest.tap(app, app.app.getString(R.string.reward_wallet));
        app.click(app.app.getString(R.string.continue_));
        ChargingStartTest.tap(app, app.app.getString(R.string.free_charging_session) + " (1)");
        app.click(app.app.getString(R.string.continue_));
        stopAfterAnHourAndOpenItsSummary("SC1001");
        double reward = money(app.top().findViewById(R.id.textViewReward));
        assertTrue(reward > 0);
        // The reward is parsed without a sign, so it is subtracted here to get the amount actually
        // paid.
        assertEquals(money(app.top().findViewById(R.id.textViewTotalPaid)),
                money(app.top().findViewById(R.id.textViewTotalCost)) - reward, 0.011);
    }
}
