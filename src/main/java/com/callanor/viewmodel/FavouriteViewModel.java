/*
 * Holds the favourite-stations screen state in LiveData and keeps it in step with the server's
 * favourite and category endpoints. favouriteList fills the station list and then the category
 * list, and that order matters because each category's count is computed from the station list.
 * favouriteCategoryList fills a separate category view list that has no counts. favourite,
 * addCategory, editCategory and deleteCategory each send one Retrofit request and, on a body
 * status of 200, patch the cached lists and republish them through setCategoryList so the counts
 * are recomputed. Each request method first checks connectivity, and an HTTP 401 response forces a
 * logout.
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
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.SiteToStation;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The station list, category list and favourite fields are static, so every instance of this
 * ViewModel reads and writes the same three values, and they outlive any single instance; the
 * remaining fields belong to each instance.
 */
public class FavouriteViewModel extends ViewModel {

    /**
     * Flattened stations from every site, one entry per station that has at least one port;
     * replaced by setStationList and shrunk by removeStation.
     */
    private static MutableLiveData<ArrayList<SiteToStation.Station>> stationList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Categories with station counts attached; every write goes through setCategoryList so the
     * counts stay derived from stationList.
     */
    private static MutableLiveData<ArrayList<Favourite.Category>> categoryList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Result of the latest favourite call: the station id, the category id and whether the station
     * ended up added or removed.
     */
    private static MutableLiveData<Favourite> favourite = new MutableLiveData<>(new Favourite());

