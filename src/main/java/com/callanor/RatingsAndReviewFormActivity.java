/*
 * Lets a signed-in user write or edit a review of a station, made of a star rating, optional text
 * and images taken with the camera or picked from the gallery. onCreate reads a stationId and an
 * optional review JSON from the intent extras, fills the form when that review already has an id,
 * and wires the click listeners and LiveData observers. The images list is shared with
 * UploadImageAdapter and holds the uploaded images plus a trailing add entry while under the
 * configured limit. An image travels through imagePicker, onActivityResult, startCropImageActivity
 * and then the upload, and it returns through the getImage observer. Submit passes the review to
 * ReviewViewModel to add or update it, and the screen closes when CommonViewModel posts this class
 * name.
 */
package com.callanor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.UploadImageAdapter;
import com.callanor.databinding.ActivityRatingsAndReviewFormBinding;
import com.callanor.databinding.LayoutBottomSheetImagePickerBinding;
import com.callanor.model.Image;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppPermission;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ImageViewModel;
import com.callanor.viewmodel.ReviewViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class RatingsAndReviewFormActivity extends AppCompatActivity {

    private ActivityRatingsAndReviewFormBinding binding;
    private CommonViewModel commonViewModel;
    private ReviewViewModel reviewViewModel;
    private ImageViewModel imageViewModel;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Holds the capture target or the picked gallery image. It is saved in onSaveInstanceState so
     * a camera result that arrives after the activity was recreated still has a Uri to crop.
     */
    private Uri imageUri;
    /**
     * Zero means no stars were chosen, and submit is refused while it stays zero.
     */
    private int rating = 0;
    private long stationId;
    /**
     * Either parsed from the intent or newly created. An id above zero means an existing review is
     * being edited.
     */
    private RatingsAndReview.Review review;
    /**
     * Entries whose isAdd() is true are add entries and are dropped from what gets submitted.
     */
    private ArrayList<Image> images;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the locale that LocaleHelper chose,
        // before any layout is inflated.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        imageViewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        binding = ActivityRatingsAndReviewFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the Uri that the camera was told to write to, because the activity can be
        // recreated while the camera app is in front.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        try {
            // If the intent has no extras, getExtras() returns null and the exception routes to
            // onBackPressed. stationId then keeps its default of 0.
            stationId = getIntent().getExtras().getLong("stationId", 0L);
        } catch (Exception e) {
            onBackPressed();
        }
        try {
            // Malformed JSON throws and falls back to an empty review. A missing extra makes Gson
            // return null, which the check below also replaces.
            review = new Gson().fromJson(getIntent().getExtras().getString("review"), RatingsAndReview.Review.class);
        } catch (Exception e) {
            review = new RatingsAndReview.Review();
        }
        if (review == null) {
            review = new RatingsAndReview.Review();
        }

        images = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setHasFixedSize(true);
        // The adapter gets this same list instance, and every later change replaces the adapter so
        // the grid shows the current list.
        binding.recyclerView.setAdapter(new UploadImageAdapter(this, images, true, imageViewModel));

        binding.textViewProfileName.setText(Utils.fromHtml(User.fullName()));
        binding.textViewProfileEmail.setText(User.getEmail());

        if (review.getId() > 0) {
            rating = review.getRating();
            binding.ratingBar.setRating(rating);
            binding.editTextReview.setText(Utils.fromHtml(review.getReview()));
            if (review.getImages().size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.imageButtonUploadImage.setVisibility(View.GONE);
                images.clear();
                images.addAll(review.getImages());
                // The add entry is appended only while under the limit. With a limit of 5, three
                // saved images give four tiles and five saved images give no add tile.
                if (images.size() < AppConfig.CONFIG.getReviewImageUploadLimit()) {
                    images.add(new Image(true));
                }
                binding.recyclerView.setAdapter(new UploadImageAdapter(this, images, true, imageViewModel));
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.imageButtonUploadImage.setVisibility(View.VISIBLE);
            }
        }

        binding.imageButtonBack.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            onBackPressed();
        });

        // Math.round turns a half-star value into whole stars, so 3.5 is stored as 4.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> rating = Math.round(ratingBar.getRating()));

        binding.imageButtonUploadImage.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            // If permission is already held, the picker is opened by posting true to the LiveData
            // that the observer below watches. If not, permission is requested, and
            // onRequestPermissionsResult opens the picker once it is granted.
            if (AppPermission.accessImageMediaPermission(this)) {
                imageViewModel.setImagePicker(true);
            } else {
                AppPermission.requestAccessImageMediaPermission(this);
            }
        });

        binding.buttonSubmit.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            Utils.hideKeyBoard(this);
            // The trimmed text is written back so that the length check and the saved review both
            // use it.
            binding.editTextReview.setText(Utils.leftRightTrim(binding.editTextReview.getText().toString()));
            if (rating == 0) {
                Alert.snackbarOk(view, getString(R.string.please_rate_your_experience));
            } else if (binding.editTextReview.getText().toString().length() > 0 && binding.editTextReview.getText().toString().length() < 5) {
                Alert.snackbarOk(view, getString(R.string.comment_is_too_short));
            } else {
                review.setStationId(stationId);
                review.setRating(rating);
                review.setReview(binding.editTextReview.getText().toString());
                // Only the ids of images that were really uploaded are sent, so the add entry
                // never reaches the request.
                ArrayList<Image> imageList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).isAdd()) {
                        imageList.add(new Image(images.get(i).getId().longValue()));
                    }
                }
                review.setImages(imageList);
                // An existing id selects update, and anything else creates a new review.
                if (review.getId() > 0) {
                    reviewViewModel.updateReview(this, review, stationId, commonViewModel, reviewViewModel);
                } else {
                    reviewViewModel.addReview(this, review, stationId, commonViewModel, reviewViewModel);
                }
            }
        });

        // Only results with a positive id count as uploads. The new image goes into the last slot,
        // which the code treats as the add entry, and a new add entry follows while under the
        // limit. With a limit of 3, [A, add] becomes [A, B, add], and then [A, B, C] with no add
        // tile.
        imageViewModel.getImage().observe(this, image -> {
            try {
                if (image.getId() > 0) {
                    if (images.size() == 0) {
                        images.add(image);
                    } else {
                        images.set(images.size() - 1, image);
                    }
                    if (images.size() < AppConfig.CONFIG.getReviewImageUploadLimit()) {
                        images.add(new Image(true));
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.imageButtonUploadImage.setVisibility(View.GONE);
                    binding.recyclerView.setAdapter(new UploadImageAdapter(this, images, true, imageViewModel));
                }
            } catch (Exception e) {
            }
        });

        // A position of -1 is the idle value. After the removal is applied the position is reset
        // to -1 so the same event is not applied again.
        imageViewModel.getRemovedPosition().observe(this, position -> {
            try {
                if (position > -1) {
                    images.remove((int) position);
                    // The add entry is restored only if none is left. With a limit of 3, removing
                    // index 0 from [A, B, C] gives [B, C, add].
                    if (images.size() < AppConfig.CONFIG.getReviewImageUploadLimit()) {
                        boolean flag = true;
                        for (int i = 0; i < images.size(); i++) {
                            if (images.get(i).isAdd()) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            images.add(new Image(true));
                        }
                    }
                    binding.recyclerView.setAdapter(new UploadImageAdapter(this, images, true, imageViewModel));
                    imageViewModel.setRemovedPosition(-1);
                }
            } catch (Exception e) {
            }
        });

        // The ViewModel outlives configuration changes, so a retained true is cleared before
        // observing. Otherwise the sheet would reopen on recreation.
        imageViewModel.setImagePicker(false);
        imageViewModel.getImagePicker().observe(this, flag -> {
            try {
                if (flag) {
                    // Dismisses any sheet already showing before a new one is built.
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    imagePicker(this);
                }
            } catch (Exception e) {
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, className -> {
            try {
                // The name is cleared before finishing so the same value cannot match again.
                if (className.equalsIgnoreCase(RatingsAndReviewFormActivity.class.getName())) {
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppKeyValue.CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera wrote its photo into the MediaStore entry created before launch, and that
            // entry is now cropped.
            startCropImageActivity(imageUri);
        } else if (requestCode == AppKeyValue.CAMERA_REQUEST && imageUri != null) {
            // The camera was cancelled, so the empty entry created before launch is removed.
            try {
                getContentResolver().delete(imageUri, null, null);
            } catch (Exception e) {
            }
        } else if (requestCode == AppKeyValue.GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // The gallery returns a content Uri in the result Intent. Keeping it in imageUri
                // also makes it the fallback upload source if cropping fails.
                imageUri = data.getData();
                startCropImageActivity(imageUri);
            } catch (Exception e) {
                Alert.alertCustomDone(this, null, getString(R.string.something_went_wrong));
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // The cropped file is uploaded as WEBP, which matches the output format that
                // startCropImageActivity sets. If reading the crop result throws, the uncropped
                // imageUri is uploaded with the MIME type the resolver reports.
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                imageViewModel.uploadReviewImage(this, activityResult.getUri(), "image/webp", commonViewModel);
            } catch (Exception e) {
                imageViewModel.uploadReviewImage(this, imageUri, getContentResolver().getType(imageUri), commonViewModel);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length checks guard grantResults[0], because an interrupted request delivers empty
        // arrays.
        if (requestCode == AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker(this);
            } else {
                // A denial shows a permission alert that carries the same request code.
                Alert.alertPermission(this, getString(R.string.permission_required_for_uploading_images), AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null Uri is left out, and onCreate then restores null.
        if (imageUri != null) {
            outState.putParcelable("imageUri", imageUri);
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
        // Closes the screen if the session ended while the activity was in the background.
        if (!User.session()) {
            finish();
        }
    }

    // Add review Image
    private void imagePicker(Context context) {
        // A new dialog is built on each call. The field keeps it so the option clicks and the
        // picker observer can cancel it.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetImagePickerBinding bindingImagePicker = LayoutBottomSheetImagePickerBinding.inflate(LayoutInflater.from(context), null, false);
        bindingImagePicker.constraintLayoutCamera.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            ContentValues values = new ContentValues();
            // Inserts an empty MediaStore image for the camera to fill. Its Uri is used later for
            // cropping, or deleted if the capture is cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, AppKeyValue.CAMERA_REQUEST);
            bottomSheetDialog.cancel();
        });
        bindingImagePicker.constraintLayoutGallery.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, AppKeyValue.GALLERY_REQUEST);
            bottomSheetDialog.cancel();
        });
        bindingImagePicker.buttonCancel.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.setContentView(bindingImagePicker.getRoot());
        bottomSheetDialog.show();
    }

    private void startCropImageActivity(Uri imageUri) {
        // Crops at a 600:800 (3:4) ratio with a requested output of 600 by 800, saves it as WEBP
        // at quality 90, and returns through onActivityResult with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setAspectRatio(600, 800)
                .setRequestedSize(600, 800)
                .setOutputCompressFormat(Bitmap.CompressFormat.WEBP)
                .setOutputCompressQuality(90)
                .start(this);
    }
}
