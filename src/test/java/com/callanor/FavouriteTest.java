/*
 * Tests the favourite stations list and its categories, reached from the account screen, with the
 * first seeded user given two categories: Work holding station 1001 and Home holding 1003.
 * favourites walks from a signed-in launch through the account screen to the list, and categories
 * goes on to the category screen. submitName fills and submits the category form, and menuOf opens
 * a category row's menu. Each test checks the shown texts after filtering, adding, renaming,
 * deleting or removing.
 */
package com.callanor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Favourite stations and their categories, from the account screen's Favourites button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FavouriteTest {

    private AppDriver app;

    /**
     * The seed callback gets the driver's data as a Gson tree. The categories array is written as
     * single-quoted JSON, which JsonParser.parseString reads leniently.
     */
    @Before
    public void start() throws Exception {
        // The driver has favourited Spectrum AC 1 (Irvine) under Work and Civic Center AC (Newport Beach) under Home.
        app = new AppDriver(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().add("categories", JsonParser.parseString(
                "[{'name': 'Work', 'stations': [1001]}, {'name': 'Home', 'stations': [1003]}]")));
    }

    @After
    public void stop() {
        app.close();
    }

    private void favourites() {
        app.launchSignedIn();
        app.click("Skip");
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
        app.click("Favourites");
        app.untilOn(FavoriteListActivity.class);
    }

    private void categories() {
        favourites();
        app.click("Category");
        app.untilOn(FavoriteCategoryActivity.class);
    }

    private String text(int id) {
        return app.app.getString(id);
    }

    /** Writes a name in the category form and submits it. */
    private void submitName(String name) {
        // The category field is found by its id among all EditTexts in front, typed into, then
        // submitted.
        app.type(app.view(EditText.class, e -> e.getId() == R.id.editTextCategory), name);
        app.click("Submit");
    }

    /** The ⋮ menu of the category row that shows this name. */
    private void menuOf(String name) {
        // The row is the direct parent of the TextView showing the name, and the ⋮ button must sit
        // in that same parent for findViewById to reach it.
        View row = (View) app.view(TextView.class, t -> name.contentEquals(t.getText())).getParent();
        app.click(row.findViewById(R.id.imageButtonMore));
    }

    @Test
    public void favouritesShowDistancesFilterByCategoryOpenAndRemove() {
        // The location is set before launch, so the distances on the list are measured from this
        // point.
        app.locate(33.6189, -117.9298);
        favourites();
        assertTrue(app.texts().containsAll(List.of("Spectrum AC 1", "0.0 | 10.92 mi", "Civic Center AC", "0.0 | 3.17 mi")));

        // The Home chip keeps only Home's station, so the remove button found next belongs to
        // Civic Center AC, the only row left.
        app.click(app.view(Chip.class, c -> "Home".contentEquals(c.getText())));
        assertFalse(app.texts().contains("Spectrum AC 1"));
        app.click(app.top().findViewById(R.id.imageButtonRemove));
        app.click("Remove");
        app.untilText(text(R.string.station_removed_from_favorites));
        app.click("Done");
        assertFalse(app.texts().contains("Civic Center AC"));

        app.click("Spectrum AC 1");
        app.untilOn(StationInfoActivity.class);
        app.untilText("SC1001");
    }

    @Test
    public void categoriesAreCreatedRenamedAndDeleted() {
        categories();
        // Each category row shows its station count; Work holds one station.
        assertTrue(app.texts().containsAll(List.of("Work", "1 station", "Home")));
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        app.click("Submit");
        // An empty name is refused on the form itself; the message is checked at once, without
        // waiting.
        assertTrue(app.texts().contains(text(R.string.enter_title)));
        // Spaces around the name are dropped: the new row later reads "Road trips".
        submitName("  Road trips ");
        app.untilText(text(R.string.category_added_successfully));
        app.click("Done");

        menuOf("Work");
        app.click("Edit");
        submitName("Office");
        app.untilText(text(R.string.category_updated_successfully));
        app.click("Done");
        menuOf("Home");
        app.click("Delete");
        app.click("Remove");
        app.untilText(text(R.string.category_removed_successfully));
        app.click("Done");
        // Office keeps Work's station, and the new category counts "0 station".
        assertTrue(app.texts().containsAll(List.of("Office", "1 station", "Road trips", "0 station")));
        assertFalse(app.texts().contains("Home"));

        app.click(app.top().findViewById(R.id.imageButtonBack));
        app.untilOn(FavoriteListActivity.class);
        assertTrue(app.texts().containsAll(List.of("All", "Office", "Road trips", "Spectrum AC 1")));
        // Civic Center AC was only under the deleted Home category and no longer shows among the
        // favourites.
        assertFalse(app.texts().contains("Civic Center AC"));
    }

    @Test
    public void categoryNameTooShortOrTakenIsRefused() {
        categories();
        app.click(app.top().findViewById(R.id.imageButtonAdd));
        submitName(" W ");
        // " W " is refused as too short on the form, checked without waiting.
        assertTrue(app.texts().contains(text(R.string.title_is_too_short)));
        submitName("home");
        // "home" differs from the seeded "Home" only by case and is still refused as existing, so
        // it is never added.
        app.untilText(text(R.string.category_already_exist));
        app.click("Done");
        assertFalse(app.texts().contains("home"));
    }
}
