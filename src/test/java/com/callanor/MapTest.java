/*
 * Tests the main map and the screens reached from it under Robolectric, with a fresh AppDriver per
 * test. Static helpers do the lookups: map finds the map fragment's GoogleMap once it has markers,
 * marker finds a marker by title, tap clicks the clickable row around a text, pickPlace picks a
 * place suggestion, and sites reads the site items the map holds. Each test optionally sets a
 * location, launches, waits for MainActivity and its markers, then acts through clicks, chips,
 * marker clicks or synthetic touch events. Results are compared against the fixed site names
 * below, polling with until wherever content loads later.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.model.Filter;
import com.callanor.model.SiteClusterItem;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.MyFirebaseMessagingService;
import com.callanor.viewmodel.MapViewModel;
import com.callanor.viewmodel.TripMapViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The map screen: browsing, quick and full filters, map type, my location, near me and the trip planner. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Site titles from the seed data; marker titles, list rows and site lists are compared against
     * these.
     */
    static final String IRVINE = "Irvine Spectrum Center", NEWPORT = "Newport Beach Civic Center",
            COSTA_MESA = "Costa Mesa Park & Ride", UCI = "UCI Research Park Fleet Yard", TUSTIN = "Tustin Market Place",
            HUNTINGTON = "Huntington Beach Pier Lot", WHITEFIELD = "Whitefield Tech Park";

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    /** The map (the maps stand-in) of the screen in front, once it shows markers. */
    static GoogleMap map(AppDriver app) {
        // A one-slot array lets the getMapAsync lambda hand the map out. until repeats the whole
        // search until a map has been delivered and holds at least one marker.
        GoogleMap[] map = new GoogleMap[1];
        app.until("a map with markers", () -> {
            // The map fragment sits in the child fragment manager of one of the activity's
            // fragments, so every fragment's children are searched for R.id.map.
            for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
                Fragment m = f.getChildFragmentManager().findFragmentById(R.id.map);
                if (m instanceof SupportMapFragment && m.isAdded()) {
                    ((SupportMapFragment) m).getMapAsync(g -> map[0] = g);
                }
            }
            return map[0] != null && !map[0].getMarkers().isEmpty();
        });
        return map[0];
    }

    /** The marker with this title; a cluster's marker has none. */
    static Marker marker(GoogleMap map, String title) {
        // Objects.equals also matches null with null, so marker(map, null) returns a marker
        // without a title, a cluster's. With no match, orElseThrow throws NoSuchElementException
        // and fails the test.
        return map.getMarkers().stream().filter(m -> Objects.equals(title, m.getTitle())).findFirst().orElseThrow();
    }

    /** Taps the row (the nearest clickable view) that shows this text. */
    static void tap(AppDriver app, String text) {
        // EditTexts are skipped, so a typed query with the same text is not taken for a row.
        View v = app.view(TextView.class, t -> !(t instanceof EditText) && text.contentEquals(t.getText()));
        // Climbs from the text to its first ancestor with a click listener; the text must sit
        // inside some clickable view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        app.click(v);
    }

    /** On the place search screen: types the name and picks the place suggested under that name. */
    static void pickPlace(AppDriver app, String name) {
        app.type(app.top().findViewById(R.id.editTextQuery), name);
        TextView[] row = new TextView[1];
        app.until("place " + name + " suggested", () -> {
            // app.view fails with an AssertionError while no suggestion matches. Catching it makes
            // until poll again instead of ending the test.
            try {
                row[0] = app.view(TextView.class, t -> t.getId() == R.id.textViewTitle && name.contentEquals(t.getText()));
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // The suggestion's title sits directly in its clickable row, so the parent is clicked.
        app.click((View) row[0].getParent());
    }

    /** The sites the main map holds, clustered or not. */
    static List<String> sites() {
        List<String> names = new ArrayList<>();
        // Reads the site items through a MapViewModel built here, not the activity's own. getValue
        // is used without a null check, so this is called only after the map has loaded.
        for (SiteClusterItem item : new MapViewModel().getSiteClusterItems().getValue()) {
            names.add(item.getTitle());
        }
        return names;
    }

    private Chip chip(String text) {
        return app.view(Chip.class, c -> text.contentEquals(c.getText()));
    }

    @Test
    public void browseOpensSitesAClustersListAndANearbyStation() {
        // The location is set before launch; the station strip later orders stations by distance
        // from it.
        app.locate(33.66, -117.80);
        app.launchReturning();
        app.untilOn(MainActivity.class);
        GoogleMap map = map(app);
        map.performMarkerClick(marker(map, IRVINE));
        app.untilOn(SiteInfoActivity.class);
        assertTrue(app.texts().contains("670 Spectrum Center Dr, Irvine, CA 92618"));
        app.top().onBackPressed();
        app.untilOn(MainActivity.class);

        // The cluster marker has no title, so it is found with null and clicked twice before its
        // list of sites shows.
        Marker cluster = marker(map, null);
        map.performMarkerClick(cluster);
        map.performMarkerClick(cluster);
        app.untilText(NEWPORT);
        // The cluster's list holds only its own sites; Irvine, which has a marker of its own, is
        // absent.
        assertTrue(app.texts().contains(UCI));
        assertFalse(app.texts().contains(IRVINE));
        tap(app, NEWPORT);
        app.untilOn(SiteInfoActivity.class);
        assertTrue(app.texts().contains("100 Civic Center Dr, Newport Beach, CA 92660"));
        app.top().onBackPressed();
        app.untilOn(MainActivity.class);
        // The dialog left open on return to the map is cancelled so the strip beneath can be read.
        AppDriver.dialog().cancel();

        // The strip lists available stations nearest first.
        app.settle();
        List<String> texts = app.texts();
        // indexOf gives -1 for a missing text, so the >= 0 check makes sure Fleet DC is listed at
        // all before positions are compared.
        assertTrue(texts.indexOf("Fleet DC") >= 0 && texts.indexOf("Fleet DC") < texts.indexOf("Spectrum AC 1"));
        tap(app, "Fleet DC");
        app.untilOn(StationInfoActivity.class);
        assertTrue(app.texts().contains("SC1005"));
    }

    @Test
    public void theMapReloadsOnItsTimer() {
        // A short auto-update interval makes reloads come within the wait. The field is static and
        // is set before launch.
        AppKeyValue.MAP_AUTO_UPDATE_INTERVAL = 1000;
        app.launchReturning();
        app.untilOn(MainActivity.class);
        map(app);
        int[] loads = {0};
        // observeForever hands over a value already held at once, and that delivery is counted
        // too; the wait needs the count above two.
        new MapViewModel().getSiteClusterItems().observeForever(items -> loads[0]++);
        app.until("two reloads", () -> loads[0] > 2);
    }

    @Test
    public void quickFiltersReloadTheMapAndAreKept() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        map(app);
        assertFalse(app.top().findViewById(R.id.imageViewFilterFavourite).isShown());

        // The DC tap comes while the AC reload still runs. It is refused with the please-wait
        // toast and DC stays unchecked, so only AC applies.
        chip("AC").performClick();
        chip("DC").performClick();
        assertEquals(app.app.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(chip("DC").isChecked());
        app.until("AC sites only", () -> sites().equals(List.of(IRVINE, NEWPORT, COSTA_MESA)));

        app.click(chip("Free"));
        app.until("free AC sites only", () -> sites().equals(List.of(COSTA_MESA)));
        // The quick filters are stored: reading them back through DataProcessor gives AC as the
        // only charger type and a free price.
        Filter kept = new DataProcessor(app.app).getMapFilter();
        assertEquals(List.of("AC"), kept.chargerType);
        assertTrue(kept.price.free);
    }

    /**
     * Unlike exact matching, this takes the first item that starts with the text and sets that
     * item's full text, so "62" selects a capacity such as "62.0000 kWh".
     */
    private void choose(int fieldId, String text) {
        AutoCompleteTextView field = app.top().findViewById(fieldId);
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().startsWith(text)) {
                field.setText(adapter.getItem(i).toString());
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                app.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " offered");
    }

    @Test
    public void filterScreenMatchesMyEvsConnectorsClearsAndFavourites() {
        app.launchSignedIn();
        app.click(app.app.getString(R.string.skip));
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        app.click(app.view(TabLayout.TabView.class, t -> "My EV".contentEquals(t.getTab().getText())));
        app.click("Add EV");
        app.untilOn(EVFormActivity.class);
        choose(R.id.textViewVehicleMake, "Nissan");
        choose(R.id.textViewVehicleModel, "Leaf");
        choose(R.id.textViewVehicleYear, "2019");
        choose(R.id.textViewVehicleCapacity, "62");
        app.click("Submit");
        app.click("Done");
        // Back leaves the account screen for the map, with the new EV saved.
        app.top().onBackPressed();
        app.untilOn(MainActivity.class);
        map(app);

        app.click("More filters");
        app.untilOn(FilterMapActivity.class);
        // The EV's connector label is found by its text, and its checkbox is the CheckBox sharing
        // the label's parent.
        View leaf = app.view(TextView.class, t -> "J1772 (Type 1) & CHAdeMO".contentEquals(t.getText()));
        app.click(app.view(CheckBox.class, c -> c.getParent() == leaf.getParent()));
        app.click("Apply");
        // Only sites with a port of the EV's connector types remain.
        app.until("sites with a J1772 or CHAdeMO port", () -> sites().equals(List.of(IRVINE, NEWPORT, COSTA_MESA)));

        app.click("More filters");
        app.click("Clear");
        app.click("Apply");
        // Clear then Apply lifts the connector filter; Huntington is still not among the sites.
        app.until("every site of our networks", () -> sites().equals(List.of(IRVINE, NEWPORT, COSTA_MESA, UCI, TUSTIN, WHITEFIELD)));

        app.click(app.top().findViewById(R.id.imageViewFilterFavourite));
        // No station is favourited in this test's data, so the favourites toggle leaves no sites.
        app.until("favourites only: none yet", () -> sites().isEmpty());
    }

    @Test
    public void aChatMessageShowsTheChatBubbleWhichOpensTheChat() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        View bubble = app.top().findViewById(R.id.constraintLayoutChat);
        assertFalse(bubble.isShown());
        // Robolectric builds the messaging service, which is handed a data message with a source
        // entry directly.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("chat@fcm").addData("source", "freshchat").build());
        app.until("the chat bubble", bubble::isShown);
        // One unread message shows as the count "1".
        assertEquals("1", ((TextView) app.top().findViewById(R.id.textViewChatCount)).getText().toString());
        // A down and an up 50 ms later at the same point make a tap on the bubble.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The bubble hides once the chat has opened.
        app.until("the chat opened, its messages read", () -> !bubble.isShown());
    }

    @Test
    public void mapTypeAndMyLocation() {
        app.locate(33.66, -117.80);
        app.launchReturning();
        app.untilOn(MainActivity.class);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(app).getMapType());
        app.click(app.top().findViewById(R.id.imageButtonMapType));
        app.click(AppDriver.dialog().findViewById(R.id.constraintLayoutMapSatellite));
        app.until("a satellite map", () -> map(app).getMapType() == GoogleMap.MAP_TYPE_SATELLITE);

        GoogleMap map = map(app);
        // The camera is first moved away, so the my-location button has to bring it back.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.05, -118.24), 8));
        app.click(app.top().findViewById(R.id.imageButtonMyLocation));
        // The button centres the camera on the located point at zoom 14.
        assertEquals(new LatLng(33.66, -117.80), map.getCameraPosition().target);
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void nearMeListsSitesNearestFirst() {
        app.locate(33.66, -117.80);
        app.launchReturning();
        app.untilOn(MainActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonListView));
        app.untilOn(NearMeActivity.class);
        app.untilText(HUNTINGTON);
        List<String> names = new ArrayList<>(app.texts());
        // retainAll keeps the screen order and drops every text that is not a site name, so the
        // equality checks nearest-first order; Whitefield is not among the listed sites.
        names.retainAll(List.of(IRVINE, NEWPORT, COSTA_MESA, UCI, TUSTIN, HUNTINGTON, WHITEFIELD));
        assertEquals(List.of(UCI, IRVINE, TUSTIN, COSTA_MESA, NEWPORT, HUNTINGTON), names);

        // A tap on the slider at 10 searches 10 miles.
        Slider slider = app.top().findViewById(R.id.sliderRadius);
        // Maps the value 10 to a touch x on the track: the side padding plus the track width
        // scaled by (10 − from) / (to − from). For example, a range of 0 to 50 on a 500 px track
        // puts the tap 100 px past the padding.
        float x = slider.getTrackSidePadding() + slider.getTrackWidth() * (10 - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom());
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        app.untilText("10 mi");
        // The 10-mile radius drops Huntington, the farthest listed site, while UCI, the nearest,
        // stays.
        app.until("the sites within 10 miles", () -> app.texts().contains(UCI) && !app.texts().contains(HUNTINGTON));
        names = new ArrayList<>(app.texts());
        names.retainAll(List.of(IRVINE, NEWPORT, COSTA_MESA, UCI, TUSTIN, HUNTINGTON, WHITEFIELD));
        assertEquals(List.of(UCI, IRVINE, TUSTIN, COSTA_MESA, NEWPORT), names);
    }

    @Test
    public void tripPlannerDrawsTheRouteAndTheSitesAlongIt() {
        app.locate(33.66, -117.80);
        app.launchReturning();
        app.untilOn(MainActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonTripPlanner));
        app.untilOn(TripPlannerActivity.class);
        // Planning before a destination is set shows a prompt instead of a route.
        app.click(app.app.getString(R.string.plan_trip));
        app.untilText(app.app.getString(R.string.select_starting_point_and_destination));

        app.click(app.top().findViewById(R.id.textViewDestination));
        app.untilOn(SearchLocationAndStationActivity.class);
        pickPlace(app, "Anaheim");
        app.untilOn(TripPlannerActivity.class);
        app.click(app.app.getString(R.string.plan_trip));
        // The route line shows distance and duration through the s_s_route format.
        app.untilText(app.app.getString(R.string.s_s_route, "13.9 mi", "18 mins"));
        List<String> along = new ArrayList<>();
        // A provider built on the trip planner activity returns that activity's TripMapViewModel,
        // whose items are the sites along the route.
        for (SiteClusterItem item : new ViewModelProvider((FragmentActivity) app.top()).get(TripMapViewModel.class).getSiteClusterItems().getValue()) {
            along.add(item.getTitle());
        }
        assertEquals(List.of(IRVINE, COSTA_MESA, UCI, TUSTIN), along);
        assertFalse(map(app).getMarkers().isEmpty());
    }
}
