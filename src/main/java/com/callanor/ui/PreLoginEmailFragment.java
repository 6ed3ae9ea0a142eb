/*
 * Handles the email step of pre-login on the shared pre-login layout, hiding the mobile and social
 * inputs and opening the keyboard on the email field. On Next it trims the entry, rejects it if
 * empty or badly formed with a snackbar, and otherwise sends the lowercased email in a PreLogin
 * request through UserViewModel.validateUser. The analytics event is logged on every tap, even
 * when validation fails.
 */
package com.callanor.ui;

import android.os.Bundle;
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
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

public class PreLoginEmailFragment extends Fragment {

    private UserViewModel userViewModel;

    public static PreLoginEmailFragment newInstance() {
        return new PreLoginEmailFragment();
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

        // Scoped to this fragment, so it is not shared with the host activity or with other
        // fragments.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = FragmentPreLoginBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three pre-login fragments inflate the same layout, and each hides the inputs that
        // belong to the other steps.
        binding.inputLayoutMobileNumber.setVisibility(View.GONE);
        binding.inputLayoutSocial.setVisibility(View.GONE);

        Utils.switchKeyBoard(getActivity(), binding.editTextEmail);

        binding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                // Writes the trimmed text back, so the checks below and the field the user sees
                // hold the same value.
                binding.editTextEmail.setText(Utils.leftRightTrim(binding.editTextEmail.getText().toString()));

                // The empty check comes first, so an empty entry gets "enter email" rather than
                // "invalid email".
                if (binding.editTextEmail.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.enter_email));
                } else if (!Validate.isValidEmail(binding.editTextEmail.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_email));
                } else {

                    UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
                    // Lowercased so the same address typed with different capitalisation produces
                    // the same request.
                    preLogin.email = binding.editTextEmail.getText().toString().toLowerCase();

                    userViewModel.validateUser(getActivity(), preLogin, new CommonViewModel(), true);
                }
                // Sits outside the if/else, so it runs whether or not the input passed.
                Utils.googleAnalyticsEvent(getContext(), "pre_login_email");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
