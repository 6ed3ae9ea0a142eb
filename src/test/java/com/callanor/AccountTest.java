/*
 * Robolectric UI tests that run the signed-in driver's account flows end to end through AppDriver.
 * AppDriver bundles the app context, a fake server (OTPs, ended sign-ins, sent mail), screen waits
 * and taps, and a list of intents the app sends outside itself. Each test builds its own driver,
 * through signIn or directly, and stop closes it after every test. Tests move through screens by
 * visible text or view id, then check the outcome in User's stored state, the server's inbox or
 * the captured intents.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The signed-in driver's account: two-factor, account screen and logout, profile, settings, contact, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Assigned at the start of each test by signIn or a direct constructor call, and closed by
     * stop.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.close();
    }

    private String text(int id) {
        // Labels come from the app's own string resources, so taps and waits follow whatever text
        // the screens actually show.
        return app.app.getString(id);
    }

    private EditText field(int id) {
        return app.view(EditText.class, v -> v.getId() == id);
    }

    /** Taps the row that shows this text (rows take the tap on their container). */
    private void clickRow(String text) {
        // The match uses contentEquals because getText returns a CharSequence that may be styled
        // rather than a String. The cast is needed because getParent returns a ViewParent, and the
        // tap goes to the row container.
        app.click((View) app.view(TextView.class, v -> text.contentEquals(v.getText())).getParent());
    }

    /** The seeded driver signed in on the map; the two-factor reminder shows once. */
    private void signIn(boolean skipReminder) throws Exception {
        app = new AppDriver();
        app.launchSignedIn();
        app.untilOn(MainActivity.class);
        // Waiting for the reminder first makes sure the map has finished loading before any test
        // taps something. With false, the caller has to deal with the reminder itself.
        app.untilText(text(R.string.enable_two_factor_authentication));
        if (skipReminder) {
            app.click(text(R.string.skip));
        }
    }

    private void openAccount() {
        // The menu button on the map is looked up on whichever activity is on top right now.
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(AccountActivity.class);
    }

    @Test
    public void twoFactorIsTurnedOnFromTheMapReminderWithTheOtp() throws Exception {
        signIn(false);
        app.click(text(R.string.continue_));
        app.untilOn(TwoFactorAuthenticationActivity.class);
        app.click("Done");
        // This reads the latest OTP the fake server issued for the seeded mobile number.
        String otp = app.server.lastOtp(AppDriver.MOBILE);
        // The first digit is raised by one, wrapping at 10, and the rest is kept, so the code
        // always differs from the real one. For example, 4821 becomes 5821 and 9012 becomes 0012.
        String wrong = (char) ('0' + (otp.charAt(0) - '0' + 1) % 10) + otp.substring(1);
        app.type(field(R.id.editTextOTP), wrong);
        app.click(text(R.string.submit));
        app.untilText(text(R.string.invalid_otp));
        // The invalid-OTP dialog must be dismissed before the field can be typed into again.
        app.click("Done");

        app.type(field(R.id.editTextOTP), otp);
        app.click(text(R.string.submit));
        app.untilText(text(R.string.two_factor_authentication_updated_successfully));
        app.click("Done");
        app.untilOn(MainActivity.class);
        assertTrue(User.getTwoFactorAuthentication());
    }

    @Test
    public void accountScreenShowsTheDriverAndLogsOut() throws Exception {
        signIn(true);
        openAccount();
        // Dana Driver is the seeded driver's full name, so this shows the account screen loaded
        // the signed-in user.
        assertTrue(app.texts().contains("Dana Driver"));
        clickRow(text(R.string.logout));
        app.untilText(text(R.string.do_you_want_to_logout));
        // The same label now appears on the confirmation dialog, and tapping it there confirms the
        // logout.
        app.click(text(R.string.logout));
        app.untilOn(PreLoginActivity.class);
        assertFalse(User.session());
        // Logging out also clears the email remembered for the pre-login screen.
        assertTrue(new com.callanor.utils.DataProcessor(app.app).getPreLogin().email.isEmpty());
    }

    @Test
    public void anEndedSignInAnswers401AndTheAppLogsOut() throws Exception {
        signIn(true);
        // Ending the server-side sign-ins means the next authenticated request is refused. Opening
        // the account screen is the step that makes that request.
        app.server.endSignIns(AppDriver.EMAIL);
        openAccount();
        app.untilText(text(R.string.session_expired));
        app.click("Done");
        app.untilOn(PreLoginActivity.class);
        assertFalse(User.session());
    }

    @Test
    public void forceLogoutPushOpensAutoLogout() throws Exception {
        signIn(true);
        app.server.endSignIns(AppDriver.EMAIL);
        // No screen is opened here, so the auto-logout screen is reached only through the
        // delivered push.
        app.deliverPushes();
        app.untilOn(AutoLogoutActivity.class);
        app.untilText(text(R.string.session_expired));
        app.click("Done");
        app.untilOn(PreLoginActivity.class);
        assertFalse(User.session());
    }

    @Test
    public void profileIsEditedAndTheEmailVerified() throws Exception {
        // The first seeded user starts with an unverified email, so the profile screen offers
        // email verification.
        app = new AppDriver(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("emailVerified", false));
        app.launchSignedIn();
        app.untilText(text(R.string.enable_two_factor_authentication));
        app.click(text(R.string.skip));
        openAccount();
        app.click(app.top().findViewById(R.id.constraintLayoutProfile));
        app.untilOn(EditProfileActivity.class);
        app.type(field(R.id.editTextFirstName), "Dana2");
        app.click(app.top().findViewById(R.id.buttonSubmit));
        // A first name containing a digit is rejected, and nothing is saved.
        app.untilText(text(R.string.invalid_first_name));

        app.type(field(R.id.editTextFirstName), "Danielle");
        app.click(app.top().findViewById(R.id.buttonSubmit));
        app.untilText(text(R.string.profile_updated_successfully));
        app.click("Done");
        app.untilOn(AccountActivity.class);
        // The account screen shows the new first name with the unchanged last name.
        app.untilText("Danielle Driver");

        app.click(app.top().findViewById(R.id.constraintLayoutProfile));
        app.untilOn(EditProfileActivity.class);
        app.click(text(R.string.verify_email));
        // The OTP typed here is the one the server just sent to the seeded email address.
        app.type(field(R.id.editTextOTP), app.server.lastOtp(AppDriver.EMAIL));
        app.click(app.view(TextView.class, v -> v.getId() == R.id.buttonPostiive));
        app.untilText(text(R.string.verified_successfully));
        assertTrue(User.getEmailVerified());
        assertEquals("Danielle", User.getFirstName());
    }

    @Test
    public void notificationSettingsAreSavedAndReadBack() throws Exception {
        signIn(true);
        openAccount();
        clickRow(text(R.string.notifications));
        app.untilOn(NotificationSettingsActivity.class);
        Switch available = app.view(Switch.class, v -> v.getId() == R.id.switchChargerBecomeAvailable);
        // The seeded settings start with this switch on, so the tap below turns it off.
        assertTrue(available.isChecked());
        app.click(available);
        app.click(app.top().findViewById(R.id.buttonSubmit));
        app.untilText(text(R.string.settings_updated_successfully));
        app.click("Done");
        app.untilOn(AccountActivity.class);

        // Reopening the screen reloads the settings, so an unchecked switch proves the change was
        // saved.
        clickRow(text(R.string.notifications));
        app.untilOn(NotificationSettingsActivity.class);
        assertFalse(app.view(Switch.class, v -> v.getId() == R.id.switchChargerBecomeAvailable).isChecked());
    }

    @Test
    public void accountIsDeletedFromSettings() throws Exception {
        signIn(true);
        openAccount();
        clickRow(text(R.string.settings));
        app.untilOn(SettingsActivity.class);
        app.click(text(R.string.delete_account));
        app.click(text(R.string.delete));
        app.untilText(text(R.string.account_deleted_successfully));
        app.click("Done");
        app.untilOn(PreLoginActivity.class);
        assertFalse(User.session());

        // Entering the deleted email leads to registration rather than sign-in, which shows the
        // server no longer knows the account.
        clickRow(text(R.string.email));
        app.type(field(R.id.editTextEmail), AppDriver.EMAIL);
        app.click("Next");
        app.untilOn(RegisterActivity.class);
    }

    @Test
    public void passwordIsChangedInSettingsAndTheNextStartSignsInWithIt() throws Exception {
        signIn(true);
        openAccount();
        clickRow(text(R.string.settings));
        app.untilOn(SettingsActivity.class);
        // The first attempt uses a wrong current password and must be rejected before the real
        // change.
        changePassword("Charge#2023", "Volt#2025");
        app.untilText(text(R.string.invalid_old_password));
        app.click("Done");

        changePassword(AppDriver.PASSWORD, "Volt#2025");
        app.untilText(text(R.string.password_changed_successfully));
        app.click("Done");
        // After a restart, signing in again relies on the stored credentials, so a session appears
        // only if the new password was kept.
        app.restart();
        app.until("signed in again with the new password", User::session);
    }

    /**
     * The new password is typed into both the new and the confirm fields, so the two always match
     * and only the current password is under test.
     */
    private void changePassword(String current, String next) {
        clickRow(text(R.string.change_password));
        app.type(field(R.id.editTextOldPassword), current);
        app.type(field(R.id.editTextNewPassword), next);
        app.type(field(R.id.editTextConfirmPassword), next);
        app.click(text(R.string.submit));
    }

    @Test
    public void contactUsSendsTheMessage() throws Exception {
        signIn(true);
        openAccount();
        clickRow(text(R.string.contact_us));
        app.untilOn(ContactUsActivity.class);
        clickRow("Charging");
        app.type(field(R.id.editTextReview), "Hi");
        app.click(app.top().findViewById(R.id.buttonSubmit));
        // The two-character message is below the minimum length, so nothing is sent.
        app.untilText(text(R.string.message_should_be_min_n_characters));
        app.click("Done");

        app.type(field(R.id.editTextReview), "The charger at bay 3 stops after a minute.");
        app.click(app.top().findViewById(R.id.buttonSubmit));
        app.untilText(text(R.string.mail_sent_successfully));
        app.click("Done");
        app.untilOn(AccountActivity.class);
        // The newest inbox entry is the mail this test just sent, and its subject is the category
        // row tapped above.
        JsonObject mail = app.server.inbox().get(app.server.inbox().size() - 1);
        assertEquals("Charging", mail.get("subject").getAsString());
        assertEquals("The charger at bay 3 stops after a minute.", mail.get("message").getAsString());
    }

    @Test
    public void aboutShowsVersionNewsLicenceAndLinks() throws Exception {
        signIn(true);
        openAccount();
        clickRow(text(R.string.about));
        app.untilOn(AboutAppActivity.class);
        assertTrue(app.texts().containsAll(List.of(text(R.string.app_name),
                String.format(text(R.string.version_s), app.app.getPackageManager().getPackageInfo(app.app.getPackageName(), 0).versionName))));
        clickRow(text(R.string.whats_new));
        app.untilOn(InfoActivity.class);
        app.untilText("Trip planner");
        app.top().onBackPressed();
        app.untilOn(AboutAppActivity.class);
        clickRow(text(R.string.software_license));
        app.untilText("Gson");
        app.top().onBackPressed();
        app.untilOn(AboutAppActivity.class);
        clickRow(text(R.string.tc));
        // The terms link is not opened in the test. Its intent is captured, and its data must be
        // the configured terms URL.
        assertEquals(AppConfig.CONFIG.getTermsOfUseUrl(), last().getDataString());
        app.top().onBackPressed();
        // Going back from About returns to the account screen.
        app.untilOn(AccountActivity.class);
        clickRow(text(R.string.share_app));
        // Share sends a chooser whose wrapped intent carries text ending in the app's package id.
        assertTrue(last().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.app.getPackageName()));
        clickRow(text(R.string.faq));
        assertEquals(AppConfig.CONFIG.getFaqUrl(), last().getDataString());
    }

    private Intent last() {
        // Pending work is allowed to run first, so the intent from the last tap has been recorded
        // before the newest entry is read.
        app.settle();
        return app.outside.get(app.outside.size() - 1);
    }
}
