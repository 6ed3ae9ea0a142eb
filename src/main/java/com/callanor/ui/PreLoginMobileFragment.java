/*
 * Handles the mobile-number step of pre-login on the shared pre-login layout, hiding the email and
 * social inputs. The country picker is limited to the countries in AppConfig.CONFIG and starts on
 * AppConfig.COUNTRY_CODE. The length filter on the number field follows the selected country, both
 * at start and on each change. On Next the number is trimmed and checked for emptiness, then
 * validated against the selected dial code, and a PreLogin request with dial code, ISO code and
 * number is sent through UserViewModel.validateUser.
 */
package com.callanor.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.R;
import com.callanor.api.UserRquest;
import com.callanor.databinding.FragmentPreLoginBinding;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class PreLoginMobileFragment extends Fragment {

    private UserViewModel userViewModel;

    public static PreLoginMobileFragment newInstance() {
        return new PreLoginMobileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private FragmentPreLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = FragmentPreLoginBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.inputLayoutEmail.setVisibility(View.GONE);
        binding.inputLayoutSocial.setVisibility(View.GONE);

        // Builds a comma-separated list of country codes from the config, so codes X, Y, Z become
        // "X,Y,Z". An empty config list leaves just the default AppConfig.COUNTRY_CODE.
        String countryList = AppConfig.COUNTRY_CODE;
        if (AppConfig.CONFIG.getCountryList().size() > 0) {
            countryList = "";
            for (int i = 0; i < AppConfig.CONFIG.getCountryList().size(); i++) {
                if (countryList.length() > 0) {
                    countryList += "," + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                } else {
                    countryList += AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                }
            }
        }
        // Restricts the picker to the countries in the list built above.
        binding.countryCodePicker.setCustomMasterCountries(countryList);
        binding.countryCodePicker.setCountryForNameCode(AppConfig.COUNTRY_CODE);

        // Each country change replaces the whole filter array, so only the new country's length
        // limit applies.
        binding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selectedCountry) {
                binding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(selectedCountry.getPhoneCode()))});
            }
        });
        // The listener is attached after the default country is set, so the limit for that first
        // country is applied here.
        binding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(binding.countryCodePicker.getSelectedCountryCodeWithPlus()))});

        Utils.showKeyBoard(getActivity(), binding.editTextMobileNumber);

        binding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                // Writes the trimmed text back, so the checks and the request use the same value
                // the field shows.
                binding.editTextMobileNumber.setText(Utils.leftRightTrim(binding.editTextMobileNumber.getText().toString()));

                if (binding.editTextMobileNumber.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.enter_mobile));
                } else if (!Validate.isValidPhone(binding.countryCodePicker.getSelectedCountryCodeWithPlus(), binding.editTextMobileNumber.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_mobile));
                } else {

                    UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
                    // The request carries the dial code with its plus sign, the picker's country
                    // name code, and the number without the code.
                    preLogin.countryCode = binding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    preLogin.iso = binding.countryCodePicker.getSelectedCountryNameCode();
                    preLogin.mobile = binding.editTextMobileNumber.getText().toString();

                    userViewModel.validateUser(getActivity(), preLogin, new CommonViewModel(), true);
                }
                // Logged on every tap, whether or not validation passed.
                Utils.googleAnalyticsEvent(getContext(), "pre_login_mobile");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
