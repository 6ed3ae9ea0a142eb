/*
 * Tests the promo code screen reached from the reward wallet, and the wallet balance its codes
 * fill. rewardWallet builds the driver through WalletTest.account with the seed data unchanged and
 * opens the wallet. apply opens the apply form and submits a code, and done from WalletTest
 * dismisses each result. The tests check the result messages, the history list and the balances
 * shown back on the reward wallet.
 */
package com.callanor;

import static com.callanor.WalletTest.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promo codes (PromoCodeActivity) and the reward wallet they fill (RewardWalletActivity). */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    private AppDriver app;

    @After
    public void stop() {
        // The driver is made inside rewardWallet, not in a Before method, so it is still null if a
        // test fails before that.
        if (app != null) {
            app.close();
        }
    }

    /** The reward wallet, from the account screen's menu. */
    private void rewardWallet() throws Exception {
        // The empty lambda leaves the seed data as it is.
        app = WalletTest.account(data -> { });
        app.click(string(R.string.coupons_and_subscriptions));
        app.untilOn(RewardWalletActivity.class);
    }

    /** Types a code into the apply form of the promo code screen and applies it. */
    private void apply(String code) {
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        // The form's field and buttons are looked up through front() rather than top().
        app.type(app.front().findViewById(R.id.editTextCategory), code);
        app.click(app.front().findViewById(R.id.buttonPostiive));
    }

    private String string(int id, Object... args) {
        return app.app.getString(id, args);
    }

    @Test
    public void appliedCodeIsListedAndItsAmountShowsInTheRewardWallet() throws Exception {
        rewardWallet();
        assertEquals("$0.00", ((android.widget.TextView) app.top().findViewById(R.id.textViewWalletBalance)).getText().toString());
        app.click(string(R.string.promocode));
        app.untilOn(PromoCodeActivity.class);
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.record_not_found_in_promocode_history_list)));

        // Surrounding spaces and lower case are accepted: the history later lists the code as
        // WELCOME10.
        apply(" welcome10 ");
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.s_added_to_your_wallet, "$10.00")));
        done(app);
        app.until("history", () -> app.texts().contains("WELCOME10"));
        assertTrue(app.texts().contains("$10.00"));

        app.click(app.top().findViewById(R.id.imageButtonBack));
        app.untilOn(RewardWalletActivity.class);
        // The balance is polled because it updates after the return to the wallet.
        app.until("reward balance", () -> "$10.00".equals(((android.widget.TextView) app.top().findViewById(R.id.textViewWalletBalance)).getText().toString()));
    }

    @Test
    public void unknownUsedOrEmptyCodesAreRefusedAndOtherRewardsAreNamedByKind() throws Exception {
        rewardWallet();
        app.click(string(R.string.promocode));
        app.untilOn(PromoCodeActivity.class);

        apply("SPRING99");
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.invalid_promocode)));
        done(app);
        apply("   ");
        // A blank code is refused on the form, which stays open and is closed with its negative
        // button.
        assertTrue(app.texts().contains(string(R.string.enter_promocode)));
        app.click(app.front().findViewById(R.id.buttonNegative));

        apply("FREEKWH5");
        // A free-energy code names its amount in kWh with four decimals.
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.s_free_charging_added_to_your_account, "5.0000" + string(R.string._kwh))));
        done(app);
        apply("FIRSTFREE");
        assertTrue(app.texts().contains(string(R.string.d_free_charging_session_added_to_your_account, 1)));
        done(app);
        apply("freekwh5");
        // "freekwh5" was already applied as FREEKWH5, so codes are compared regardless of case and
        // each one works once.
        assertTrue(app.texts().contains(string(R.string.promocode_already_used)));
        done(app);

        app.click(app.top().findViewById(R.id.imageButtonBack));
        app.untilOn(RewardWalletActivity.class);
        app.until("free kWh", () -> app.texts().contains(string(R.string.s_kwh, "5.0000")));
    }
}
