/*
 * Wraps the R.layout.layout_bottom_sheet_image_picker layout, exposing its root ConstraintLayout
 * and eight children: a button, two nested ConstraintLayouts, three image views and two text
 * views. Both inflate overloads lead to bind. bind checks each child by id in a fixed order and
 * builds the instance only if none is missing. The binding holds references and nothing else.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutBottomSheetImagePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutGallery;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextView textViewCamera;

  @NonNull
  public final TextView textViewGallery;

  /**
   * Private so every instance comes from bind with all eight views already found and non-null.
   */
  private LayoutBottomSheetImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull ConstraintLayout constraintLayoutGallery, @NonNull ImageView imageViewCamera,
      @NonNull ImageView imageViewGallery, @NonNull ImageView imageViewTouch,
      @NonNull TextView textViewCamera, @NonNull TextView textViewGallery) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutGallery = constraintLayoutGallery;
    this.imageViewCamera = imageViewCamera;
    this.imageViewGallery = imageViewGallery;
    this.imageViewTouch = imageViewTouch;
    this.textViewCamera = textViewCamera;
    this.textViewGallery = textViewGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only provides LayoutParams, keeping the returned
    // view the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_image_picker, parent, false);
    // A non-null parent is required whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the failed lookup. For example, with imageViewGallery absent,
    // buttonCancel, the two container layouts and imageViewCamera are found first, so
    // R.id.imageViewGallery is reported.
    missingId: {
      id = R.id.buttonCancel;
      // Assignment casts to the declared type; a view with this id but another class throws
      // ClassCastException here.
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGallery;
      ConstraintLayout constraintLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGallery == null) {
        break missingId;
      }

      id = R.id.imageViewCamera;
      ImageView imageViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageViewGallery;
      ImageView imageViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.textViewCamera;
      TextView textViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (textViewCamera == null) {
        break missingId;
      }

      id = R.id.textViewGallery;
      TextView textViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (textViewGallery == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new LayoutBottomSheetImagePickerBinding((ConstraintLayout) rootView, buttonCancel,
          constraintLayoutCamera, constraintLayoutGallery, imageViewCamera, imageViewGallery,
          imageViewTouch, textViewCamera, textViewGallery);
    }
    // Resolves the failed id into its resource name for the message, such as one ending in
    // id/imageViewGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
