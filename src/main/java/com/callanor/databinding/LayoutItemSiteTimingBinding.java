/*
 * Gives typed access to a timing row with two text views, one for the day and one for its timing.
 * inflate builds the tree and passes its root to bind, which finds both views by ID and throws if
 * either is absent.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemSiteTimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewTiming;

  private LayoutItemSiteTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDay, @NonNull TextView textViewTiming) {
    this.rootView = rootView;
    this.textViewDay = textViewDay;
    this.textViewTiming = textViewTiming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSiteTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSiteTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; if attachToParent is true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_item_site_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSiteTimingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // If only textViewTiming is absent, id is R.id.textViewTiming when the block is left; if both
    // are absent, textViewDay is reported.
    missingId: {
      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewTiming;
      TextView textViewTiming = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiming == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutItemSiteTimingBinding((ConstraintLayout) rootView, textViewDay,
          textViewTiming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
