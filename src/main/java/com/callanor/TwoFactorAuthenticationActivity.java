/*
 * Confirms a change of the user's two-factor setting with a one-time code. onCreate picks where
 * the OTP goes from the stored user, writes an info line that shows only the tail of that
 * destination, and requests the first OTP itself as its last step. Resend reuses the same
 * preLogin. Submit copies the typed code into preLogin and sends a request that flips the current
 * setting. The screen closes when CommonViewModel reports this class's name, or on resume without
 * a session.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityOtpVerificationBinding;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

/**
 * Turns two-factor authentication on, or off when it is on. An OTP is sent to the user's mobile
 * number (or email without one) when the screen opens; the change is saved with that OTP, which
 * the server checks.
 */
public class TwoFactorAuthenticationActivity extends AppCompatActivity {

    private ActivityOtpVerificationBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Shared by the first send, the resend and the submit, so all three go to the same mobile
     * number or email; submit also fills in its otp.
     */
    private UserRquest.PreLogin preLogin;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityOtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The OTP goes where the user's account points: the mobile number, else the email.
        preLogin = new UserRquest.PreLogin();
        if (User.getAddress().getMobile().length() > 0) {
            preLogin.countryCode = User.getAddress().getCountryCode();
            preLogin.mobile = User.getAddress().getMobile();
        } else {
            preLogin.email = User.getEmail();
        }

        binding.textViewActionBarTitle.setText(getString(R.string.two_factor_authentication));
        // The wording follows the current setting: when two-factor is on, the user is asked to
        // disable it, and otherwise to enable it.
        String info = getString(User.getTwoFactorAuthentication() ? R.string.enter_otp_to_disable_two_factor_authentication : R.string.enter_otp_to_enable_two_factor_authentication);
        // Matches the branch above, so the line names the mobile number or the email, whichever
        // the OTP was sent to.
        if (preLogin.mobile.length() > 0) {
            info = info + "\n" + String.format(getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(preLogin.mobile));
        } else {
            info = info + "\n" + String.format(getString(R.string.otp_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(preLogin.email));
        }
        binding.textViewInfo.setText(info);
        binding.textViewResendOTP.setText(getString(R.string.did_not_receive_otp));
        binding.textViewResendOTPInfo.setVisibility(View.GONE);
        // The change is confirmed by OTP only.
        binding.buttonUsePassword.setVisibility(View.GONE);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Clears the field so a code from the earlier send isn't submitted by mistake.
                binding.editTextOTP.setText("");
                userViewModel.resendOTP(TwoFactorAuthenticationActivity.this, preLogin, commonViewModel);
            }
        });
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(TwoFactorAuthenticationActivity.this);
                // The code is trimmed before the empty check, so a field of only spaces counts as
                // empty.
                preLogin.otp = Utils.leftRightTrim(binding.editTextOTP.getText().toString());
                if (preLogin.otp.length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.enter_otp));
                } else {
                    UserRquest.TwoFactorAuthentication request = new UserRquest.TwoFactorAuthentication(preLogin);
                    // Requests the opposite of the current setting, for example true when
                    // two-factor is off.
                    request.twoFactorAuthentication = !User.getTwoFactorAuthentication();
                    userViewModel.twoFactorAuthentication(TwoFactorAuthenticationActivity.this, request, commonViewModel);
                }
            }
        });

        // The success dialog names this screen when it is closed.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    if (className.equalsIgnoreCase(TwoFactorAuthenticationActivity.class.getName())) {
                        // The name is cleared before finishing so the same value isn't acted on
                        // again.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Sends the first OTP as soon as the screen opens, after every listener and observer is
        // set up.
        userViewModel.resendOTP(this, preLogin, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a lost session closes this screen.
        if (!User.session()) {
            finish();
        }
    }
}
