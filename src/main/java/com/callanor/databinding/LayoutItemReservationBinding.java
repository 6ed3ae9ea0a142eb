/*
 * Binds layout_item_reservation, a CardView-rooted tree, and exposes its button, two inner
 * containers, divider, two images and eleven text views as non-null final fields. inflate builds
 * the tree from the layout resource, attaches it to a parent only when asked, and passes the root
 * to bind. bind checks each required descendant by id in a fixed order and throws a
 * NullPointerException naming the first absent id; otherwise it calls the private constructor
 * once. The cardView field is the root itself rather than a looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * Instances are produced only by bind, so holding one means all seventeen required descendants
 * were found.
 */
public final class LayoutItemReservationBinding implements ViewBinding {
  /**
   * Also passed as cardView, so the two fields reference one view; getRoot returns it typed as
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonCancelReservation;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewExpirationTime;

  @NonNull
  public final TextView textViewExpirationTimeLabel;

  @NonNull
  public final TextView textViewPort;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  @NonNull
  public final TextView textViewReservationId;

  @NonNull
  public final TextView textViewReservationIdLabel;

  @NonNull
  public final TextView textViewStationAddress;

  @NonNull
  public final TextView textViewStationName;

  /**
   * Private; it only stores references and relies on bind to have rejected any null.
   */
  private LayoutItemReservationBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonCancelReservation, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer,
      @NonNull MaterialDivider divider, @NonNull ImageView imageViewConnector,
      @NonNull ImageView imageViewConnectorStatus, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewExpirationTime,
      @NonNull TextView textViewExpirationTimeLabel, @NonNull TextView textViewPort,
      @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel,
      @NonNull TextView textViewReservationId, @NonNull TextView textViewReservationIdLabel,
      @NonNull TextView textViewStationAddress, @NonNull TextView textViewStationName) {
    this.rootView = rootView;
    this.buttonCancelReservation = buttonCancelReservation;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider = divider;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewExpirationTime = textViewExpirationTime;
    this.textViewExpirationTimeLabel = textViewExpirationTimeLabel;
    this.textViewPort = textViewPort;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewReservationId = textViewReservationId;
    this.textViewReservationIdLabel = textViewReservationIdLabel;
    this.textViewStationAddress = textViewStationAddress;
    this.textViewStationName = textViewStationName;
  }

  /**
   * The covariant return narrows the interface's View to CardView, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller is responsible for adding getRoot() to a container.
   */
  @NonNull
  public static LayoutItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the card; with true it would return the
    // parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.layout_item_reservation, parent, false);
    // Attaching is done by hand here; a null parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the shared error path below. Because id is written right
    // before each lookup, it always holds the id of the view that was not found.
    missingId: {
      // The button is checked before the root cast, so a tree lacking it fails with the button's
      // id even if the root is not a CardView.
      id = R.id.buttonCancelReservation;
      // findChildViewById looks only among the root's descendants, so the card itself never
      // matches these ids.
      MaterialButton buttonCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReservation == null) {
        break missingId;
      }

      // This cast has no null check; a root that passed the button lookup but is not a CardView
      // throws ClassCastException here.
      CardView cardView = (CardView) rootView;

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

      id = R.id.textViewExpirationTime;
      TextView textViewExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpirationTime == null) {
        break missingId;
      }

      id = R.id.textViewExpirationTimeLabel;
      TextView textViewExpirationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpirationTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPort;
      TextView textViewPort = ViewBindings.findChildViewById(rootView, id);
      if (textViewPort == null) {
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

      // Example: if textViewReservationId is missing, the thirteen lookups before it succeed, id
      // holds R.id.textViewReservationId, and the three lookups after it never run.
      id = R.id.textViewReservationId;
      TextView textViewReservationId = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationId == null) {
        break missingId;
      }

      id = R.id.textViewReservationIdLabel;
      TextView textViewReservationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationIdLabel == null) {
        break missingId;
      }

      id = R.id.textViewStationAddress;
      TextView textViewStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationAddress == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast again for rootView and
      // is also passed as cardView.
      return new LayoutItemReservationBinding((CardView) rootView, buttonCancelReservation,
          cardView, constraintLayout, constraintLayoutReferNoContainer, divider, imageViewConnector,
          imageViewConnectorStatus, textViewChargerType, textViewConnectorName, textViewExpirationTime,
          textViewExpirationTimeLabel, textViewPort, textViewReferNo, textViewReferNoLabel,
          textViewReservationId, textViewReservationIdLabel, textViewStationAddress,
          textViewStationName);
    }
    // Converts the failed numeric id to its resource name, for example
    // com.callanor:id/textViewPort, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, and only the first missing id is
    // reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
