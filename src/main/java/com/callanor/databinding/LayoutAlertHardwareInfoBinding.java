/*
 * Binds the hardware info alert layout to typed fields: a title, a done button, and label and
 * value text views for energy totalizer and firmware version. `inflate` loads
 * R.layout.layout_alert_hardware_info and passes the tree to `bind`. `bind` resolves each child in
 * field order. The first child that is not found aborts with a NullPointerException naming its ID.
 * Once built, the holder's fields are final, so later code reads views from it without null
 * checks.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertHardwareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  /**
   * Not looked up by ID: `bind` stores the root cast to ConstraintLayout here, making it the same
   * view as `getRoot`.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Value and label views are separate fields, so the layout must give each of the four text views
   * its own ID.
   */
  @NonNull
  public final TextView textViewEnergyTotalizer;

  @NonNull
  public final TextView textViewEnergyTotalizerLabel;

  @NonNull
  public final TextView textViewFirmwareVersion;

  @NonNull
  public final TextView textViewFirmwareVersionLabel;

  @NonNull
  public final TextView textViewTitle;

  private LayoutAlertHardwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textViewEnergyTotalizer, @NonNull TextView textViewEnergyTotalizerLabel,
      @NonNull TextView textViewFirmwareVersion, @NonNull TextView textViewFirmwareVersionLabel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.constraintLayout = constraintLayout;
    this.textViewEnergyTotalizer = textViewEnergyTotalizer;
    this.textViewEnergyTotalizerLabel = textViewEnergyTotalizerLabel;
    this.textViewFirmwareVersion = textViewFirmwareVersion;
    this.textViewFirmwareVersionLabel = textViewFirmwareVersionLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to `bind`. It is the view callers put into a container.
    return rootView;
  }

  @NonNull
  public static LayoutAlertHardwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertHardwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at inflation time, so this returns the new root. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_alert_hardware_info, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null. Attaching after inflation keeps
      // `root` as the return value.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertHardwareInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five children are looked up, and all of them must be present. `id` holds the most recent ID
    // so a break leaves it pointing at the absent view. For example, if only
    // textViewFirmwareVersionLabel is missing, the first three lookups succeed and the error names
    // that ID.
    missingId: {
      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the inflated root is some other ViewGroup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewEnergyTotalizer;
      // The lookup result is cast to TextView. A view with this ID of an unrelated class throws
      // ClassCastException rather than being treated as missing.
      TextView textViewEnergyTotalizer = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyTotalizer == null) {
        break missingId;
      }

      id = R.id.textViewEnergyTotalizerLabel;
      TextView textViewEnergyTotalizerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyTotalizerLabel == null) {
        break missingId;
      }

      id = R.id.textViewFirmwareVersion;
      TextView textViewFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.textViewFirmwareVersionLabel;
      TextView textViewFirmwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutAlertHardwareInfoBinding((ConstraintLayout) rootView, buttonDone,
          constraintLayout, textViewEnergyTotalizer, textViewEnergyTotalizerLabel,
          textViewFirmwareVersion, textViewFirmwareVersionLabel, textViewTitle);
    }
    // Runs only after a break, and converts the failing integer ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
