/*
 * Collects name, email, mobile number, address and consent, checks them in a fixed order, and
 * sends a Register request through UserViewModel. preLogin is read from the intent's JSON extra or
 * replaced by a blank one, prefills and locks fields, and is updated with the entered contact
 * details on submit. The address arrives through userViewModel's LocationAddress LiveData and is
 * kept in addressInfo until submit. The screen closes itself when CommonViewModel's close-activity
 * name equals this class's name, on back, or on resume once a session exists.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityRegisterBinding;
import com.callanor.model.AddressInfo;
import com.callanor.model.LocationAddress;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.gson.Gson;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Sign-up form, opened by UserViewModel when the email, mobile number or social account given on
 * the sign-in screen has no account yet ("preLogin" extra, JSON). The field that was already given
 * is filled in and locked. The address is picked through LocationSearchActivity and
 * MapLocationPickerActivity. The server's answer signs the user in or opens the OTP screen.
 */
public class RegisterActivity extends AppCompatActivity {

    private ActivityRegisterBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Never null after onCreate; its iso, email and mobile are read with length() during setup and
     * overwritten on submit.
     */
    private UserRquest.PreLogin preLogin;
    /**
     * Starts as an empty AddressInfo, so a submit without a picked address still sends an address
     * object; a picked address replaces it whole.
     */
    private AddressInfo addressInfo = new AddressInfo();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // A missing extras bundle or bad JSON throws and is caught here; a missing "preLogin"
            // string makes Gson return null, which the check below also covers.
            preLogin = new Gson().fromJson(getIntent().getExtras().getString("preLogin"), UserRquest.PreLogin.class);
        } catch (Exception e) {
            preLogin = null;
        }
        if (preLogin == null) {
            preLogin = new UserRquest.PreLogin();
        }

        binding.textViewActionBarTitle.setText(getString(R.string.sign_up));

        // The country list comes from the configuration, as on the sign-in screen.
        String countryList = AppConfig.COUNTRY_CODE;
        if (AppConfig.CONFIG.getCountryList().size() > 0) {
            // Codes are joined with commas, for example "NO" and "SE" give "NO,SE"; with an empty
            // configured list only AppConfig.COUNTRY_CODE is offered.
            countryList = "";
            for (int i = 0; i < AppConfig.CONFIG.getCountryList().size(); i++) {
                // The comma goes only before the second and later codes, so the string never
                // starts with one.
                if (countryList.length() > 0) {
                    countryList += "," + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                } else {
                    countryList += AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                }
            }
        }
        binding.countryCodePicker.setCustomMasterCountries(countryList);
        // The country sent from the sign-in screen wins over the default when it is non-empty.
        binding.countryCodePicker.setCountryForNameCode(preLogin.iso.length() > 0 ? preLogin.iso : AppConfig.COUNTRY_CODE);
        // Caps the number's length for the first selected country; the listener below re-applies
        // the cap each time the country changes.
        binding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(binding.countryCodePicker.getSelectedCountryCodeWithPlus()))});
        binding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selectedCountry) {
                binding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(selectedCountry.getPhoneCode()))});
            }
        });

        binding.editTextFirstName.setText(preLogin.firstName);
        binding.editTextLastName.setText(preLogin.lastName);
        // An email given on the sign-in screen is shown and locked so the account is created for
        // it.
        if (preLogin.email.length() > 0) {
            binding.editTextEmail.setText(preLogin.email);
            binding.editTextEmail.setEnabled(false);
        }
        // The picker is locked with the number so its dial code cannot change under a prefilled
        // number.
        if (preLogin.mobile.length() > 0) {
            binding.editTextMobileNumber.setText(preLogin.mobile);
            binding.editTextMobileNumber.setEnabled(false);
            binding.countryCodePicker.setEnabled(false);
            binding.countryCodePicker.setClickable(false);
        }

        // Marketing starts ticked; the privacy box starts unticked and must be ticked before
        // submit.
        binding.checkboxMarketingSubscription.setChecked(true);
        // The format gets the app name, then opening and closing anchor tags around the privacy
        // URL and around the terms URL; LinkMovementMethod below makes those anchors tappable.
        binding.textViewPrivacyPolicy.setText(Utils.fromHtml(String.format(getString(R.string.i_agree_to_s_privacy_and_s_tc), getString(R.string.app_name),
                "<a href='" + AppConfig.CONFIG.getPrivacyUrl() + "'>", "</a>", "<a href='" + AppConfig.CONFIG.getTermsOfUseUrl() + "'>", "</a>")));
        binding.textViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.editTextAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The chosen address does not come back as an activity result but through
                // userViewModel's LocationAddress observed below.
                startActivity(new Intent(getBaseContext(), LocationSearchActivity.class).putExtra("page", RegisterActivity.class.getName()));
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Utils.hideKeyBoard(RegisterActivity.this);

                // Trimmed values are written back first so every check and the request read the
                // same text.
                binding.editTextFirstName.setText(Utils.leftRightTrim(binding.editTextFirstName.getText().toString()));
                binding.editTextLastName.setText(Utils.leftRightTrim(binding.editTextLastName.getText().toString()));
                binding.editTextEmail.setText(Utils.leftRightTrim(binding.editTextEmail.getText().toString()));
                binding.editTextMobileNumber.setText(Utils.leftRightTrim(binding.editTextMobileNumber.getText().toString()));

                // The first failing check shows its snackbar and stops the submit; for example,
                // valid names with an empty email show only the enter-email message.
                if (binding.editTextFirstName.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_first_name));
                } else if (!Validate.isValidName(binding.editTextFirstName.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_first_name));
                } else if (binding.editTextLastName.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_last_name));
                } else if (!Validate.isValidName(binding.editTextLastName.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_last_name));
                } else if (binding.editTextEmail.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_email));
                } else if (!Validate.isValidEmail(binding.editTextEmail.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_email));
                } else if (binding.editTextMobileNumber.getText().toString().length() == 0) {
                    Alert.snackbarOk(view, getString(R.string.enter_mobile));
                } else if (!Validate.isValidPhone(binding.countryCodePicker.getSelectedCountryCodeWithPlus(), binding.editTextMobileNumber.getText().toString())) {
                    Alert.snackbarOk(view, getString(R.string.invalid_mobile));
                } else if (!binding.checkboxPrivacy.isChecked()) {
                    Alert.snackbarOk(view, getString(R.string.please_accept_privacy_policy_and_tc));
                } else {
                    // The OTP that may follow goes to the email and mobile given here.
                    preLogin.email = binding.editTextEmail.getText().toString().toLowerCase();
                    // The code is stored with its plus sign, for example "+44", and iso is the
                    // picker's country name code.
                    preLogin.countryCode = binding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    preLogin.iso = binding.countryCodePicker.getSelectedCountryNameCode();
                    preLogin.mobile = binding.editTextMobileNumber.getText().toString();

                    UserRquest.Register request = new UserRquest.Register(RegisterActivity.this);
                    request.userInfo.firstName = binding.editTextFirstName.getText().toString();
                    request.userInfo.lastName = binding.editTextLastName.getText().toString();
                    request.userInfo.email = preLogin.email;
                    // Social id and type are taken from preLogin unchanged.
                    request.userInfo.socialId = preLogin.socialId;
                    request.userInfo.socialType = preLogin.socialType;
                    request.userInfo.emailPromotional = binding.checkboxMarketingSubscription.isChecked();
                    // request.address and addressInfo are the same object, so the country code and
                    // mobile set next also land in addressInfo and stay there for a later submit.
                    request.address = addressInfo;
                    request.address.setCountryCode(preLogin.countryCode);
                    request.address.setMobile(preLogin.mobile);
                    // preLogin, now holding the entered email, dial code, iso and number, goes
                    // along with the request.
                    userViewModel.register(RegisterActivity.this, request, preLogin, commonViewModel);
                }
            }
        });

        // The address confirmed on the map picker.
        userViewModel.getLocationAddress().observe(this, new Observer<LocationAddress>() {
            @Override
            public void onChanged(LocationAddress locationAddress) {
                try {
                    // An address without a first line is ignored and leaves the field as it was.
                    if (locationAddress != null && locationAddress.getAddressLine1().length() > 0) {
                        addressInfo = new AddressInfo(locationAddress);
                        // fromHtml lets any markup in the formatted address render instead of
                        // showing as text.
                        binding.editTextAddress.setText(Utils.fromHtml(addressInfo.getAddress()));
                        // Resetting stops the same address being applied again when the LiveData
                        // redelivers it.
                        userViewModel.setLocationAddress(new LocationAddress());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // A null name throws inside the try and is ignored.
                    if (className.equalsIgnoreCase(RegisterActivity.class.getName())) {
                        // Cleared before finishing so the close request is not replayed to a later
                        // observer.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signed in through the OTP screen opened from here.
        if (User.session()) {
            finish();
        }
    }
}
