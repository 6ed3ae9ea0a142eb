/*
 * Holds typed references to the views of the short station item layout, which shows ports as text,
 * with a title, and adds a favourite icon. inflate builds the tree from
 * R.layout.layout_item_station_short_view, may attach it to a parent, then calls bind. bind
 * resolves thirteen children by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names its id. The root is a ConstraintLayout kept apart from the
 * constraintLayout field, and the resulting object holds only final references.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemStationShortViewBinding implements ViewBinding {
  /**
   * The outer view returned by getRoot; it is not the same object as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by the constraintLayout id, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final MaterialDivider divider;

  /**
   * An ImageView, not a button, so click handling depends on whatever listener the caller
   * attaches.
   */
  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPortTitle;

  /**
   * Port details are shown as text in this layout, with textViewPortTitle as their heading, rather
   * than in a list.
   */
  @NonNull
  public final TextView textViewPorts;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  /**
   * Private, so each instance comes from bind after all thirteen lookups have succeeded.
   */
  private LayoutItemStationShortViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewFavourite, @NonNull ImageView imageViewLevel,
      @NonNull TextView textViewAddress, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewDistance, @NonNull TextView textViewName,
      @NonNull TextView textViewPortTitle, @NonNull TextView textViewPorts,
      @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewLevel = imageViewLevel;
    this.textViewAddress = textViewAddress;
    this.textViewChargerType = textViewChargerType;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
    this.textViewPortTitle = textViewPortTitle;
    this.textViewPorts = textViewPorts;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStationShortViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and its layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationShortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root itself; the parent, if any,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_item_station_short_view, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationShortViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies exactly which view was
    // absent.
    int id;
    missingId: {
      // The inner constraintLayout is searched among the root's descendants, so it must carry this
      // id even if it sits directly under the root.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      // A layout that lacks the favourite icon fails here, even if every view checked later is
      // present.
      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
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

      id = R.id.textViewPortTitle;
      TextView textViewPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortTitle == null) {
        break missingId;
      }

      id = R.id.textViewPorts;
      TextView textViewPorts = ViewBindings.findChildViewById(rootView, id);
      if (textViewPorts == null) {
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

      // Fourteen references in total: the root, cast here to ConstraintLayout, plus the thirteen
      // children found above; a root of any other type throws ClassCastException.
      return new LayoutItemStationShortViewBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayoutReferNoContainer, divider, imageViewFavourite, imageViewLevel,
          textViewAddress, textViewChargerType, textViewDistance, textViewName, textViewPortTitle,
          textViewPorts, textViewReferNo, textViewReferNoLabel);
    }
    // The resource name of the failing id, rather than its number, is what ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
