/*
 * Binds the reservation alert layout to typed view references: two buttons, a nested container,
 * two image views and several text views. inflate builds the tree from
 * R.layout.layout_alert_reservation and passes its root to bind. bind finds each required view by
 * id, in a fixed order, and hands them to the private constructor. If any view is missing, bind
 * throws a NullPointerException naming the first one absent, so a returned binding always has
 * every field set.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Fields are public and final, so callers read views directly and each field stays bound to the
 * same view for the binding's life.
 */
public final class LayoutAlertReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPostiive;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Unlike constraintLayout, this is a real child found by id, so leaving it out of the layout
   * makes bind throw.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewInfo1;

  @NonNull
  public final TextView textViewInfo2;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so only bind can create instances, after it has confirmed every argument is non-null.
   */
  private LayoutAlertReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewConnectorStatus,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewInfo1, @NonNull TextView textViewInfo2,
      @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel,
      @NonNull TextView textViewStationName, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewInfo1 = textViewInfo1;
    this.textViewInfo2 = textViewInfo2;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewStationName = textViewStationName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root has no container layout params until the caller
   * attaches it.
   */
  @NonNull
  public static LayoutAlertReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent. Attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.layout_alert_reservation, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view tree inflated elsewhere, as long as its root is a ConstraintLayout
   * containing every id below.
   */
  @NonNull
  public static LayoutAlertReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. After a break, it identifies the lookup that failed,
    // and the code after the block reads it.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      // Reuses the root as constraintLayout without a lookup, so this step cannot break out; a
      // root of another type fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutReferNoContainer;
      // The lookup's result type comes from this assignment, so a view with this id but of another
      // class fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutReferNoContainer == null) {
        break missingId;
      }

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus;
      ImageView imageViewConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus == null) {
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

      id = R.id.textViewInfo1;
      TextView textViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo1 == null) {
        break missingId;
      }

      id = R.id.textViewInfo2;
      TextView textViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo2 == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups succeeded.
      return new LayoutAlertReservationBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, constraintLayout, constraintLayoutReferNoContainer, imageViewConnector,
          imageViewConnectorStatus, textViewChargerType, textViewConnectorName, textViewInfo1,
          textViewInfo2, textViewReferNo, textViewReferNoLabel, textViewStationName, textViewTitle);
    }
    // If textViewInfo2 is absent, id was last set to R.id.textViewInfo2 before the break;
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
