/*
 * Robolectric tests that seed the fake server's driver with a negative balance and follow the
 * app's due-payment prompt. The prompt appears on the account screen, when starting a charge, when
 * reserving a slot and when submitting an RFID card order. Each test builds its driver through
 * WalletTest's helpers or AppDriver directly, and shares WalletTest's seed and dialog helpers.
 * Billing always refuses, so paying ends in the failure message.
 */
package com.callanor;

import static com.callanor.WalletTest.done;
import static com.callanor.WalletTest.driver;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wallet at or below the due limit (−1): the pay-due dialog, paying through billing, what it blocks. */
@RunWith(RobolectricTestRunner.class)
public class WalletDueTest {

    private AppDriver app;

    @After
    public void stop() {
        // The driver stays null when a test fails before building it, so only a built driver is
        // closed.
        if (app != null) {
            app.close();
        }
    }

    /**
     * Formats a resource through the app under test, so expected texts match the screens exactly,
     * placeholders included.
     */
    private String string(int id, Object... args) {
        return app.app.getString(id, args);
    }

    @Test
    public void dueAmountIsPaidThroughBillingWhichRefuses() throws Exception {
        // A balance of -1.0 sits exactly on the limit, so the due dialog is already up when the
        // account screen opens.
        app = WalletTest.account(data -> driver(data).addProperty("balance", -1.0));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.pay_due_amount)));
        // The pay button's label is pay_s filled with the debt as a positive amount: -1.0 shows as
        // "$1.00".
        app.click(string(R.string.pay_s, "$1.00"));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.payment_failed)));
        done(app);
    }

    @Test
    public void aBalanceAboveTheLimitIsNotDue() throws Exception {
        // -0.99 is one cent above the limit, so the account screen opens with no due dialog.
        app = WalletTest.account(data -> driver(data).addProperty("balance", -0.99));
        assertFalse(app.texts().contains(string(R.string.pay_due_amount)));
    }

    @Test
    public void dueAmountBlocksChargingAndReserving() throws Exception {
        // Built without account(), so no reminder is skipped and the map is used directly to reach
        // the site.
        app = new AppDriver(data -> driver(data).addProperty("balance", -12.5));
        app.launchSignedIn();
        ChargingStartTest.openSite(app, "Irvine Spectrum Center");
        app.click(string(R.string.start));
        // The debt -12.5 is shown as "$12.50"; cancelling the prompt is needed before the station
        // can be opened.
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.pay_s, "$12.50")));
        app.click(string(R.string.cancel));

        SiteInfoTest.openStation(app, "Spectrum AC 1");
        SiteInfoTest.click(app, R.id.buttonBookSlot);
        app.click(string(R.string.reserve_now));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.pay_s, "$12.50")));
    }

    @Test
    public void dueAmountBlocksAnRfidOrder() throws Exception {
        // The debt is seeded together with one saved shipping address for the order form.
        app = WalletTest.account(data -> {
            driver(data).addProperty("balance", -12.5);
            driver(data).add("shipping", JsonParser.parseString("[{'addressLine1': '9 Old Rd', 'city': 'Tustin', 'state': 'CA',"
                    + " 'country': 'United States', 'zipCode': '92780'}]"));
        });
        // The due dialog covers the account screen at start, so it is cancelled before the RFID
        // button is reachable.
        app.click(string(R.string.cancel));
        app.click(app.top().findViewById(R.id.buttonRFIDCards));
        app.untilOn(RFIDListActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        app.click(string(R.string.order_rfid_card));
        app.untilOn(RFIDOrderActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonRFIDPlus));
        // The predicate accepts any RadioButton on screen.
        app.click(app.view(RadioButton.class, r -> true));
        app.click(app.top().findViewById(R.id.buttonSubmit));
        // The order is stopped at submit by the same pay prompt for the full debt.
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.pay_s, "$12.50")));
    }
}
