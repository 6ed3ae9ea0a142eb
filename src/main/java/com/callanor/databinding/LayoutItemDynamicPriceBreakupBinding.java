/*
 * Gives typed access to the five text views of a price breakup row, held under a ConstraintLayout
 * root. inflate creates the view tree from the layout and hands the root to bind, which looks each
 * text view up by id in a fixed order and builds the binding only when all five are present. A
 * missing view stops the lookup at once and raises a NullPointerException naming it.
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

public final class LayoutItemDynamicPriceBreakupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCost;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTime;

  private LayoutItemDynamicPriceBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCost, @NonNull TextView textViewDuration,
      @NonNull TextView textViewEnergyDelivered, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.textViewCost = textViewCost;
    this.textViewDuration = textViewDuration;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewPrice = textViewPrice;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDynamicPriceBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDynamicPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the explicit addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_dynamic_price_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDynamicPriceBreakupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cost, duration, energy delivered, price, time; if both textViewDuration and
    // textViewPrice were absent, only textViewDuration would be reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.textViewCost;
      TextView textViewCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewCost == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered;
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new LayoutItemDynamicPriceBreakupBinding((ConstraintLayout) rootView, textViewCost,
          textViewDuration, textViewEnergyDelivered, textViewPrice, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
