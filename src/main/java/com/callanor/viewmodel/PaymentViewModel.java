/*
 * Holds the payment screens' state as LiveData and runs their server calls. List loads
 * (transactionHistory, stripeCreditCardList) report through progress and errorIdentifier, while
 * card and payment actions show a blocking progress dialog and answer with alerts. Typed cards
 * first become a Stripe token, and the resulting payment or save goes through paymentCall, whose
 * success step reloads the user or the card list. Deleting a card, making it default and auto
 * reload go through cardCall. Guest charging tokenises the card, pre-authorises the payment and
 * hands the port to StationViewModel. Every request starts a performance trace that
 * AppLogger.response stops in either callback.
 */
package com.callanor.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.AutoReload;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Guest;
import com.callanor.model.Payment;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saved cards, wallet top-ups and transactions, the due amount and guest pre-authorisation. A card set into
 * creditCard (id above 0) is the card the calling screen then pays with. Every refused payment
 * shows payment_failed.
 */
public class PaymentViewModel extends ViewModel {

    /**
     * True only while transactionHistory or stripeCreditCardList is waiting for its answer.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * From the calls below: the first flag is set when offline, the second when the server refuses
     * or answers unexpectedly, and the third when the request itself fails with an I/O error.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Null until the first load; the server's not-found answers post an empty list.
     */
    private MutableLiveData<ArrayList<CreditCard>> creditCardList = new MutableLiveData<>();
    /**
     * Posted by selectNewCard after a card is saved with START_CHARGING, and by callers through
     * setCreditCard.
     */
    private MutableLiveData<CreditCard> creditCard = new MutableLiveData<>();
    /**
     * Starts at -1, which is outside any list index.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);
    /**
     * Null until loaded; a not-found answer posts an empty list.
     */
    private MutableLiveData<ArrayList<UserResponse.TransactionHistoryData.Transaction>> transactionList = new MutableLiveData<>();

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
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

