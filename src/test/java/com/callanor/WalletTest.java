/*
 * Robolectric tests for the wallet: the balance on the account and wallet screens, the top-up
 * amount checks, topping up by new card, saved card or Google Pay, the transaction history and a
 * session ended on the server. The static helpers here are shared with other test classes. driver
 * and card edit the fake server's JSON before launch, account and wallet walk a signed-in driver
 * to those screens, and done closes the dialog in front. Each test keeps its AppDriver in one
 * field, which the @After method closes.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/** The wallet: its balance, topping it up (billing answers unpaid) and the amount rule. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private AppDriver app;

    @After
    public void stop() {
        // A test that throws before its driver is built leaves this null.
        if (app != null) {
            app.close();
        }
    }

    /** The seeded driver's account entry in the server's data. */
    static JsonObject driver(JsonObject data) {
        // The first entry of "users" is the seeded driver; a missing or empty array makes this
        // throw instead of returning null.
        return data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** A saved card of the seeded driver: last four digits, expiry month and year. */
    static Consumer<JsonObject> card(String last4, int month, int year) {
        // Returns a seed step that only runs when AppDriver applies it. The "cards" array is
        // created on first use, so two card seeds add two cards. For example, card("4242", 12,
        // 2040) appends {"cardNo": "4242", "expiryMonth": "12", "expiryYear": "2040", "cardType":
        // "Visa"}, with month and year stored as strings.
        return data -> {
            if (!driver(data).has("cards")) {
                driver(data).add("cards", new JsonArray());
            }
            driver(data).getAsJsonArray("cards").add(JsonParser.parseString("{\"cardNo\": \"" + last4
                    + "\", \"expiryMonth\": \"" + month + "\", \"expiryYear\": \"" + year + "\", \"cardType\": \"Visa\"}"));
        };
    }

    /** Signs the seeded driver in, skips the two-factor reminder and opens the account screen from the map. */
    static AppDriver account(Consumer<JsonObject> seed) throws Exception {
        AppDriver app = new AppDriver(seed);
        app.launchSignedIn();
        // Waiting for MainActivity first matters: the skip button only exists once the map screen
        // and its reminder are up.
        app.untilOn(MainActivity.class);
        app.click(app.app.getString(R.string.skip));
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        return app;
    }

    /** Opens the wallet from the account screen's wallet tab. */
    static AppDriver wallet(Consumer<JsonObject> seed) throws Exception {
        AppDriver app = account(seed);
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        app.untilOn(WalletActivity.class);
        return app;
    }

    /** Closes the message dialog in front. */
    static void done(AppDriver app) {
        // front() is the dialog window, so Done is looked up in the dialog and not in the activity
        // behind it.
        app.click(app.front().findViewById(R.id.buttonDone));
    }

    private String string(int id, Object... args) {
        return app.app.getString(id, args);
    }

    @Test
    public void balanceShowsAndTopUpAmountIsHeldToTheConfiguredLimits() throws Exception {
        // Balance 37.5 is checked on both screens; the minimum 15 and preset 45 are checked by the
        // amount rules below.
        app = account(data -> {
            driver(data).addProperty("balance", 37.5);
            data.getAsJsonObject("config").addProperty("addMoneyMinAmount", 15.0);
            data.getAsJsonObject("config").addProperty("addMoneyOption2", 45.0);
        });
        assertTrue(app.texts().toString(), app.texts().contains("$37.50"));
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        app.untilOn(WalletActivity.class);
        assertTrue(app.texts().contains("$37.50"));

        EditText amount = app.top().findViewById(R.id.editTextAmount);
        // An empty amount gives enter_amount rather than the range message.
        app.type(amount, "");
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        assertTrue(app.texts().contains(string(R.string.enter_amount)));
        app.type(amount, "14.99");
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        // 14.99 is one cent under the seeded minimum of 15. The upper bound 999 is not seeded
        // here, so it comes from the unseeded config.
        assertTrue(app.texts().contains(string(R.string.amount_should_be_between_s_and_s, "$15.00", "$999.00")));
        // An amount that fails the check never opens AddMoneyActivity.
        assertEquals(WalletActivity.class, app.top().getClass());

        // "$45" is the preset button made from addMoneyOption2 = 45.0. Tapping it fills the
        // amount, which AddMoneyActivity shows as "$45.00".
        app.click("$45");
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        app.untilOn(AddMoneyActivity.class);
        assertTrue(app.texts().contains("$45.00"));
    }

    @Test
    public void addingMoneyWithANewCardIsRefusedByBilling() throws Exception {
        // With nothing seeded, the "$30" preset comes from the unseeded config.
        app = wallet(data -> { });
        app.click("$30");
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        app.untilOn(AddMoneyActivity.class);
        // Adding a card opens the pay dialog titled pay_s with the chosen $30.00.
        app.click(string(R.string._add));
        assertTrue(app.texts().contains(string(R.string.pay_s, "$30.00")));
        ChargingStartTest.typeCard(app, "4242424242424242", "12/40", "123");
        app.click(app.front().findViewById(R.id.buttonPay));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.payment_failed)));
        done(app);

        app.click(app.top().findViewById(R.id.imageButtonBack));
        app.untilOn(WalletActivity.class);
        // The wallet still shows the unseeded balance, since the refused payment changed nothing.
        assertTrue(app.texts().contains("$25.00"));
    }

    @Test
    public void addingMoneyWithASavedCardOrGooglePayIsRefusedByBilling() throws Exception {
        app = wallet(card("4242", 12, 2040));
        app.click(app.top().findViewById(R.id.buttonAddMoney));
        app.untilOn(AddMoneyActivity.class);
        // With no preset tapped, the screen shows $20.00, and Confirm stays disabled until a saved
        // card is chosen.
        assertTrue(app.texts().contains("$20.00"));
        assertEquals(false, app.top().findViewById(R.id.buttonConfirm).isEnabled());
        // A saved card is labelled by its last four digits after four dots.
        app.click("....4242");
        app.click(app.top().findViewById(R.id.buttonConfirm));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.payment_failed)));
        done(app);

        app.click(string(R.string.google_pay));
        assertTrue(app.texts().contains(string(R.string.payment_failed)));
        done(app);
        // Both failures leave the driver on AddMoneyActivity, ready to try again.
        assertEquals(AddMoneyActivity.class, app.top().getClass());
    }

    @Test
    public void transactionHistoryListsCreditsAndDebitsNewestFirst() throws Exception {
        // The credit is older than the debit. The currency symbol arrives as an HTML numeric
        // entity and must show as "$" for the checks below to pass.
        app = wallet(data -> driver(data).add("history", JsonParser.parseString("["
                + "{\"type\": \"Credit\", \"amount\": 40.0, \"description\": \"Wallet top-up\", \"date\": \"2025-03-01 10:00:00\", \"currencySymbol\": \"&#36;\"},"
                + "{\"type\": \"Debit\", \"amount\": 12.75, \"description\": \"Charging session\", \"date\": \"2025-03-02 18:30:00\", \"currencySymbol\": \"&#36;\"}]")));
        app.click(string(R.string.transaction_history));
        app.untilOn(TransactionHistoryActivity.class);
        // The list fills only after the history request answers, so the test waits for the debit's
        // text before reading the screen.
        app.until("history", () -> app.texts().contains("-$12.75"));
        String texts = app.texts().toString();
        // The newer debit must come before the older credit in the screen's text order.
        assertTrue(texts, texts.indexOf("Charging session") < texts.indexOf("Wallet top-up"));
        // Credits get a plus sign and debits a minus, each formatted to two decimals.
        assertTrue(texts, texts.contains("+$40.00"));
    }

    @Test
    public void aSignInEndedElsewhereSignsTheDriverOutOfTheWallet() throws Exception {
        app = wallet(data -> { });
        // The server ends the driver's sign-ins, so the next request made for the history is
        // answered as expired.
        app.server.endSignIns(AppDriver.EMAIL);
        app.click(string(R.string.transaction_history));
        app.untilText(string(R.string.session_expired));
        done(app);
        app.untilOn(PreLoginActivity.class);
        // Besides showing the pre-login screen, the app must have dropped its local session.
        assertFalse(com.callanor.model.User.session());
    }
}
