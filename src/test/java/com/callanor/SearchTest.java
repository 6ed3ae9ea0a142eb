/*
 * Covers map place search, station search by text, QR code and link, and an address picked on the
 * map for the profile. Each test builds its own path from launch, and MapTest's helpers supply the
 * map, pick a place and tap a row by its text. openSearch opens the combined place and station
 * search from the map screen. Checks are made on the map camera's target, on which screen opens
 * and on the texts shown there.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.callanor.utils.DataProcessor;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching places and stations, and opening a station from a link. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    private void openSearch() {
        app.click(app.top().findViewById(R.id.constraintLayoutSearchStation));
        app.untilOn(SearchLocationAndStationActivity.class);
    }

    @Test
    public void aPlaceMovesTheMapAndIsKeptInRecentSearches() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        // The map is taken before searching so that its camera can still be read once the search
        // returns to the map screen.
        GoogleMap map = MapTest.map(app);
        openSearch();
        MapTest.pickPlace(app, "Newport Beach");
        app.untilOn(MainActivity.class);
        app.settle();
        // After a place is picked, the camera target must equal its coordinates exactly.
        assertEquals(new LatLng(33.6189, -117.9298), map.getCameraPosition().target);
        assertTrue(app.texts().contains("Newport Beach, CA, USA"));

        // The camera is moved far away first, so the check below passes only if tapping the recent
        // search moves it back.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.05, -118.24), 8));
        openSearch();
        app.untilText("Newport Beach, CA, USA");
        MapTest.tap(app, "Newport Beach, CA, USA");
        app.untilOn(MainActivity.class);
        app.settle();
        assertEquals(new LatLng(33.6189, -117.9298), map.getCameraPosition().target);
    }

    @Test
    public void stationsFoundByTextOpenAStationAndNoMatchSaysSo() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        openSearch();
        app.type(app.top().findViewById(R.id.editTextQuery), "spectrum");
        app.untilText(app.app.getString(R.string.search_for_station_));
        MapTest.tap(app, app.app.getString(R.string.search_for_station_));
        app.untilOn(SearchResultActivity.class);
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        // The adapter may still be null when the screen opens, so both the adapter and its count
        // are checked; spectrum matches two stations.
        app.until("results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        MapTest.tap(app, "Spectrum AC 1");
        app.untilOn(StationInfoActivity.class);
        // SC1001 is the refer number shown on this station's info screen.
        assertTrue(app.texts().contains("SC1001"));

        // Two back presses return to the search screen for a second query, one that matches no
        // station.
        app.top().onBackPressed();
        app.untilOn(SearchResultActivity.class);
        app.top().onBackPressed();
        app.untilOn(SearchLocationAndStationActivity.class);
        app.type(app.top().findViewById(R.id.editTextQuery), "anaheim");
        app.untilText(app.app.getString(R.string.search_for_station_));
        MapTest.tap(app, app.app.getString(R.string.search_for_station_));
        app.untilOn(SearchResultActivity.class);
        app.untilText(app.app.getString(R.string.record_not_found_in_search_result));
    }

    @Test
    public void aStationByReferNumberNameOrScannedCode() {
        // Camera permission is granted before launch, so opening the scanner asks for nothing.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.launchReturning();
        app.untilOn(MainActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonQRScanner));
        app.untilOn(QRCodeScannerActivity.class);
        // A scanned code that matches no station ends on the not-found message.
        CodeScanner.deliverDecoded("XX0000");
        app.untilText(app.app.getString(R.string.record_not_found_in_station_info));
        app.click("Done");

        app.click(app.top().findViewById(R.id.textViewSearchStation));
        app.untilOn(SearchStationActivity.class);
        // Tapping search with an empty query only shows the hint to enter an id, name or place.
        app.click(app.top().findViewById(R.id.imageButtonSearch));
        app.untilText(app.app.getString(R.string.enter_station_id_name_or_place));

        // The lower-case sc1003 still lists SC1003.
        app.type(app.top().findViewById(R.id.editTextQuery), "sc1003");
        app.untilText("SC1003");
        MapTest.tap(app, "SC1003");
        app.untilOn(StationInfoActivity.class);
        assertTrue(app.texts().contains("Civic Center AC"));

        app.top().onBackPressed(); // a station's name picks it as well
        app.untilOn(SearchStationActivity.class);
        app.type(app.top().findViewById(R.id.editTextQuery), "fleet");
        app.untilText("Fleet DC");
        MapTest.tap(app, "Fleet DC");
        app.untilOn(StationInfoActivity.class);
        app.untilText("SC1005");
    }

    @Test
    public void aStationLinkOpensThatStation() {
        // Both flags are written to preferences before launch; the app then starts with a link
        // ending in SC1006 and must land on that station's info screen.
        DataProcessor prefs = new DataProcessor(app.app);
        prefs.setBoolean(prefs.firstUsage, false);
        prefs.setBoolean(prefs.onBoardingVersion, true);
        app.launch("https://portal.ev-network.example/station/SC1006");
        app.untilOn(StationInfoActivity.class);
        assertTrue(app.texts().contains("Market Place DC"));
    }

    @Test
    public void anAddressPickedOnTheMapGoesToTheProfile() {
        app.launchSignedIn();
        app.click(app.app.getString(R.string.skip));
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.click(app.top().findViewById(R.id.constraintLayoutProfile));
        app.untilOn(EditProfileActivity.class);
        app.click(app.top().findViewById(R.id.editTextAddress));
        app.untilOn(LocationSearchActivity.class);
        MapTest.pickPlace(app, "Anaheim");
        app.untilOn(MapLocationPickerActivity.class);
        // The picker's bottom sheet is kept as sheet so that its fields and Confirm can be reached
        // again after the error dialog closes.
        Dialog sheet = AppDriver.dialog();
        // Confirming before any city is entered brings up the enter-city message, closed with
        // Done.
        app.click(sheet.findViewById(R.id.buttonConfirm));
        app.untilText(app.app.getString(R.string.enter_city));
        app.click("Done");

        app.type(sheet.findViewById(R.id.editTextCity), "Anaheim");
        app.click(sheet.findViewById(R.id.textViewCountry));
        ListView countries = ((AlertDialog) AppDriver.dialog()).getListView();
        // Clicks each country row whose label starts with United States followed by an opening
        // bracket, scanning the whole list.
        for (int i = 0; i < countries.getCount(); i++) {
            if (countries.getItemAtPosition(i).toString().startsWith("United States (")) {
                countries.performItemClick(null, i, i);
            }
        }
        app.type(sheet.findViewById(R.id.textViewStateDropDown), "CA");
        app.type(sheet.findViewById(R.id.editTextZipCode), "92805");
        app.click(sheet.findViewById(R.id.buttonConfirm));
        app.untilOn(EditProfileActivity.class);
        // endsWith is used because the start of the address line comes from the place that was
        // picked.
        app.until("the new address", () -> app.texts().stream().anyMatch(t -> t.endsWith("Anaheim, CA, United States - 92805")));
    }
}
