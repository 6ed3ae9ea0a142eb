/*
 * Drives the account screen's electric-vehicle flows end to end under Robolectric, through an
 * AppDriver made before each test and closed after it. Each test reaches the My EV tab with
 * myEvTab and fills the vehicle form with fillForm. fillForm's choose calls pick dropdown
 * suggestions in the order make, model, year, capacity, since each choice opens the next field's
 * list. The tests then check the texts on screen and the user's saved EV list after adding,
 * editing, deleting or refusing a vehicle.
 */
package com.callanor;

import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.callanor.model.User;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My EVs: the account screen's EV card, the EV list and the EV form. */
@RunWith(RobolectricTestRunner.class)
public class EVTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    /** From the map's account button to the account screen's My EV tab. */
    private void myEvTab() {
        // Skip dismisses the two-factor reminder that follows a signed-in launch, so the map's
        // menu button can be reached.
        app.launchSignedIn();
        app.click("Skip");
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        // The tab is picked among all TabViews by its label text.
        app.click(app.view(TabLayout.TabView.class, t -> "My EV".contentEquals(t.getTab().getText())));
    }

    private AutoCompleteTextView field(int id) {
        return app.top().findViewById(id);
    }

    /** Picks a suggestion of a dropdown field as a tap on it does: its text, then the item click. */
    private void choose(int id, String text) {
        AutoCompleteTextView field = field(id);
        // Matches each item's toString exactly, so a partial text such as "62" finds nothing and
        // ends in the AssertionError below.
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i).toString())) {
                // The text is set first, then the field's own item-click listener gets position
                // and id both i with null parent and view, as a tap on that row would. settle then
                // lets the screen react before the next field is used.
                field.setText(text);
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                app.settle();
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /** The EV card's "Add EV" opens the form: make, then model, then year, then capacity. */
    private void fillForm(String make, String model, String year, String capacity) {
        app.click("Add EV");
        app.untilOn(EVFormActivity.class);
        choose(R.id.textViewVehicleMake, make);
        choose(R.id.textViewVehicleModel, model);
        choose(R.id.textViewVehicleYear, year);
        choose(R.id.textViewVehicleCapacity, capacity);
    }

    private void submitShows(int message) {
        app.click("Submit");
        app.untilText(app.app.getString(message));
    }

    @Test
    public void evIsAddedListedEditedAndDeleted() {
        myEvTab();
        fillForm("Nissan", "Leaf", "2019", "62.0000 kWh");
        app.click("Submit");
        app.untilText(app.app.getString(R.string.ev_added_successfully));
        app.click("Done");
        app.untilOn(AccountActivity.class);
        // After a successful add, the card shows make, model and year joined as "make model,
        // year", the vehicle's connector text and a View all link.
        assertTrue(app.texts().containsAll(List.of("Nissan Leaf, 2019", "J1772 (Type 1) & CHAdeMO", "View all")));

        app.click("View all");
        app.untilOn(EVListActivity.class);
        assertTrue(app.texts().contains("62.0000 kWh"));
        app.click(app.top().findViewById(R.id.imageButtonMore));
        app.click("Edit");
        app.untilOn(EVFormActivity.class);
        // The Leaf comes twice as 2019 (listed once); 2023 still brings its own capacities.
        choose(R.id.textViewVehicleYear, "2023");
        choose(R.id.textViewVehicleCapacity, "60.0000 kWh");
        // Typing a misspelled make, instead of picking it, leaves a value outside the make list,
        // so submit is refused with the invalid-make message and nothing is updated.
        app.type(field(R.id.textViewVehicleMake), "Nisan");
        submitShows(R.string.invalid_vehicle_make);
        app.type(field(R.id.textViewVehicleMake), "Nissan");
        app.click("Submit");
        app.untilText(app.app.getString(R.string.ev_updated_successfully));
        app.click("Done");
        app.untilOn(EVListActivity.class);
        assertTrue(app.texts().containsAll(List.of("Nissan Leaf, 2023", "60.0000 kWh")));

        app.click(app.top().findViewById(R.id.imageButtonMore));
        app.click("Delete");
        app.click("Remove");
        app.untilText(app.app.getString(R.string.ev_removed_successfully));
        app.click("Done");
        app.untilText(app.app.getString(R.string.record_not_found_in_ev_list));
        // Once the only EV is removed, the list screen shows its not-found message and the user's
        // stored list is empty.
        assertTrue(User.getEvList().isEmpty());
    }

    @Test
    public void formNamesTheFirstFieldThatIsNotFromItsList() {
        myEvTab();
        fillForm("Tesla", "Model 3", "2024", "75.0000 kWh");
        // The form names the first bad field in the order make, model, year, capacity. With only
        // capacity typed as "70 kWh" it names capacity. Once the year is also typed as "2023" it
        // names the year, though capacity is still wrong, and so on back to an empty make.
        app.type(field(R.id.textViewVehicleCapacity), "70 kWh");
        submitShows(R.string.invalid_battery_capacity);
        app.type(field(R.id.textViewVehicleYear), "2023");
        submitShows(R.string.invalid_year);
        app.type(field(R.id.textViewVehicleModel), "");
        submitShows(R.string.select_vehicle_model);
        app.type(field(R.id.textViewVehicleMake), "");
        submitShows(R.string.select_vehicle_make);
        // None of the refused submits saved a vehicle.
        assertTrue(User.getEvList().isEmpty());
    }
}
