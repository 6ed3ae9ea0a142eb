/*
 * Binds the compact payment-option item layout, R.layout.layout_item_payment_option_mini_view, to
 * typed fields using the same inflate-then-bind path. inflate builds the tree; bind collects six
 * child views by ID and takes the root as a ConstraintLayout. The constraintLayout field is not a
 * child found by ID but the root view itself, so it and getRoot() refer to the same object.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemPaymentOptionMiniViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Same object as rootView, so changing its padding, background or listeners changes the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewBrand;

  @NonNull
  public final ImageView imageViewBrandMask;

  @NonNull
  public final ImageView imageViewSelected;

  @NonNull
  public final TextView textViewCardExpired;

  @NonNull
  public final TextView textViewCardNo;

  private LayoutItemPaymentOptionMiniViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageViewBrand, @NonNull ImageView imageViewBrandMask,
      @NonNull ImageView imageViewSelected, @NonNull TextView textViewCardExpired,
      @NonNull TextView textViewCardNo) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.imageViewBrand = imageViewBrand;
    this.imageViewBrandMask = imageViewBrandMask;
    this.imageViewSelected = imageViewSelected;
    this.textViewCardExpired = textViewCardExpired;
    this.textViewCardNo = textViewCardNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPaymentOptionMiniViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPaymentOptionMiniViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself while still using
    // parent to build layout params.
    View root = inflater.inflate(R.layout.layout_item_payment_option_mini_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPaymentOptionMiniViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast between lookups, so a missing checkBox is reported first. A root of
      // another type throws ClassCastException only after checkBox has been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageViewBrand;
      ImageView imageViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrand == null) {
        break missingId;
      }

      id = R.id.imageViewBrandMask;
      ImageView imageViewBrandMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrandMask == null) {
        break missingId;
      }

      id = R.id.imageViewSelected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.textViewCardExpired;
      TextView textViewCardExpired = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardExpired == null) {
        break missingId;
      }

      id = R.id.textViewCardNo;
      TextView textViewCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNo == null) {
        break missingId;
      }

      // The root is cast again here; the first two view arguments are the same ConstraintLayout.
      return new LayoutItemPaymentOptionMiniViewBinding((ConstraintLayout) rootView, checkBox,
          constraintLayout, imageViewBrand, imageViewBrandMask, imageViewSelected,
          textViewCardExpired, textViewCardNo);
    }
    // Resolves the failing numeric ID to its resource name so the message reads like
    // com.callanor:id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
