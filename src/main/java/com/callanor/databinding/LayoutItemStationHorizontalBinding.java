/*
 * Holds typed references to the views of the horizontal station item layout, whose root is a
 * ConstraintLayout wrapping a separate card. inflate creates the tree from
 * R.layout.layout_item_station_horizontal, may attach it to a parent, and passes the root to bind.
 * bind looks up nine children by id, starting with the card, and throws a NullPointerException
 * naming the first id it cannot find. Address and distance views are not part of this layout, so
 * callers of this binding have no such fields.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemStationHorizontalBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout; unlike LayoutItemStationBinding, the card is a separate
   * descendant, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it must exist as a child with this id or bind fails.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  /**
   * Private, reached only from bind once all nine children have been found.
   */
  private LayoutItemStationHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayoutReferNoContainer,
      @NonNull MaterialDivider divider, @NonNull ImageView imageViewLevel,
      @NonNull RecyclerView recyclerViewPort, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewName, @NonNull TextView textViewReferNo,
      @NonNull TextView textViewReferNoLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageViewLevel = imageViewLevel;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewChargerType = textViewChargerType;
    this.textViewName = textViewName;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.layout_item_station_horizontal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, which is what the error message reports after a break.
    int id;
    missingId: {
      // The card is checked first, so a layout without it reports cardView before any other view
      // is looked at.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutReferNoContainer;
      ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutReferNoContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.recyclerViewPort;
      RecyclerView recyclerViewPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPort == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewReferNo;
      TextView textViewReferNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferNo == null) {
        break missingId;
      }

      id = R.id.textViewReferNoLabel;
      TextView textViewReferNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferNoLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type throws ClassCastException at this point.
      return new LayoutItemStationHorizontalBinding((ConstraintLayout) rootView, cardView,
          constraintLayoutReferNoContainer, divider, imageViewLevel, recyclerViewPort,
          textViewChargerType, textViewName, textViewReferNo, textViewReferNoLabel);
    }
    // Resolves the failing id to its resource name so the exception text identifies the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
