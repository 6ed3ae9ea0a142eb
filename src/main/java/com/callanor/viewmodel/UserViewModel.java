/*
 * Runs the account flows on two Retrofit clients: AuthFree for validate, login, OTP, resend, reset
 * and register, and Auth for calls made as the signed-in user. Answers that can sign a user in go
 * through signInAnswer. It either stores the session (directly in silent mode, or through
 * signedIn, which also closes screens) or opens the OTP or register screen. Status-only calls made
 * as the signed-in user share signedInRequest, which runs the caller's Runnable on a body status
 * of 200. The progress argument picks between an interactive mode with dialogs and a silent mode,
 * whose visible effect is limited to userDataChanges being set. A forced logout is not silenced in
 * any mode.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.AccountActivity;
import com.callanor.OtpVerificationActivity;
import com.callanor.PreLoginActivity;
import com.callanor.R;
import com.callanor.RegisterActivity;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.model.LocationAddress;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in, sign-up and profile calls. The user itself lives in the static User; userDataChanges
 * tells the screen holding this instance to redraw from it. locationAddress is static because
 * MapLocationPickerActivity hands the picked address to another screen through it.
 *
 * Sign-in answers: a user with a token is signed in; a user without a token means an OTP was sent
 * (the OTP screen opens); the message "User Not Exist" from validate opens RegisterActivity. The
 * next screen gets the PreLogin as JSON in the extra "preLogin".
 */
public class UserViewModel extends ViewModel {

    /**
     * This class only ever sets it to true; observers react to each setValue, not to a change of
     * value.
     */
    private MutableLiveData<Boolean> userDataChanges = new MutableLiveData<>(false);
    /**
     * Starts null; set only by verify after a 200 answer, holding the request with its otp filled
     * in.
     */
    private MutableLiveData<UserRquest.Verify> verify = new MutableLiveData<>();
    /**
     * Static, so it is shared by every UserViewModel instance for the life of the process; any
     * instance's setter reaches observers of all the others. It starts as an empty
     * LocationAddress, not null.
     */
    private static MutableLiveData<LocationAddress> locationAddress = new MutableLiveData<>(new LocationAddress());

    public void setUserDataChanges(Boolean userDataChanges) {
        this.userDataChanges.setValue(userDataChanges);
    }

    public LiveData<Boolean> getUserDataChanges() {
        return userDataChanges;
    }

    public void setVerify(UserRquest.Verify verify) {
        this.verify.setValue(verify);
    }

    public LiveData<UserRquest.Verify> getVerify() {
        return verify;
    }

    /**
     * An instance method writing the static field.
     */
    public void setLocationAddress(LocationAddress address) {
        locationAddress.setValue(address);
    }

    public LiveData<LocationAddress> getLocationAddress() {
        return locationAddress;
    }

    /**
     * Checks an email, mobile or social id. With progress true (the sign-in screens) the answer
     * opens the next screen or shows an alert; with progress false (automatic sign-in) every
     * outcome only sets userDataChanges.
     */
    public void validateUser(Context context, UserRquest.PreLogin preLogin, CommonViewModel commonViewModel, boolean progress) {
        // The validate route always passes loginRequest as true.
        signIn(context, preLogin, api -> api.validateUser(new UserRquest.Validate(context, preLogin)), true, commonViewModel, progress);
    }

    /**
     * Signs in with a password. loginRequest is handed to User.set (a fresh login clears the
     * search history and re-initialises chat). progress works as in validateUser.
     */
    public void login(Context context, UserRquest.PreLogin preLogin, boolean loginRequest, CommonViewModel commonViewModel, boolean progress) {
        signIn(context, preLogin, api -> api.login(new UserRquest.Login(context, preLogin)), loginRequest, commonViewModel, progress);
    }

