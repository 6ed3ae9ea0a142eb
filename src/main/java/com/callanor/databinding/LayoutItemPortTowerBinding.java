/*
 * Wraps one inflated layout_item_port_tower view tree and exposes each required descendant as a
 * typed final field, so callers reach the views without repeated lookups. A caller either uses
 * inflate, which builds the tree from the layout resource and then hands the root to bind, or
 * calls bind on a tree it already holds. bind resolves the required descendants by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when all of them resolve does bind call the private constructor. After that no field changes,
 * and getRoot returns the outer ConstraintLayout.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * Instances come only from bind, so holding one means every public field is a non-null view from
 * the same tree.
 */
public final class LayoutItemPortTowerBinding implements ViewBinding {
  /**
   * Holds the same object as constraintLayoutContainer, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCharging;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot() refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final LinearLayout linearLayoutChargerType;

  @NonNull
  public final TextView textViewCapacity;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  @NonNull
  public final TextView textViewStationName;

  /**
   * Private, so bind is the only way in and has already rejected any missing view; the constructor
   * stores references and makes no checks of its own.
   */
  private LayoutItemPortTowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCharging, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutContainer,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewLevel,
      @NonNull LinearLayout linearLayoutChargerType, @NonNull TextView textViewCapacity,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewConnectorPrice, @NonNull TextView textViewPortName,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewReferNo,
      @NonNull TextView textViewReferNoLabel, @NonNull TextView textViewStationName) {
    this.rootView = rootView;
    this.buttonCharging = buttonCharging;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageViewConnector = imageViewConnector;
    this.imageViewLevel = imageViewLevel;
    this.linearLayoutChargerType = linearLayoutChargerType;
    this.textViewCapacity = textViewCapacity;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewPortName = textViewPortName;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewStationName = textViewStationName;
  }

  /**
   * The covariant return narrows the interface's View to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutItemPortTowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPortTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root's layout params
    // are generated for it. With attach set to true, inflate would return the parent, and bind
    // would then search and cast the parent instead of the new root.
    View root = inflater.inflate(R.layout.layout_item_port_tower, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed root must be a ConstraintLayout, or the cast inside the block throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutItemPortTowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps to the one shared error path after this block. Because id is
    // written just before each lookup, on a break it names exactly the view that was not found.
    missingId: {
      id = R.id.buttonCharging;
      // findChildViewById searches only the root's descendants, so the root itself never matches
      // one of these ids.
      AppCompatButton buttonCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonCharging == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here because the container is the root itself; a root of
      // any other type fails at this cast.
      ConstraintLayout constraintLayoutContainer = (ConstraintLayout) rootView;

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

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.linearLayoutChargerType;
      LinearLayout linearLayoutChargerType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChargerType == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      // Example: if the tree lacks textViewCapacity, the eight lookups before it succeed, id is
      // left at R.id.textViewCapacity, and the break skips the remaining lookups and the
      // constructor.
      TextView textViewCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
        break missingId;
      }

      id = R.id.textViewPortName;
      TextView textViewPortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus;
      TextView textViewPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus == null) {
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

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      // Reached only when all seventeen id lookups have passed. The root is cast again for
      // rootView and is also passed as constraintLayoutContainer.
      return new LayoutItemPortTowerBinding((ConstraintLayout) rootView, buttonCharging, cardView,
          constraintLayout, constraintLayoutContainer, constraintLayoutReferNoContainer, divider,
          imageViewConnector, imageViewLevel, linearLayoutChargerType, textViewCapacity,
          textViewChargerType, textViewConnectorName, textViewConnectorPrice, textViewPortName,
          textViewPortStatus, textViewReferNo, textViewReferNoLabel, textViewStationName);
    }
    // Converts the numeric id to its full resource name, for example
    // com.callanor:id/divider when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance. The
    // message reports only the first missing id, even when later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
