/*
 * Covers starting a charge by each route: wallet, free station, new and saved card, reward wallet,
 * scanned code and Razorpay checkout. It also holds the shared steps the other charging tests
 * build on. The static helpers reach a site from the map, tap rows by their text and fill guest
 * and card fields. They then wait for the server's push that opens the session screen, and
 * startFromWallet chains openSite, the wallet choice and untilSession. Payment behaviour is set
 * through the static Stripe.processor and Checkout.processor fields, which are put back to their
 * declining defaults in finally blocks.
 */
package com.callanor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.stripe.android.Stripe;
import com.stripe.android.model.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargingStartTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    // ---- what a driver does on the way to charging; the other Charging*Test classes use these too ----

    static GoogleMap map(AppDriver app) {
        // A one-element array lets the async callback pass the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        // The map fragment sits inside one of the activity's fragments, so each fragment's child
        // manager is searched for R.id.map.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            Fragment m = f.getChildFragmentManager().findFragmentById(R.id.map);
            if (m instanceof SupportMapFragment) {
                ((SupportMapFragment) m).getMapAsync(g -> map[0] = g);
            }
        }
        // Waits for both the callback and the markers, since a map with no markers cannot be
        // searched for a site.
        app.until("map ready", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    /** From the map: the site's marker opens the site. */
    static void openSite(AppDriver app, String site) {
        app.untilOn(MainActivity.class);
        // The reminder does not show on every launch, so Skip is clicked only when it is there.
        if (app.texts().contains("Skip")) {
            app.click("Skip"); // the two-factor reminder
        }
        GoogleMap map = map(app);
        // Sites are matched by marker title, and an unknown site throws NoSuchElementException.
        Marker marker = map.getMarkers().stream().filter(m -> site.equals(m.getTitle())).findFirst().orElseThrow();
        map.performMarkerClick(marker);
        app.untilOn(SiteInfoActivity.class);
        app.settle();
    }

    /** Taps the text's row or button: the nearest view that listens for clicks. */
    static void tap(AppDriver app, String text) {
        // Matches the exact text through contentEquals and uses the first TextView found.
        tapView(app, app.view(TextView.class, t -> text.contentEquals(t.getText())));
    }

    static void tapView(AppDriver app, View v) {
        // Climbs from the view to the first ancestor with a click listener. If none has one, the
        // loop stops at the topmost View and clicks that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        app.click(v);
    }

    static <V extends View> V field(AppDriver app, int id) {
        // Searches app.front() rather than the top activity. The caller chooses the view type, and
        // the cast is unchecked.
        V v = app.front().findViewById(id);
        return v;
    }

    static EditText hinted(AppDriver app, String hint) {
        // Views with no hint are skipped before the comparison.
        return app.view(EditText.class, e -> e.getHint() != null && hint.contentEquals(e.getHint()));
    }

    static void typeCard(AppDriver app, String number, String expiry, String cvc) {
        app.type(hinted(app, "Card number"), number);
        app.type(hinted(app, "MM/YY"), expiry);
        app.type(hinted(app, "CVC"), cvc);
    }

    /** The session the app opens once the charger has started: the server's push ends the connecting wait. */
    static void untilSession(AppDriver app) {
        // Waits for the connecting message first, so the pushes are delivered while the waiting
        // screen is up.
        app.untilText(app.app.getString(R.string.thanks_for_patience));
        app.deliverPushes();
        app.untilOn(ChargingSessionActivity.class);
        app.settle();
    }

    /** Signed in, from a site's first port to start, paid from the wallet. */
    static void startFromWallet(AppDriver app, String site) {
        openSite(app, site);
        app.click(app.app.getString(R.string.start));
        // The wallet row's text carries the balance, so the row is matched by its prefix.
        tapView(app, app.view(TextView.class, t -> t.getText().toString().startsWith("Wallet (")));
        app.click(app.app.getString(R.string.continue_));
        untilSession(app);
    }

    // ---- jobs ----

    @Test
    public void walletStartOnASitePortOpensItsSession() {
        app.launchSignedIn();
        startFromWallet(app, "Irvine Spectrum Center");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Spectrum AC 1", "SC1001", "Charging")));
        // Recreating the activity must keep the session's station, port and status on screen.
        app.recreate(); // turned
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Spectrum AC 1", "SC1001", "Charging")));
    }

    @Test
    public void guestStartsAFreeStationAfterGivingAnEmail() {
        app.launchReturning();
        // A push token for the guest is registered before the start.
        app.newPushToken("fcm-guest-1");
        openSite(app, "Costa Mesa Park & Ride");
        app.click(app.app.getString(R.string.start));
        // Continuing with the email left empty brings up the enter-email alert first.
        app.click(app.app.getString(R.string.continue_));
        assertTrue(app.texts().contains(app.app.getString(R.string.enter_email)));
        app.click("Done");
        // The email is accepted with mixed case and a trailing space.
        app.type(field(app, R.id.editTextEmail), "Guest.Driver@Mail.example ");
        app.type(field(app, R.id.editTextMobileNumber), "9495550111");
        app.click(this.<CheckBox>field(app, R.id.checkboxPrivacy));
        app.click(app.app.getString(R.string.continue_));
        untilSession(app);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Park & Ride Free AC", "ME1004", "Charging")));
    }

    /** From a site's station row (its card with the station's name) to the station screen. */
    static void openStationOfSite(AppDriver app, String station) {
        tap(app, station);
        app.untilOn(StationInfoActivity.class);
        app.settle();
    }

    /** The site's first station, then its first port's start button. */
    private void startAtStation() {
        openStationOfSite(app, "Spectrum AC 1");
        app.settle();
        app.click(app.app.getString(R.string.start_charging));
    }

    @Test
    public void newCardAtAStationIsCheckedThenSavedAndOfferedToTheCharger() {
        app.launchSignedIn();
        openSite(app, "Irvine Spectrum Center");
        startAtStation();
        tap(app, app.app.getString(R.string.credit_debit_card));
        app.click(app.app.getString(R.string.continue_));
        // A twelve-digit number fails the card check before any payment call.
        typeCard(app, "4242 4242 4242", "12/30", "123");
        app.click(app.app.getString(R.string.continue_));
        assertTrue(app.texts().contains(app.app.getString(R.string.invalid_card_details)));
        app.click("Done");

        // Replaces the static Stripe processor with one that succeeds and names the token from the
        // card's last four digits. The finally block puts back the declining one so later tests
        // see the default.
        Stripe.processor = (key, card, callback) -> callback.onSuccess(new Token("tok_" + card.getLast4() + "_12_30"));
        try {
            typeCard(app, "4242 4242 4242 4242", "12/30", "123");
            app.click(app.app.getString(R.string.continue_));
        } finally {
            Stripe.processor = Stripe.DECLINING;
        }
        // The card is kept; the charger is asked to bill it, and card charges answer unpaid here.
        app.untilText(app.app.getString(R.string.charger_rejected));
        app.click("Done");
        app.click(app.app.getString(R.string.cancel)); // the help sheet that follows a reject
        tap(app, app.app.getString(R.string.start_charging));
        tap(app, app.app.getString(R.string.credit_debit_card));
        app.click(app.app.getString(R.string.continue_));
        // The saved card is listed masked, showing only its last four digits.
        assertTrue(app.texts().toString(), app.texts().contains("....4242"));
        RecyclerView cards = app.front().findViewById(R.id.recyclerViewUsedCard);
        app.click(cards.getChildAt(1).findViewById(R.id.checkBox)); // the saved card, after "Add"
        app.click(app.app.getString(R.string.continue_));
        app.untilText(app.app.getString(R.string.charger_rejected));
    }

    @Test
    public void rewardPaysForAStationStart() throws Exception {
        app.close();
        // The seed gives the first user 12.5 in rewards, which the reward choice shows as $12.50.
        app = new AppDriver(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("rewardAmount", 12.5));
        app.launchSignedIn();
        openSite(app, "Irvine Spectrum Center");
        startAtStation();
        tap(app, app.app.getString(R.string.reward_wallet));
        app.click(app.app.getString(R.string.continue_));
        // Choosing a reward takes two steps: first the reward wallet as the method, then the
        // reward balance itself.
        tap(app, app.app.getString(R.string.reward_wallet) + " ($12.50)");
        app.click(app.app.getString(R.string.continue_));
        untilSession(app);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Spectrum AC 1", "SC1001", "Charging")));
    }

    @Test
    public void walletThatCannotCoverARunningSessionIsRejectedWithAddMoney() {
        app.launchSignedIn();
        startFromWallet(app, "Irvine Spectrum Center");
        // The first session is left running for 600 minutes, so its cost counts against the $25.00
        // wallet when the second start is asked for.
        app.top().onBackPressed();
        app.server.advanceClock(600);
        openSite(app, "Irvine Spectrum Center");
        app.click(app.app.getString(R.string.start));
        tap(app, "Wallet ($25.00)");
        app.click(app.app.getString(R.string.continue_));
        // The rejection offers Add amount, which leads to the wallet screen.
        app.untilText(app.app.getString(R.string.add_amount));
        app.click(app.app.getString(R.string.add_amount));
        app.untilOn(WalletActivity.class);
    }

    @Test
    public void scannedCodeOpensItsStationWhereRazorpayDeclinesTheGuest() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        // Camera permission is granted before the scanner opens, so no permission request comes
        // up.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA); // granted before
        app.click(app.top().findViewById(R.id.imageButtonQRScanner));
        app.untilOn(QRCodeScannerActivity.class);
        // The code padded with spaces still opens station SC1008.
        assertTrue(CodeScanner.deliverDecoded(" SC1008 ")); // the camera reads the station's code
        app.untilOn(StationInfoActivity.class);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Tech Park DC", "SC1008")));
        app.click(app.app.getString(R.string.start_charging));
        app.type(field(app, R.id.editTextEmail), "guest@mail.example");
        app.type(field(app, R.id.editTextMobileNumber), "9845012345");
        app.click(this.<CheckBox>field(app, R.id.checkboxPrivacy));
        app.click(app.app.getString(R.string.continue_));
        // With the default declining checkout, the first payment fails.
        app.untilText(app.app.getString(R.string.payment_failed));

        app.click("Done");
        // After Done, the same sheet is continued again, this time through
        // paidAfterTheScreenIsMadeAgain.
        paidAfterTheScreenIsMadeAgain(StationInfoActivity.class);
    }

    /**
     * Continue opens Razorpay's checkout, the screen behind it is made again, then the checkout answers: paid. The
     * payment goes to the server to authorize the guest; its billing answers unpaid here.
     */
    private <T extends Activity & PaymentResultWithDataListener> void paidAfterTheScreenIsMadeAgain(Class<T> screen) {
        // A processor that does nothing leaves the checkout pending, so the screen can be rebuilt
        // before any result comes.
        Checkout.processor = (activity, key, options, listener) -> { }; // the checkout stays open
        try {
            app.click(app.app.getString(R.string.continue_));
            app.recreate();
            // The success result goes to the recreated activity of type T now on top, not to the
            // instance that opened the checkout.
            app.top(screen).onPaymentSuccess("pay_1", new PaymentData());
        } finally {
            // Puts back the declining default so the static processor does not leak into later
            // tests.
            Checkout.processor = Checkout.DECLINING;
        }
        app.untilText(app.app.getString(R.string.payment_failed));
    }

    @Test
    public void aGuestsRazorpayPaymentAtASiteIsAuthorizedAfterTheScreenIsMadeAgain() {
        // A location in Bengaluru; the test then finds the Whitefield site's marker on the map.
        app.locate(12.98, 77.73); // in Bengaluru
        app.launchReturning();
        openSite(app, "Whitefield Tech Park");
        app.click(app.app.getString(R.string.start));
        app.type(field(app, R.id.editTextEmail), "guest@mail.example");
        app.type(field(app, R.id.editTextMobileNumber), "9845012345");
        app.click(this.<CheckBox>field(app, R.id.checkboxPrivacy));
        paidAfterTheScreenIsMadeAgain(SiteInfoActivity.class);
    }
}
