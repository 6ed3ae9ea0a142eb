/*
 * Each test builds its own driver with a seed that can change the server data, launches the app
 * and waits for a screen or a text. Tests with several cases close one driver before building the
 * next. Two helpers compare the site names held by the map's view model with the names in the seed
 * resource, so the map test depends on both reading the same "sites" data. Faults are staged
 * before launch: no active network, a config that is not an object, and a stopped server.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.model.SiteClusterItem;
import com.callanor.model.User;
import com.callanor.ui.MapFragment;
import com.callanor.utils.AppService;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.WindowOverlayService;
import com.callanor.viewmodel.MapViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

/** The start: SplashActivity through to the main map, and the gates on the way. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void stop() {
        app.close();
    }

    private void start(Consumer<JsonObject> seed) throws Exception {
        app = new AppDriver(seed);
    }

    /**
     * Reaches MainActivity through app.find rather than top(), because sign-in may sit above it.
     * The last MapFragment among its fragments supplies the MapViewModel. The cluster items'
     * titles go into a TreeSet, so the comparison ignores order and duplicates.
     */
    private Set<String> siteNamesOnTheMap() {
        MainActivity main = (MainActivity) app.find(MainActivity.class.getName());
        Fragment map = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                map = fragment;
            }
        }
        Set<String> names = new TreeSet<>();
        for (SiteClusterItem item : new ViewModelProvider(map).get(MapViewModel.class).getSiteClusterItems().getValue()) {
            names.add(item.getTitle());
        }
        return names;
    }

    /**
     * Collects the names in the seed resource's "sites" array, sorted and deduplicated the same
     * way, to compare with the map.
     */
    private static Set<String> seededSiteNames() {
        JsonObject data = new Gson().fromJson(new InputStreamReader(StartTest.class.getResourceAsStream("/server-data.json")), JsonObject.class);
        Set<String> names = new TreeSet<>();
        for (JsonElement site : data.getAsJsonArray("sites")) {
            names.add(site.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void firstStartShowsTheOnboardingThenTheServersSitesOnTheMap() throws Exception {
        start(data -> { });
        app.launch(null);
        app.untilOn(WelcomeActivity.class);
        WelcomeActivity welcome = (WelcomeActivity) app.top();
        View next = welcome.findViewById(R.id.buttonNext);
        // Counting starts at 1 for the page shown on arrival, and each Next adds one until the
        // get-started text appears. Six pages therefore means five taps.
        int pages = 1;
        while (!app.texts().contains(welcome.getString(R.string.get_started))) {
            app.click(next);
            pages++;
        }
        assertEquals(6, pages);
        // The tap on the last page leaves the onboarding.
        app.click(next);
        // With no session the onboarding hands over to sign-in, above the map.
        app.untilOn(PreLoginActivity.class);
        app.until("the map holds the sites", () -> !siteNamesOnTheMap().isEmpty());
        assertEquals(seededSiteNames(), siteNamesOnTheMap());
        // getBoolean defaults to true here, so false proves the first-usage flag was stored as
        // false during this start.
        assertFalse(new DataProcessor(app.app).getBoolean(new DataProcessor(app.app).firstUsage, true));
    }

    @Test
    public void aStoredLoginSignsInAgainAndTheAccountButtonOpensTheAccount() throws Exception {
        start(data -> { });
        app.launchSignedIn();
        app.untilOn(MainActivity.class);
        assertEquals(AppDriver.EMAIL, User.getEmail());
        // The earliest service start not yet read from the shadow is AppService.
        assertEquals(AppService.class.getName(), shadowOf(app.app).getNextStartedService().getComponent().getClassName());
        // A dialog may open over the map after sign-in. It is dismissed when present so the menu
        // button can be tapped.
        if (app.dialog() != null) {
            app.dialog().dismiss();
        }
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        app.untilText(User.getEmail());
    }

    @Test
    public void aGuestGoesToTheMapAndAFailedStoredLoginPutsSignInOnTop() throws Exception {
        start(data -> { });
        app.launchReturning();
        app.untilOn(MainActivity.class);
        assertFalse(User.session());
        // Two more seconds of running check that nothing pushes sign-in over the map for a guest.
        app.run(2000);
        assertTrue(app.top() instanceof MainActivity);
        // Closes the first driver so the second case starts from a fresh one.
        app.close();

        start(data -> { });
        com.callanor.api.UserRquest.PreLogin login = new com.callanor.api.UserRquest.PreLogin();
        login.email = AppDriver.EMAIL;
        login.password = "not the password";
        // The returning start tries this stored login with the wrong password, and it fails.
        new DataProcessor(app.app).setPreLogin(login);
        app.launchReturning();
        app.untilOn(PreLoginActivity.class);
        assertFalse(User.session());
        // Sign-in is on top while the main activity still exists beneath it.
        assertTrue(app.find(MainActivity.class.getName()) != null);
    }

    @Test
    public void aNewerAppVersionOnTheServerHoldsTheStartAtTheUpdatePrompt() throws Exception {
        // The server's version of 2 counts as newer, so the start stops at the update prompt and
        // the main activity is never created.
        start(data -> data.getAsJsonObject("config").addProperty("appVersion", 2));
        app.launchReturning();
        app.untilText(app.app.getString(R.string.update_now));
        assertNull(app.find(MainActivity.class.getName()));
    }

    @Test
    public void noNetworkAServerErrorAndATimeoutEachShowTheirMessage() throws Exception {
        start(data -> { });
        ConnectivityManager connectivity = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is saved and then cleared, so this start sees no connection. It is
        // put back once this case's driver is closed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.launchReturning();
        app.untilText(app.app.getString(R.string.no_internet_connection));
        app.close();
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Replacing the config object with a string leaves the server's answer unusable, which the
        // app reports as a server failure.
        start(data -> data.addProperty("config", "not a config"));
        app.launchReturning();
        app.untilText(app.app.getString(R.string.server_failed));
        app.close();

        start(data -> { });
        // The server is stopped before launch, so requests go unanswered and the app shows a
        // connection timeout.
        app.server.stop();
        app.launchReturning();
        app.untilText(app.app.getString(R.string.connection_timeout));
        assertNull(app.find(MainActivity.class.getName()));
    }
}
