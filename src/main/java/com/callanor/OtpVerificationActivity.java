/*
 * Completes a sign-in for the pending request passed in as JSON. The decoded PreLogin is kept as
 * one mutable object that each action fills before handing it to UserViewModel. Submit sets otp
 * for verification, and the password route clears otp and sets password; resend and reset send the
 * object as it stands. A CountDownTimer gates the resend button; it is restarted on open and on
 * each resend, and cancelled in onDestroy. The screen closes when CommonViewModel names this
 * class, when onResume finds a session already open, or at once when the extra cannot be decoded.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityOtpVerificationBinding;
import com.callanor.databinding.LayoutAlertCategoryFormBinding;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.gson.Gson;

/**
 * Sign-in step after the server has sent a one-time password, opened by UserViewModel with the
 * "preLogin" extra (JSON). The OTP completes the sign-in; a new OTP can be asked for after a short
 * wait, and a user with a password can sign in with it instead (or have a temporary one sent).
 */
public class OtpVerificationActivity extends AppCompatActivity {

    /**
     * The wait between resends, in milliseconds; with a 1000 ms tick the label counts down in
     * whole seconds, and a tick at 29999 ms shows 29 because the division truncates.
     */
    private static final long RESEND_WAIT = 30000;

    private ActivityOtpVerificationBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Decoded once from the intent and then changed in place by the submit and password paths; it
     * stays null only on the path that leaves onCreate early.
     */
    private UserRquest.PreLogin preLogin;
    /**
     * Null until the first startResendTimer call; at most one timer runs at a time, because
     * starting a new one cancels the old.
     */
    private CountDownTimer countDownTimer;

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

        try {
            // Any failure is caught and treated as no request: a missing extras bundle, or
            // malformed JSON. A missing key gives Gson a null string, for which it returns null.
            preLogin = new Gson().fromJson(getIntent().getExtras().getString("preLogin"), UserRquest.PreLogin.class);
        } catch (Exception e) {
            preLogin = null;
        }
        if (preLogin == null) {
            // With no request, nothing else is set up and return follows at once, so no listener,
            // observer or timer exists on this path; this is why onDestroy checks countDownTimer
            // for null.
            onBackPressed();
            return;
        }

        binding.textViewActionBarTitle.setText(getString(R.string.otp_verification));
        // preLogin.mobile is dereferenced here, so it must be non-null; an empty string selects
        // the email message, which reads preLogin.email instead.
        if (preLogin.mobile.length() > 0) {
            binding.textViewInfo.setText(String.format(getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(preLogin.mobile)));
        } else {
            binding.textViewInfo.setText(String.format(getString(R.string.otp_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(preLogin.email)));
        }
        binding.textViewResendOTP.setText(getString(R.string.did_not_receive_otp));

        // The password route is offered only when no password was given yet and the account is
        // not a social one.
        if (preLogin.firstFactor || preLogin.socialId.length() > 0) {
            binding.buttonUsePassword.setVisibility(View.GONE);
        }

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(OtpVerificationActivity.this);
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
                String otp = Utils.leftRightTrim(binding.editTextOTP.getText().toString());
                if (otp.length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.enter_otp));
                } else {
                    // The OTP is stored on the shared request object itself, so it stays there for
                    // later calls that pass preLogin, such as resend or reset.
                    preLogin.otp = otp;
                    userViewModel.otpVerification(OtpVerificationActivity.this, preLogin, commonViewModel);
                }
            }
        });
        binding.buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Only the text field is cleared on resend; preLogin.otp keeps any value that an
                // earlier submit stored.
                binding.editTextOTP.setText("");
                userViewModel.resendOTP(OtpVerificationActivity.this, preLogin, commonViewModel);
                // The timer restarts right after the request is sent, whatever its outcome, hiding
                // the button again for the full wait.
                startResendTimer();
            }
        });
        binding.buttonUsePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertPassword(OtpVerificationActivity.this);
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // Compared case-insensitively; a null className throws and is swallowed, so
                    // nothing happens.
                    if (className.equalsIgnoreCase(OtpVerificationActivity.class.getName())) {
                        // Cleared before finishing so the stored name is not acted on again.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The first OTP was sent by the call that opened this screen.
        startResendTimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first one after onCreate; an open session ends
        // this screen.
        if (User.session()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early; otherwise cancelling stops ticks that would keep
        // updating the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Hides the resend button and counts down the wait in its place.
     */
    private void startResendTimer() {
        // Cancelling the old timer stops its onFinish from showing the button partway through the
        // new wait.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.buttonResendOTP.setVisibility(View.GONE);
        binding.textViewResendOTPInfo.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(RESEND_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are divided by 1000 and cast to int, so 12500 shows
                // 12.
                binding.textViewResendOTPInfo.setText(String.format(getString(R.string.resend_otp_in_d_sec), (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Once the wait ends, the countdown text is swapped back for the resend button.
                binding.textViewResendOTPInfo.setVisibility(View.GONE);
                binding.buttonResendOTP.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void alertPassword(Context context) {
        // Any exception while building or showing the dialog is caught, and the screen is left
        // without a dialog.
        try {
            // Reuses the generic one-field form layout, relabelled and masked for a password.
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCategoryFormBinding alertBinding = LayoutAlertCategoryFormBinding.inflate(alertDialog.getLayoutInflater());
            alertDialog.setContentView(alertBinding.getRoot());
            // Not cancellable, so it closes only through submit, cancel or the forgot-password
            // button.
            alertDialog.setCancelable(false);

            alertBinding.textViewTitle.setText(getString(R.string.use_password));
            alertBinding.textViewCategoryLabel.setText(getString(R.string.password));
            alertBinding.editTextCategory.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            alertBinding.buttonPostiive.setText(getString(R.string.submit));
            alertBinding.buttonNegative.setText(getString(R.string.cancel));
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    Utils.hideKeyBoard(OtpVerificationActivity.this);
                    // Unlike the OTP, the password is not trimmed; only a completely empty field
                    // is refused, so a field of spaces is sent as the password.
                    if (alertBinding.editTextCategory.getText().toString().length() == 0) {
                        Alert.snackbarOk(v, getString(R.string.enter_password));
                    } else {
                        alertDialog.cancel();
                        // otp is emptied so the login request does not carry an OTP from an
                        // earlier submit alongside the password.
                        preLogin.otp = "";
                        preLogin.password = alertBinding.editTextCategory.getText().toString();
                        userViewModel.login(context, preLogin, true, commonViewModel, true);
                    }
                }
            });
            alertBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                }
            });
            // The server sends a temporary password to sign in with.
            View buttonForgotPassword = alertBinding.getRoot().findViewById(R.id.buttonForgotPassword);
            buttonForgotPassword.setVisibility(View.VISIBLE);
            buttonForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                    // The reset request is sent with the same preLogin, including any otp already
                    // stored on it.
                    userViewModel.resetPassword(context, preLogin, commonViewModel);
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
