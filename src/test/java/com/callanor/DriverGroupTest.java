/*
 * Tests driver groups: listing the groups and asking to join one, and how a group's station
 * answers a member and a non-member. Each test builds its own AppDriver, the refusal test with a
 * seed whose first driver group has no members. stop closes a driver only if one was made.
 * openFleetSite reaches the fleet site through a map cluster it shares with a nearby site.
 */
package com.callanor;

import static com.callanor.WalletTest.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Driver groups (DriverGroupActivity): asking to join, the requests, and a group's station. */
@RunWith(RobolectricTestRunner.class)
public class DriverGroupTest {

    private static final String FLEET_SITE = "UCI Research Park Fleet Yard";

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.close();
        }
    }

    private String string(int id, Object... args) {
        // Fills a string resource with the given format arguments.
        return app.app.getString(id, args);
    }

    /** Signed in, the fleet site from the map, where it shares a cluster with a nearby site. */
    private void openFleetSite() {
        app.launchSignedIn();
        app.untilOn(MainActivity.class);
        app.click(string(R.string.skip));
        GoogleMap map = ChargingStartTest.map(app);
        // The first marker with no title is taken as the cluster. It is clicked twice before the
        // test waits for the site's name.
        Marker cluster = map.getMarkers().stream().filter(m -> m.getTitle() == null).findFirst().orElseThrow();
        map.performMarkerClick(cluster);
        map.performMarkerClick(cluster);
        app.untilText(FLEET_SITE);
        app.click(FLEET_SITE);
        app.untilOn(SiteInfoActivity.class);
        // The sheet stays open behind the site screen, so it is cancelled before the screen is
        // used.
        AppDriver.dialog().cancel(); // the cluster's sheet, left behind on the map
        app.settle();
    }

    @Test
    public void requestToJoinAGroupIsListedAsPending() throws Exception {
        app = WalletTest.account(data -> { });
        app.click(string(R.string.coupons_and_subscriptions));
        app.click(string(R.string.driver_group));
        app.untilOn(DriverGroupActivity.class);
        app.until("groups", () -> app.texts().contains("Harbor Night Shift"));
        List<String> texts = app.texts();
        // In the list, a group's status sits three texts before its name and its Request to join
        // button one text before it.
        assertEquals("Approved", texts.get(texts.indexOf("UCI Fleet Drivers") - 3));
        assertEquals(string(R.string.request_to_join), texts.get(texts.indexOf("Harbor Night Shift") - 1));

        app.click("Harbor Night Shift");
        assertTrue(app.texts().contains(string(R.string.do_you_want_to_join_s, "Harbor Night Shift")));
        // Confirms the join dialog with its positive button.
        app.click(app.front().findViewById(R.id.buttonPostiive));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.driver_group_request_submitted_successfully)));
        done(app);
        app.until("request", () -> app.texts().contains("Pending"));
        texts = app.texts();
        // The group now shows Pending in the status slot, and Request to join is no longer offered
        // anywhere.
        assertEquals("Pending", texts.get(texts.indexOf("Harbor Night Shift") - 3));
        assertTrue(texts.toString(), !texts.contains(string(R.string.request_to_join)));
    }

    @Test
    public void aGroupStationIsRefusedToADriverOutsideTheGroup() throws Exception {
        // Empties the first driver group's members, so the signed-in driver, who joins a group's
        // station in the member test, is outside the group.
        app = new AppDriver(data -> data.getAsJsonArray("driverGroups").get(0).getAsJsonObject().add("members", new JsonArray()));
        openFleetSite();
        app.click(string(R.string.start));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.station_not_allowed_for_public_use)));
    }

    @Test
    public void aGroupStationStartsForAMember() throws Exception {
        app = new AppDriver();
        openFleetSite();
        app.click(string(R.string.start));
        ChargingStartTest.tapView(app, app.view(TextView.class, t -> t.getText().toString().startsWith("Wallet (")));
        app.click(string(R.string.continue_));
        app.untilText(string(R.string.thanks_for_patience)); // the charger took the start
    }
}
