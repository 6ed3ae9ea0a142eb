/*
 * Displays a three-column grid of the images in the shared DataStorage.imageList and lets a
 * signed-in user add one more image to the site named by the siteId extra. Adding runs as a chain
 * of callbacks: a permission check, a bottom sheet offering camera or gallery, the chosen uri
 * handed to the cropper, and the cropped file uploaded through ImageViewModel. The pending
 * imageUri is the state shared by these steps, and it is kept in the saved instance state so it
 * survives recreation while the camera app is open. An upload that returns an image with a
 * positive id is appended to the shared list, and the grid is rebuilt.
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
import com.callanor.databinding.ActivityEvListActivityBinding;
import com.callanor.databinding.LayoutBottomSheetImagePickerBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Image;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppPermission;
import com.callanor.utils.DataStorage;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ImageViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Shows the images of the site whose "siteId" extra is given; SiteInfoActivity hands the images
 * over in DataStorage.imageList. A tap opens the slider. Signed-in users can add a photo, which
 * is cropped and uploaded to the site.
 */
public class SiteGalleryActivity extends AppCompatActivity {

    private ActivityEvListActivityBinding binding;
    private CommonViewModel commonViewModel;
    private ImageViewModel imageViewModel;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Uri of the photo being added: either the MediaStore entry the camera writes into or the
     * gallery pick. It is also the upload source when the crop result can't be read.
     */
    private Uri imageUri;
    /**
     * Site that uploads are sent to; it stays 0 when the extras bundle has no siteId.
     */
    private long siteId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for whatever LocaleHelper.onAttach returns, so every
        // resource lookup on this screen goes through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        imageViewModel = new ViewModelProvider(this).get(ImageViewModel.class);

        binding = ActivityEvListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the camera target saved in onSaveInstanceState. Without this, a recreation
        // while the camera is in front would lose the uri, and onActivityResult would have nothing
        // to crop.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        // A missing extras bundle throws here and the screen is closed; a bundle without siteId
        // yields 0 instead.
        try {
            siteId = getIntent().getExtras().getLong("siteId");
        } catch (Exception e) {
            onBackPressed();
        }

        binding.textViewActionBarTitle.setText(getString(R.string.gallery));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setHasFixedSize(true);

        // Site images may carry only a url; the gallery tiles load the image path.
        for (Image image : DataStorage.imageList) {
            // An empty string counts as missing too, so an image with "" and a url set ends up
            // showing the url.
            if (image.getImage() == null || image.getImage().length() == 0) {
                image.setImage(image.getUrl());
            }
        }
        showImages();

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        // Only users with a session see the add button; everyone else can only browse.
        binding.imageButtonAdd.setVisibility(User.session() ? View.VISIBLE : View.GONE);
        binding.imageButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // With media permission the picker opens at once. Otherwise the answer arrives in
                // onRequestPermissionsResult, which opens the picker when the permission is
                // granted.
                if (AppPermission.accessImageMediaPermission(SiteGalleryActivity.this)) {
                    imagePicker(SiteGalleryActivity.this);
                } else {
                    AppPermission.requestAccessImageMediaPermission(SiteGalleryActivity.this);
                }
            }
        });

        // A successful upload adds the image to the shared list, so the site screen shows it too.
        imageViewModel.getImage().observe(this, image -> {
            try {
                // An id of 0 or less means no finished upload, such as the empty Image set just
                // below. Resetting to a new Image keeps the same result from being added a second
                // time when LiveData redelivers its last value to a new observer, for example
                // after rotation.
                if (image.getId() > 0) {
                    image.setImage(image.getUrl());
                    DataStorage.imageList.add(image);
                    imageViewModel.setImage(new Image());
                    showImages();
                }
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a camera success the photo is already at imageUri, because the intent was given
        // EXTRA_OUTPUT, so data is not read.
        if (requestCode == AppKeyValue.CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            startCropImageActivity(imageUri);
        } else if (requestCode == AppKeyValue.CAMERA_REQUEST && imageUri != null) {
            // The camera was cancelled, so the empty entry created before launch is removed.
            try {
                getContentResolver().delete(imageUri, null, null);
            } catch (Exception e) {
            }
        } else if (requestCode == AppKeyValue.GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // The gallery result carries the picked uri in data; a null data throws and shows
                // the generic error.
                imageUri = data.getData();
                startCropImageActivity(imageUri);
            } catch (Exception e) {
                Alert.alertCustomDone(this, null, getString(R.string.something_went_wrong));
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // The cropper was told to write WEBP in startCropImageActivity, hence the fixed
                // mime type sent with the cropped uri.
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                imageViewModel.uploadStationImage(this, activityResult.getUri(), "image/webp", siteId, 0L, commonViewModel);
            } catch (Exception e) {
                // If the crop result can't be read, the uncropped imageUri is uploaded instead,
                // with the type the content resolver reports for it.
                imageViewModel.uploadStationImage(this, imageUri, getContentResolver().getType(imageUri), siteId, 0L, commonViewModel);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set; the restore in onCreate leaves the field null otherwise.
        if (imageUri != null) {
            outState.putParcelable("imageUri", imageUri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays come back when the request is interrupted, so they are ignored. Only the
        // first grant result decides whether the picker opens or the explanation alert is shown.
        if (requestCode == AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker(this);
            } else {
                Alert.alertPermission(this, getString(R.string.permission_required_for_uploading_images), AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling so the activity ends.
        finish();
    }

    private void showImages() {
        // A new adapter is built on every call rather than notifying the old one, so the whole
        // grid rebinds after an upload. An empty list hands the empty state to Utils.errorHandler.
        if (DataStorage.imageList.size() > 0) {
            binding.recyclerView.setAdapter(new UploadImageAdapter(this, DataStorage.imageList, true));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layout_2.progress.setVisibility(View.GONE);
            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
        } else {
            Utils.errorHandler(this, new ErrorIdentifier(true), binding.recyclerView,
                    binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                    binding.layout_2.imageViewError, binding.layout_2.textViewError,
                    binding.layout_2.buttonErrorRetry);
        }
    }

    private void imagePicker(Context context) {
        // Each call creates a fresh bottom sheet, and the field keeps it so the click handlers can
        // cancel it.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetImagePickerBinding bindingImagePicker = LayoutBottomSheetImagePickerBinding.inflate(LayoutInflater.from(context), null, false);
        bindingImagePicker.constraintLayoutCamera.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            // An empty MediaStore image row is created first so the camera has a uri to write
            // into; onActivityResult deletes it if the capture is cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, AppKeyValue.CAMERA_REQUEST);
            bottomSheetDialog.cancel();
        });
        bindingImagePicker.constraintLayoutGallery.setOnClickListener(view -> {
            Utils.avoidDoubleClick(view);
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), AppKeyValue.GALLERY_REQUEST);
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
        // The crop box is fixed at 4:3 (800 by 600) and the output is requested at 800 by 600,
        // written as WEBP at quality 90. The result returns to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setAspectRatio(800, 600)
                .setRequestedSize(800, 600)
                .setOutputCompressFormat(Bitmap.CompressFormat.WEBP)
                .setOutputCompressQuality(90)
                .start(this);
    }
}
