/*
 * Gives typed access to the six child views of the activity_settings layout. Both inflate
 * overloads build the view tree from that layout and route it through bind. bind checks each child
 * by ID and either builds an instance with all six filled in or throws with the name of the first
 * missing view. The fields are final and public, so the instance is a fixed set of references that
 * callers read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Built only by bind through the private constructor, so a reference to this class always has all
 * six views resolved.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutDeleteAccount;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewTitleDeleteAccount;

  /**
   * Assigns the references without validation, relying on bind having rejected null lookups
   * beforehand.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutDeleteAccount,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewTitleDeleteAccount) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutDeleteAccount = constraintLayoutDeleteAccount;
    this.imageButtonBack = imageButtonBack;
    this.recyclerView = recyclerView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewTitleDeleteAccount = textViewTitleDeleteAccount;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the returned root detached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only on request. With attachToParent true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks go in alphabetical order of the field names. With both imageButtonBack and recyclerView
   * missing, the message names imageButtonBack.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed check breaks out with id still holding the failing ID, so a single error path
    // below serves all six lookups.
    missingId: {
      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeleteAccount;
      ConstraintLayout constraintLayoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitleDeleteAccount;
      TextView textViewTitleDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleDeleteAccount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or
      // ClassCastException is thrown once every lookup has passed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, constraintLayoutActionBar,
          constraintLayoutDeleteAccount, imageButtonBack, recyclerView, textViewActionBarTitle,
          textViewTitleDeleteAccount);
    }
    // The full package:type/entry name makes the thrown message point to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