    /**
     * The request function is applied to a new AuthFree ApiInterface, so validateUser and login
     * only choose the endpoint and body; everything after the call is shared.
     */
    private void signIn(Context context, UserRquest.PreLogin preLogin, Function<ApiInterface, Call<UserResponse.UserData>> request,
                        boolean loginRequest, CommonViewModel commonViewModel, boolean progress) {
        if (Connectivity.isOnline(context)) {
            if (progress)
                Alert.showProgress(context);

            // The call is built here but only sent by enqueue below.
            Call<UserResponse.UserData> call = request.apply(ApiClient.AuthFree.getClient().create(ApiInterface.class));

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    if (progress)
                        Alert.hideProgress();
                    // The spinner is hidden before signInAnswer, so any alert or screen it opens
                    // appears on its own.
                    signInAnswer(context, preLogin, response, loginRequest, commonViewModel, progress);
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    // Interactive mode shows the error; silent mode only asks the screen to redraw
                    // from whatever User already holds.
                    if (progress) {
                        Alert.hideProgress();
                        Utils.errorHandler(context, t);
                    } else {
                        setUserDataChanges(true);
                    }
                }
            });
        } else {
            // Offline follows the same split: an alert in interactive mode, a redraw flag in
            // silent mode.
            if (progress) {
                Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
            } else {
                setUserDataChanges(true);
            }
        }
    }

    /**
     * Silent sign-in from stored credentials while the app runs as a guest: the password route
     * when passwordLogin is true, else the validate route (social id or earlier OTP sign-in).
     */
    public void backgroundLogin(Context context, UserRquest.PreLogin preLogin, boolean passwordLogin) {
        // Offline, nothing happens and userDataChanges stays as it is.
        if (Connectivity.isOnline(context)) {
            ApiInterface api = ApiClient.AuthFree.getClient().create(ApiInterface.class);
            // passwordLogin true sends a Login body to the login endpoint; false sends a Validate
            // body to the validate endpoint.
            Call<UserResponse.UserData> call = passwordLogin ? api.login(new UserRquest.Login(context, preLogin))
                    : api.validateUser(new UserRquest.Validate(context, preLogin));

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    try {
                        // Only an HTTP success with a body status of 200 and a token counts. Every
                        // other answer, including one asking for an OTP, is ignored, and an
                        // exception is swallowed.
                        if (response.isSuccessful() && response.body().getStatus() == 200 && hasToken(response.body().getData())) {
                            // loginRequest is false here, whereas validateUser always passes true.
                            User.set(context, preLogin, response.body().getData(), true, false);
                            setUserDataChanges(true);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Completes a sign-in or sign-up with the OTP in preLogin (with the password too when
     * preLogin.firstFactor is set).
     */
    public void otpVerification(Context context, UserRquest.PreLogin preLogin, CommonViewModel commonViewModel) {
        // Always interactive: the spinner, alerts and errors are shown in every case.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The body is a Login built from preLogin, which carries the OTP the user typed.
            Call<UserResponse.UserData> call = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .otpVerification(new UserRquest.Login(context, preLogin));

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    try {
                        // A token signs the user in as a fresh login (loginRequest true).
                        if (response.isSuccessful() && response.body().getStatus() == 200 && hasToken(response.body().getData())) {
                            signedIn(context, preLogin, response.body().getData(), true, commonViewModel);
                        } else if (response.isSuccessful() && response.body().getStatus() != 200) {
                            alertMessage(context, response.body().getMessage());
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } catch (Exception e) {
                        // This covers exceptions such as a null body or missing data.
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends a new OTP to the mobile or email of preLogin.
     */
    public void resendOTP(Context context, UserRquest.PreLogin preLogin, CommonViewModel commonViewModel) {
        // A Validate body built from preLogin goes to the resend endpoint.
        sendCode(context, preLogin, api -> api.resendOTP(new UserRquest.Validate(context, preLogin)),
                R.string.otp_sent_to_mobile_number_ending_with_s, R.string.otp_sent_to_email_ending_with_s);
    }

    /**
     * Asks the server for a temporary password, sent to the mobile or email of preLogin; the user
     * then signs in with it.
     */
    public void resetPassword(Context context, UserRquest.PreLogin preLogin, CommonViewModel commonViewModel) {
        sendCode(context, preLogin, api -> api.resetPassword(new UserRquest.Validate(context, preLogin)),
                R.string.password_sent_to_mobile_number_ending_with_s, R.string.password_sent_to_email_ending_with_s);
    }

    /**
     * Sends the request that has the server send a code to the mobile or email of preLogin, then
     * says where it went.
     */
    private void sendCode(Context context, UserRquest.PreLogin preLogin, Function<ApiInterface, Call<InfoResponse.Status>> request,
                          int sentToMobile, int sentToEmail) {
        // Shared by resendOTP and resetPassword. The two resource ids are format strings that
        // receive one %s, the masked address.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // AuthFree client, so no session check follows.
            Call<InfoResponse.Status> call = request.apply(ApiClient.AuthFree.getClient().create(ApiInterface.class));

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // A non-empty mobile wins; the email message is used only when mobile
                            // is empty. mobile must therefore be non-null.
                            if (preLogin.mobile.length() > 0) {
                                // The format argument is the result of
                                // Utils.last3Digits(preLogin.mobile).
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(sentToMobile), Utils.last3Digits(preLogin.mobile)));
                            } else {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(sentToEmail), Utils.last3DigitsOfEmail(preLogin.email)));
                            }
                        } else {
                            // A non-200 body status is turned into a specific alert by
                            // alertMessage.
                            alertMessage(context, response.body().getMessage());
                        }
                    } else {
                        // An HTTP error code gets the generic text; 401 gets no special handling
                        // on this unauthenticated route.
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Creates the account. A returned token signs the user in; otherwise the OTP screen opens
     * with preLogin.
     */
    public void register(Context context, UserRquest.Register request, UserRquest.PreLogin preLogin, CommonViewModel commonViewModel) {
        // Offline shows an alert and sends nothing.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The request is sent as built; preLogin is used only for the answer.
            Call<UserResponse.UserData> call = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .register(request);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    // Register always counts as a fresh, interactive login, so a token signs the
                    // user in, no token opens the OTP screen, and messages such as EMAIL_EXIST are
                    // mapped.
                    signInAnswer(context, preLogin, response, true, commonViewModel, true);
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Refreshes the signed-in user (token kept). progress adds the progress dialog and alerts.
     */
    public void getUser(Context context, CommonViewModel commonViewModel, UserViewModel userViewModel, boolean progress) {
        // In silent mode an offline device is simply skipped.
        if (Connectivity.isOnline(context)) {
            if (progress)
                Alert.showProgress(context);

            // Auth client, with the user named by uuid and a timestamp.
            Call<UserResponse.UserData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .user(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    if (progress)
                        Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // The caller gives no PreLogin, so the stored one from
                                // DataProcessor is reused; both trailing flags are false.
                                User.set(context, new DataProcessor(context).getPreLogin(), response.body().getData(), false, false);
                                setUserDataChanges(true);
                            } catch (Exception e) {
                                // In silent mode a failure to store the user is swallowed.
                                if (progress)
                                    Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            // The forced logout is not gated by progress, so even a silent refresh
                            // can end the session.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (progress) {
                            // Other statuses alert only in interactive mode.
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // When the HTTP code is not successful, only 401 is checked.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (progress) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    // A silent failure is only logged.
                    if (progress) {
                        Alert.hideProgress();
                        Utils.errorHandler(context, t);
                    }
                }
            });
        } else if (progress) {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Saves name, marketing choice and address (or a new mobile), then reloads the user. Success
     * closes the calling screen.
     */
    public void updateUser(Context context, UserRquest.UpdateProfile request, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // The order on success is: update User locally from the request, redraw, fetch the server
        // copy silently, then alert. The screen may therefore redraw twice, the second time with
        // server data.
        signedInRequest(context, api -> api.updateUser(request), commonViewModel, () -> {
            User.set(request.userInfo.firstName, request.userInfo.lastName, request.userInfo.emailPromotional, request.address);
            setUserDataChanges(true);
            // progress false keeps this refresh free of a second spinner or error alert.
            getUser(context, commonViewModel, userViewModel, false);
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.profile_updated_successfully), commonViewModel, null);
        });
    }

    /**
     * Asks the server to send an OTP to the email or mobile in request. The OTP it answers with
     * is put into request.userInfo.otp and request is posted to verify, where the screen checks
     * the code the user types.
     */
    public void verify(Context context, UserRquest.Verify request, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // Offline shows an alert and sends nothing.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Call<UserResponse.UserData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .verify(request);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(Call<UserResponse.UserData> call, Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // The request object itself is changed: the otp from the answer is
                                // copied in, and then it is published.
                                request.userInfo.otp = response.body().getData().getOtp();
                                setVerify(request);
                            } catch (Exception e) {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            // A non-200 status that is not a session end gets the mapped server
                            // message.
                            alertMessage(context, response.body().getMessage());
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.UserData> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Stores the verified flags of request. closeActivity makes the success alert close the
     * calling screen.
     */
    public void accountVerification(Context context, UserRquest.AccountVerification request, boolean closeActivity, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // The two verified flags come from the request that was sent; the server answer carries
        // only a status.
        signedInRequest(context, api -> api.accountVerification(request), commonViewModel, () -> {
            User.set(request.userInfo.emailVerified, request.userInfo.mobileVerified);
            setUserDataChanges(true);
            // With closeActivity false, null is passed instead of commonViewModel, so the success
            // alert leaves the screen open.
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.verified_successfully), closeActivity ? commonViewModel : null, null);
        });
    }

    /**
     * Turns two-factor authentication on or off as request says. Success closes the calling
     * screen.
     */
    public void twoFactorAuthentication(Context context, UserRquest.TwoFactorAuthentication request, CommonViewModel commonViewModel) {
        signedInRequest(context, api -> api.twoFactorAuthentication(request), commonViewModel, () -> {
            // The stored flag is set from the request only after the server returns 200.
            User.set(request.twoFactorAuthentication);
            setUserDataChanges(true);
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.two_factor_authentication_updated_successfully), commonViewModel, null);
        });
    }

    /**
     * Changes the signed-in user's password; a stored password sign-in keeps working with the new
     * one.
     */
    public void changePassword(Context context, UserRquest.ChangePassword request, CommonViewModel commonViewModel) {
        // Runs only after the server accepted the change.
        signedInRequest(context, api -> api.changePassword(request), commonViewModel, () -> {
            UserRquest.PreLogin preLogin = new DataProcessor(context).getPreLogin();
            // An empty stored password means the stored sign-in is not a password one, and it is
            // left alone. Example: stored "old1" with newPassword "new2" becomes "new2"; a stored
            // "" stays "".
            if (preLogin.password.length() > 0) {
                preLogin.password = request.newPassword;
                new DataProcessor(context).setPreLogin(preLogin);
            }
            // No commonViewModel is passed, so the screen stays open after this alert.
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.password_changed_successfully));
        });
    }

    /**
     * Deletes the account; on success the user is signed out.
     */
    public void deleteUser(Context context, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // The user is named by uuid together with the organisation id.
        signedInRequest(context, api -> api.deleteUser(User.getUuid(), AppConfig.ORG_ID), commonViewModel, () -> {
            // closeList names the screens to close, and userViewModel and commonViewModel go to
            // the alert that proceeds to logout.
            Alert.alertCustomDoneProceedToLogout(context, AppKeyValue.SUCCESS, context.getString(R.string.account_deleted_successfully), closeList(context), userViewModel, commonViewModel);
        });
    }

    /**
     * Sends a signed-in request that answers a status: 200 runs done, a 401 or a user that no
     * longer exists ends the session, any other answer is shown.
     */
    private void signedInRequest(Context context, Function<ApiInterface, Call<InfoResponse.Status>> request,
                                 CommonViewModel commonViewModel, Runnable done) {
        // Offline shows an alert and sends nothing.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // Auth client; the caller's function picks the endpoint and body.
            Call<InfoResponse.Status> call = request.apply(ApiClient.Auth.getClient().create(ApiInterface.class));

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // done runs after the spinner is hidden. All five callers' Runnables
                            // end by showing their own success alert, so nothing else is shown
                            // here.
                            done.run();
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            // The server message is mapped by alertMessage; a null message gives
                            // the generic text.
                            alertMessage(context, response.body().getMessage());
                        }
                    } else {
                        // When the HTTP code is not successful, only 401 is checked.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Signs out on the server, then clears the user here (User.clear tells MainActivity) and
     * closes the calling screen.
     */
    public void logout(Context context, CommonViewModel commonViewModel) {
        // Offline, the user stays signed in and only an alert is shown.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The device token is sent together with the uuid.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .logout(User.getUuid(), AppKeyValue.DEVICE_TOKEN);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // commonViewModel may be null. When it is given, the close request is
                            // recorded before User.clear runs.
                            if (commonViewModel != null)
                                commonViewModel.setCloseActivityClassName(context.getClass().getName());
                            // The local session is cleared only after the server answers 200.
                            User.clear(context);
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            // Even a logout can end in the forced-logout alert when the session
                            // had already ended.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Refreshes balance and rewards of the signed-in user and flags userViewModel.
     */
    public static void accountBalance(Context context, UserViewModel userViewModel) {
        // Static, so it needs no instance state. It is fully silent: offline does nothing, and
        // failures are only logged.
        if (Connectivity.isOnline(context)) {
            Call<UserResponse.AccountBalance> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .accountBalance(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.AccountBalance>() {
                @Override
                public void onResponse(Call<UserResponse.AccountBalance> call, Response<UserResponse.AccountBalance> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // The body data goes to the one-argument User.set; an exception
                                // here is swallowed and no redraw is signalled.
                                User.set(response.body().getData());
                                userViewModel.setUserDataChanges(true);
                            } catch (Exception e) {
                            }
                        } else if (response.body().getStatus() == 401) {
                            // Only a body status of 401 ends the session here; USER_NOT_EXIST is
                            // not checked, and null is passed instead of a commonViewModel.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), null, null);
                        }
                    } else if (response.code() == 401) {
                        // An HTTP 401 ends the session the same way.
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), null, null);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.AccountBalance> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Common end of validate, login and register: a token signs in, no token opens the OTP
     * screen, "User Not Exist" opens RegisterActivity. Without progress only userDataChanges is
     * set.
     */
    private void signInAnswer(Context context, UserRquest.PreLogin preLogin, Response<UserResponse.UserData> response, boolean loginRequest, CommonViewModel commonViewModel, boolean progress) {
        // Example: progress true, HTTP 200, body status 200, token "" and password "pw". hasToken
        // is false, so firstFactor becomes true and the OTP screen opens. With progress false the
        // same answer only sets userDataChanges.
        try {
            // Both checks are needed: an HTTP success can still carry a failing body status.
            if (response.isSuccessful() && response.body().getStatus() == 200) {
                UserResponse.UserData.User user = response.body().getData();
                if (hasToken(user)) {
                    if (progress) {
                        signedIn(context, preLogin, user, loginRequest, commonViewModel);
                    } else {
                        // Silent mode stores the session but closes no screen and sends no
                        // broadcast, unlike signedIn.
                        User.set(context, preLogin, user, true, loginRequest);
                        setUserDataChanges(true);
                    }
                } else if (progress) {
                    // With a password given, the OTP is the second factor.
                    if (preLogin.password.length() > 0)
                        preLogin.firstFactor = true;
                    // Gson writes a snapshot of preLogin, so firstFactor has to be set before this
                    // line for the next screen to see it.
                    context.startActivity(new Intent(context, OtpVerificationActivity.class).putExtra("preLogin", new Gson().toJson(preLogin)));
                } else {
                    setUserDataChanges(true);
                }
            } else if (!progress) {
                // In silent mode every failed status ends here, whatever the message is.
                setUserDataChanges(true);
            } else if (response.isSuccessful() && ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                // USER_NOT_EXIST is compared ignoring case, and only on an HTTP success.
                context.startActivity(new Intent(context, RegisterActivity.class).putExtra("preLogin", new Gson().toJson(preLogin)));
            } else if (response.isSuccessful()) {
                // Other body failures get the mapped server message.
                alertMessage(context, response.body().getMessage());
            } else {
                // HTTP error codes get the generic text.
                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
            }
        } catch (Exception e) {
            // An exception, such as a null body, follows the same interactive or silent split.
            if (progress) {
                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
            } else {
                setUserDataChanges(true);
            }
        }
    }

    /**
     * Stores the session and closes the sign-in screens: PreLoginActivity by its broadcast, the
     * calling screen through commonViewModel.
     */
    private void signedIn(Context context, UserRquest.PreLogin preLogin, UserResponse.UserData.User user, boolean loginRequest, CommonViewModel commonViewModel) {
        // The order is: store the session, redraw, close the calling screen, then broadcast.
        User.set(context, preLogin, user, true, loginRequest);
        setUserDataChanges(true);
        if (commonViewModel != null)
            commonViewModel.setCloseActivityClassName(context.getClass().getName());
        // The broadcast action is PreLoginActivity's class name, so only receivers registered for
        // that exact string get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(PreLoginActivity.class.getName()));
    }

    /**
     * A null user, a null token or an empty token all count as no token; "abc" counts, "" does
     * not.
     */
    private static boolean hasToken(UserResponse.UserData.User user) {
        return user != null && user.getToken() != null && user.getToken().length() > 0;
    }

    /**
     * The list holds AccountActivity's name and then the caller's; if the caller is
     * AccountActivity, the same name appears twice.
     */
    private static ArrayList<String> closeList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(AccountActivity.class.getName());
        list.add(context.getClass().getName());
        return list;
    }

    /**
     * Alert for a failed body status, by the server's message.
     */
    private static void alertMessage(Context context, String message) {
        // The generic text is the default, so a null message or one that matches nothing both end
        // with server_failed.
        int text = R.string.server_failed;
        if (message == null) {
            text = R.string.server_failed;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_OTP)) {
            text = R.string.invalid_otp;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_EMAIL)) {
            text = R.string.invalid_email;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_PHONE_NUMBER)) {
            text = R.string.invalid_mobile;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_PASSWORD)) {
            text = R.string.invalid_password;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_OLD_PASSWORD)) {
            text = R.string.invalid_old_password;
        } else if (message.equalsIgnoreCase(ResponseMessage.SAME_PASSWORD)) {
            text = R.string.new_password_same_as_old;
        } else if (message.equalsIgnoreCase(ResponseMessage.CONFIRM_PASSWORD_DOES_NOT_MATCH)) {
            text = R.string.confirm_password_does_not_match;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_PARAM_FIRSTNAME)) {
            text = R.string.invalid_first_name;
        } else if (message.equalsIgnoreCase(ResponseMessage.INVALID_PARAM_LASTNAME)) {
            text = R.string.invalid_last_name;
        } else if (message.equalsIgnoreCase(ResponseMessage.USER_DISABLED)) {
            text = R.string.user_is_disabled;
        } else if (message.equalsIgnoreCase(ResponseMessage.EMAIL_EXIST)) {
            text = R.string.email_already_exists;
        } else if (message.equalsIgnoreCase(ResponseMessage.PHONE_NUMBER_EXIST) || message.equalsIgnoreCase(ResponseMessage.PHONE_NUMBER_ALREADY_REGISTERED) || message.equalsIgnoreCase(ResponseMessage.PHONE_NUMBER_ALREADY_INUSE)) {
            text = R.string.mobile_number_already_exists;
        } else if (message.equalsIgnoreCase(ResponseMessage.ACTIVE_SESSION)) {
            text = R.string.stop_active_session_first;
        }
        // Always shown without a tag and without closing the screen.
        Alert.alertCustomDone(context, null, context.getString(text));
    }
}
