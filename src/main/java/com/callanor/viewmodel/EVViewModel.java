/*
 * Drives the electric-vehicle screens: it sends add, edit, delete, list, and make/model/year
 * lookup requests through Retrofit, and turns each reply into LiveData updates or alert dialogs.
 * Each request checks connectivity, starts a Firebase Performance trace, enqueues the call
 * asynchronously and hands the trace to AppLogger in whichever callback fires. The EV list and
 * make lookups drive the progress and errorIdentifier LiveData, so an observing screen renders
 * their states itself. The write calls and the model and year lookups instead show a blocking
 * progress dialog and report through Alert. A successful write reloads the EV list and the user
 * record, and the EV list LiveData is static, so every instance sees that reload.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.EV;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs read-only LiveData getters with setters that call setValue, which must run on the main
 * thread. That holds for the callbacks below because Retrofit on Android delivers them on the main
 * thread.
 */
public class EVViewModel extends ViewModel {
    /*
     Used only for ev
     */
    private static MutableLiveData<ArrayList<EV>> evList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Loader flag used only by evList and vehicleMake; the other requests use Alert.showProgress
     * instead, so observers of this value see no change during them.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * The requests below replace this default with a three-flag ErrorIdentifier: the first flag
     * only when offline, the second for a server or parsing failure, the third for a network I/O
     * failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Each list here is replaced whole by its setter, never mutated in place, so observers receive
     * a new list object on every update.
     */
    private MutableLiveData<ArrayList<EV.Make>> makeList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<ArrayList<EV.Model>> modelList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<ArrayList<EV.Year>> yearList = new MutableLiveData<>(new ArrayList<>());

    /**
     * setValue notifies active observers synchronously before returning; calling it off the main
     * thread throws.
     */
    public void setProgress(Boolean loader) {
        progress.setValue(loader);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    /**
     * Replaces the whole identifier; every caller in this class passes a freshly built instance
     * rather than changing the current one.
     */
    public void setErrorIdentifier(ErrorIdentifier tmpErrorIdentifier) {
        errorIdentifier.setValue(tmpErrorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    /**
     * Publishes the caller's list object itself, without copying, into the static LiveData, so all
     * EVViewModel instances share it; later edits to that list show through without a new
     * notification.
     */
    public void setEVList(ArrayList<EV> list) {
        evList.setValue(list);
    }

    /**
     * Because the backing LiveData is static, an observer attached through any instance also gets
     * lists loaded by another instance, such as the evViewModel argument passed into addEV.
     */
    public LiveData<ArrayList<EV>> getEVList() {
        return evList;
    }

    /**
     * Builds a new list with one EV.Make constructed from each input element, then publishes it;
     * an empty input publishes an empty list, and a null input throws NullPointerException at
     * size(), which vehicleMake catches.
     */
    public void setMakeList(ArrayList<EV.Make> list) {
        ArrayList<EV.Make> make = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            make.add(new EV.Make(list.get(i)));
        }
        makeList.setValue(make);
    }

    public LiveData<ArrayList<EV.Make>> getMakeList() {
        return makeList;
    }

    /**
     * Same rebuild as setMakeList for models; a null input throws here, and vehicleModel catches
     * that and shows the server-failed dialog.
     */
    public void setModelList(ArrayList<EV.Model> list) {
        ArrayList<EV.Model> model = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            model.add(new EV.Model(list.get(i)));
        }
        modelList.setValue(model);
    }

    public LiveData<ArrayList<EV.Model>> getModelList() {
        return modelList;
    }

    /**
     * Same rebuild for years; vehicleYear calls it inside a try, so a null list there ends in the
     * server-failed dialog.
     */
    public void setYearList(ArrayList<EV.Year> list) {
        ArrayList<EV.Year> year = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            year.add(new EV.Year(list.get(i)));
        }
        yearList.setValue(year);
    }

    public LiveData<ArrayList<EV.Year>> getYearList() {
        return yearList;
    }

