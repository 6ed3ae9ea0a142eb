/*
 * Binds the activity_search_location_and_station layout. inflate inflates it and hands the root to
 * bind, which looks up eight required views beneath it in a fixed order and passes them to the
 * private constructor. A lookup that returns null stops the search and throws a
 * NullPointerException naming that id, so a built instance holds a non-null reference in every
 * field. No included layout is wrapped here, so every field is a plain view.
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

public final class ActivitySearchLocationAndStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutRecent;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchStation;

  /**
   * Typed as EditText, so a view with this id that is not an EditText fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText editTextQuery;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecent;

  @NonNull
  public final TextView textViewNewRecent;

  /**
   * Only stores references that bind has already found.
   */
  private ActivitySearchLocationAndStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutRecent,
      @NonNull ConstraintLayout constraintLayoutSearchStation, @NonNull EditText editTextQuery,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRecent, @NonNull TextView textViewNewRecent) {
    this.rootView = rootView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutRecent = constraintLayoutRecent;
    this.constraintLayoutSearchStation = constraintLayoutSearchStation;
    this.editTextQuery = editTextQuery;
    this.imageButtonBack = imageButtonBack;
    this.recyclerView = recyclerView;
    this.recyclerViewRecent = recyclerViewRecent;
    this.textViewNewRecent = textViewNewRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLocationAndStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. parent is passed to the inflater even when
   * not attaching, so that it can supply layout parameters, while the returned root stays the new
   * view.
   */
  @NonNull
  public static ActivitySearchLocationAndStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_location_and_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLocationAndStationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Eight lookups run in field order. If constraintLayoutRecent is missing, id holds
    // R.id.constraintLayoutRecent at the break, and none of the six later ids is searched.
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

      // The root itself must be a ConstraintLayout for this cast to succeed. The lookups above
      // check only the children, never the root's type.
      return new ActivitySearchLocationAndStationBinding((ConstraintLayout) rootView,
          constraintLayoutActionBar, constraintLayoutRecent, constraintLayoutSearchStation,
          editTextQuery, imageButtonBack, recyclerView, recyclerViewRecent, textViewNewRecent);
    }
    // Reached only through a break. getResourceName expands the kept id into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
