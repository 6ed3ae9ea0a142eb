/*
 * Links the views of R.layout.activity_map_location_picker to typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up each required child by id and fails on the
 * first one it cannot find. Callers then reach the address container, its text and the back button
 * through the public final fields. getRoot returns the top ConstraintLayout for the caller to
 * show.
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

import com.callanor.R;

public final class ActivityMapLocationPickerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to this type, so the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAddress;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewAddress;

  private ActivityMapLocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAddress, @NonNull ImageButton imageButtonBack,
      @NonNull TextView textViewAddress) {
    this.rootView = rootView;
    this.constraintLayoutAddress = constraintLayoutAddress;
    this.imageButtonBack = imageButtonBack;
    this.textViewAddress = textViewAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build fitting layout params for the root, while false keeps
    // the root detached. Attaching happens just below and only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapLocationPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id of the
    // first view not found. If imageButtonBack and textViewAddress are both absent, the message
    // names imageButtonBack, since it is searched first.
    missingId: {
      id = R.id.constraintLayoutAddress;
      ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddress == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      return new ActivityMapLocationPickerBinding((ConstraintLayout) rootView,
          constraintLayoutAddress, imageButtonBack, textViewAddress);
    }
    // getResourceName turns the int id into a readable package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
