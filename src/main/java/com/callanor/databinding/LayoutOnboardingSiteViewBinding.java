/*
 * Wraps one inflated onboarding-site layout and gives typed final references to its views, so
 * callers reach each widget through a field instead of repeated lookups. Either inflate overload
 * builds the tree from R.layout.layout_onboarding_site_view and passes its root to bind. bind
 * looks up all twenty-seven child views by id in a fixed order, and only when every lookup
 * succeeds does it call the private constructor. The root must be a ConstraintLayout, and every id
 * must resolve; the first id that does not stops binding with a NullPointerException naming it.
 * Once built, the object keeps no other state and its fields never change.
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
 * Implementing ViewBinding lets a host attach the single view from getRoot, while the public
 * fields reach the children beneath it.
 */
public final class LayoutOnboardingSiteViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most views come in pairs: each field without a suffix has a twin of the same type ending in 1,
   * bound to its own id, so setting one view of a pair leaves its twin unchanged.
   */
  @NonNull
  public final AppCompatButton buttonCharging;

  @NonNull
  public final AppCompatButton buttonCharging1;

  /**
   * Unlike the paired fields, the cards come as three separate views, cardView, cardView1 and
   * cardView2, each looked up by its own id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnector1;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final ImageView imageViewConnectorStatus1;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView imageViewLevel1;

  @NonNull
  public final LinearLayout linearLayoutChargerType;

  @NonNull
  public final LinearLayout linearLayoutChargerType1;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewChargerType1;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorName1;

  @NonNull
  public final TextView textViewConnectorPrice;

  @NonNull
  public final TextView textViewConnectorPrice1;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPortName1;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewPortStatus1;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewStationName1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here;
   * the constructor stores the references and does no view work.
   */
  private LayoutOnboardingSiteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCharging, @NonNull AppCompatButton buttonCharging1,
      @NonNull CardView cardView, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull MaterialDivider divider, @NonNull MaterialDivider divider1,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewConnector1,
      @NonNull ImageView imageViewConnectorStatus, @NonNull ImageView imageViewConnectorStatus1,
      @NonNull ImageView imageViewLevel, @NonNull ImageView imageViewLevel1,
      @NonNull LinearLayout linearLayoutChargerType, @NonNull LinearLayout linearLayoutChargerType1,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewChargerType1,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewConnectorName1,
      @NonNull TextView textViewConnectorPrice, @NonNull TextView textViewConnectorPrice1,
      @NonNull TextView textViewPortName, @NonNull TextView textViewPortName1,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewPortStatus1,
      @NonNull TextView textViewStationName, @NonNull TextView textViewStationName1) {
    this.rootView = rootView;
    this.buttonCharging = buttonCharging;
    this.buttonCharging1 = buttonCharging1;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.divider = divider;
    this.divider1 = divider1;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnector1 = imageViewConnector1;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.imageViewConnectorStatus1 = imageViewConnectorStatus1;
    this.imageViewLevel = imageViewLevel;
    this.imageViewLevel1 = imageViewLevel1;
    this.linearLayoutChargerType = linearLayoutChargerType;
    this.linearLayoutChargerType1 = linearLayoutChargerType1;
    this.textViewChargerType = textViewChargerType;
    this.textViewChargerType1 = textViewChargerType1;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorName1 = textViewConnectorName1;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewConnectorPrice1 = textViewConnectorPrice1;
    this.textViewPortName = textViewPortName;
    this.textViewPortName1 = textViewPortName1;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewPortStatus1 = textViewPortStatus1;
    this.textViewStationName = textViewStationName;
    this.textViewStationName1 = textViewStationName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored object on every call, which is the view that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingSiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than parent, while a
    // non-null parent is still used to build fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_onboarding_site_view, parent, false);
    // Attaching by hand keeps the return value the inflated root; with attachToParent true, parent
    // must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also serves roots inflated elsewhere. The root must be a ConstraintLayout containing every id
   * below, otherwise this throws NullPointerException for a missing child or ClassCastException
   * for the wrong root type.
   */
  @NonNull
  public static LayoutOnboardingSiteViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in declaration order, so when several views are absent the error names the
    // earliest one, for example buttonCharging before cardView.
    missingId: {
      // id is reassigned before each lookup, and that assignment is what lets the code after the
      // block report which view failed.
      id = R.id.buttonCharging;
      // findChildViewById searches beneath rootView and yields null instead of throwing when
      // nothing carries the id, and the check below turns that null into a break.
      AppCompatButton buttonCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonCharging == null) {
        break missingId;
      }

      id = R.id.buttonCharging1;
      AppCompatButton buttonCharging1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCharging1 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewConnector1;
      ImageView imageViewConnector1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector1 == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus;
      ImageView imageViewConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus1;
      ImageView imageViewConnectorStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus1 == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.imageViewLevel1;
      ImageView imageViewLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutChargerType;
      LinearLayout linearLayoutChargerType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChargerType == null) {
        break missingId;
      }

      id = R.id.linearLayoutChargerType1;
      LinearLayout linearLayoutChargerType1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChargerType1 == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewChargerType1;
      TextView textViewChargerType1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType1 == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName1;
      TextView textViewConnectorName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName1 == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice1;
      TextView textViewConnectorPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewPortName;
      TextView textViewPortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName == null) {
        break missingId;
      }

      id = R.id.textViewPortName1;
      TextView textViewPortName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName1 == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus;
      TextView textViewPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus1;
      TextView textViewPortStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus1 == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewStationName1;
      TextView textViewStationName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName1 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view. The root is cast here, after the
      // lookups, so a layout missing a child reports that before a wrong root type.
      return new LayoutOnboardingSiteViewBinding((ConstraintLayout) rootView, buttonCharging,
          buttonCharging1, cardView, cardView1, cardView2, divider, divider1, imageViewConnector,
          imageViewConnector1, imageViewConnectorStatus, imageViewConnectorStatus1, imageViewLevel,
          imageViewLevel1, linearLayoutChargerType, linearLayoutChargerType1, textViewChargerType,
          textViewChargerType1, textViewConnectorName, textViewConnectorName1,
          textViewConnectorPrice, textViewConnectorPrice1, textViewPortName, textViewPortName1,
          textViewPortStatus, textViewPortStatus1, textViewStationName, textViewStationName1);
    }
    // Only a break reaches this line. getResourceName turns the failed int id into its readable
    // package:type/entry name, and this local variable does not clash with the block label of the
    // same name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a mismatched layout fails at
    // bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
