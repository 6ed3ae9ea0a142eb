/*
 * Gives typed access to the views of the activity_search_station layout, so callers do not have to
 * repeat ID lookups. Both inflate overloads build the view tree from that layout and pass the root
 * to bind. bind finds each of the nine child views by ID and hands them, with the root, to the
 * private constructor. bind is also the way in when a caller already has an inflated root, and it
 * fails at once if any child is absent. The resulting object never changes, because every field is
 * final and set once.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances can only come from bind, because the constructor is private, so every instance has all
 * nine child references filled in.
 */
public final class ActivitySearchStationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before storing it, and it
   * is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutRecent;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchStation;

  @NonNull
  public final EditText editTextQuery;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecent;

  @NonNull
  public final TextView textViewNewRecent;

  /**
   * Performs no checks of its own: bind calls it only after every lookup has returned a non-null
   * view.
   */
  private ActivitySearchStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutRecent,
      @NonNull ConstraintLayout constraintLayoutSearchStation, @NonNull EditText editTextQuery,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRecent,
      @NonNull TextView textViewNewRecent) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutRecent = constraintLayoutRecent;
    this.constraintLayoutSearchStation = constraintLayoutSearchStation;
    this.editTextQuery = editTextQuery;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonSearch = imageButtonSearch;
    this.recyclerView = recyclerView;
    this.recyclerViewRecent = recyclerViewRecent;
    this.textViewNewRecent = textViewNewRecent;
  }

  /**
   * Returns the exact root that was passed to bind, which meets the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root element are not resolved against
   * any container and the view is left unattached.
   */
  @NonNull
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand gives one code path: the parent still supplies
    // layout params, but attachment happens only when asked for. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_search_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in alphabetical order of the field names, so only the first gap is reported: if
   * both editTextQuery and recyclerView are missing, the message names editTextQuery.
   */
  @NonNull
  public static ActivitySearchStationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks to the shared error path below. id is declared outside the block,
    // so after the break it still holds the ID that failed.
    missingId: {
      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRecent;
      ConstraintLayout constraintLayoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRecent == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSearchStation;
      ConstraintLayout constraintLayoutSearchStation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearchStation == null) {
        break missingId;
      }

      id = R.id.editTextQuery;
      EditText editTextQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuery == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonSearch;
      ImageButton imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecent;
      RecyclerView recyclerViewRecent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecent == null) {
        break missingId;
      }

      id = R.id.textViewNewRecent;
      TextView textViewNewRecent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRecent == null) {
        break missingId;
      }

      // Depends on the layout's root element being a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivitySearchStationBinding((ConstraintLayout) rootView,
          constraintLayoutActionBar, constraintLayoutRecent, constraintLayoutSearchStation,
          editTextQuery, imageButtonBack, imageButtonSearch, recyclerView, recyclerViewRecent,
          textViewNewRecent);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/textViewNewRecent and points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
