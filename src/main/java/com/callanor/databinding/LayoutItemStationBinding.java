/*
 * Holds typed references to the views of the station list item layout, so callers can fill a row
 * without repeated id lookups. The inflate overloads build the view tree from
 * R.layout.layout_item_station, optionally add it to a parent, and pass the root to bind. bind
 * looks up each required child by id in a fixed order. The first absent child ends the search and
 * throws a NullPointerException naming that id, so a returned binding never holds a null view. The
 * root CardView also serves as the cardView field, and after construction the object holds only
 * these final references.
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

public final class LayoutItemStationBinding implements ViewBinding {
  /**
   * Same object as cardView, because the layout's root is the card itself; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a descendant: bind fills it by casting the root, so it and getRoot() refer to one view.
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
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  /**
   * Private, so instances come only from bind, which has already checked every child against null
   * before calling it.
   */
  private LayoutItemStationBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewLevel, @NonNull RecyclerView recyclerViewPort,
      @NonNull TextView textViewAddress, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewDistance, @NonNull TextView textViewName,
      @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageViewLevel = imageViewLevel;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewAddress = textViewAddress;
    this.textViewChargerType = textViewChargerType;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into layout params for a
   * container, and the root is left unattached.
   */
  @NonNull
  public static LayoutItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent; parent is
    // still used to build matching layout params, and attaching is done just below instead.
    View root = inflater.inflate(R.layout.layout_item_station, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // The root is the card, so it is cast rather than searched for; a root of any other type
      // throws ClassCastException here, before any id check.
      CardView cardView = (CardView) rootView;

      id = R.id.constraintLayoutReferNoContainer;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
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

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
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

      // Reached only when all ten lookups succeeded; the root is passed twice, once as the
      // binding's root and once as cardView.
      return new LayoutItemStationBinding((CardView) rootView, cardView,
          constraintLayoutReferNoContainer, divider, imageViewLevel, recyclerViewPort,
          textViewAddress, textViewChargerType, textViewDistance, textViewName, textViewReferNo,
          textViewReferNoLabel);
    }
    // Turns the numeric id into its full resource name, e.g. a layout lacking the divider yields a
    // name ending in id/divider, so the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
