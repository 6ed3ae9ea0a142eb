/*
 * Drives ratings and reviews for one station. start launches signed in and uses SiteInfoTest's
 * helpers to open the seeded site and station, ending on the ratings screen. rate sets stars,
 * types a comment and submits; takePhoto stands in for the camera app answering a capture request;
 * photos counts the images on the listed review; menu picks an entry from the review's more menu.
 * The first test runs a full write, edit and delete cycle, and the others each check one rule: a
 * short comment, a refused photo permission and a sign-in ended on the server.
 */
package com.callanor;

import static com.callanor.SiteInfoTest.click;
import static com.callanor.SiteInfoTest.openSite;
import static com.callanor.SiteInfoTest.openStation;
import static com.callanor.SiteInfoTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launchSignedIn();
        openSite(app, "Irvine Spectrum Center");
        openStation(app, "Spectrum AC 1");
        click(app, R.id.cardViewRating);
        app.untilOn(RatingsAndReviewsActivity.class);
    }

    @After
    public void stop() {
        app.close();
    }

    private String text(int id) {
        return app.app.getString(id);
    }

    /**
     * Sets the stars on the RatingBar directly, with no touch, then types the comment and taps
     * submit.
     */
    private void rate(int stars, String comment) {
        ((RatingBar) app.top().findViewById(R.id.ratingBar)).setRating(stars);
        app.type(app.top().findViewById(R.id.editTextReview), comment);
        click(app, R.id.buttonSubmit);
    }

    /** Takes a photo with the camera: the camera app (not ours) writes it where the form asked. */
    private void takePhoto() {
        app.click("Camera");
        // The capture intent is the last one the app sent outside itself, and it must be an image
        // capture.
        Intent capture = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 300 by 400 bitmap in one colour, compressed to JPEG at quality 90, plays the part of
        // the shot.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff66aa33);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The JPEG is registered at the URI that the intent named in EXTRA_OUTPUT, because the
        // result delivered below carries no data of its own.
        shadowOf(app.app.getContentResolver()).registerInputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpeg.toByteArray()));
        // RESULT_OK with a null data intent is delivered to the form, then the driver settles so
        // the upload can run.
        shadowOf(app.top()).receiveResult(capture, Activity.RESULT_OK, null);
        app.settle();
    }

    /** The photos shown with the (only) review in the list. */
    private static int photos(AppDriver app) {
        return ((RecyclerView) app.top().findViewById(R.id.recyclerViewImages)).getAdapter().getItemCount();
    }

    private void menu(String item) {
        click(app, R.id.imageButtonMore);
        app.click(item);
    }

    // ---- jobs ----

    @Test
    public void writeAReviewWithAPhotoThenEditItWithACameraShotThenDeleteIt() throws Exception {
        // A station with no reviews shows the empty-list message first, and submitting without
        // stars is refused.
        assertTrue(app.texts().contains(text(R.string.record_not_found_in_ratings_reviews_list)));
        app.click("Write a review");
        click(app, R.id.buttonSubmit);
        assertTrue(app.texts().contains(text(R.string.please_rate_your_experience)));

        // The picked photo is drawn in its own colour, distinct from the camera shot's colour.
        pickPhoto(app, app.top().findViewById(R.id.imageButtonUploadImage), 0xff3366cc);
        RecyclerView photos = app.top().findViewById(R.id.recyclerView);
        app.until("photo uploaded", () -> photos.getAdapter().getItemCount() == 2); // the photo and the add tile
        rate(4, "Fast and easy to find");
        assertTrue(app.texts().contains(text(R.string.thank_you_for_your_feedback)));
        app.click("Done");
        app.untilOn(RatingsAndReviewsActivity.class);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("4.0", "Based on 1 rating", "Dana Driver", "Fast and easy to find")));
        // Worked example: 5 stars with 0, 4 stars with 1, 3 stars with 0; this run comes after the
        // header texts, so its index is above 0.
        assertTrue(Collections.indexOfSubList(app.texts(), List.of("5", "0", "4", "1", "3", "0")) > 0); // stars, count
        assertEquals(1, photos(app));

        menu(text(R.string.edit));
        app.untilOn(RatingsAndReviewFormActivity.class);
        // The form's list holds the earlier photo at position 0 and the add tile at 1; that tile's
        // add image opens the choice where Camera is picked.
        app.click(((RecyclerView) app.top().findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.imageViewAdd));
        takePhoto();
        RecyclerView edited = app.top().findViewById(R.id.recyclerView);
        // Three items: the first photo, the camera shot and the add tile.
        app.until("camera shot uploaded", () -> edited.getAdapter().getItemCount() == 3);
        rate(2, "Busy in the evening");
        app.click("Done");
        app.untilOn(RatingsAndReviewsActivity.class);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("2.0", "Based on 1 rating", "Busy in the evening")));
        // The listed review now shows two photos, with no add tile counted.
        assertEquals(2, photos(app));

        menu(text(R.string.delete));
        // buttonPostiive confirms the delete prompt, and Done closes the success message.
        click(app, R.id.buttonPostiive);
        app.click("Done");
        app.untilText(text(R.string.record_not_found_in_ratings_reviews_list));
    }

    // ---- rules ----

    @Test
    public void aCommentUnderFiveLettersIsTooShort() {
        app.click("Write a review");
        // Ok has two letters, fewer than the five that this test's name gives.
        rate(3, "Ok");
        assertTrue(app.texts().contains(text(R.string.comment_is_too_short)));
    }

    @Test
    public void refusedPhotoAccessIsExplained() {
        app.click("Write a review");
        click(app, R.id.imageButtonUploadImage);
        Activity form = app.top();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // The request is answered with its own code and permissions and a single denied result,
        // then the driver settles so the message can appear.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        app.settle();
        assertTrue(app.texts().contains(text(R.string.permission_required_for_uploading_images)));
    }

    @Test
    public void aReviewSentAfterTheSignInEndedLogsOut() {
        app.click("Write a review");
        // The server ends this driver's sign-in after the form is open, so the submit is the first
        // call to meet the ended session.
        app.server.endSignIns(AppDriver.EMAIL);
        rate(5, "Great charger");
        app.untilText(text(R.string.session_expired));
        app.click("Done");
        app.untilOn(PreLoginActivity.class);
        // After Done the app is back on the pre-login screen and User holds no session.
        assertFalse(User.session());
    }
}
