/*
 * Binds a charging-session layout whose root is a ConstraintLayout, giving typed final fields for
 * a card, two inner ConstraintLayouts, three images and eight text views. inflate builds
 * R.layout.layout_pip_charging_session and forwards the root to bind. bind looks up each child id
 * in turn; it stops at the first absent one with a NullPointerException naming it, and otherwise
 * passes all the views to the private constructor. The root fills two fields, rootView and
 * constraintLayout, which hold the same object.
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

public final class LayoutPipChargingSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This refers to the root, not to a child: bind fills it by casting rootView, so it is identical
   * to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * constraintLayoutBottomView and constraintLayoutTopView are separate children found by their
   * own ids, unlike constraintLayout above.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBottomView;

  @NonNull
  public final ConstraintLayout constraintLayoutTopView;

  @NonNull
  public final ImageView imageViewBattery;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Values and their captions are separate fields, textViewCost beside textViewCostLabel and
   * likewise for duration and power, so each text can be set on its own.
   */
  @NonNull
  public final TextView textViewCost;

  @NonNull
  public final TextView textViewCostLabel;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPowerLabel;

  @NonNull
  public final TextView textViewSessionWidgetCount;

  @NonNull
  public final TextView textViewSoC;

  /**
   * Called only from bind, once every view has been found; it stores the references and nothing
   * else.
   */
  private LayoutPipChargingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutBottomView,
      @NonNull ConstraintLayout constraintLayoutTopView, @NonNull ImageView imageViewBattery,
      @NonNull ImageView imageViewCar, @NonNull ImageView imageViewClose,
      @NonNull TextView textViewCost, @NonNull TextView textViewCostLabel,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationLabel,
      @NonNull TextView textViewPower, @NonNull TextView textViewPowerLabel,
      @NonNull TextView textViewSessionWidgetCount, @NonNull TextView textViewSoC) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutBottomView = constraintLayoutBottomView;
    this.constraintLayoutTopView = constraintLayoutTopView;
    this.imageViewBattery = imageViewBattery;
    this.imageViewCar = imageViewCar;
    this.imageViewClose = imageViewClose;
    this.textViewCost = textViewCost;
    this.textViewCostLabel = textViewCostLabel;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewPower = textViewPower;
    this.textViewPowerLabel = textViewPowerLabel;
    this.textViewSessionWidgetCount = textViewSessionWidgetCount;
    this.textViewSoC = textViewSoC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPipChargingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPipChargingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and parent, when present, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_pip_charging_session, parent, false);
    // parent must be non-null when this is true, and if bind then fails the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPipChargingSessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookup order fixes which id is reported when several are missing, and cardView is tried
    // first.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root fills this role, so it has no lookup and can never be the missing view. The cast
      // runs before the remaining lookups, so a root of another type throws ClassCastException
      // even if later children are also absent.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutBottomView;
      ConstraintLayout constraintLayoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTopView;
      ConstraintLayout constraintLayoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTopView == null) {
        break missingId;
      }

      id = R.id.imageViewBattery;
      ImageView imageViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBattery == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewCost;
      TextView textViewCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewCost == null) {
        break missingId;
      }

      id = R.id.textViewCostLabel;
      TextView textViewCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationLabel;
      TextView textViewDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      id = R.id.textViewPowerLabel;
      TextView textViewPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerLabel == null) {
        break missingId;
      }

      id = R.id.textViewSessionWidgetCount;
      TextView textViewSessionWidgetCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionWidgetCount == null) {
        break missingId;
      }

      id = R.id.textViewSoC;
      TextView textViewSoC = ViewBindings.findChildViewById(rootView, id);
      if (textViewSoC == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the first argument
      // and is also passed as constraintLayout.
      return new LayoutPipChargingSessionBinding((ConstraintLayout) rootView, cardView,
          constraintLayout, constraintLayoutBottomView, constraintLayoutTopView, imageViewBattery,
          imageViewCar, imageViewClose, textViewCost, textViewCostLabel, textViewDuration,
          textViewDurationLabel, textViewPower, textViewPowerLabel, textViewSessionWidgetCount,
          textViewSoC);
    }
    // Only a break gets here, with id still holding the id that failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