    /**
     * Posts a new EV and reports every outcome in dialogs; nothing is returned, since results
     * arrive later through the callback. The reload after success runs on the evViewModel
     * argument, so that instance's progress and error flags change, not this one's, while the list
     * itself is shared through the static LiveData.
     */
    public void addEV(Context context, EV ev, CommonViewModel commonViewModel, UserViewModel userViewModel, EVViewModel evViewModel) {
        // Offline skips the request entirely: only the no-internet dialog is shown and no trace is
        // started.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // Creates a new ApiInterface proxy from the authenticated client on every call.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).addEV(ev);

            // Started before enqueue so it spans the whole round trip; both callbacks pass it to
            // AppLogger.response.
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            AppLogger.log("request", ev);
            // enqueue returns at once; exactly one of onResponse or onFailure runs later.
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    // Hides the progress dialog before any result dialog is shown.
                    Alert.hideProgress();

                    // isSuccessful covers HTTP codes 200 to 299; the app-level status in the body
                    // is then checked separately. So an HTTP 200 whose body has status 500 and an
                    // unrelated message ends in the server-failed dialog.
                    if (response.isSuccessful()) {
                        // Order matters: the message checks run before the body 401 check. A body
                        // with status 401 and message "Invalid parameter make" therefore shows the
                        // invalid-make dialog instead of forcing logout.
                        if (response.body().getStatus() == 200) {
                            // The list reload is only enqueued here, so the success dialog below
                            // is shown before the new list arrives.
                            evViewModel.evList(context, commonViewModel);
                            userViewModel.getUser(context, commonViewModel, userViewModel,false);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.ev_added_successfully), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid parameter make")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_make));
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid parameter model")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_model));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // For a non-2xx reply only HTTP 401 forces logout; any other code, for
                        // example 404 or 500, shows the generic server-failed dialog without
                        // reading the error body.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    // Transport failures, such as timeouts or unreachable hosts, land here; the
                    // throwable goes to Utils.errorHandler with the context.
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
     * Same flow as addEV for an update, with one more recognised message, "Record Not Found", and
     * without logging the request.
     */
    public void editEV(Context context, EV ev, CommonViewModel commonViewModel, UserViewModel userViewModel, EVViewModel evViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).editEV(ev);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            evViewModel.evList(context, commonViewModel);
                            userViewModel.getUser(context, commonViewModel, userViewModel,false);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.ev_updated_successfully), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid parameter make")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_make));
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid parameter model")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_model));
                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getStatus() == 401) {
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
     * Deletes by id, sending the uuid from the static User.getUuid() with it. The success dialog
     * uses the Alert overload without commonViewModel, unlike add and edit.
     */
    public void deleteEV(Context context, int position, long id, CommonViewModel commonViewModel, UserViewModel userViewModel, EVViewModel evViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).deleteEV(id, User.getUuid());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    // Recognises "Record Not Found" but none of the invalid make or model messages
                    // that add and edit check.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            evViewModel.evList(context, commonViewModel);
                            userViewModel.getUser(context, commonViewModel, userViewModel,false);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.ev_removed_successfully));
                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getStatus() == 401) {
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
     * Loads the current user's EVs into the static list. Apart from a forced logout it shows no
     * dialogs; every other outcome becomes progress and ErrorIdentifier updates. A 401 inside a
     * 200 body counts as a server failure here, and only an HTTP 401 forces logout.
     */
    public void evList(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // Both callbacks and the offline branch set this back to false.
            setProgress(true);
            Call<UserResponse.EVList> call = ApiClient.Auth.getClient().create(ApiInterface.class).evList(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.EVList>() {
                @Override
                public void onResponse(Call<UserResponse.EVList> call, Response<UserResponse.EVList> response) {
                    // Cleared before the branches, so every response path ends with the loader
                    // off.
                    setProgress(false);
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The try covers reading and publishing the list, including any
                            // exception thrown by an observer, since setValue notifies
                            // synchronously; each such exception becomes the server-failure flag.
                            try {
                                setEVList(response.body().getEvList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // Worked example: HTTP 401 shows the forced-logout dialog and sets no
                        // flag; HTTP 503 sets (false, true, false).
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.EVList> call, Throwable error) {
                    setProgress(false);
                    AppLogger.response(call, error, trace);
                    // Timeouts and other IOExceptions both set the third flag; any other
                    // throwable, such as a body that failed to convert, sets the second.
                    if (error instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (error instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline sets only the first flag and clears the loader; no request or trace is made.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Same state-driven pattern as evList, for the list of makes; it sends only the timestamp,
     * with no uuid.
     */
    public void vehicleMake(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<UserResponse.VehicleMakeList> call = ApiClient.Auth.getClient().create(ApiInterface.class).vehicleMake(Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.VehicleMakeList>() {
                @Override
                public void onResponse(Call<UserResponse.VehicleMakeList> call, Response<UserResponse.VehicleMakeList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        // A body status other than 200, including 401, sets the server-failure
                        // flag; only an HTTP 401 forces logout.
                        if (response.body().getStatus() == 200) {
                            try {
                                // setMakeList rebuilds the list, so a null make list throws inside
                                // this try and ends as the server-failure flag.
                                setMakeList(response.body().getMakeList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.VehicleMakeList> call, Throwable error) {
                    setProgress(false);
                    AppLogger.response(call, error, trace);
                    if (error instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (error instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Fetches the models for one make and publishes them through modelList. Unlike evList and
     * vehicleMake, it uses the blocking dialog and alerts. It also checks the body status for 401,
     * so session expiry forces logout whether it arrives in the body or as HTTP 401.
     */
    public void vehicleModel(Context context, String vehicleMake, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // This loader is not reflected in the progress LiveData, so screens observing
            // getProgress see no change during this request.
            Alert.showProgress(context);
            Call<UserResponse.VehicleModelList> call = ApiClient.Auth.getClient().create(ApiInterface.class).vehicleModel(vehicleMake, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.VehicleModelList>() {
                @Override
                public void onResponse(Call<UserResponse.VehicleModelList> call, Response<UserResponse.VehicleModelList> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // On a 200 body the list is rebuilt and published; any exception while
                        // doing so shows the server-failed dialog instead of crashing.
                        if (response.body().getStatus() == 200) {
                            try {
                                setModelList(response.body().getModelList());
                            } catch (Exception e) {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        } else {
                            // Worked example: body status 401 forces logout; body status 404 shows
                            // the server-failed dialog.
                            if (response.body().getStatus() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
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
                public void onFailure(Call<UserResponse.VehicleModelList> call, Throwable t) {
                    // Logs before hiding the dialog, the reverse of the write calls; the dialog is
                    // hidden before Utils.errorHandler runs in both orders.
                    AppLogger.response(call, t, trace);
                    Alert.hideProgress();
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline shows only a dialog, and modelList keeps its previous contents.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Same flow as vehicleModel, narrowed by both make and model, publishing through yearList.
     */
    public void vehicleYear(Context context, String vehicleMake, String vehicleModel, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<UserResponse.VehicleYearList> call = ApiClient.Auth.getClient().create(ApiInterface.class).vehicleYear(vehicleMake, vehicleModel, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.VehicleYearList>() {
                @Override
                public void onResponse(Call<UserResponse.VehicleYearList> call, Response<UserResponse.VehicleYearList> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // A 200 body replaces yearList; any other body status is handled as in
                        // vehicleModel, with 401 forcing logout.
                        if (response.body().getStatus() == 200) {
                            try {
                                setYearList(response.body().getYearList());
                            } catch (Exception e) {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        } else {
                            if (response.body().getStatus() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                // Transport failures go to Utils.errorHandler rather than to the ErrorIdentifier
                // flags, so observers of getErrorIdentifier are not notified of them.
                @Override
                public void onFailure(Call<UserResponse.VehicleYearList> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    Alert.hideProgress();
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline leaves yearList unchanged and shows the no-internet dialog.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