    public void setCreditCardList(ArrayList<CreditCard> list) {
        // Each card goes through the CreditCard(CreditCard) constructor into a new list. A null
        // list throws, and stripeCreditCardList catches that and reports it as a server error.
        ArrayList<CreditCard> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new CreditCard(list.get(i)));
        }
        creditCardList.setValue(data);
    }

    public LiveData<ArrayList<CreditCard>> getCreditCardList() {
        return creditCardList;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard.setValue(creditCard);
    }

    public LiveData<CreditCard> getCreditCard() {
        return creditCard;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public void setTransactionList(ArrayList<UserResponse.TransactionHistoryData.Transaction> list) {
        transactionList.setValue(list);
    }

    public LiveData<ArrayList<UserResponse.TransactionHistoryData.Transaction>> getTransactionList() {
        return transactionList;
    }

    /**
     * Loads the wallet transactions into transactionList.
     */
    public void transactionHistory(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            Call<UserResponse.TransactionHistoryData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .transactionHistory(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.TransactionHistoryData>() {
                @Override
                public void onResponse(Call<UserResponse.TransactionHistoryData> call, Response<UserResponse.TransactionHistoryData> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // On a successful HTTP answer, the status inside the body decides the
                        // outcome.
                        if (response.body().getStatus() == 200) {
                            setTransactionList(response.body().getTransactionList());
                        } else if (ResponseMessage.RECORD_NOT_FOUND.equalsIgnoreCase(response.body().getMessage())) {
                            setTransactionList(new ArrayList<>());
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // The same sign-out for an HTTP-level 401; every other HTTP error sets the
                        // second flag.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.TransactionHistoryData> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // failure chooses the flag from the kind of throwable.
                    failure(t);
                }
            });
        } else {
            // Offline: nothing is sent and only the first flag is set.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Loads the saved cards into creditCardList.
     */
    public void stripeCreditCardList(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            Call<UserResponse.CreditCardList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .stripeCardList(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.CreditCardList>() {
                @Override
                public void onResponse(Call<UserResponse.CreditCardList> call, Response<UserResponse.CreditCardList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // A null list from the server throws inside setCreditCardList and
                                // is turned into the second flag.
                                setCreditCardList(response.body().getCreditCardList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else if (ResponseMessage.RECORD_NOT_FOUND.equalsIgnoreCase(response.body().getMessage())
                                || ResponseMessage.CARD_NOT_FOUND.equalsIgnoreCase(response.body().getMessage())) {
                            setCreditCardList(new ArrayList<>());
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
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
                public void onFailure(Call<UserResponse.CreditCardList> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    failure(t);
                }
            });
        } else {
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Turns the card typed into cardInputWidget into a Stripe token (key for the user's
     * currency), then either adds money (addMoney; saveCard keeps the card) or saves the card.
     * With action START_CHARGING the saved card is then set into creditCard so the screen pays
     * with it. A refused token shows payment_failed.
     */
    public void createStripeToken(Activity activity, CardInputWidget cardInputWidget, boolean addMoney, boolean saveCard, double amount, String action, CommonViewModel commonViewModel, UserViewModel userViewModel, PaymentViewModel paymentViewModel) {
        CardParams cardParams = cardInputWidget.getCardParams();
        // getCardParams gives null when the typed card is incomplete or invalid, so nothing is
        // sent.
        if (cardParams == null) {
            Alert.alertCustomDone(activity, null, activity.getString(R.string.invalid_card_details));
            return;
        }
        Alert.showProgress(activity);
        try {
            // The publishable key depends on the user's currency, so configuration is set again on
            // every call before the Stripe client reads the key back.
            PaymentConfiguration.init(activity, AppConfig.CONFIG.getStripeKey(User.getCurrencyCode()));
            new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey()).createCardToken(cardParams, new ApiResultCallback<Token>() {
                @Override
                public void onSuccess(Token token) {
                    Alert.hideProgress();
                    Payment.StripePayment stripePayment = new Payment.StripePayment();
                    stripePayment.token = token.getId();
                    // The amount is set even when the card is only being saved; addMoney also uses
                    // it for the success text.
                    stripePayment.amount = amount;
                    if (addMoney) {
                        ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
                        // saveCard picks between the two top-up endpoints; both end in addMoney's
                        // wallet reload and alert.
                        addMoney(activity, saveCard ? apiInterface.stripeAddAmountWithSavingCard(stripePayment) : apiInterface.stripeAddAmountWithoutSavingCard(stripePayment), amount, commonViewModel, userViewModel);
                    } else {
                        // Goes through the passed paymentViewModel rather than this, so the new
                        // card with START_CHARGING is posted into that instance's creditCard.
                        paymentViewModel.stripeAddCard(activity, stripePayment, action, commonViewModel);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Alert.hideProgress();
                    AppLogger.log("Stripe", String.valueOf(e.getMessage()));
                    Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up, before any callback, show the same
            // payment_failed alert.
            Alert.hideProgress();
            Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
        }
    }

    /**
     * Saves a card by its Stripe token. For START_CHARGING the new card (the highest id in the
     * reloaded list) goes into creditCard; otherwise the list is reloaded and a success alert
     * shows.
     */
    private void stripeAddCard(Context context, Payment.StripePayment stripePayment, String action, CommonViewModel commonViewModel) {
        paymentCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddCard(stripePayment), commonViewModel, () -> {
            // Compared ignoring case. A null action takes the else branch, because
            // equalsIgnoreCase(null) is false.
            if (AppKeyValue.START_CHARGING.equalsIgnoreCase(action)) {
                // Charging needs the new card itself, so the list is fetched again to find it
                // instead of showing an alert.
                selectNewCard(context, commonViewModel);
            } else {
                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_added_successfully));
                // Reloads the list so the screen shows the new card.
                stripeCreditCardList(context, commonViewModel);
            }
        });
    }

    /**
     * After a card was saved: reloads the cards and sets the newest into creditCard.
     */
    private void selectNewCard(Context context, CommonViewModel commonViewModel) {
        // Uses the blocking dialog, not the progress LiveData, because the charging flow waits on
        // this answer.
        Alert.showProgress(context);

        Call<UserResponse.CreditCardList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                .stripeCardList(User.getUuid(), Utils.timestamp());

        Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
        trace.start();

        call.enqueue(new Callback<UserResponse.CreditCardList>() {
            @Override
            public void onResponse(Call<UserResponse.CreditCardList> call, Response<UserResponse.CreditCardList> response) {
                AppLogger.response(response, trace);
                Alert.hideProgress();
                CreditCard newCard = null;
                try {
                    // Only a successful HTTP answer with body status 200 is searched; anything
                    // else leaves newCard null.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        for (CreditCard card : response.body().getCreditCardList()) {
                            CreditCard copy = new CreditCard(card);
                            // Keeps the card with the largest id. Example: ids 4, 9 and 7 select
                            // the card with id 9.
                            if (newCard == null || copy.getId() > newCard.getId())
                                newCard = copy;
                        }
                    }
                } catch (Exception e) {
                }
                if (newCard != null) {
                    setCreditCard(newCard);
                } else {
                    // A non-200 answer, an empty list or a read error all end here with
                    // payment_failed, and creditCard keeps its previous value.
                    Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                }
            }

            @Override
            public void onFailure(Call<UserResponse.CreditCardList> call, Throwable t) {
                Alert.hideProgress();
                AppLogger.response(call, t, trace);
                Utils.errorHandler(context, t);
            }
        });
    }

    /**
     * Adds amount to the wallet from a saved card (stripePayment names the card).
     */
    public void stripeAddAmountWithExistingCard(Context context, Payment.StripePayment stripePayment, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // The amount used for the success text comes from the same request object that names the
        // card.
        addMoney(context, ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddAmountWithExistingCard(stripePayment),
                stripePayment.amount, commonViewModel, userViewModel);
    }

    /**
     * Adds money to the wallet with a Google Pay token.
     */
    public void googlePayWithStripe(Context context, Payment.GooglePayWithStripe googlePayWithStripe, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // The amount in the request object is used only for the success text.
        addMoney(context, ApiClient.Auth.getClient().create(ApiInterface.class).googlePayWithStripe(googlePayWithStripe),
                googlePayWithStripe.amount, commonViewModel, userViewModel);
    }

    /**
     * Pays the negative balance with the default card, then reloads the user.
     */
    public void payDueAmountWithStripe(Context context, UserViewModel userViewModel, CommonViewModel commonViewModel) {
        // Sends only the user id and a timestamp; the server takes the amount and card itself.
        paymentCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).payDueAmountWithStripe(User.getUuid(), Utils.timestamp()), commonViewModel, () -> {
            // Refreshes the user, whose balance has changed. The success alert is shown right
            // after this call.
            userViewModel.getUser(context, commonViewModel, userViewModel, false);
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.due_amount_paid_successfully));
        });
    }

    /**
     * Deletes a saved card, then reloads the list.
     */
    public void deleteStripeCard(Context context, CreditCard card, CommonViewModel commonViewModel) {
        // The card is named by its card id, together with the user id.
        cardCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).deleteStripeCard(card.getCardId(), User.getUuid()),
                context.getString(R.string.card_removed_successfully), commonViewModel);
    }

    /**
     * Makes card the default one, then reloads the list.
     */
    public void stripeDefaultCard(Context context, CreditCard card, CommonViewModel commonViewModel) {
        // The whole card object is sent as the request.
        cardCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).stripeDefaultCard(card),
                context.getString(R.string.default_card_updated_successfully), commonViewModel);
    }

    /**
     * Turns auto reload on or off for the card in autoReload, then reloads the list.
     */
    public void stripeAutoReload(Context context, AutoReload autoReload, CommonViewModel commonViewModel) {
        cardCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).stripeAutoReload(autoReload),
                context.getString(R.string.auto_reload_updated_successfully), commonViewModel);
    }

    /**
     * Tokenises the guest's card (key set by the station screen) and pre-authorises it.
     */
    public void createStripeTokenForGuest(Activity activity, CardInputWidget cardInputWidget, Payment.PreAuthorization preAuthorization, StationShort stationShort, Station.Port port, BottomSheetDialog bottomSheetDialog, StationViewModel stationViewModel, OCPPViewModel ocppViewModel, CommonViewModel commonViewModel, ChargingSessionViewModel chargingSessionViewModel) {
        CardParams cardParams = cardInputWidget.getCardParams();
        if (cardParams == null) {
            Alert.alertCustomDone(activity, null, activity.getString(R.string.invalid_card_details));
            return;
        }
        Alert.showProgress(activity);
        try {
            // Uses whatever publishable key is currently configured; if none was ever set,
            // getInstance throws and the catch shows payment_failed.
            new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey()).createCardToken(cardParams, new ApiResultCallback<Token>() {
                @Override
                public void onSuccess(Token token) {
                    Alert.hideProgress();
                    // The token is written into the caller's preAuthorization object, which is
                    // then sent as is.
                    preAuthorization.token = token.getId();
                    preAuthorizationForGuest(activity, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
                }

                @Override
                public void onError(Exception e) {
                    Alert.hideProgress();
                    AppLogger.log("Stripe", String.valueOf(e.getMessage()));
                    Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
                }
            });
        } catch (Exception e) {
            Alert.hideProgress();
            Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
        }
    }

    /**
     * Authorises the guest's payment (free stations: Freeven with amount 0; INR: the Razorpay
     * payment id; else the Stripe token). Once authorised the guest details go into
     * Guest and charging starts on port.
     */
    public void preAuthorizationForGuest(Activity activity, Payment.PreAuthorization preAuthorization, StationShort stationShort, Station.Port port, BottomSheetDialog bottomSheetDialog, StationViewModel stationViewModel, OCPPViewModel ocppViewModel, CommonViewModel commonViewModel, ChargingSessionViewModel chargingSessionViewModel) {
        if (Connectivity.isOnline(activity)) {
            Alert.showProgress(activity);

            // Free is decided by the station mode, not by the amount.
            boolean free = AppKeyValue.FREEVEN.equalsIgnoreCase(stationShort.getStationMode());
            ApiInterface apiInterface = ApiClient.AuthFree.getClient().create(ApiInterface.class);
            Call<InfoResponse.GuestAuthorizationStatus> call;
            if (free) {
                call = apiInterface.freevenGuestAuthorizationAmount(preAuthorization);
            } else if (AppKeyValue.INR.equalsIgnoreCase(preAuthorization.currencyCode)) {
                call = apiInterface.razorpayGuestAuthorizationAmount(preAuthorization);
            } else {
                call = apiInterface.stripeGuestAuthorizationAmount(preAuthorization);
            }

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.GuestAuthorizationStatus>() {
                @Override
                public void onResponse(Call<InfoResponse.GuestAuthorizationStatus> call, Response<InfoResponse.GuestAuthorizationStatus> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    // On success the guest details are stored in Guest before startChargingRequest
                    // runs.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        Guest.uuid = response.body().getData().getUuid();
                        Guest.email = preAuthorization.email;
                        Guest.countryCode = preAuthorization.countryCode;
                        Guest.mobile = preAuthorization.phone;
                        // The sheet is optional; when present it is closed before charging starts.
                        if (bottomSheetDialog != null)
                            bottomSheetDialog.cancel();
                        // Free stations start with the WALLET mode and paid ones with CARD.
                        stationViewModel.startChargingRequest(activity, stationShort, port, free ? AppKeyValue.WALLET : AppKeyValue.CARD, null, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                    } else if (response.isSuccessful() && ResponseMessage.INVALID_PHONE_NUMBER.equalsIgnoreCase(response.body().getMessage())) {
                        Alert.alertCustomDone(activity, null, activity.getString(R.string.invalid_mobile));
                    } else if (response.isSuccessful() && ResponseMessage.INVALID_EMAIL.equalsIgnoreCase(response.body().getMessage())) {
                        Alert.alertCustomDone(activity, null, activity.getString(R.string.invalid_email));
                    } else {
                        Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.GuestAuthorizationStatus> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(activity, t);
                }
            });
        } else {
            // Offline: an alert only; no progress dialog is shown and nothing is sent.
            Alert.alertCustomDone(activity, null, activity.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Wallet top-up: success reloads the user and tells the amount added.
     */
    private void addMoney(Context context, Call<InfoResponse.Status> call, double amount, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        paymentCall(context, call, commonViewModel, () -> {
            userViewModel.getUser(context, commonViewModel, userViewModel, false);
            // Uses the amount passed in, not one from the server. The currency symbol from User
            // goes through Utils.fromHtml and is placed in front of the formatted amount, and the
            // result fills s_added_to_your_wallet.
            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_added_to_your_wallet), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(amount)), commonViewModel, null);
        });
    }

    /**
     * A card or payment call: 200 runs done, anything else goes to paymentRefused.
     */
    private void paymentCall(Context context, Call<InfoResponse.Status> call, CommonViewModel commonViewModel, Runnable done) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    // Body status 200 is the only outcome that runs done.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            done.run();
                        } else {
                            // A refused body passes its own status and message, so paymentRefused
                            // can show a specific text.
                            paymentRefused(context, response.body().getStatus(), response.body().getMessage(), commonViewModel);
                        }
                    } else {
                        // HTTP errors pass the HTTP code and an empty message. Among them only 401
                        // gets its own handling (sign-out); every other code shows payment_failed.
                        paymentRefused(context, response.code(), "", commonViewModel);
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Transport failures skip paymentRefused and go to the shared error handler.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline: done never runs.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Delete / default / auto reload: success shows message and reloads the list.
     */
    private void cardCall(Context context, Call<InfoResponse.Status> call, String message, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // Success shows the caller's message and reloads the list so the change is
                        // visible.
                        if (response.body().getStatus() == 200) {
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, message);
                            stripeCreditCardList(context, commonViewModel);
                        } else if (ResponseMessage.MAINTAIN_MIN_ONE_CARD.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.maintain_minimum_one_card));
                        } else if (ResponseMessage.CARD_EXISTS_IN_AUTO_RELOAD.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.disable_auto_reload_to_delete_card));
                        } else {
                            paymentRefused(context, response.body().getStatus(), response.body().getMessage(), commonViewModel);
                        }
                    } else {
                        // As in paymentCall, an HTTP error carries no message, so only 401 gets
                        // its own outcome.
                        paymentRefused(context, response.code(), "", commonViewModel);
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
     * A refused card or payment call: 401 signs out, an existing card, an expired card or a
     * missing card get their own text, everything else is payment_failed.
     */
    private static void paymentRefused(Context context, int status, String message, CommonViewModel commonViewModel) {
        // Messages are checked regardless of status. Example: status 500 with the CARD_EXPIRED
        // message shows card_expired, and status 401 with any message signs out first.
        if (status == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(message)) {
            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
        } else if (ResponseMessage.CARD_ALREADY_EXIST.equalsIgnoreCase(message)) {
            Alert.alertCustomDone(context, null, context.getString(R.string.card_already_exists));
        } else if (ResponseMessage.CARD_EXPIRED.equalsIgnoreCase(message)) {
            Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
        } else if (ResponseMessage.CARD_NOT_FOUND.equalsIgnoreCase(message)) {
            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found_in_credit_card_list));
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
        }
    }

    private void failure(Throwable t) {
        // SocketTimeoutException is itself an IOException, so timeouts and other I/O failures both
        // set the third flag.
        if (t instanceof SocketTimeoutException) {
            setErrorIdentifier(new ErrorIdentifier(false, false, true));
        } else if (t instanceof IOException) {
            setErrorIdentifier(new ErrorIdentifier(false, false, true));
        } else {
            // Any other throwable, such as a runtime exception reported to onFailure, sets the
            // second flag.
            setErrorIdentifier(new ErrorIdentifier(false, true, false));
        }
    }
}
