/*
 * Holds typed references to the views of the favourite station item layout, which has a remove
 * button, a category and a rating in place of the level icon, charger type and distance. inflate
 * builds the tree from R.layout.layout_item_station_favourite, may attach it to a parent, then
 * calls bind. bind checks ten children by id in declaration order and throws a
 * NullPointerException naming the first one absent. The root is a CardView that doubles as the
 * cardView field, so a finished binding holds eleven distinct views.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class LayoutItemStationFavouriteBinding implements ViewBinding {
  /**
   * Identical to cardView; both come from the single cast in bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the root itself rather than by an id search, so a layout without a cardView id
   * still binds.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private LayoutItemStationFavouriteBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayoutReferNoContainer,
      @NonNull MaterialDivider divider, @NonNull ImageButton imageButtonRemove,
      @NonNull RecyclerView recyclerViewPort, @NonNull TextView textViewAddress,
      @NonNull TextView textViewCategory, @NonNull TextView textViewName,
      @NonNull TextView textViewRating, @NonNull TextView textViewReferNo,
      @NonNull TextView textViewReferNoLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageButtonRemove = imageButtonRemove;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewAddress = textViewAddress;
    this.textViewCategory = textViewCategory;
    this.textViewName = textViewName;
    this.textViewRating = textViewRating;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the new root and not the parent;
    // attaching is handled by the next step.
    View root = inflater.inflate(R.layout.layout_item_station_favourite, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; the labelled break leaves it pointing at the absent
    // view.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout's root is not a CardView.
      CardView cardView = (CardView) rootView;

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

      id = R.id.imageButtonRemove;
      // The remove control is an ImageButton here, so a plain ImageView with this id would fail
      // the typed assignment at runtime.
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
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

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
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

      // Reached only if no lookup broke out; the root goes in both as the root and as cardView.
      return new LayoutItemStationFavouriteBinding((CardView) rootView, cardView,
          constraintLayoutReferNoContainer, divider, imageButtonRemove, recyclerViewPort,
          textViewAddress, textViewCategory, textViewName, textViewRating, textViewReferNo,
          textViewReferNoLabel);
    }
    // Builds the message from the resource name of the failing id, so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
