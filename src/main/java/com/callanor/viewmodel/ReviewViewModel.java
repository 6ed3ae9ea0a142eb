/*
 * Holds a station's rating summary and paged reviews as LiveData, and runs the review API calls.
 * reviewGraph fetches the rating summary and stores it in graph. It then chains into reviewList on
 * the ViewModel passed in, using that instance's current page and limit. reviewList stores the
 * returned page and derives isLastPage from the server's total and limit. addReview, updateReview
 * and deleteReview report outcomes through Alert dialogs instead of LiveData; on some outcomes
 * they reset currentPage to 0 and rerun reviewGraph so summary and list reload together.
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
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.RatingsAndReview;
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

public class ReviewViewModel extends ViewModel {

    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());

    /**
     * Static, so one graph LiveData is shared by every ReviewViewModel instance; setGraph on any
     * instance is seen by observers of all of them.
     */
    private static MutableLiveData<RatingsAndReview.Graph> graph = new MutableLiveData<>(new RatingsAndReview.Graph());

    /**
     * Replaced wholesale by each successful reviewList response, so earlier pages are not kept.
     */
    private MutableLiveData<ArrayList<RatingsAndReview.Review>> reviewList = new MutableLiveData<>(new ArrayList<>());

    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);

    /**
     * 0 before the first load and after a mutation requests a reload; reviewList sets it to 1
     * after success, and reviewGraph passes its value as the page to request.
     */
    private MutableLiveData<Integer> currentPage = new MutableLiveData<>(0);
    /**
     * The default of 50 is used by the first request; each successful reviewList overwrites it
     * with the limit the server returns.
     */
    private MutableLiveData<Integer> pageLimit = new MutableLiveData<>(50);
    /**
     * None of the API methods here change this; it moves only through the isLoading(Boolean)
     * setter.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Recomputed on every successful reviewList response.
     */
    private MutableLiveData<Boolean> isLastPage = new MutableLiveData<>(false);

    public ReviewViewModel() {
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


    public void setReviewList(ArrayList<RatingsAndReview.Review> reviewList) {
        this.reviewList.setValue(reviewList);
    }

    public LiveData<ArrayList<RatingsAndReview.Review>> getReviewList() {
        return reviewList;
    }


    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage.setValue(currentPage);
    }

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit.setValue(pageLimit);
    }

    public LiveData<Integer> getPageLimit() {
        return pageLimit;
    }

    /**
     * Overloaded: the Boolean form sets the value and the no-argument form returns the LiveData;
     * isLastPage follows the same pattern.
     */
    public void isLoading(Boolean isLoading) {
        this.isLoading.setValue(isLoading);
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public void isLastPage(Boolean isLastPage) {
        this.isLastPage.setValue(isLastPage);
    }

    public LiveData<Boolean> isLastPage() {
        return isLastPage;
    }

    /**
     * Builds a fresh Graph each call, boxing the float rating and keeping the station id with the
     * summary values.
     */
    public void setGraph(long stationId, float averageRating, ArrayList<RatingsAndReview.Count> countList) {
        graph.setValue(new RatingsAndReview.Graph(stationId, Float.valueOf(averageRating), countList));
    }

    public LiveData<RatingsAndReview.Graph> getGraph() {
        return graph;
    }


    // --------------------------------- Rating and Review ----------------------------------- //

    public void reviewGraph(Context context, long stationId, ReviewViewModel reviewViewModel, CommonViewModel commonViewModel) {
        // When offline, only the first error flag is set and nothing is requested. On success, the
        // follow-up list load goes to the reviewViewModel argument rather than this, so the list
        // lands on whichever instance the caller passes.
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<SiteResponse.ReviewGraph> call = apiInterface.reviewGraph(stationId, Utils.timestamp());

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.ReviewGraph>() {
                @Override
                public void onResponse(Call<SiteResponse.ReviewGraph> call, Response<SiteResponse.ReviewGraph> response) {
                    // Progress drops here and reviewList raises it again, so observers can briefly
                    // see false between the two requests.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // Reading the data and starting reviewList both sit inside try, so
                                // an exception from either is mapped to the generic error flags.
                                setGraph(stationId, response.body().getData().getAverageRating(), response.body().getData().getCountList());

                                // The Integer values are unboxed to int; both start non-null.
                                // Example: on a first load, currentPage 0 and pageLimit 50 request
                                // page 0 with limit 50.
                                reviewViewModel.reviewList(context, stationId, reviewViewModel.getCurrentPage().getValue(), reviewViewModel.getPageLimit().getValue(), commonViewModel);
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // Every HTTP error here, 401 included, posts the generic flags; there is
                        // no forced-logout branch in this callback.
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.ReviewGraph> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is an IOException, so both branches set only the
                    // third flag; any other throwable sets only the second.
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
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Requests one page of reviews for the station and current user. On success it replaces
     * reviewList and sets currentPage to 1, whatever page was requested; offline it sets only the
     * first error flag.
     */
    public void reviewList(Context context, long stationId, int currentPage, int limit, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<SiteResponse.ReviewList> call = apiInterface.reviewList(stationId, User.getUuid(),
                    currentPage, limit, Utils.timestamp());

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.ReviewList>() {
                @Override
                public void onResponse(Call<SiteResponse.ReviewList> call, Response<SiteResponse.ReviewList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // currentPage is fixed at 1 before the last-page check, so the
                                // check compares 1 with the computed page count.
                                setCurrentPage(1);
                                setPageLimit(response.body().getData().getLimit());

                                // Floating division keeps the fraction for ceil. Example: total
                                // 120, limit 50 gives 2.4, ceil 3, which is not 1, so not last;
                                // total 40 gives 0.8, ceil 1, so last. Total 0 gives ceil 0, so
                                // not last. A limit of 0 gives infinity or NaN, which casts to
                                // Integer.MAX_VALUE or 0, so also not last.
                                double totalPage = (double) response.body().getData().getTotal() / (double) response.body().getData().getLimit();

                                // Reset first so a true left over from an earlier response does
                                // not survive when the new one has more pages.
                                isLastPage(false);
                                if (getCurrentPage().getValue() == (int) Math.ceil(totalPage)) {
                                    isLastPage(true);
                                }

                                // Published after the paging fields; setValue dispatches
                                // synchronously, so observers reacting to the list already see the
                                // updated page and isLastPage values.
                                setReviewList(response.body().getData().getReviewList());

                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // HTTP 401 forces a logout; other HTTP errors post the generic flags.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.ReviewList> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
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
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }


    /**
     * Mutation calls show Alert.showProgress rather than the progress LiveData, and report through
     * dialogs rather than errorIdentifier; offline shows a no-connection alert and sends nothing.
     */
    public void addReview(final Context context, RatingsAndReview.Review review, long stationId, CommonViewModel commonViewModel, ReviewViewModel reviewViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<InfoResponse.Status> call = apiInterface.addReview(review);

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    // hideProgress runs before branching, so the indicator closes before any alert
                    // on every response path.
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Success only shows a dialog, passing commonViewModel to it; the list
                            // is not reloaded in this branch.
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.thank_you_for_your_feedback), commonViewModel, null);

                        } else if (response.body().getMessage().equalsIgnoreCase("Review Already Exists")) {
                            // Reached only when the body status is not 200 and the message
                            // matches, ignoring case. Resetting currentPage to 0 before
                            // reviewGraph makes the chained reviewList request page 0, so summary
                            // and list reload from the start.
                            reviewViewModel.setCurrentPage(0);

                            reviewViewModel.reviewGraph(context, stationId, reviewViewModel, commonViewModel);
                            Alert.alertCustomDone(context, null, context.getString(R.string.review_already_exist));

                        } else {
                            // A 401 inside a successful HTTP body forces logout just like an HTTP
                            // 401 below, so both session-expiry paths lead to the same alert.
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
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Failures go to Utils.errorHandler with the context instead of setting error
                    // flags.
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }


    /**
     * Same flow as addReview, except that the "Record Not Found" message triggers the
     * reset-and-reload; success shows the update dialog without reloading.
     */
    public void updateReview(final Context context, RatingsAndReview.Review review, long stationId, CommonViewModel commonViewModel, ReviewViewModel reviewViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<InfoResponse.Status> call = apiInterface.updateReview(review);

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.review_update_successfully), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            reviewViewModel.setCurrentPage(0);

                            reviewViewModel.reviewGraph(context, stationId, reviewViewModel, commonViewModel);
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));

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
     * Sends the review id with the current user's uuid. Unlike add and update, a successful delete
     * also resets to page 0 and reloads, so the removed review leaves both the summary and the
     * list.
     */
    public void deleteReview(final Context context, Long reviewId, long stationId, CommonViewModel commonViewModel, ReviewViewModel reviewViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<InfoResponse.Status> call = apiInterface.deleteReview(reviewId, User.getUuid());

            // Firebase Performance API
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Example: after a delete, currentPage is 0 and pageLimit holds the
                            // last server limit (50 by default), so reviewGraph chains into
                            // reviewList(page 0, limit 50).
                            reviewViewModel.setCurrentPage(0);

                            reviewViewModel.reviewGraph(context, stationId, reviewViewModel, commonViewModel);
                            // The alert is shown right after the asynchronous reload is enqueued,
                            // so it can appear before the refreshed data arrives.
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.review_removed_successfully));

                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            reviewViewModel.setCurrentPage(0);

                            reviewViewModel.reviewGraph(context, stationId, reviewViewModel, commonViewModel);
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));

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

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    // Same failure handling as addReview and updateReview: close the indicator,
                    // log with the trace, then delegate to Utils.errorHandler.
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

}
