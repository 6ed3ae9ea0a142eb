/*
 * Shows the account balance with its currency symbol and redraws it whenever the user-data-changes
 * signal fires, which onResume triggers each time. An info button is shown only while
 * ChargingSessionViewModel reports an active session. It opens a dialog saying the amount is
 * deducted from the wallet once the session completes. Add Money opens WalletActivity.
 */
package com.callanor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.R;
import com.callanor.WalletActivity;
import com.callanor.databinding.FragmentWalletBinding;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.UserViewModel;

public class WalletFragment extends Fragment {

    private ChargingSessionViewModel chargingSessionViewModel;
    private UserViewModel userViewModel;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created and observed in onCreate with the fragment itself as owner, so it is registered
        // once per fragment instance rather than once per view.
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        chargingSessionViewModel.getActiveSession().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean active) {
                try {
                    // A null value counts as no active session.
                    if (Boolean.TRUE.equals(active)) {
                        fragmentBinding.imageButtonInfo.setVisibility(View.VISIBLE);
                    } else {
                        fragmentBinding.imageButtonInfo.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    private FragmentWalletBinding fragmentBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike EVFragment, this view model is scoped to the fragment, so the signal posted in
        // onResume reaches only this fragment's observer.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        fragmentBinding = FragmentWalletBinding.inflate(inflater, container, false);

        // Fills the balance right away, before the signal delivers its first value, using the same
        // expression as the observer.
        fragmentBinding.textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));

        // Uses the view lifecycle as owner, so the observer is removed together with the view.
        userViewModel.getUserDataChanges().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean changed) {
                try {
                    fragmentBinding.textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));
                } catch (Exception ex) {
                }
            }
        });

        fragmentBinding.imageButtonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                Alert.alertCustomDone(getActivity(), getString(R.string.info), getString(R.string.amount_deduct_from_wallet_once_session_completed));
            }
        });

        fragmentBinding.buttonAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                startActivity(new Intent(getActivity(), WalletActivity.class));
            }
        });

        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting on each resume makes the observer re-read User, so the balance reflects changes
        // made while another screen, such as WalletActivity, was in front.
        userViewModel.setUserDataChanges(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is only valid between onCreateView and onDestroyView, so it is dropped here
        // with the view.
        fragmentBinding = null;
    }
}
