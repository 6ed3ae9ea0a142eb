/*
 * Gives typed access to the views of R.layout.activity_rfid_list. inflate builds the tree, then
 * bind searches by id for the add and back buttons, the tabs, the title and the pager. A binding
 * is created only after all five are found. Any gap ends in a NullPointerException that names the
 * first missing id.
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

/**
 * Binding for R.layout.activity_rfid_list: the action bar with its add button, and the tabs
 * with their pager.
 */
public final class ActivityRfidListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from imageButtonBack. Both are ImageButtons, so only their ids tell them apart.
   */
  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private ActivityRfidListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonBack,
      @NonNull TabLayout tabLayout,
      @NonNull TextView textViewActionBarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonBack = imageButtonBack;
    this.tabLayout = tabLayout;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRfidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params and
    // makes inflate return the root itself. addView then attaches it on request, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_rfid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfidListBinding bind(@NonNull View rootView) {
    int id;
    // The search order is imageButtonAdd, imageButtonBack, tabLayout, textViewActionBarTitle,
    // viewPager. A break leaves id at the failed lookup, so if tabLayout is missing the message
    // names tabLayout and the last two views are never searched.
    missingId: {
      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRfidListBinding((ConstraintLayout) rootView, imageButtonAdd, imageButtonBack, tabLayout, textViewActionBarTitle, viewPager);
    }
    // getResourceName maps the int id back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
