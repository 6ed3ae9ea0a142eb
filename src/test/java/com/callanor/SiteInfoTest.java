/*
 * Drives the site screen end to end under Robolectric. Each test launches the app through the
 * driver, reaches a site from a map marker or from a station, and checks the texts, lists and
 * dialogs shown. The static helpers perform the single steps a driver takes: open a site by its
 * marker, open a station by its port card, tap by text, and pick a gallery photo. Every test runs
 * with the default time zone set to Los Angeles, and local turns the server's UTC times into that
 * zone so the expected strings match what the device shows.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SiteInfoTest {

    /**
     * One driver per test, made fresh in start and closed in stop.
     */
    private AppDriver app;
    /**
     * The default time zone found before the test, put back in stop.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        // The device is where the sites are; the server keeps its times in UTC.
        zone = TimeZone.getDefault();
        // A zone west of UTC moves server times to other local hours, and late opening hours cross
        // midnight. The zone is process-wide, so it is set before the driver starts the app.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        app = new AppDriver();
    }

    @After
    public void stop() {
        // The driver is closed before the zone is restored. Without the restore, later test
        // classes in the same JVM would run in Los Angeles time.
        app.close();
        TimeZone.setDefault(zone);
    }

    // ---- what a driver does on the way to a site; the Station and Review tests use these too ----

    /** On the map, taps the marker of the named site; the site screen opens. */
    static void openSite(AppDriver app, String name) {
        // The map sits in a child fragment of one of the main activity's fragments, so each
        // top-level fragment's child manager is searched for the map id.
        app.untilOn(MainActivity.class);
        // A one-element array holds the map because the async callback lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            Fragment m = f.getChildFragmentManager().findFragmentById(R.id.map);
            if (m instanceof SupportMapFragment) {
                ((SupportMapFragment) m).getMapAsync(g -> map[0] = g);
            }
        }
        // Markers come only after the map and its data load, so this waits until the map exists
        // and carries a marker titled with the site name.
        app.until("marker " + name, () -> map[0] != null && map[0].getMarkers().stream().anyMatch(m -> name.equals(m.getTitle())));
        // The reminder appears only on some starts, so Skip is tapped only when its text is on
        // screen.
        if (app.texts().contains("Skip")) {
            app.click("Skip"); // the two-factor reminder after signing in
        }
        // Every marker whose title matches exactly is clicked.
        for (Marker m : map[0].getMarkers()) {
            if (name.equals(m.getTitle())) {
                map[0].performMarkerClick(m);
            }
        }
        // The site screen is confirmed in two ways: its activity is on top and the site's name is
        // shown.
        app.untilOn(SiteInfoActivity.class);
        app.untilText(name);
    }

    /** On a site, taps the port card of the named station; the station screen opens. */
    static void openStation(AppDriver app, String name) {
        // The station's name is a text inside its port card. Its parent is the card row, and the
        // click goes to that row's constraintLayout.
        View row = (View) app.view(TextView.class, t -> name.contentEquals(t.getText())).getParent();
        app.click(row.findViewById(R.id.constraintLayout));
        app.untilOn(StationInfoActivity.class);
        app.untilText(name);
    }

    /** Taps the text's row or button: the nearest view that listens for clicks. */
    static void tap(AppDriver app, String text) {
        View v = app.view(TextView.class, t -> text.contentEquals(t.getText()));
        // Climbs from the matched text to the first ancestor with a click listener. A label inside
        // a list row, for example, hands the click to the row. If no ancestor listens, the climb
        // stops at the root view and that view gets the click.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        app.click(v);
    }

    static void click(AppDriver app, int id) {
        app.click(app.front().findViewById(id));
    }

    /** Taps add, then picks a photo from the gallery: the system picker (no screen of ours) answers with an image file. */
    static void pickPhoto(AppDriver app, View add, int color) throws IOException {
        // Both the media permission and the older storage permission are granted. The gallery
        // choice then goes ahead without a prompt, whichever one the app checks.
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(add);
        app.click(app.app.getString(R.string.gallery));
        // The gallery choice hands an ACTION_PICK intent to another app. The last intent recorded
        // in app.outside is that request, and it is checked before it is answered.
        Intent pick = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The colour is part of the file name, so photos of different colours get separate files
        // in the cache directory.
        File file = new File(app.app.getCacheDir(), "photo-" + color + ".jpg");
        // A 400 by 300 bitmap filled with one colour and saved as a JPEG at quality 90 gives the
        // app a real image file to read and upload.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the picker's answer to the top activity as if the user had picked the file:
        // RESULT_OK, with the file's Uri as data, matched to the pick intent.
        shadowOf(app.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }

    static RecyclerView list(AppDriver app, int id) {
        return app.front().findViewById(id);
    }

    /**
     * Returns the height of the graph view at a list position, which the busy-time test compares
     * hour by hour. It works only for rows that are laid out, because findViewByPosition returns
     * null for any other position.
     */
    static int bar(RecyclerView bars, int position) {
        return bars.getLayoutManager().findViewByPosition(position).findViewById(R.id.constraintLayoutGraph).getHeight();
    }

    /** "HH:mm" on this device for a server (UTC) time of today. */
    static String local(String utc) {
        // Today's UTC date is used so the conversion applies today's offset. In daylight time
        // (UTC-7), "22:00" becomes "15:00" and "06:00" becomes "23:00" of the day before. In
        // standard time (UTC-8) they become "14:00" and "22:00".
        return LocalDate.now(ZoneOffset.UTC).atTime(java.time.LocalTime.parse(utc)).atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    // ---- jobs ----

    @Test
    public void siteFromItsMarkerFiltersItsPortsByTheMapChipAndOpensAStation() {
        // The device location is set before launch, near the site this test opens.
        app.locate(33.66, -117.80);
        app.launchSignedIn();
        app.untilOn(MainActivity.class);
        if (app.texts().contains("Skip")) {
            app.click("Skip");
        }
        // With the AC filter on, the site counts only its AC ports: 2 of 2 rather than 4 of 4.
        app.click(app.app.getString(R.string.ac)); // the map's quick filter
        openSite(app, "Irvine Spectrum Center");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("670 Spectrum Center Dr, Irvine, CA 92618", "Landmark: Parking structure P2",
                "Open 24 hours", "$2.00/Paid", "Restroom", "Restaurant", "Shopping", "2 of 2 Available", "AC", "Spectrum AC 1")));

        tap(app, app.app.getString(R.string.ac)); // the AC chip off: the DC station's ports count too
        app.untilText("4 of 4 Available");

        openStation(app, "Spectrum AC 1");
        assertTrue(app.texts().containsAll(List.of("SC1001", "Port A", "Port B")));
    }

    @Test
    public void siteHoursBusyTimesAndTimeOfDayPricesShowInTheDevicesTime() {
        // The location makes "Civic Center AC" the nearest station on the map's strip.
        app.locate(33.625, -117.87);
        app.launchSignedIn();
        app.untilOn(MainActivity.class);
        if (app.texts().contains("Skip")) {
            app.click("Skip");
        }
        tap(app, "Civic Center AC"); // the nearest station on the map's strip
        app.untilOn(StationInfoActivity.class);
        // Here the site screen is reached from its station, not from a marker.
        click(app, R.id.textViewSiteInfo);
        app.untilOn(SiteInfoActivity.class);
        app.untilText("Newport Beach Civic Center");

        // Open 06:00 to 22:00 UTC: here that runs over midnight, so each day has two parts.
        click(app, R.id.textViewTiming);
        List<String> hours = app.texts();
        // In daylight time, 06:00 to 22:00 UTC becomes 23:00 to 15:00 local. A day then reads
        // "00:00 - 15:00" and "23:00 - 23:59", joined by a comma and a non-breaking space. All
        // seven days must show exactly this string.
        String day = "00:00 - " + local("22:00") + ",\u00a0" + local("06:00") + " - 23:59";
        assertEquals(hours.toString(), 7, hours.stream().filter(day::equals).count());
        AppDriver.dialog().dismiss();

        // Busiest hour: 17:00 UTC, with 8 of the site's sessions.
        RecyclerView busy = list(app, R.id.recyclerViewBusyTime);
        // Bars are indexed by local hour. In daylight time, 17:00 UTC is local "10:00", so the bar
        // at position 10 must be strictly taller than each of the other 23.
        int busiest = Integer.parseInt(local("17:00").substring(0, 2));
        for (int hour = 0; hour < 24; hour++) {
            assertTrue(hour + "", hour == busiest || bar(busy, hour) < bar(busy, busiest));
        }

        // Evening peak 16:00 to 21:00 UTC at $3.00/hr, the standard $2.00/hr before and after.
        RecyclerView slots = list(app, R.id.recyclerViewPriceSlot);
        // The three slots are the standard price before the peak, the peak, and the standard price
        // after it, so position 1 is the peak.
        assertEquals(3, slots.getAdapter().getItemCount());
        app.click(slots.getChildAt(1));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("$3.00/hr", local("16:00") + " - " + local("21:00"))));
        AppDriver.dialog().dismiss();
        // The dynamic profile shows the same peak price, with its month and weekday added before
        // the local hours.
        click(app, R.id.imageViewDynamicProfile);
        assertTrue(app.texts().containsAll(List.of("$3.00/hr", "January, Sunday " + local("16:00") + " - " + local("21:00"))));
    }

    @Test
    public void galleryUploadsAPickedPhotoAndTheSliderShowsIt() throws IOException {
        app.launchSignedIn();
        openSite(app, "Irvine Spectrum Center");
        click(app, R.id.constraintLayoutGallery);
        app.untilOn(SiteGalleryActivity.class);
        // The gallery first shows its empty message, so the single tile awaited below is the
        // picked photo alone.
        assertTrue(app.texts().contains(app.app.getString(R.string.record_not_found_in_gallery)));

        pickPhoto(app, app.top().findViewById(R.id.imageButtonAdd), 0xff3366cc);
        RecyclerView tiles = list(app, R.id.recyclerView);
        // The upload finishes later, so the test waits until the adapter exists and holds one
        // tile.
        app.until("photo uploaded", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1);

        app.click(tiles.getChildAt(0).findViewById(R.id.imageView));
        app.untilOn(ImageSliderActivity.class);
        // "1 of 1" on the slider confirms that it opened on the single uploaded photo.
        assertTrue(app.texts().toString(), app.texts().contains("1 of 1"));
    }

    @Test
    public void siteDownListsNearbyStationsAndTakesANoticeForWhenItIsUp() {
        app.locate(33.72, -117.79);
        app.launchSignedIn();
        openSite(app, "Tustin Market Place");
        // The outage notice marks the site as down. Nearby stations load after it, so the list is
        // awaited before its texts are read.
        assertTrue(app.texts().contains(app.app.getString(R.string.power_outage_info)));
        RecyclerView nearby = list(app, R.id.recyclerViewNearbyStation);
        app.until("nearby stations", () -> nearby.getChildCount() > 0);
        // 5.09 mi is the distance shown for the nearby station Fleet DC.
        assertTrue(app.texts().containsAll(List.of("Fleet DC", "5.09 mi")));

        app.click(app.app.getString(R.string.notify_me));
        // A signed-in driver gets the confirmation at once. The guest case below gets a login
        // prompt instead.
        assertTrue(app.texts().contains(app.app.getString(R.string.you_will_be_notified)));
    }

    // ---- rules ----

    @Test
    public void aGuestIsAskedToLogInForTheSiteUpNotice() {
        // With no stored login, launchReturning leaves the user a guest, as StartTest checks.
        app.launchReturning();
        openSite(app, "Tustin Market Place");
        app.click(app.app.getString(R.string.notify_me));
        assertTrue(app.texts().contains(app.app.getString(R.string.login_to_proceed)));
        app.click(app.app.getString(R.string.login));
        // Choosing login from the prompt leads to the sign-in screen.
        app.untilOn(PreLoginActivity.class);
    }
}
