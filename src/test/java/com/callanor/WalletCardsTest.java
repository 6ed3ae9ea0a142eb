/*
 * Each test reaches the card list through WalletTest.wallet with cards seeded by WalletTest.card,
 * then reads the rows as on-screen texts and works each card's menu. Stripe.processor is a static
 * hook that answers card token requests. The add test swaps in one that answers with success, and
 * stop resets it to DECLINING so the next test starts from the same state. New cards are typed
 * through ChargingStartTest.typeCard and sent with the pay button, and the result message is
 * checked before Done returns to the list.
 */
package com.callanor;

import static com.callanor.WalletTest.card;
import static com.callanor.WalletTest.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.model.Token;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** Saved cards (ManageCardActivity, reached from the wallet): add, make default, auto reload, delete. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    /**
     * Null until manageCards runs, which is why stop checks for it.
     */
    private AppDriver app;

    @After
    public void stop() {
        // The processor is static, so it is put back before the next test whether or not this one
        // changed it.
        Stripe.processor = Stripe.DECLINING;
        if (app != null) {
            app.close();
        }
    }

    private void manageCards(Consumer<JsonObject> seed) throws Exception {
        app = WalletTest.wallet(seed);
        app.click(app.app.getString(R.string.manage_cards));
        app.untilOn(ManageCardActivity.class);
    }

    /** The card rows of the list, top to bottom. */
    private List<String> rows() {
        // The first text on the screen is not a card, so rows start at index 1. Each card gives
        // its number and expiry, followed by "Default" when it is the default card.
        return app.texts().subList(1, app.texts().size());
    }

    /** Opens the menu of the card at this row of the list. */
    private void menu(int row) {
        // getChildAt counts the rows that are laid out. This matches the list position only while
        // every card row is on screen.
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        app.click(list.getChildAt(row).findViewById(R.id.imageButtonMore));
    }

    private String string(int id, Object... args) {
        return app.app.getString(id, args);
    }

    @Test
    public void addedCardCanBeMadeDefaultAndTheOldOneDeleted() throws Exception {
        manageCards(card("4242", 12, 2040));
        assertEquals(List.of("XXXX XXXX XXXX 4242", "12/2040", "Default"), rows());

        // The replacement answers on the main looper, after the call has returned, with a token
        // named after the card's last four digits. The app therefore sees a successful
        // asynchronous result.
        Stripe.processor = (key, card, callback) -> new Handler(Looper.getMainLooper())
                .post(() -> callback.onSuccess(new Token("tok_" + card.getLast4() + "_11_41")));
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        ChargingStartTest.typeCard(app, "5555555555554444", "11/41", "321");
        app.click(app.front().findViewById(R.id.buttonPay));
        assertTrue(app.texts().toString(), app.texts().contains(string(R.string.card_added_successfully)));
        done(app);
        // The new card appears after the first, with its expiry as typed ("11/41") and no Default
        // label.
        assertEquals(List.of("XXXX XXXX XXXX 4242", "12/2040", "Default", "XXXX XXXX XXXX 4444", "11/41"), rows());

        menu(1);
        app.click(string(R.string.set_as_default_card));
        assertTrue(app.texts().contains(string(R.string.default_card_updated_successfully)));
        done(app);
        // Default moves to the second card, and the order of the list stays the same.
        assertEquals(List.of("XXXX XXXX XXXX 4242", "12/2040", "XXXX XXXX XXXX 4444", "11/41", "Default"), rows());

        // Deleting takes two taps: delete, then remove in the confirmation.
        menu(0);
        app.click(string(R.string.delete));
        app.click(string(R.string.remove));
        assertTrue(app.texts().contains(string(R.string.card_removed_successfully)));
        done(app);
        assertEquals(List.of("XXXX XXXX XXXX 4444", "11/41", "Default"), rows());
    }

    @Test
    public void autoReloadTakesTheConfiguredAmountAndKeepsTheCardFromDeletion() throws Exception {
        manageCards(card("4242", 12, 2040).andThen(data -> {
            data.getAsJsonObject("config").addProperty("autoReloadMinAmount", 35.0);
            data.getAsJsonObject("config").addProperty("lowBalance", 7.5);
        }));
        menu(0);
        app.click(string(R.string.enable_auto_reload));
        // The info text is filled from the config: 35.0 formats as "$35.00" and 7.5 as "$7.50".
        assertTrue(app.texts().contains(string(R.string.auto_reload_info_s_s, "$35.00", "$7.50")));
        app.click(app.front().findViewById(R.id.buttonPostiive));
        assertTrue(app.texts().contains(string(R.string.auto_reload_updated_successfully)));
        done(app);
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        // With auto reload on, the card's row shows its auto-reload section.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.constraintLayoutAutoReload).getVisibility());

        menu(0);
        assertTrue(app.texts().contains(string(R.string.disable_auto_reload)));
        // A card with auto reload on offers to disable it and no longer offers deletion.
        assertFalse(app.texts().contains(string(R.string.delete)));
    }

    @Test
    public void expiredCardsAreMarkedAndOnlyDeletableAndAnIncompleteCardIsRefused() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives this month's number. The first card
        // expires this month, the second in January of last year.
        manageCards(card("0005", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))
                .andThen(card("1881", 1, now.get(Calendar.YEAR) - 1)));
        // %02d pads the month, so month 3 reads "03". This month's card is marked as expiring
        // soon, and last year's card as expired.
        String soon = String.format("%02d/%d (%s)", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR), string(R.string.expire_soon));
        String expired = "01/" + (now.get(Calendar.YEAR) - 1) + " (" + string(R.string.expired) + ")";
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(soon, expired)));

        // The expired card is second in the list, and its menu holds only delete and cancel. The
        // current card also offers auto reload.
        menu(1);
        assertEquals(List.of(string(R.string.delete), string(R.string.cancel)), app.texts());
        app.click(string(R.string.cancel));
        menu(0);
        assertEquals(List.of(string(R.string.enable_auto_reload), string(R.string.delete), string(R.string.cancel)), app.texts());
        app.click(string(R.string.cancel));

        app.click(app.top().findViewById(R.id.imageButtonAdd));
        // These typed details are refused with the invalid-card message.
        ChargingStartTest.typeCard(app, "4242424242424241", "12/40", "123");
        app.click(app.front().findViewById(R.id.buttonPay));
        assertTrue(app.texts().contains(string(R.string.invalid_card_details)));
    }
}
