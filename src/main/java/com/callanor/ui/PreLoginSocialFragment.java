/*
 * Handles the social sign-in step of pre-login on the shared pre-login layout, hiding the email
 * and mobile inputs and the Next button. It builds a Google sign-in client that asks for an ID
 * token and the email address, and revokes any earlier grant as soon as the view is created. A
 * Google tap shows progress and launches the sign-in intent through the host activity, so the
 * result is delivered to the activity. An Apple tap only sends a local broadcast asking the
 * activity to start that flow.
 */
package com.callanor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.PreLoginActivity;
import com.callanor.R;
import com.callanor.databinding.FragmentPreLoginBinding;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PreLoginSocialFragment extends Fragment {

    public static PreLoginSocialFragment newInstance() {
        return new PreLoginSocialFragment();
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

        binding = FragmentPreLoginBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.inputLayoutMobileNumber.setVisibility(View.GONE);
        binding.inputLayoutEmail.setVisibility(View.GONE);

        binding.buttonNext.setVisibility(View.GONE);

        // The label is set through the button's first child, which this cast expects to be a
        // TextView.
        binding.signInButton.setSize(SignInButton.SIZE_STANDARD);
        ((TextView) binding.signInButton.getChildAt(0)).setText(getString(R.string.signin_with_google));

        // Google sign in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_key))
                .requestEmail()
                .build();

        // To connect with Google Play Services and Sign In with Google API
        final GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        // Revoking disconnects any Google account granted earlier, so the next tap starts a fresh
        // sign-in. The completion result is ignored.
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });

        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                Alert.showProgress(getActivity());

                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // Launched on the activity rather than the fragment, so the result arrives in the
                // activity's onActivityResult with SIGNIN_WITH_GOOGLE_REQUEST.
                getActivity().startActivityForResult(signInIntent, AppKeyValue.SIGNIN_WITH_GOOGLE_REQUEST);
                Utils.googleAnalyticsEvent(getContext(), "pre_login_google");
            }
        });

        binding.buttonApple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                // The broadcast action is the activity's fully qualified class name, so only a
                // receiver registered for that exact action gets it. The request code is sent as a
                // string.
                Intent intent = new Intent(PreLoginActivity.class.getName());
                intent.putExtra("action", String.valueOf(AppKeyValue.SIGNIN_WITH_APPLE_REQUEST));
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);  // Ask the activity to start Apple sign-in

                Utils.googleAnalyticsEvent(getContext(), "pre_login_apple");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
