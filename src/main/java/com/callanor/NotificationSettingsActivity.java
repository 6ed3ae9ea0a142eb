/*
 * Shows and edits the user's notification preferences through six switches bound to one Settings
 * object. That object is loaded through SettingsViewModel at creation and sent back when the
 * submit button is tapped. Each switch listener writes its flag into settings and calls setData,
 * which re-renders every switch from that object, enables the SMS and email switches only for
 * verified channels, and reveals the content. Verification goes through UserViewModel: a verify
 * request is sent, the observed reply opens an OTP dialog, and a matching code triggers an
 * account-verification call whose user-data change re-renders the screen. LiveData observers for
 * progress and errors switch between the content, a spinner and an error panel with a retry
 * button.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityNotificationSettingsBinding;
import com.callanor.databinding.LayoutAlertOtpVerificationBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Settings;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SettingsViewModel;
import com.callanor.viewmodel.UserViewModel;

public class NotificationSettingsActivity extends AppCompatActivity {
    /**
     * Working copy that the switches edit and the submit button sends; the settings observer
     * replaces this whole reference with the loaded object rather than merging into it.
     */
    private Settings             settings = new  Settings();
    private ActivityNotificationSettingsBinding binding;
    private SettingsViewModel                   settingsViewModel;

    private CommonViewModel                 commonViewModel;
    private UserViewModel                   userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity reads any resource, so
        // strings resolve in the locale that helper picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three view models are scoped to this activity, so they outlive a configuration
        // change and keep their last LiveData values across it.
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityNotificationSettingsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        
        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.buttonVerifyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Mobile request: uuid, country code and mobile come from the stored user.
                // alertVerify later picks the mobile wording because the reply's mobile is
                // non-empty.
                UserRquest.Verify verify = new UserRquest.Verify();
                verify.userInfo.uuid = User.getUuid();
                verify.address.setCountryCode(User.getAddress().getCountryCode());
                verify.address.setMobile(User.getAddress().getMobile());

                userViewModel.verify(NotificationSettingsActivity.this, verify, commonViewModel, userViewModel);
            }
        });

        binding.buttonVerifyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Email request sets no mobile, which is what makes alertVerify show the email
                // variant of the dialog for its reply.
                UserRquest.Verify verify = new UserRquest.Verify();
                verify.userInfo.uuid = User.getUuid();
                verify.userInfo.email = User.getEmail();
                verify.userInfo.uuid = User.getUuid();

                userViewModel.verify(NotificationSettingsActivity.this, verify, commonViewModel, userViewModel);
            }
        });

        // Every switch follows the same pattern: store the flag, then call setData. setData calls
        // setChecked on all switches, and setChecked with an unchanged value does not fire the
        // listener again, so this does not loop.
        binding.switchSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSms(isChecked);
                setData();
            }
        });

        binding.switchEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setEmail(isChecked);
                setData();
            }
        });

        binding.switchPushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setNotification(isChecked);
                setData();
            }
        });

        binding.switchChargerBecomeAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setStationAvailability(isChecked);
                setData();
            }
        });

        binding.switchChargingSessionInterrupted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSessionEnds(isChecked);
                setData();
            }
        });

        binding.switchRfidStatusUpdatesReceived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setRfidStatus(isChecked);
                setData();
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Sends the whole settings object, not just the switch that changed; progress and
                // failures come back through the observers registered below.
                settingsViewModel.setSettings(NotificationSettingsActivity.this, settings, commonViewModel);
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry re-issues the same load that onCreate starts at its end.
                settingsViewModel.getSettings(NotificationSettingsActivity.this, commonViewModel);
            }
        });

        // Content and both bottom bars stay hidden until setData runs after a successful load, so
        // the switches cannot be touched before settings arrive.
        binding.scrollView.setVisibility(View.GONE);
        binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
        binding.constraintLayoutBottomBar.setVisibility(View.GONE);

        // Resets progress before observing so the settings observer, which only applies data while
        // progress is false, starts from a defined state.
        settingsViewModel.setProgress(false);
        settingsViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if(progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Whether loading starts or stops, content and error panel are hidden here;
                    // content only returns through setData and the error panel through
                    // Utils.errorHandler.
                    binding.scrollView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                }
                catch (Exception ex){

                }
            }
        });

        settingsViewModel.getSettings().observe(this, new Observer<Settings>() {
            @Override
            public void onChanged(Settings newSettings) {
                try {
                    // Settings published while a request is still in progress are ignored; only a
                    // value delivered with progress false is copied in and rendered. A null value
                    // leaves the current settings and screen unchanged.
                    if(settingsViewModel.getProgress().getValue() == false) {
                        if (newSettings != null) {
                            settings = newSettings;
                            setData();
                        }
                    }
                }
                catch (Exception ex){

                }
            }
        });

        settingsViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four failure kinds are handed to Utils.errorHandler, and the
                    // bottom bars are hidden with them so submit is not offered over the error
                    // panel.
                    if(errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()){
                        Utils.errorHandler(NotificationSettingsActivity.this, errorIdentifier,
                                binding.scrollView,
                                binding.layout_2.progress,
                                binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError,
                                binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);

                        // Replaces the stored error so this failure is not delivered again when an
                        // observer re-attaches, for example after rotation.
                        settingsViewModel.setErrorIdentifier(new ErrorIdentifier());
                        binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                        binding.constraintLayoutBottomBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex){

                }
            }
        });

        // Clears any verify reply kept by the activity-scoped view model before observing, so no
        // stale OTP dialog opens when the activity is recreated; the observer skips null.
        userViewModel.setVerify(null);
        userViewModel.getVerify().observe(this, new Observer<UserRquest.Verify>() {
            @Override
            public void onChanged(UserRquest.Verify verify) {
                if(verify != null) {
                    try {
                        alertVerify(NotificationSettingsActivity.this, verify);
                    }
                    catch (Exception ex) {

                    }
                }
            }
        });


        // Fires after account verification updates the user; re-running setData refreshes which
        // switches are enabled and which verify buttons show.
        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean) {
                    setData();
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                try{
                    // Finishes when the class name posted to commonViewModel matches this
                    // activity's. Resetting it to empty first means a later delivery of the same
                    // value does nothing.
                    if(name.equalsIgnoreCase(NotificationSettingsActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                }
                catch (Exception ex){

                }
            }
        });

        // Starts the initial load last, after every observer above is registered to receive its
        // progress, data and errors.
        settingsViewModel.getSettings(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when it comes back into view without a session, as reported by
        // User.session().
        if(!User.session()){
            finish();
        }
    }

    /**
     * Copies the six flags from settings into the switches, then gates SMS and email on
     * verification. An unverified channel disables its switch and shows its address with a verify
     * button, while a verified one hides both. It ends by revealing the content and bottom bars
     * hidden in onCreate.
     */
    private void setData(){
        binding.switchSMS.setChecked(settings.getSms());
        binding.switchEmail.setChecked(settings.getEmail());
        binding.switchPushNotification.setChecked(settings.getNotification());
        binding.switchChargerBecomeAvailable.setChecked(settings.getStationAvailability());
        binding.switchChargingSessionInterrupted.setChecked(settings.getSessionEnds());
        binding.switchRfidStatusUpdatesReceived.setChecked(settings.getRfidStatus());

        if(User.getMobileVerified()){
            binding.switchSMS.setEnabled(true);
            binding.textViewMobile.setVisibility(View.GONE);
            binding.buttonVerifyMobile.setVisibility(View.GONE);
        }
        else{
            binding.switchSMS.setEnabled(false);
            // Shown as country code, a space, then the number, e.g. "+44 7700900123".
            binding.textViewMobile.setText(User.getAddress().getCountryCode() + " " + User.getAddress().getMobile());
            binding.textViewMobile.setVisibility(View.VISIBLE);
            binding.buttonVerifyMobile.setVisibility(View.VISIBLE);
        }

        if(User.getEmailVerified()){
            binding.switchEmail.setEnabled(true);
            binding.textViewEmail.setVisibility(View.GONE);
            binding.buttonVerifyEmail.setVisibility(View.GONE);
        }
        else{
            binding.switchEmail.setEnabled(false);
            binding.textViewEmail.setText(User.getEmail());
            binding.textViewEmail.setVisibility(View.VISIBLE);
            binding.buttonVerifyEmail.setVisibility(View.VISIBLE);
        }

        binding.scrollView.setVisibility(View.VISIBLE);
        binding.constraintLayoutBottomBarOverlay.setVisibility(View.VISIBLE);
        binding.constraintLayoutBottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the OTP dialog for a verify reply. A non-empty mobile in the reply selects the mobile
     * wording and, on success, a request marking mobile verified; otherwise the email wording and
     * the mirror request. The entered code is compared case-insensitively with the otp in the
     * reply before anything is sent.
     */
    private void alertVerify(Context context, UserRquest.Verify verify){
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertOtpVerificationBinding alertBinding = Alert.layoutBindingOTPVerification(dialog);

            if(verify.address.getMobile().length() > 0) {
                alertBinding.textViewTitle.setText(getString(R.string.verify_mobile));
                alertBinding.textViewMessage.setText(String.format(getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(verify.address.getMobile())));
            }
            else {
                alertBinding.textViewTitle.setText(getString(R.string.verify_email));
                alertBinding.textViewMessage.setText(String.format(getString(R.string.otp_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(verify.userInfo.email)));
            }

            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // Empty input and a mismatched code each show a message and leave the dialog
                    // open for another try.
                    if(alertBinding.editTextOTP.getText().toString().length() == 0){
                        Alert.alertCustomDone(context, null, getString(R.string.enter_otp));
                    }
                    else if(alertBinding.editTextOTP.getText().toString().equalsIgnoreCase(verify.userInfo.otp) == false){
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_otp));
                    }
                    else{
                        // Closes the dialog and builds the request. Only the channel just checked
                        // is set to true; the other flag is copied from the stored user so it
                        // keeps its current value.
                        dialog.cancel();

                        UserRquest.AccountVerification getAccountVerification = new UserRquest.AccountVerification();
                        getAccountVerification.userInfo.uuid =User.getUuid();
                        if(verify.address.getMobile().length() > 0) {
                            getAccountVerification.userInfo.mobileVerified = true;
                            getAccountVerification.userInfo.emailVerified = User.getEmailVerified();
                            userViewModel.accountVerification(context, getAccountVerification, false, commonViewModel, userViewModel);
                        }
                        else {
                            getAccountVerification.userInfo.mobileVerified = User.getMobileVerified();
                            getAccountVerification.userInfo.emailVerified = true;
                            userViewModel.accountVerification(context, getAccountVerification, false, commonViewModel, userViewModel);
                        }
                    }
                }
            });

            dialog.show();
        }
        catch (Exception ex){

        }
    }
}
