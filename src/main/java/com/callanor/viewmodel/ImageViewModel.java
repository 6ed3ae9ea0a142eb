/*
 * Holds the image picker flag, the current image and a removed-item position, and uploads a picked
 * file to the server as a multipart request. Both upload methods follow the same path: check
 * connectivity, show a progress dialog, work out a MIME type from the file name when none is
 * given, and enqueue an authenticated call with a started performance trace. On a status of 200 in
 * the response body, a new Image is published through the image LiveData. Other outcomes show an
 * alert, or force a logout through the given CommonViewModel on a 401. The picker flag is static
 * and so shared by every instance, while the image and removed position belong to each instance.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.model.Image;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageViewModel extends ViewModel {

    /**
     * Static, so every ImageViewModel instance reads and writes this one flag, and a change made
     * from one screen reaches observers on any other; starts as false.
     */
    private static MutableLiveData<Boolean> imagePicker = new MutableLiveData<>(false);

    /**
     * Starts with a default Image rather than null, and is replaced by each successful upload.
     */
    private MutableLiveData<Image> image = new MutableLiveData<>(new Image());

    /**
     * Starts at -1, a value no list position can take, until setRemovedPosition is called.
     */
    private MutableLiveData<Integer> removedPosition = new MutableLiveData<>(-1);

    public void setImage(Image image) {
        // Called from the upload callbacks with the image built from the server's reply;
        // LiveData.setValue must run on the main thread.
        this.image.setValue(image);
    }

    public LiveData<Image> getImage() {
        return this.image;
    }

    public void setImagePicker(Boolean openImagePicker) {
        // Writes the static field, so observers of every instance see the new value.
        ImageViewModel.imagePicker.setValue(openImagePicker);
    }

    public LiveData<Boolean> getImagePicker() {
        return ImageViewModel.imagePicker;
    }

    public void setRemovedPosition(Integer position) {
        this.removedPosition.setValue(position);
    }

    public LiveData<Integer> getRemovedPosition() {
        return this.removedPosition;
    }

    /**
     * Uploads one review image; on success the image LiveData holds the server's id and URL, and
     * every failure ends in an alert or forced logout, with no return value.
     */
    public void uploadReviewImage(final Context context, Uri file, String mimeType, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context, context.getString(R.string.uploading_));

            // Only the Uri's path part is used, and it is opened as a local file that becomes the
            // request body.
            File imageFile = new File(file.getPath());

            // Fallback when the caller gives no MIME type: for "photo.png" the last '.' is at 5,
            // so ext is "png" and the type is "image/png"; "photo" has no dot (-1) and ".hidden"
            // has its dot at 0, so both keep "jpg" and give "image/jpg".
            if (mimeType == null) {

                String ext = "jpg";

                try {
                    int i = imageFile.getName().lastIndexOf('.');

                    if (i > 0) {
                        ext = imageFile.getName().substring(i + 1);
                    }
                } catch (Exception ignored) {
                }

                mimeType = "image/" + ext;
            }

            RequestBody requestFile = RequestBody.create(MediaType.get(mimeType), imageFile);
            AppLogger.log("mimeType", mimeType);
            // The form field is named "file" and carries the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);


            // Uses the authenticated client and sends the user's uuid with the part.
            Call<InfoResponse.UploadImage> call = ApiClient.Auth.getClient().create(ApiInterface.class).uploadReviewImage(body, User.getUuid());
            // The trace is started before enqueueing and handed to AppLogger.response in both
            // callbacks.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.UploadImage>() {
                @Override
                public void onResponse(Call<InfoResponse.UploadImage> call, Response<InfoResponse.UploadImage> response) {
                    AppLogger.response(response, trace);
                    // The progress dialog is hidden before any alert is shown, on success and on
                    // error alike.
                    Alert.hideProgress();
                    if (response.isSuccessful()) {

                        // The body carries its own status, separate from the HTTP code; only 200
                        // there counts as a successful upload.
                        if (response.body().getStatus() == 200) {

                            Image img = new Image(false);
                            img.setId(response.body().getData().getId());
                            img.setImage(response.body().getData().getUrl());
                            setImage(img);

                        } else if (response.body().getMessage().equalsIgnoreCase("File is too large")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.image_size_too_large));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }

                    } else {
                        // HTTP-level 401 forces a logout; any other non-2xx code shows the generic
                        // server failure.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.UploadImage> call, Throwable t) {
                    // Network or conversion failures also clear the dialog, then hand the
                    // throwable to Utils.errorHandler for the message.
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            // Offline: no request is made and no progress dialog is shown.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Same flow as uploadReviewImage, but also sends siteId, fromStationID and a timestamp, and
     * reports an upload-limit rejection.
     */
    public void uploadStationImage(final Context context, Uri file, String mimeType, long siteId, long fromStationID, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context, context.getString(R.string.uploading_));

            File imageFile = new File(file.getPath());

            if (mimeType == null) {

                String ext = "jpg";

                try {
                    int i = imageFile.getName().lastIndexOf('.');

                    if (i > 0) {
                        ext = imageFile.getName().substring(i + 1);
                    }
                } catch (Exception ignored) {
                }

                mimeType = "image/" + ext;
            }

            RequestBody requestFile = RequestBody.create(MediaType.get(mimeType), imageFile);

            AppLogger.log("mimeType", mimeType);

            MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

            // Unlike the review upload, a fresh Utils.timestamp() is sent with each request.
            Call<InfoResponse.UploadImage> call = ApiClient.Auth.getClient().create(ApiInterface.class).uploadStationImage(body, siteId, fromStationID, User.getUuid(), Utils.timestamp());

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.UploadImage>() {
                @Override
                public void onResponse(Call<InfoResponse.UploadImage> call, Response<InfoResponse.UploadImage> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {

                        if (response.body().getStatus() == 200) {

                            Image img = new Image(false);
                            img.setId(response.body().getData().getId());
                            // The returned URL is stored with setUrl before the image is
                            // published.
                            img.setUrl(response.body().getData().getUrl());
                            setImage(img);

                        } else if (response.body().getMessage().equalsIgnoreCase("File is too large")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.image_size_too_large));
                        }else if (response.body().getMessage().equalsIgnoreCase("Image Upload Limit Exceeded")) {
                            Alert.alertCustomDone(context, null, String.format(context.getString(R.string.you_can_upload_s_images), AppConfig.CONFIG.getStationImageUploadLimit()));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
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
                public void onFailure(Call<InfoResponse.UploadImage> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
