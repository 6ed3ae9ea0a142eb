/*
 * Drives the app's RFID card screens end to end against seeded data. start builds an AppDriver
 * whose data hook gives the first user one activated card, one saved shipping address and a
 * per-order limit of 3, and stop closes the driver after each test. Both tests reach the card list
 * through rfidCards, and field and text are shorthands for typing into an EditText found by id and
 * for reading a string resource. One test switches a card off and adds cards by hand; the other
 * orders cards to a new address and then finds that order in the history tab.
 */
package com.callanor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callanor.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** RFID cards (list, activate / deactivate, add by hand, order history) and ordering new ones. */
@RunWith(RobolectricTestRunner.class)
public class RFIDTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The driver has one card and one saved shipping address; an order takes at most 3 cards.
        app = new AppDriver(data -> {
            // 3 is the cap that the order test runs into when it taps plus four times.
            data.getAsJsonObject("config").addProperty("rfidlimitPerOrder", 3);
            // The seeded hex is in upper case, and the add test later types it in lower case to
            // reach the duplicate check.
            data.getAsJsonArray("users").get(0).getAsJsonObject().add("rfidCards", JsonParser.parseString(
                    "[{'orgId': 176, 'rfidHex': '04A1B2C3D4', 'cardType': 'RFID', 'status': 'Activated'}]"));
            data.getAsJsonArray("users").get(0).getAsJsonObject().add("shipping", JsonParser.parseString(
                    "[{'addressLine1': '9 Old Rd', 'city': 'Tustin', 'state': 'CA', 'country': 'United States', 'zipCode': '92780'}]"));
        });
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Path from a signed-in launch to the card list: skip the first prompt, open the account menu,
     * then tap the RFID cards row, waiting for each screen so that the next click lands on it.
     */
    private void rfidCards() {
        app.launchSignedIn();
        app.click("Skip");
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        app.click("RFID cards");
        app.untilOn(RFIDListActivity.class);
    }

    private void field(int id, String text) {
        app.type(app.view(EditText.class, e -> e.getId() == id), text);
    }

    private String text(int id) {
        return app.app.getString(id);
    }

    @Test
    public void cardsAreSwitchedAndAddedByHand() {
        rfidCards();
        assertTrue(app.texts().containsAll(List.of("RFID (Activated)", "04A1B2C3D4", "Deactivate")));
        // Deactivating shows a success message that is closed with Done before the row shows the
        // DeActivated status and offers Activate instead.
        app.click("Deactivate");
        app.untilText(text(R.string.rfid_deactivated_successfully));
        app.click("Done");
        assertTrue(app.texts().containsAll(List.of("RFID (DeActivated)", "Activate")));

        app.click(app.top().findViewById(R.id.imageButtonAdd));
        app.click(text(R.string.add_rfid_card));
        // Submitting with the hex field still empty is refused with the enter-RFID message.
        app.click("Submit");
        assertTrue(app.texts().contains(text(R.string.enter_rfid)));
        // Spaces and lower case are typed on purpose: the list later shows 0455AA77, so the value
        // is trimmed and upper-cased on the way in.
        field(R.id.editTextRFIDHex, " 0455aa77 ");
        app.click(app.view(CheckBox.class, c -> true));
        app.click("Submit");
        app.untilText(text(R.string.rfid_added_successfully));
        app.click("Done");
        // The hand-added card is listed with type External-RFID and DeActivated status.
        assertTrue(app.texts().containsAll(List.of("External-RFID (DeActivated)", "0455AA77")));

        app.click(app.top().findViewById(R.id.imageButtonAdd));
        app.click(text(R.string.add_rfid_card));
        // This matches the seeded 04A1B2C3D4 only if case is ignored, and the already-exists
        // message shows that it is.
        field(R.id.editTextRFIDHex, "04a1b2c3d4");
        app.click("Submit");
        app.untilText(text(R.string.rfid_already_exists));
    }

    @Test
    public void cardsAreOrderedFromTheWalletAndListedInTheHistory() {
        rfidCards();
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        app.click(text(R.string.order_rfid_card));
        app.untilOn(RFIDOrderActivity.class);
        // Four taps against the limit of 3 set in start: the count stays at 3, and the max-cards
        // notice and $15.00 are shown.
        for (int i = 0; i < 4; i++) {
            app.click(app.top().findViewById(R.id.imageButtonRFIDPlus));
        }
        assertTrue(app.texts().containsAll(List.of(String.format(text(R.string.you_can_apply_max_n_cards), 3), "3", "$15.00")));

        // The saved address goes; a new one is found by search, completed on the map picker, then edited.
        app.click("Delete");
        assertFalse(app.texts().toString().contains("9 Old Rd"));
        app.click("Add new address");
        app.untilOn(LocationSearchActivity.class);
        app.type(app.view(EditText.class, e -> true), "Irvine");
        app.click("CA, USA");
        app.untilOn(MapLocationPickerActivity.class);
        field(R.id.editTextAddressLine1, "18 Technology Dr");
        field(R.id.editTextCity, "Irvine");
        app.click(app.view(TextView.class, t -> t.getId() == R.id.textViewCountry));
        app.type(app.view(EditText.class, e -> true), "United States");
        ListView countries = app.view(ListView.class, l -> true);
        // Clicks the first row of the country list after it has been filtered by the typed name.
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        field(R.id.textViewStateDropDown, "CA");
        field(R.id.editTextZipCode, "92618");
        app.click("Confirm");
        app.untilOn(RFIDOrderActivity.class);
        app.click("Edit");
        field(R.id.editTextAddressLine2, "Suite 100");
        app.click("Confirm");
        assertTrue(app.texts().contains("18 Technology Dr, Suite 100, Irvine, CA, United States - 92618"));

        // Takes the first radio button twice, once on the order screen before Submit and once on
        // the next step before Continue.
        app.click(app.view(RadioButton.class, r -> true));
        app.click("Submit");
        app.click(app.view(RadioButton.class, r -> true));
        app.click("Continue");
        app.untilText("Request submitted");
        // The order id is read from the open dialog and must be RF followed by digits; the history
        // check below looks for it.
        String orderId = ((TextView) AppDriver.dialog().findViewById(R.id.textViewOrderId)).getText().toString();
        assertTrue(orderId, orderId.matches("RF\\d+"));
        app.click("Done");
        app.untilOn(RFIDListActivity.class);
        // Polls until the account balance reads 10.0 after the order is paid.
        app.until("balance paid", () -> User.getAccountBalance() == 10.0);

        // Selects the Order history tab by matching the tab's own text against the resource
        // string.
        app.click(app.view(TabLayout.TabView.class, t -> text(R.string.order_history).contentEquals(t.getTab().getText())));
        app.untilText(String.format(text(R.string.order_id_s), orderId));
        assertTrue(app.texts().containsAll(List.of(String.format(text(R.string.d_cards), 3), "$15.00")));
    }
}
