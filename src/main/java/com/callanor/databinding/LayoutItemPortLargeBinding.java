/*
 * Binds the large port card, R.layout.layout_item_port_large, whose root is a CardView rather than
 * a ConstraintLayout; getRoot() and the cardView field both return that root. bind looks up eleven
 * children by ID. Unlike in the other bindings, constraintLayout is a real child found inside the
 * card. The two buttons are typed as MaterialButton and AppCompatButton, so the layout must
 * declare those classes or subclasses for the assignments to succeed.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutItemPortLargeBinding implements ViewBinding {
  /**
   * The CardView root; the same object is also exposed through the public cardView field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonCancelReservation;

  @NonNull
  public final AppCompatButton buttonCharging;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewLevel;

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
  public final TextView textViewPower;

  private LayoutItemPortLargeBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonCancelReservation, @NonNull AppCompatButton buttonCharging,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewLevel,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewConnectorPrice, @NonNull TextView textViewPortName,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewPower) {
    this.rootView = rootView;
    this.buttonCancelReservation = buttonCancelReservation;
    this.buttonCharging = buttonCharging;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.imageViewConnector = imageViewConnector;
    this.imageViewLevel = imageViewLevel;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewPortName = textViewPortName;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewPower = textViewPower;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPortLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPortLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the CardView root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.layout_item_port_large, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPortLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCancelReservation;
      // findChildViewById is generic and returns the view cast to the declared type. If this ID
      // belongs to a view that is not a MaterialButton, the assignment throws ClassCastException
      // instead of reporting a missing ID.
      MaterialButton buttonCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReservation == null) {
        break missingId;
      }

      id = R.id.buttonCharging;
      AppCompatButton buttonCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonCharging == null) {
        break missingId;
      }

      // The root is cast after both buttons are found, so a missing button is reported before a
      // wrong root type surfaces as ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.constraintLayout;
      // Found by ID, so this is a child inside the card rather than the root; if it is absent, the
      // error names constraintLayout.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      // The root is cast again; the first and fourth view arguments are the same CardView.
      return new LayoutItemPortLargeBinding((CardView) rootView, buttonCancelReservation,
          buttonCharging, cardView, constraintLayout, imageViewConnector, imageViewLevel,
          textViewChargerType, textViewConnectorName, textViewConnectorPrice, textViewPortName,
          textViewPortStatus, textViewPower);
    }
    // Resolves the failing ID to a name such as com.callanor:id/buttonCharging for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
