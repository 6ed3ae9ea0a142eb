/*
 * Shows the signed-in user's profile, lets them edit first and last name, address and marketing
 * opt-in, and starts email or mobile OTP verification. setData fills the form from the static User
 * accessors, once at creation and again whenever UserViewModel reports that user data changed.
 * Button handlers build UserRquest objects and pass them to UserViewModel together with both view
 * models. Results come back through LiveData observers that fill the address field, open the OTP
 * dialog or close the screen. addressInfo is shared by setData, the address observer and the
 * submit handler, so the address submitted is whichever of them wrote it last.
 */
package com.callanor;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityEditProfileBinding;
import com.callanor.databinding.LayoutAlertOtpVerificationBinding;
import com.callanor.model.AddressInfo;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

public class EditProfileActivity extends AppCompatActivity {

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private ActivityEditProfileBinding binding;
    /**
     * Address sent on submit. setData sets it from User.getAddress(), and it is replaced by a new
     * AddressInfo when a place with a non-empty first line arrives from location search.
     */
    private AddressInfo addressInfo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LocaleHelper before the activity attaches to it, so
        // every getString call below resolves against the context the helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this activity, and each userViewModel call below receives
        // both of them as arguments.
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        binding.imageViewDigitalId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Alert.alertCustomDone(EditProfileActivity.this, getString(R.string.info), getString(R.string.digital_id), getString(R.string.digital_id_info));
            }
        });

        binding.imageButtonCopyProfileDigitalId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the digital ID to the clipboard as plain text with the label "Digital
                // ID". Unlike the other handlers, this one makes no avoidDoubleClick call.
                ClipData clip = ClipData.newPlainText("Digital ID", User.getDigitalId());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show();
            }
        });

        binding.buttonVerifyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The email request sets only uuid and email, not the address. alertVerify later
                // picks the email texts when the returned Verify has an empty mobile.
                UserRquest.Verify request = new UserRquest.Verify();
                request.userInfo.uuid = User.getUuid();
                request.userInfo.email = User.getEmail();
                request.userInfo.uuid = User.getUuid();
                userViewModel.verify(EditProfileActivity.this, request, commonViewModel, userViewModel);
            }
        });

        binding.buttonVerifyMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                UserRquest.Verify request = new UserRquest.Verify();
                request.userInfo.uuid = User.getUuid();
                // Sends the stored country code and mobile, not anything typed here. The number on
                // this screen is a text view that setData fills from User.
                request.address.setCountryCode(User.getAddress().getCountryCode());
                request.address.setMobile(User.getAddress().getMobile());
                userViewModel.verify(EditProfileActivity.this, request, commonViewModel, userViewModel);
            }
        });

        binding.editTextAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Opens location search and passes this class name as "page". The chosen place
                // comes back through userViewModel.getLocationAddress, which is observed below.
                startActivity(new Intent(getBaseContext(), LocationSearchActivity.class).putExtra("page", EditProfileActivity.class.getName()));
            }
        });

        binding.textViewMarketingSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the checkbox, so the text behaves as part of the
                // control.
                binding.checkboxMarketingSubscription.setChecked(!binding.checkboxMarketingSubscription.isChecked());
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                Utils.hideKeyBoard(EditProfileActivity.this);

                // Trimmed values are written back into the fields first, so both the checks and
                // the request read the trimmed text. For example, "  Ann " becomes "Ann" before
                // isValidName sees it.
                binding.editTextFirstName.setText(Utils.leftRightTrim(binding.editTextFirstName.getText().toString()));
                binding.editTextLastName.setText(Utils.leftRightTrim(binding.editTextLastName.getText().toString()));
                binding.editTextEmail.setText(Utils.leftRightTrim(binding.editTextEmail.getText().toString()));

                // Checks run in order and stop at the first failure, showing one snackbar: empty
                // first name, invalid first name, empty last name, then invalid last name. Email
                // is trimmed but not checked, because setData disables its field.
                if (binding.editTextFirstName.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_first_name));
                } else if (!Validate.isValidName(binding.editTextFirstName.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_first_name));
                } else if (binding.editTextLastName.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_last_name));
                } else if (!Validate.isValidName(binding.editTextLastName.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_last_name));
                } else {
                    // Name and opt-in come from the form, the address fields come from
                    // addressInfo, and the country code and mobile come from the stored User. A
                    // different mobile number reaches the server only through the OTP flow in
                    // alertVerify.
                    UserRquest.UpdateProfile request = new UserRquest.UpdateProfile(EditProfileActivity.this);
                    request.userInfo.uuid = User.getUuid();
                    request.userInfo.firstName = binding.editTextFirstName.getText().toString();
                    request.userInfo.lastName = binding.editTextLastName.getText().toString();
                    request.userInfo.emailPromotional = binding.checkboxMarketingSubscription.isChecked();
                    request.address.setAddressLine1(addressInfo.getAddressLine1());
                    request.address.setAddressLine2(addressInfo.getAddressLine2());
                    request.address.setCity(addressInfo.getCity());
                    request.address.setState(addressInfo.getState());
                    request.address.setCountry(addressInfo.getCountry());
                    request.address.setZipCode(addressInfo.getZipCode());
                    request.address.setCountryCode(User.getAddress().getCountryCode());
                    request.address.setMobile(User.getAddress().getMobile());
                    userViewModel.updateUser(EditProfileActivity.this, request, commonViewModel, userViewModel);
                }
            }
        });

        userViewModel.getLocationAddress().observe(this, new Observer<LocationAddress>() {
            @Override
            public void onChanged(LocationAddress locationAddress) {
                try {
                    // Only an address whose first line is non-empty is applied. If getAddressLine1
                    // returns null, length() throws, the catch ignores it and the field stays
                    // unchanged.
                    if (locationAddress != null && locationAddress.getAddressLine1().length() > 0) {
                        addressInfo = new AddressInfo(locationAddress);
                        binding.editTextAddress.setText(addressInfo.getAddress());
                        // Replacing the value with a fresh LocationAddress keeps this observer
                        // from applying the same place again, and adding it to history again, when
                        // LiveData re-delivers its latest value to an observer that starts again.
                        userViewModel.setLocationAddress(new LocationAddress());
                        commonViewModel.addToLocationHistory(EditProfileActivity.this, new LocationHistory(locationAddress));
                    }
                } catch (Exception ex) {
                }
            }
        });

        // The verify value is cleared before observing, so a Verify left in this activity-scoped
        // view model does not reopen the OTP dialog as soon as the observer subscribes.
        userViewModel.setVerify(null);

        userViewModel.getVerify().observe(this, new Observer<UserRquest.Verify>() {
            @Override
            public void onChanged(UserRquest.Verify verify) {
                if (verify != null) {
                    try {
                        alertVerify(EditProfileActivity.this, verify);
                    } catch (Exception ex) {
                    }
                }
            }
        });

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dataChanges) {
                // A true value reloads every field from User. That also replaces typed names and
                // resets addressInfo to the stored address.
                if (dataChanges) {
                    setData();
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String closeActivity) {
                try {
                    // commonViewModel names the activity that should close. The name is cleared
                    // before finish() so a re-delivered value is not acted on again. A null name
                    // throws on equalsIgnoreCase and is ignored by the catch.
                    if (closeActivity.equalsIgnoreCase(EditProfileActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ex) {
                }
            }
        });

        // First fill of the form. After this, the form is filled again only by the
        // user-data-changes observer.
        setData();
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button also calls this method, so both back paths end in finish().
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, including on return from location search, so the screen closes
        // whenever User.session() reports false.
        if (!User.session()) {
            finish();
        }
    }

    private void setData() {
        // Resets addressInfo to the stored address, which drops any place picked from search but
        // not yet submitted.
        addressInfo = User.getAddress();
        binding.textViewProfileName.setText(Utils.fromHtml(User.fullName()));
        binding.textViewProfileEmail.setText(User.getEmail());
        binding.textViewProfileDigitalId.setText(User.getDigitalId());

        // The digital ID row is shown only when the ID is non-empty.
        if (User.getDigitalId().length() == 0) {
            binding.constraintLayoutProfileDigitalId.setVisibility(View.GONE);
        } else {
            binding.constraintLayoutProfileDigitalId.setVisibility(View.VISIBLE);
        }

        // Email and country code are display-only. The picker's arrow and country name views are
        // hidden, and disabled background and secondary text colours mark these fields as locked.
        binding.editTextEmail.setEnabled(false);
        binding.countryCodePicker.setEnabled(false);
        binding.countryCodePicker.setClickable(false);
        binding.countryCodePicker.findViewById(com.rilixtech.widget.countrycodepicker.R.id.arrow_imv).setVisibility(View.GONE);
        binding.countryCodePicker.findViewById(com.rilixtech.widget.countrycodepicker.R.id.selected_country_tv).setVisibility(View.GONE);

        binding.inputLayoutEmail.setBoxBackgroundColor(Utils.getColor(EditProfileActivity.this, R.color.disabled));
        binding.inputLayoutMobileNumber.setBackgroundTintList(Utils.colorStateList(EditProfileActivity.this, R.color.disabled));

        binding.editTextEmail.setTextColor(Utils.getColor(EditProfileActivity.this, R.color.secondary_text));
        binding.textViewMobileNumberLabel.setTextColor(Utils.getColor(EditProfileActivity.this, R.color.secondary_text));
        binding.countryCodePicker.setTextColor(Utils.getColor(EditProfileActivity.this, R.color.secondary_text));

        binding.editTextFirstName.setText(User.getFirstName());
        binding.editTextLastName.setText(User.getLastName());
        binding.editTextEmail.setText(User.getEmail());
        binding.countryCodePicker.setCountryForNameCode(User.getCountryCode());
        // Shown as country code, a space, then the mobile. For example, code "+1" and mobile
        // "5551234" display as "+1 5551234".
        binding.textViewMobileNumber.setText(User.getAddress().getCountryCode() + " " + User.getAddress().getMobile());
        binding.editTextAddress.setText(Utils.fromHtml(addressInfo.getAddress()));
        binding.checkboxMarketingSubscription.setChecked(User.getEmailPromotional());

        // Each status is first reset to unverified (badge hidden, button shown) and then switched
        // if verified, so a repeat call to setData never leaves views from an earlier state.
        binding.imageViewEmailVerified.setVisibility(View.GONE);
        binding.buttonVerifyEmail.setVisibility(View.VISIBLE);
        if (User.getEmailVerified()) {
            binding.imageViewEmailVerified.setVisibility(View.VISIBLE);
            binding.buttonVerifyEmail.setVisibility(View.GONE);
        }

        binding.imageViewMobileNumberVerified.setVisibility(View.GONE);
        binding.buttonVerifyMobileNumber.setVisibility(View.VISIBLE);
        if (User.getMobileVerified()) {
            binding.imageViewMobileNumberVerified.setVisibility(View.VISIBLE);
            binding.buttonVerifyMobileNumber.setVisibility(View.GONE);
        } else {
            // An unverified user with no mobile number gets no verify button, because there is no
            // number to send an OTP to.
            if (User.getAddress().getMobile().length() == 0) {
                binding.buttonVerifyMobileNumber.setVisibility(View.GONE);
                binding.buttonVerifyMobileNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds and shows the OTP dialog for a Verify result posted by userViewModel. The typed code
     * is compared with verify.userInfo.otp, ignoring case. On a match, the dialog closes and the
     * method sends either an account verification request or, when the verified mobile differs
     * from the stored one, a profile update carrying the new number.
     */
    private void alertVerify(final Context context, final UserRquest.Verify verify) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertOtpVerificationBinding layoutAlertOTPVerification = Alert.layoutBindingOTPVerification(dialog);

            // A non-empty mobile on the result selects the mobile title and message, filled from
            // Utils.last3Digits of the number. Otherwise the email texts are used, filled from
            // last3DigitsOfEmail.
            if (verify.address.getMobile().length() > 0) {
                layoutAlertOTPVerification.textViewTitle.setText(getString(R.string.verify_mobile));
                layoutAlertOTPVerification.textViewMessage.setText(String.format(getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(verify.address.getMobile())));
            } else {
                layoutAlertOTPVerification.textViewTitle.setText(getString(R.string.verify_email));
                layoutAlertOTPVerification.textViewMessage.setText(String.format(getString(R.string.otp_sent_to_email_ending_with_s), Utils.last3DigitsOfEmail(verify.userInfo.email)));
            }

            layoutAlertOTPVerification.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    // An empty entry and a wrong code each show an alert and leave the dialog open
                    // for another attempt.
                    if (layoutAlertOTPVerification.editTextOTP.getText().toString().length() == 0) {
                        Alert.alertCustomDone(context, null, getString(R.string.enter_otp));
                    } else if (!layoutAlertOTPVerification.editTextOTP.getText().toString().equalsIgnoreCase(verify.userInfo.otp)) {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_otp));
                    } else {
                        dialog.cancel();

                        UserRquest.AccountVerification request = new UserRquest.AccountVerification();
                        request.userInfo.uuid = User.getUuid();
                        if (verify.address.getMobile().length() > 0) {
                            // The verified number matches the stored one. The request sets
                            // mobileVerified to true and sends the current email flag back as it
                            // is, so only the mobile flag changes.
                            if (verify.address.getMobile().equalsIgnoreCase(User.getAddress().getMobile())) {
                                request.userInfo.mobileVerified = true;
                                request.userInfo.emailVerified = User.getEmailVerified();

                                userViewModel.accountVerification(context, request, false, commonViewModel, userViewModel);
                            } else {
                                // The verified number differs from the stored one. Instead of a
                                // verification request, the stored profile is sent again with the
                                // country code and mobile from verify. Every other field comes
                                // from User, not from the form, so unsaved edits on screen are not
                                // included.
                                UserRquest.UpdateProfile requestUserUpdate = new UserRquest.UpdateProfile(context);
                                requestUserUpdate.userInfo.uuid = User.getUuid();
                                requestUserUpdate.userInfo.firstName = User.getFirstName();
                                requestUserUpdate.userInfo.lastName = User.getLastName();
                                requestUserUpdate.userInfo.emailPromotional = User.getEmailPromotional();
                                requestUserUpdate.address.setAddressLine1(User.getAddress().getAddressLine1());
                                requestUserUpdate.address.setAddressLine2(User.getAddress().getAddressLine2());
                                requestUserUpdate.address.setCity(User.getAddress().getCity());
                                requestUserUpdate.address.setState(User.getAddress().getState());
                                requestUserUpdate.address.setCountry(User.getAddress().getCountry());
                                requestUserUpdate.address.setZipCode(User.getAddress().getZipCode());
                                requestUserUpdate.address.setCountryCode(verify.address.getCountryCode());
                                requestUserUpdate.address.setMobile(verify.address.getMobile());
                                userViewModel.updateUser(context, requestUserUpdate, commonViewModel, userViewModel);
                            }
                        } else {
                            // Mirrors the same-number mobile branch: emailVerified is set to true
                            // and the current mobile flag is kept.
                            request.userInfo.mobileVerified = User.getMobileVerified();
                            request.userInfo.emailVerified = true;

                            userViewModel.accountVerification(context, request, false, commonViewModel, userViewModel);
                        }
                    }
                }
            });
            // The dialog is shown only if building it threw nothing. Any exception is caught
            // below, and then no dialog appears.
            dialog.show();
        } catch (Exception ex) {
        }
    }
}
