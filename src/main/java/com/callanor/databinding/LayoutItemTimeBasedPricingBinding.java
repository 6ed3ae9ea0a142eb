/*
 * Holds typed references to the two text views of a time-based pricing row, whose root is a
 * CardView. inflate builds the tree from R.layout.layout_item_time_based_pricing, may attach it to
 * a parent, then calls bind. bind checks the price view and then the timing view, throwing a
 * NullPointerException that names the first one absent.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemTimeBasedPricingBinding implements ViewBinding {
  /**
   * Not searched by id; bind casts the supplied root, so a root that is not a CardView throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTiming;

  private LayoutItemTimeBasedPricingBinding(@NonNull CardView rootView,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTiming) {
    this.rootView = rootView;
    this.textViewPrice = textViewPrice;
    this.textViewTiming = textViewTiming;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTimeBasedPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTimeBasedPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.layout_item_time_based_pricing, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTimeBasedPricingBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so the error names whichever of the two views was not found.
    int id;
    missingId: {
      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTiming;
      TextView textViewTiming = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiming == null) {
        break missingId;
      }

      // Reached only when both text views exist; the root is cast to CardView only at this point,
      // after the lookups.
      return new LayoutItemTimeBasedPricingBinding((CardView) rootView, textViewPrice,
          textViewTiming);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
