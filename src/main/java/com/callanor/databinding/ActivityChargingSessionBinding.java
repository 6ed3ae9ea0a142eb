/*
 * Creates or wraps the activity_charging_session layout, binding a pager with a tab indicator, its
 * previous and next buttons, a count area and an action bar. inflate creates the layout and passes
 * its root to bind; callers may also call bind on a root they already have. bind checks each
 * required view in turn and reports the first missing one. Only when all are present does it build
 * the object through the private constructor. The included view with id layout is exposed as a
 * nested LayoutErrorBinding in layout_2.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityChargingSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutCount;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonNext;

  @NonNull
  public final ImageButton imageButtonPrevious;

  @NonNull
  public final ImageButton imageButtonRefresh;

  /**
   * Wraps the view with id R.id.layout; the field name differs from the constructor parameter that
   * fills it.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final TabLayout tabLayoutTabIndicator;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Five parameters are ImageButton, so arguments placed in the wrong order still compile but
   * leave, for example, imageButtonNext holding the previous button.
   */
  private ActivityChargingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutCount, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonNext, @NonNull ImageButton imageButtonPrevious,
      @NonNull ImageButton imageButtonRefresh, @NonNull LayoutErrorBinding layout,
      @NonNull TabLayout tabLayoutTabIndicator, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutCount = constraintLayoutCount;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPrevious = imageButtonPrevious;
    this.imageButtonRefresh = imageButtonRefresh;
    this.layout_2 = layout;
    this.tabLayoutTabIndicator = tabLayoutTabIndicator;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewCount = textViewCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attaching, if requested, is
    // done by addView below. A true attachToParent with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_charging_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingSessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Falling out of this block means a lookup failed, since success returns from inside. id then
    // names the view that was not found.
    missingId: {
      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCount;
      ConstraintLayout constraintLayoutCount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCount == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonNext;
      ImageButton imageButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.imageButtonPrevious;
      ImageButton imageButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPrevious == null) {
        break missingId;
      }

      id = R.id.imageButtonRefresh;
      ImageButton imageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefresh == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The raw view is replaced by its nested binding before the remaining lookups run.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.tabLayoutTabIndicator;
      TabLayout tabLayoutTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTabIndicator == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityChargingSessionBinding((ConstraintLayout) rootView,
          constraintLayoutActionBar, constraintLayoutCount, imageButtonBack, imageButtonNext,
          imageButtonPrevious, imageButtonRefresh, binding_layout, tabLayoutTabIndicator,
          textViewActionBarTitle, textViewCount, viewPager);
    }
    // The resource name, not the integer id, goes into the exception message. Only the first
    // missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
