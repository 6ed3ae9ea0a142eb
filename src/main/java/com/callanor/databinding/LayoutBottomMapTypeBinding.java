/*
 * Binds the views of the map-type bottom layout so callers can use them as typed fields instead of
 * looking up IDs themselves. Either inflate overload builds the layout's view tree and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind looks up eight
 * required child views in a fixed order and builds the binding only when all of them exist. If any
 * is absent it throws a NullPointerException naming that view's ID.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds a ConstraintLayout root plus eight child views, all fixed at construction, so one instance
 * always refers to a single inflated tree.
 */
public final class LayoutBottomMapTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers can attach or show the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewMapDefault;

  @NonNull
  public final MaterialCardView cardViewMapSatellite;

  @NonNull
  public final ConstraintLayout constraintLayoutMapDefault;

  @NonNull
  public final ConstraintLayout constraintLayoutMapSatellite;

  @NonNull
  public final ImageView imageViewDefault;

  @NonNull
  public final ImageView imageViewSatellite;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextView textViewHeading;

  private LayoutBottomMapTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewMapDefault, @NonNull MaterialCardView cardViewMapSatellite,
      @NonNull ConstraintLayout constraintLayoutMapDefault,
      @NonNull ConstraintLayout constraintLayoutMapSatellite, @NonNull ImageView imageViewDefault,
      @NonNull ImageView imageViewSatellite, @NonNull ImageView imageViewTouch,
      @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.cardViewMapDefault = cardViewMapDefault;
    this.cardViewMapSatellite = cardViewMapSatellite;
    this.constraintLayoutMapDefault = constraintLayoutMapDefault;
    this.constraintLayoutMapSatellite = constraintLayoutMapSatellite;
    this.imageViewDefault = imageViewDefault;
    this.imageViewSatellite = imageViewSatellite;
    this.imageViewTouch = imageViewTouch;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachToRoot is always false so that inflate returns the layout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_bottom_map_type, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMapTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. The id variable is set before each lookup so that it names the view that
    // failed.
    missingId: {
      id = R.id.cardViewMapDefault;
      MaterialCardView cardViewMapDefault = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapDefault == null) {
        break missingId;
      }

      id = R.id.cardViewMapSatellite;
      MaterialCardView cardViewMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapSatellite == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMapDefault;
      ConstraintLayout constraintLayoutMapDefault = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMapDefault == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMapSatellite;
      ConstraintLayout constraintLayoutMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMapSatellite == null) {
        break missingId;
      }

      id = R.id.imageViewDefault;
      ImageView imageViewDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDefault == null) {
        break missingId;
      }

      id = R.id.imageViewSatellite;
      ImageView imageViewSatellite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSatellite == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when every child is found.
      return new LayoutBottomMapTypeBinding((ConstraintLayout) rootView, cardViewMapDefault,
          cardViewMapSatellite, constraintLayoutMapDefault, constraintLayoutMapSatellite,
          imageViewDefault, imageViewSatellite, imageViewTouch, textViewHeading);
    }
    // id still holds the ID of the first missing view in check order. For example, if the default
    // card is present but the satellite card is not, the message names the satellite card's
    // resource, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