    /**
     * Loading flag used only by the two list loads; the calls that change data show a dialog
     * through Alert instead.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Error state for the two list loads. Each outcome builds a new ErrorIdentifier: the first
     * flag is used when offline, the second for server or parsing failures, and the third for
     * timeouts and other IO failures.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());

    /**
     * Categories from favouriteCategoryList, kept apart from categoryList and never given station
     * counts.
     */
    private MutableLiveData<ArrayList<Favourite.Category>> categoryViewList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<Favourite.Category> category = new MutableLiveData<>(new Favourite.Category());
    /**
     * Starts at -1, which is not a valid list index, until a position is set.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);



    public void setProgress(Boolean value) {
        progress.setValue(value);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    /**
     * Replaces the whole identifier; the load callbacks build a fresh one for each outcome rather
     * than editing the current one.
     */
    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }



    /**
     * Builds a new list with a new Category made from each entry, and sets each count from the
     * current station list. Passing back the list already held, as the request callbacks do,
     * recounts without changing membership. Null gives an empty list. Example: stations in
     * categories 5, 5 and 7 give category 5 a count of 2 and category 7 a count of 1.
     */
    public void setCategoryList(ArrayList<Favourite.Category> categories) {
        ArrayList<Favourite.Category> categoryArrayList = new ArrayList<>();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                Favourite.Category category = new Favourite.Category(categories.get(i));
                category.setCount(getStationCount(category.getId()));

                categoryArrayList.add(category);
            }
        }
        categoryList.setValue(categoryArrayList);
    }

    public LiveData<ArrayList<Favourite.Category>> getCategoryList() {
        return categoryList;
    }



    /**
     * Copies entries the same way as setCategoryList but sets no counts; null gives an empty list.
     */
    public void setCategoryViewList(ArrayList<Favourite.Category> categories) {
        ArrayList<Favourite.Category> categoryViewArrayList = new ArrayList<>();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                Favourite.Category category = new Favourite.Category(categories.get(i));
                categoryViewArrayList.add(category);
            }
        }
        categoryViewList.setValue(categoryViewArrayList);
    }

    public LiveData<ArrayList<Favourite.Category>> getCategoryViewList() {
        return categoryViewList;
    }


    /**
     * Flattens sites into stations. Each site is rebuilt with the SiteToStation constructor, and
     * each of its stations with a non-empty port list is paired with that site in a new Station
     * entry. Stations with no ports are dropped. Example: site A with stations holding 2 and 0
     * ports, plus site B with no stations, yields one entry. Null gives an empty list.
     */
    public void setStationList(ArrayList<SiteToStation> siteList) {
        ArrayList<SiteToStation.Station> stationArrayList = new ArrayList<>();
        if (siteList != null) {
            for (int i = 0; i < siteList.size(); i++) {
                SiteToStation siteToStation = new SiteToStation(siteList.get(i));
                if (siteToStation.getStations().size() > 0) {
                    for (int j = 0; j < siteToStation.getStations().size(); j++) {
                        if (siteToStation.getStations().get(j).getPorts().size() > 0)
                            stationArrayList.add(new SiteToStation.Station(siteToStation, siteToStation.getStations().get(j)));
                    }
                }
            }
        }
        stationList.setValue(stationArrayList);
    }

    public LiveData<ArrayList<SiteToStation.Station>> getStationList() {
        return stationList;
    }

    /**
     * Linear scan that counts stations whose category id equals the argument. setCategoryList
     * calls it once per category, so a full recount costs categories times stations.
     */
    public int getStationCount(long categoryId) {
        int count = 0;
        for (int i = 0; i < getStationList().getValue().size(); i++) {
            if (getStationList().getValue().get(i).getCategoryId() == categoryId)
                count = count + 1;
        }
        return count;
    }

    /**
     * Finds the index of the station with this id. If several entries share the id, the last match
     * wins and only that one is removed. The held list object is changed in place and then set
     * again so observers are notified.
     */
    public void removeStation(long stationId) {
        ArrayList<SiteToStation.Station> stationArrayList = stationList.getValue();
        int selectedPos = -1;
        if (stationArrayList != null)
            for (int i = 0; i < stationArrayList.size(); i++) {
                if (stationArrayList.get(i).getStationId() == stationId)
                    selectedPos = i;
            }

        // -1 means no entry matched, so an unknown id leaves the list unchanged, but the list is
        // still republished.
        if (selectedPos > -1) {
            stationArrayList.remove(selectedPos);
        }
        stationList.setValue(stationArrayList);
    }



    /**
     * Observers of getFavourite learn the outcome of each successful favourite call through this
     * value.
     */
    public void setFavourite(Favourite value) {
        favourite.setValue(value);
    }

    public LiveData<Favourite> getFavourite() {
        return favourite;
    }



    public void setCategory(Favourite.Category value) {
        category.setValue(value);
    }

    public LiveData<Favourite.Category> getCategory() {
        return category;
    }



    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * Sends the station and category pair to the favourite endpoint. The status inside the
     * response data says whether the station was added; any value other than ADDED, compared
     * without regard to case, is handled as a removal. A blocking progress dialog stays up until
     * either callback hides it.
     */
    public void favourite(Context context, long stationId, long categoryId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Favourite values = new Favourite(stationId, categoryId);
            Call<UserResponse.FavouriteData> call = ApiClient.Auth.getClient().create(ApiInterface.class).favourite(values);

            // Logs the request body as JSON before the call is queued.
            AppLogger.log("favourite", new Gson().toJson(values));
            // The trace starts before the request and is handed to AppLogger.response in both the
            // response and the failure callback.
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.FavouriteData>() {
                @Override
                public void onResponse(Call<UserResponse.FavouriteData> call, Response<UserResponse.FavouriteData> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    // Two levels of status are checked: HTTP success first, then the status field
                    // in the body. A 401 at either level forces a logout.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getStatus().equalsIgnoreCase(AppKeyValue.ADDED)) {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.station_added_to_favorites));
                                setFavourite(new Favourite(stationId, categoryId, true));
                            } else {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.station_removed_from_favorites));
                                // On removal, drop the station first and then pass the category
                                // list back through setCategoryList, so its category's count falls
                                // by one. Recounting before the removal would leave the old count,
                                // because the counts read stationList.
                                removeStation(stationId);
                                setCategoryList(getCategoryList().getValue());
                                setFavourite(new Favourite(stationId, categoryId, false));
                            }
                        } else if (response.body().getStatus() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.FavouriteData> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Network and other failures go to the shared error handler, not to the
                    // errorIdentifier LiveData that the list loads use.
                    Utils.errorHandler(context, t);
                }

            });
        } else
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
    }


    /**
     * Loads the user's favourite sites and categories for the given coordinates. Results and
     * errors are published through LiveData rather than dialogs, so the screen can show its own
     * loading and error states.
     */
    public void favouriteList(Context context, LatLng latLng, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            // Besides the coordinates, the query carries the user uuid, the configured org id and
            // a timestamp from Utils.
            Call<UserResponse.FavouriteList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .favouriteList(User.getUuid(), AppConfig.ORG_ID, latLng.latitude , latLng.longitude, Utils.timestamp());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.FavouriteList>() {
                @Override
                public void onResponse(Call<UserResponse.FavouriteList> call, Response<UserResponse.FavouriteList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // Stations must be set before categories because setCategoryList
                                // computes each count from the station list. The try turns a
                                // missing data object or any other failure while copying into the
                                // server-error identifier, instead of an exception escaping the
                                // callback.
                                setStationList(response.body().getData().getSiteList());
                                setCategoryList(response.body().getData().getCategoryList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            // Any body status other than 200, including 401, is reported here with
                            // the second flag; only an HTTP 401 leads to the forced logout below.
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));

                    }
                }

                @Override
                public void onFailure(Call<UserResponse.FavouriteList> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is itself an IOException, so both branches set the
                    // third flag; any other throwable is reported with the second flag.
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
            // Offline: no request is sent, progress is cleared and only the first flag is set.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }


    /**
     * Fetches the categories alone into categoryViewList, with the same progress, error-flag and
     * HTTP 401 handling as favouriteList.
     */
    public void favouriteCategoryList(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<UserResponse.FavouriteCategoryList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .categoryList(User.getUuid(), AppConfig.ORG_ID, Utils.timestamp());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.FavouriteCategoryList>() {
                @Override
                public void onResponse(Call<UserResponse.FavouriteCategoryList> call, Response<UserResponse.FavouriteCategoryList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // A null list becomes an empty one inside setCategoryViewList; the
                                // try reports any other failure while reading or copying the body
                                // as a server error.
                                setCategoryViewList(response.body().getCategoryList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));

                    }
                }

                @Override
                public void onFailure(Call<UserResponse.FavouriteCategoryList> call, Throwable t) {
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
     * Creates a category on the server and appends the category from the response, with the id the
     * server returned, to the shared category list. When the station id is above zero or the
     * station uid is non-empty, it then places that station in the new category by calling
     * favourite, which shows its own result alert. Otherwise it shows the category-added alert.
     */
    public void addCategory(Context context, Favourite.Category category, long stationId, String stationUid, CommonViewModel commonViewModel, FavouriteViewModel favouriteViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Call<UserResponse.CategoryData> call = ApiClient.Auth.getClient().create(ApiInterface.class).addCategory(category);

            AppLogger.log("dsfsdfsdf", category);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.CategoryData>() {
                @Override
                public void onResponse(Call<UserResponse.CategoryData> call, Response<UserResponse.CategoryData> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Changes the held list in place, then republishes it through
                            // setCategoryList, which copies the entries and recounts stations for
                            // each one, the new category included.
                            ArrayList<Favourite.Category> list = favouriteViewModel.getCategoryList().getValue();
                            list.add(response.body().getCategory());
                            favouriteViewModel.setCategoryList(list);

                            // Chaining inside the callback means the favourite request only starts
                            // once the new category id is known.
                            if (stationId > 0 || stationUid.length() > 0) {
                                favouriteViewModel.favourite(context, stationId, response.body().getCategory().getId(), commonViewModel);
                            } else {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.category_added_successfully));
                            }
                        } else if (response.body().getMessage().equalsIgnoreCase("Category Already Exist")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.category_already_exist));
                        } else if (response.body().getStatus() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.CategoryData> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }

            });
        } else
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
    }


    /**
     * Updates a category on the server and, on success, puts the passed category object in place
     * of the local entry with the same id, then recounts.
     */
    public void editCategory(Context context, Favourite.Category category, CommonViewModel commonViewModel, FavouriteViewModel favouriteViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).editCategory(category);
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            ArrayList<Favourite.Category> list = favouriteViewModel.getCategoryList().getValue();
                            for (int i = 0; i < list.size(); i++) {
                                // Ids are compared with equals and the loop stops at the first
                                // match. An id that is not in the list changes nothing, but the
                                // list is still republished and the success alert is shown.
                                if (list.get(i).getId().equals(category.getId())) {
                                    list.set(i, category);
                                    break;
                                }
                            }
                            favouriteViewModel.setCategoryList(list);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.category_updated_successfully));
                        } else if (response.body().getMessage().equalsIgnoreCase("Category Already Exist")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.category_already_exist));
                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getStatus() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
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
        } else
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
    }


    /**
     * Deletes the category by id on the server, then removes the local entry by position. Position
     * must therefore be the category's index in the current category list when the response
     * arrives; an index outside the list throws IndexOutOfBoundsException in the callback.
     */
    public void deleteCategory(Context context, int position, long categoryId, CommonViewModel commonViewModel, FavouriteViewModel favouriteViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).deleteCategory(categoryId, User.getUuid());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            ArrayList<Favourite.Category> list = favouriteViewModel.getCategoryList().getValue();
                            // Only the category entry is removed; entries in stationList keep
                            // their category id.
                            list.remove(position);
                            favouriteViewModel.setCategoryList(list);
                            Alert.alertCustomDone(context , AppKeyValue.SUCCESS, context.getString(R.string.category_removed_successfully));
                        } else if (response.body().getMessage().equalsIgnoreCase("Record Not Found")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getStatus() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else {
                        if (response.code() == 401)
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        else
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
        } else
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
    }

}
