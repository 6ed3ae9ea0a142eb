/*
 * Binds the near-me screen's layout to typed, non-null view references. inflate builds the view
 * tree from R.layout.activity_near_me and hands its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor, or throws a NullPointerException
 * that names the first id it cannot find. As a result, any instance that exists holds every field.
 * The error sub-layout is wrapped in its own LayoutErrorBinding and exposed as layout_2, and
 * getRoot returns the ConstraintLayout that the caller attaches or shows.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.slider.Slider;

public final class ActivityNearMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutRadius;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Holds the binding for the view with id R.id.layout, which bind creates through
   * LayoutErrorBinding.bind. The views inside it are reached through this object, not through
   * fields on this class.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider sliderRadius;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewRadius;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private ActivityNearMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutRadius, @NonNull ImageButton imageButtonBack,
      @NonNull LayoutErrorBinding layout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull Slider sliderRadius,
      @NonNull TextView textViewLocation, @NonNull TextView textViewRadius) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutRadius = constraintLayoutRadius;
    this.imageButtonBack = imageButtonBack;
    this.layout_2 = layout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.sliderRadius = sliderRadius;
    this.textViewLocation = textViewLocation;
    this.textViewRadius = textViewRadius;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent while still returning the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_near_me, parent, false);
    // The attach is done by hand so that bind always wraps the layout's own root. A true flag with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayoutActionBar;
      // Lookups run in field order, and the first null jumps out of the block, so later ids are
      // never searched.
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRadius;
      ConstraintLayout constraintLayoutRadius = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRadius == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups run.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sliderRadius;
      Slider sliderRadius = ViewBindings.findChildViewById(rootView, id);
      if (sliderRadius == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewRadius;
      TextView textViewRadius = ViewBindings.findChildViewById(rootView, id);
      if (textViewRadius == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNearMeBinding((ConstraintLayout) rootView, constraintLayoutActionBar,
          constraintLayoutRadius, imageButtonBack, binding_layout, nestedScrollView, recyclerView,
          sliderRadius, textViewLocation, textViewRadius);
    }
    // Example: if only sliderRadius is absent, the six lookups before it succeed and id is left as
    // R.id.sliderRadius. getResourceName then turns that number into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
