/*
 * Binds the image-slider layout's action bar, back button, image-count label and ViewPager2 to
 * typed fields. inflate builds the tree from R.layout.activity_image_slider and passes its root to
 * bind. bind finds each child by id in a fixed order and either constructs the binding or throws
 * an exception naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.R;

public final class ActivityImageSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewImageCount;

  /**
   * The pager is bound only as a view. Neither an adapter nor a current page is set here, so the
   * caller must attach an adapter before any page can show.
   */
  @NonNull
  public final ViewPager2 viewPagerSlider;

  private ActivityImageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar, @NonNull ImageButton imageButtonBack,
      @NonNull TextView textViewImageCount, @NonNull ViewPager2 viewPagerSlider) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.imageButtonBack = imageButtonBack;
    this.textViewImageCount = textViewImageCount;
    this.viewPagerSlider = viewPagerSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs.
    // Attaching, when requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSliderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewImageCount;
      TextView textViewImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageCount == null) {
        break missingId;
      }

      id = R.id.viewPagerSlider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityImageSliderBinding((ConstraintLayout) rootView,
          constraintLayoutActionBar, imageButtonBack, textViewImageCount, viewPagerSlider);
    }
    // Example: if viewPagerSlider is absent, id still holds R.id.viewPagerSlider, and the resource
    // name of that id goes into the message, even when views earlier in the order were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
