/*
 * Holds reservation state as LiveData and loads the current user's reservations from the server.
 * reservationList checks connectivity, turns progress on and enqueues an authenticated Retrofit
 * call scoped to the configured organisation. The callback turns progress off and then does one of
 * three things: it publishes the list, sends a 401 to a forced logout, or posts an
 * ErrorIdentifier. Every setter uses setValue, so it must run on the main thread, which is where
 * Retrofit's Android callbacks arrive.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.UserResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Reservation;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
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

public class ReservationViewModel extends ViewModel {

    /**
     * Starts false and is true only between enqueueing the request and its callback.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Seeded with a default ErrorIdentifier so observers receive a non-null value before any
     * request runs.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());

    /**
     * Starts empty and is replaced wholesale by each successful response, never appended to.
     */
    private MutableLiveData<ArrayList<Reservation>> reservationList = new MutableLiveData<>(new ArrayList<>());

    /**
     * -1 means no row is selected; only setSelectedPosition changes it.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);

    public ReservationViewModel() {
    }

    public void setProgress(Boolean inProgress) {
        progress.setValue(inProgress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }


    public void setReservationList(ArrayList<Reservation> reservationList) {
        this.reservationList.setValue(reservationList);
    }

    public LiveData<ArrayList<Reservation>> getReservationList() {
        return reservationList;
    }


    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }


    // --------------------------------- API Call ----------------------------------- //

    public void reservationList(Context context, CommonViewModel commonViewModel) {
        // The connectivity check comes first, so when offline no Retrofit call is built and
        // control goes straight to the else branch.
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<UserResponse.ReservationList> call = apiInterface.reservationList(User.getUuid(),
                    AppConfig.ORG_ID, Utils.timestamp());

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            // Started before enqueue so it spans the network round trip; both callbacks hand it to
            // AppLogger.response with the outcome.
            trace.start();

            call.enqueue(new Callback<UserResponse.ReservationList>() {
                @Override
                public void onResponse(Call<UserResponse.ReservationList> call, Response<UserResponse.ReservationList> response) {
                    // Cleared before any branching so every response path, success or error, ends
                    // the loading state.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // An HTTP success whose body status is not 200 gets the same flag
                        // combination as a server error: only the second flag set.
                        if (response.body().getStatus() == 200) {
                            try {
                                // Inside try so any exception thrown while reading the list from
                                // the body is mapped to the same generic error flags.
                                setReservationList(response.body().getReservationList());

                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // Only HTTP 401 forces a logout with the session-expired message; every
                        // other HTTP failure posts the generic error flags.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.ReservationList> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is an IOException, so timeouts and other I/O failures
                    // both set only the third flag; any other throwable sets only the second.
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });

        } else {
            setProgress(false);
            // Offline sets only the first flag, the combination no network callback produces.
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

}
