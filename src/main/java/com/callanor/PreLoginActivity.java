/*
 * Hosts the pre-login screen: a three-tab pager for mobile number, email and social, plus the
 * social sign-in flows that complete through Firebase Auth. Google sign-in returns through
 * onActivityResult, where the account's ID token becomes a Firebase credential. Apple sign-in
 * starts when a local broadcast addressed to this class asks for it. Each successful Firebase
 * sign-in becomes a PreLogin request carrying the Firebase uid, provider name, email and display
 * name, passed to UserViewModel.validateUser. Any other broadcast to this class, or resuming with
 * a session, closes the screen.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.adapter.PreLoginPagerAdapter;
import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityPreLoginBinding;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;

import java.util.ArrayList;

public class PreLoginActivity extends AppCompatActivity {
    private ActivityPreLoginBinding binding;
    /**
     * Used by both sign-in paths; signInWithApple fetches the instance again before using it.
     */
    private FirebaseAuth firebaseAuth;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityPreLoginBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        firebaseAuth = FirebaseAuth.getInstance();

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        PreLoginPagerAdapter preLoginPagerAdapter = new PreLoginPagerAdapter(this);
        binding.viewPager.setAdapter(preLoginPagerAdapter);
        binding.viewPager.endFakeDrag();

        // Labels follow the adapter's positions 0 to 2; a position beyond these would get no text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getString(R.string.mobile_number));
                } else if (position == 1) {
                    tab.setText(getString(R.string.email));
                }
                else if (position == 2) {
                    tab.setText(getString(R.string.social));
                }
            }
        }).attach();

        // Components reach this screen by sending a local broadcast whose action is this class's
        // name; the receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(PreLoginActivity.class.getName()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here; the account is read straight from the
        // returned intent.
        if (requestCode == AppKeyValue.SIGNIN_WITH_GOOGLE_REQUEST) {
            // Progress stays up until Firebase sign-in completes or the Google step throws.
            Alert.showInfinitProgress(PreLoginActivity.this);
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Only the ID token is passed; the access-token slot is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Alert.hideProgress();
                        if (task.isSuccessful()) {
                            // Sign in success, validate the signed-in user with the backend
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
                            preLogin.socialId = user.getUid();
                            // Provider name sent to the backend; both Apple paths send "Apple" in
                            // the same field.
                            preLogin.socialType = "Google";
                            preLogin.email = user.getEmail();
                            preLogin.setFullName(user.getDisplayName());
                            // A fresh CommonViewModel instance is passed here rather than one from
                            // ViewModelProvider.
                            userViewModel.validateUser(PreLoginActivity.this, preLogin, new CommonViewModel(), true);
                        } else {
                            // If sign in fails, display a message to the user.
                            Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.failed_to_signin));
                        }
                    }
                });
            } catch (ApiException e) {
                Alert.hideProgress();

                AppLogger.log("dfdsfsd", e.getLocalizedMessage());
                // A result code of 0 is Activity.RESULT_CANCELED, so backing out of the Google
                // picker closes the progress without an alert.
                if(resultCode != 0) {
                    Alert.alertCustomDone(this, null, getString(R.string.try_again));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Inverse of the session check in NotificationSettingsActivity: once a session exists,
        // this screen closes.
        if(User.session()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        catch (Exception ex){

        }
    }

    /**
     * Completes or starts an Apple sign-in through Firebase. If Firebase still holds a pending
     * result, as when the activity was recreated while the browser flow was open, that result is
     * used instead of launching a new flow. Both branches build the same PreLogin and hide the
     * progress first.
     */
    private void signInWithApple(){
        Alert.showProgress(this);

        firebaseAuth = FirebaseAuth.getInstance();
        Task<AuthResult> pendingResultTask = firebaseAuth.getPendingAuthResult();
        if (pendingResultTask != null) {
            // A sign-in is already pending; finish it
            pendingResultTask.addOnSuccessListener(
                    new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            Alert.hideProgress();
                            // Reading the user inside a try turns an unexpected failure into the
                            // sign-in error alert instead of an exception.
                            try {
                                FirebaseUser user = authResult.getUser();
                                UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
                                preLogin.socialId = user.getUid();
                                preLogin.socialType = "Apple";
                                preLogin.email = user.getEmail();
                                preLogin.setFullName(user.getDisplayName());
                                userViewModel.validateUser(PreLoginActivity.this, preLogin, new CommonViewModel(), true);
                            }
                            catch (Exception ex){
                                Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.failed_to_signin));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Alert.hideProgress();
                            // Cancellation by the user is recognised only by this message text and
                            // stays silent; every other failure shows the sign-in error.
                            if(!e.getMessage().contains("The web operation was canceled by the user")) {
                                Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.failed_to_signin));
                            }
                        }
                    });
        } else {
            // New flow: requests the email and name scopes and passes AppConfig.LANGUAGE as the
            // provider's locale parameter.
            OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
            ArrayList<String> scopes =
                    new ArrayList<String>() {
                        {
                            add("email");
                            add("name");
                        }
                    };
            provider.setScopes(scopes);
            provider.addCustomParameter("locale", AppConfig.LANGUAGE);

            firebaseAuth
                    .startActivityForSignInWithProvider(PreLoginActivity.this, provider.build())
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Alert.hideProgress();
                                    FirebaseUser user = authResult.getUser();
                                    UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
                                    preLogin.socialId = user.getUid();
                                    preLogin.socialType = "Apple";
                                    preLogin.email = user.getEmail();
                                    preLogin.setFullName(user.getDisplayName());
                                    userViewModel.validateUser(PreLoginActivity.this, preLogin, new CommonViewModel(), true);
                                }
                            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Alert.hideProgress();
                            if(!e.getMessage().contains("The web operation was canceled by the user")) {
                                Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.failed_to_signin));
                            }
                        }
                    });
        }
    }

    /**
     * Acts only on broadcasts whose action is this class name. An "action" extra equal to
     * SIGNIN_WITH_APPLE_REQUEST as text, compared case-insensitively, starts Apple sign-in. Any
     * other value, a missing extra or an exception such as absent extras finishes the activity.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PreLoginActivity.class.getName())) {
                try {
                    if(intent.getExtras().getString("action", "").equalsIgnoreCase(String.valueOf(AppKeyValue.SIGNIN_WITH_APPLE_REQUEST))) {
                        signInWithApple();
                    }
                    else {
                        finish();
                    }
                }
                catch (Exception ex){
                    finish();
                }
            }
        }
    };
}
