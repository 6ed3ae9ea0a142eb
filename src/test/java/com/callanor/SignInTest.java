/*
 * Signs in and signs up through the pre-login screen, which openSignIn reaches from the map as a
 * guest. Codes and passwords come from app.server: lastOtp returns the latest code sent to an
 * email or a mobile number. After each flow the test checks User's session and profile fields, and
 * two tests restart the app to check that the session comes back. The two-factor test replaces the
 * driver from start with one built on seeded data, and mobileNumberRule calls Validate directly
 * with no screens at all.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callanor.model.User;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Signing in and signing up: by mobile number, by email, with a new account, with Google and Apple. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.close();
    }

    private String text(int id) {
        return app.app.getString(id);
    }

    private EditText field(int id) {
        return app.view(EditText.class, v -> v.getId() == id);
    }

    /** Taps the list row that shows this text (rows take the tap on their container). */
    private void clickRow(String text) {
        app.click((View) app.view(TextView.class, v -> text.contentEquals(v.getText())).getParent());
    }

    /** Picks the row of the list in front that shows this text. */
    private void pick(String text) {
        // Takes the first ListView found, and leaves EditText out of the row match so that the
        // filter field can never be taken for a row.
        ListView list = app.view(ListView.class, v -> true);
        TextView row = app.view(TextView.class, v -> !(v instanceof EditText) && text.contentEquals(v.getText()));
        // The position and id are read from the list so that performItemClick gets the same values
        // a real tap would, then the driver settles.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** From the map as a guest, the account button opens the sign-in screen. */
    private void openSignIn() {
        app.launchReturning();
        app.untilOn(MainActivity.class);
        app.click(app.top().findViewById(R.id.imageButtonMenu));
        app.untilOn(PreLoginActivity.class);
    }

    private void typeOtp(String emailOrMobile) {
        // Types the code that the server last sent to that email or number, then submits it.
        app.type(field(R.id.editTextOTP), app.server.lastOtp(emailOrMobile));
        app.click(text(R.string.submit));
    }

    @Test
    public void mobileNumberSignsInWithTheOtpAndAgainAtTheNextStart() {
        openSignIn();
        // Next with an empty number shows the enter-mobile message.
        app.click("Next");
        app.untilText(text(R.string.enter_mobile));

        // The preselected country's number length holds before any country is picked.
        app.type(field(R.id.editTextMobileNumber), AppDriver.MOBILE + "12");
        assertEquals(AppDriver.MOBILE, field(R.id.editTextMobileNumber).getText().toString());
        app.click("Next");
        app.untilOn(OtpVerificationActivity.class);
        typeOtp(AppDriver.MOBILE);
        app.untilOn(MainActivity.class);
        assertTrue(User.session());
        assertEquals(AppDriver.EMAIL, User.getEmail());

        // After a restart, the session is polled until it returns, and the stored mobile number
        // must match.
        app.restart();
        app.until("signed in again", User::session);
        app.untilOn(MainActivity.class);
        assertEquals(AppDriver.MOBILE, User.getAddress().getMobile());
    }

    @Test
    public void emailSignsInWithThePasswordAfterAResentOtp() {
        openSignIn();
        clickRow(text(R.string.email));
        // An address without a dotted domain after the @ is refused as invalid.
        app.type(field(R.id.editTextEmail), "driver@ev-network");
        app.click("Next");
        app.untilText(text(R.string.invalid_email));

        // Upper-casing the email still leads to the OTP screen, so the email is matched without
        // regard to case.
        app.type(field(R.id.editTextEmail), AppDriver.EMAIL.toUpperCase(Locale.ROOT));
        app.click("Next");
        app.untilOn(OtpVerificationActivity.class);
        // The first OTP is kept so it can be compared with the resent one at the end.
        String first = app.server.lastOtp(AppDriver.EMAIL);
        // 31000 ms are run on the clock before Resend is tapped.
        app.run(31000);
        app.click(app.top().findViewById(R.id.buttonResendOTP));
        // The message names the email only by the characters that Utils.last3DigitsOfEmail
        // returns.
        app.untilText(String.format(text(R.string.otp_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(AppDriver.EMAIL)));
        app.click("Done");

        app.click(text(R.string.use_password));
        // editTextCategory is the password field here; a wrong password gives invalid-password,
        // and that dialog is closed before the next try.
        app.type(field(R.id.editTextCategory), "Charge#2023");
        app.click(text(R.string.submit));
        app.untilText(text(R.string.invalid_password));
        app.click("Done");
        app.click(text(R.string.use_password));
        app.type(field(R.id.editTextCategory), AppDriver.PASSWORD);
        app.click(text(R.string.submit));
        app.untilOn(MainActivity.class);
        assertTrue(User.session());
        // The resend produced a code different from the first one.
        assertTrue(!first.equals(app.server.lastOtp(AppDriver.EMAIL)));
    }

    @Test
    public void forgottenPasswordIsResetAndTheTemporaryOneSignsIn() {
        openSignIn();
        clickRow(text(R.string.email));
        app.type(field(R.id.editTextEmail), AppDriver.EMAIL);
        app.click("Next");
        app.untilOn(OtpVerificationActivity.class);
        app.click(text(R.string.use_password));
        // Forgot password sends a temporary password to the email; the server's lastOtp for that
        // email returns it, and it is then typed as the password.
        app.click(text(R.string.forgot_password));
        app.untilText(String.format(text(R.string.password_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(AppDriver.EMAIL)));
        app.click("Done");
        app.click(text(R.string.use_password));
        app.type(field(R.id.editTextCategory), app.server.lastOtp(AppDriver.EMAIL));
        app.click(text(R.string.submit));
        app.untilOn(MainActivity.class);
        assertTrue(User.session());
    }

    @Test
    public void newMobileNumberRegistersWithAnAddressPickedOnTheMap() {
        openSignIn();
        // An unregistered number leads to registration instead of OTP.
        app.type(field(R.id.editTextMobileNumber), "9495550177");
        app.click("Next");
        app.untilOn(RegisterActivity.class);
        app.type(field(R.id.editTextFirstName), "Robin");
        app.type(field(R.id.editTextLastName), "Rider");
        app.type(field(R.id.editTextEmail), "robin@ev-network.example");
        app.click(app.top().findViewById(R.id.editTextAddress));
        app.untilOn(LocationSearchActivity.class);
        app.type(field(R.id.editTextQuery), "Costa");
        app.untilText("Costa Mesa");
        clickRow("Costa Mesa");
        app.untilOn(MapLocationPickerActivity.class);
        app.type(field(R.id.editTextAddressLine1), "3100 Harbor Blvd");
        app.click("Confirm");
        app.untilText(text(R.string.enter_city));
        app.click("Done");
        app.type(field(R.id.editTextCity), "Costa Mesa");
        app.click(app.view(TextView.class, v -> v.getId() == R.id.textViewCountry));
        app.type(app.view(EditText.class, v -> true), "United States");
        // The country list is first filtered by the typed name, then the row with the +1 dialing
        // code is picked.
        pick("United States (+1)");
        app.type(field(R.id.textViewStateDropDown), "CA");
        app.type(field(R.id.editTextZipCode), "92626");
        app.click("Confirm");
        app.untilOn(RegisterActivity.class);
        app.click(app.top().findViewById(R.id.buttonSubmit));
        // Submitting with the privacy box unticked is refused.
        app.untilText(text(R.string.please_accept_privacy_policy_and_tc));

        app.click(app.view(CheckBox.class, v -> v.getId() == R.id.checkboxPrivacy));
        app.click(app.top().findViewById(R.id.buttonSubmit));
        app.untilOn(OtpVerificationActivity.class);
        typeOtp("9495550177");
        app.untilOn(MainActivity.class);
        assertEquals("robin@ev-network.example", User.getEmail());
        assertEquals("3100 Harbor Blvd", User.getAddress().getAddressLine1());
        assertEquals("Costa Mesa", User.getAddress().getCity());
        assertEquals("CA", User.getAddress().getState());
    }

    @Test
    public void googleSignInOfANewAccountSignsUp() {
        // A Google account on the device prefills the registration email, and after Submit the
        // flow goes straight to the map with no OTP.
        shadowOf(AccountManager.get(app.app)).addAccount(new Account("sam.lee@mail.example", "com.google"));
        openSignIn();
        clickRow(text(R.string.social));
        app.click(text(R.string.signin_with_google));
        app.untilOn(RegisterActivity.class);
        assertEquals("sam.lee@mail.example", field(R.id.editTextEmail).getText().toString());
        app.type(field(R.id.editTextFirstName), "Sam");
        app.type(field(R.id.editTextLastName), "Lee");
        app.type(field(R.id.editTextMobileNumber), "9495550188");
        app.click(app.view(CheckBox.class, v -> v.getId() == R.id.checkboxPrivacy));
        app.click(app.top().findViewById(R.id.buttonSubmit));
        app.untilOn(MainActivity.class);
        assertEquals("sam.lee@mail.example", User.getEmail());
        assertEquals("9495550188", User.getAddress().getMobile());
    }

    @Test
    public void appleSignInOfAKnownEmailIsConfirmedByOtp() {
        // The Apple account carries the already registered email, so an OTP is asked for before
        // sign-in.
        shadowOf(AccountManager.get(app.app)).addAccount(new Account(AppDriver.EMAIL, "com.apple"));
        openSignIn();
        clickRow(text(R.string.social));
        app.click(app.view(TextView.class, v -> v.getId() == R.id.buttonApple));
        app.untilOn(OtpVerificationActivity.class);
        typeOtp(AppDriver.EMAIL);
        app.untilOn(MainActivity.class);
        assertEquals(AppDriver.EMAIL, User.getEmail());

        app.restart();
        app.until("signed in again by the Apple id", User::session);
    }

    @Test
    public void twoFactorAccountSignsInWithThePasswordAndThenTheOtp() throws Exception {
        // The driver from start is closed and replaced by one whose first user has twoFactor set.
        app.close();
        app = new AppDriver(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("twoFactor", true));
        openSignIn();
        clickRow(text(R.string.email));
        app.type(field(R.id.editTextEmail), AppDriver.EMAIL);
        app.click("Next");
        app.untilOn(OtpVerificationActivity.class);
        // The first OTP screen is kept so the wait below can tell the second OTP screen apart from
        // it.
        Activity first = app.top();
        app.click(text(R.string.use_password));
        app.type(field(R.id.editTextCategory), AppDriver.PASSWORD);
        app.click(text(R.string.submit));
        app.until("the OTP step after the password", () -> app.top() != first && app.top() instanceof OtpVerificationActivity);
        // The OTP screen that follows the password no longer offers the password option.
        assertFalse(app.texts().contains(text(R.string.use_password)));
        typeOtp(AppDriver.EMAIL);
        app.untilOn(MainActivity.class);
        assertTrue(User.session());
        assertTrue(User.getTwoFactorAuthentication());
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheAppsMessage() {
        openSignIn();
        app.type(field(R.id.editTextMobileNumber), "9495550166");
        app.click("Next");
        app.untilOn(RegisterActivity.class);
        app.type(field(R.id.editTextFirstName), "Kim");
        app.type(field(R.id.editTextLastName), "Park");
        app.type(field(R.id.editTextEmail), AppDriver.EMAIL);
        app.click(app.view(CheckBox.class, v -> v.getId() == R.id.checkboxPrivacy));
        app.click(app.top().findViewById(R.id.buttonSubmit));
        // The registered email makes sign-up fail with the app's email-already-exists message.
        app.untilText(text(R.string.email_already_exists));
    }

    @Test
    public void mobileNumberRule() {
        // Under +1, ten digits pass, while nine digits, a leading 0 or dashes all fail.
        assertTrue(Validate.isValidPhone("+1", "9495550100"));
        assertFalse(Validate.isValidPhone("+1", "949555010"));
        assertFalse(Validate.isValidPhone("+1", "0495550100"));
        assertFalse(Validate.isValidPhone("+1", "949-555-01"));
        // The same ten digits fail under +49, and seven digits pass under +501.
        assertFalse(Validate.isValidPhone("+49", "9495550100"));
        assertTrue(Validate.isValidPhone("+501", "6221234"));
    }
}
