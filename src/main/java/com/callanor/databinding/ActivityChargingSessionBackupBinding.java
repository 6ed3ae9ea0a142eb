/*
 * Creates or wraps the activity_charging_session_backup layout and holds typed references to its
 * views. A caller either uses inflate, which creates the layout and passes its root to bind, or
 * passes an existing root to bind directly. bind looks up each required view under that root in a
 * fixed order. Only when every lookup succeeds does it call the private constructor, which stores
 * the views in public final fields. The included view with id layout is wrapped in a
 * LayoutErrorBinding and exposed as layout_2. The object has no state beyond these references,
 * which are set once at construction.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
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

import eo.view.batterymeter.BatteryMeterView;

public final class ActivityChargingSessionBackupBinding implements ViewBinding {
  /**
   * The same root passed to bind, cast to ConstraintLayout. It stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryMeterView batteryMeterView;

  @NonNull
  public final AppCompatButton buttonNeedHelp;

  @NonNull
  public final AppCompatButton buttonStopCharging;

  @NonNull
  public final CardView cardViewSessionInfo;

  @NonNull
  public final CardView cardViewStationInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBatteryGraphContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutBatteryGraphCurrentSoC;

  @NonNull
  public final ConstraintLayout constraintLayoutBatteryGraphStartSoC;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final MaterialDivider devider2;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageView imageViewBatteryBackground;

  @NonNull
  public final ImageView imageViewRangeAddedLabel;

  /**
   * Holds a nested binding rather than a raw view. It is built in bind from the view with id
   * R.id.layout, so the included layout's views are reached through this object.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewBatteryGraphCurrentSoC;

  @NonNull
  public final TextView textViewBatteryGraphCurrentTime;

  @NonNull
  public final TextView textViewBatteryGraphStartSoC;

  @NonNull
  public final TextView textViewBatteryGraphStartTime;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPowerLabel;

  @NonNull
  public final TextView textViewRangeAdded;

  @NonNull
  public final TextView textViewRangeAddedLabel;

  @NonNull
  public final TextView textViewRefreshedTime;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTotalCost;

  @NonNull
  public final TextView textViewTotalCostLabel;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all
   * lookups have succeeded. Many parameters share a type (19 are TextView), so swapping two
   * neighbouring arguments still compiles but binds the wrong views. The argument order in bind
   * must match this parameter list exactly.
   */
  private ActivityChargingSessionBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryMeterView batteryMeterView, @NonNull AppCompatButton buttonNeedHelp,
      @NonNull AppCompatButton buttonStopCharging, @NonNull CardView cardViewSessionInfo,
      @NonNull CardView cardViewStationInfo, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphContainer,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphCurrentSoC,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphStartSoC,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull MaterialDivider devider1, @NonNull MaterialDivider devider2,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonRefresh,
      @NonNull ImageView imageViewBatteryBackground, @NonNull ImageView imageViewRangeAddedLabel,
      @NonNull LayoutErrorBinding layout, @NonNull ScrollView scrollView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBatteryGraphCurrentSoC,
      @NonNull TextView textViewBatteryGraphCurrentTime,
      @NonNull TextView textViewBatteryGraphStartSoC,
      @NonNull TextView textViewBatteryGraphStartTime, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationLabel, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewEnergyDeliveredLabel, @NonNull TextView textViewPower,
      @NonNull TextView textViewPowerLabel, @NonNull TextView textViewRangeAdded,
      @NonNull TextView textViewRangeAddedLabel, @NonNull TextView textViewRefreshedTime,
      @NonNull TextView textViewStationName, @NonNull TextView textViewStatus,
      @NonNull TextView textViewTotalCost, @NonNull TextView textViewTotalCostLabel) {
    this.rootView = rootView;
    this.batteryMeterView = batteryMeterView;
    this.buttonNeedHelp = buttonNeedHelp;
    this.buttonStopCharging = buttonStopCharging;
    this.cardViewSessionInfo = cardViewSessionInfo;
    this.cardViewStationInfo = cardViewStationInfo;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBatteryGraphContainer = constraintLayoutBatteryGraphContainer;
    this.constraintLayoutBatteryGraphCurrentSoC = constraintLayoutBatteryGraphCurrentSoC;
    this.constraintLayoutBatteryGraphStartSoC = constraintLayoutBatteryGraphStartSoC;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageViewBatteryBackground = imageViewBatteryBackground;
    this.imageViewRangeAddedLabel = imageViewRangeAddedLabel;
    // The parameter named layout is stored under the field name layout_2.
    this.layout_2 = layout;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAddress = textViewAddress;
    this.textViewBatteryGraphCurrentSoC = textViewBatteryGraphCurrentSoC;
    this.textViewBatteryGraphCurrentTime = textViewBatteryGraphCurrentTime;
    this.textViewBatteryGraphStartSoC = textViewBatteryGraphStartSoC;
    this.textViewBatteryGraphStartTime = textViewBatteryGraphStartTime;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewPower = textViewPower;
    this.textViewPowerLabel = textViewPowerLabel;
    this.textViewRangeAdded = textViewRangeAdded;
    this.textViewRangeAddedLabel = textViewRangeAddedLabel;
    this.textViewRefreshedTime = textViewRefreshedTime;
    this.textViewStationName = textViewStationName;
    this.textViewStatus = textViewStatus;
    this.textViewTotalCost = textViewTotalCost;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
  }

  /**
   * Returns the ConstraintLayout cast in bind, so callers get the concrete type without casting it
   * themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root therefore gets no layout params from a
   * parent, and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityChargingSessionBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. With a null parent, the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityChargingSessionBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root, while false keeps it
    // unattached. With true, inflate would return the parent instead of the layout's own root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_charging_session_backup, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws for a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so a binding from inflate carries the same guarantees as one
    // made by calling bind directly.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id below it. The method
   * either returns a complete binding or throws; it never returns a partly filled one.
   */
  @NonNull
  public static ActivityChargingSessionBackupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The success path returns from inside this block. Reaching the code after it therefore always
    // means a break happened, and id then holds the id of the view that was not found.
    missingId: {
      id = R.id.batteryMeterView;
      // findChildViewById is generic, and its result is cast to the variable's type on assignment.
      // A view that has the right id but a different class fails here with ClassCastException, not
      // with the missing-view error below.
      BatteryMeterView batteryMeterView = ViewBindings.findChildViewById(rootView, id);
      if (batteryMeterView == null) {
        break missingId;
      }

      id = R.id.buttonNeedHelp;
      AppCompatButton buttonNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeedHelp == null) {
        break missingId;
      }

      id = R.id.buttonStopCharging;
      AppCompatButton buttonStopCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopCharging == null) {
        break missingId;
      }

      id = R.id.cardViewSessionInfo;
      CardView cardViewSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSessionInfo == null) {
        break missingId;
      }

      id = R.id.cardViewStationInfo;
      CardView cardViewStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStationInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBatteryGraphContainer;
      ConstraintLayout constraintLayoutBatteryGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBatteryGraphContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBatteryGraphCurrentSoC;
      ConstraintLayout constraintLayoutBatteryGraphCurrentSoC = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBatteryGraphCurrentSoC == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBatteryGraphStartSoC;
      ConstraintLayout constraintLayoutBatteryGraphStartSoC = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBatteryGraphStartSoC == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
        break missingId;
      }

      // devider1 and devider2 are looked up under the ids with those exact spellings. Renaming an
      // id in the layout without renaming it here makes the lookup fail.
      id = R.id.devider1;
      MaterialDivider devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.devider2;
      MaterialDivider devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonRefresh;
      ImageButton imageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefresh == null) {
        break missingId;
      }

      id = R.id.imageViewBatteryBackground;
      ImageView imageViewBatteryBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBatteryBackground == null) {
        break missingId;
      }

      id = R.id.imageViewRangeAddedLabel;
      ImageView imageViewRangeAddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRangeAddedLabel == null) {
        break missingId;
      }

      // Found as a plain View because it is only handed on to LayoutErrorBinding.bind. The typed
      // views come from that nested binding.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs before the lookups that follow. Any exception thrown by the nested bind therefore
      // surfaces before later missing views are checked.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      // Lookups follow the alphabetical order of the field names. When several views are missing,
      // only the first in this order is reported; for example, with both textViewStatus and
      // textViewTotalCost absent, the message names textViewStatus.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewBatteryGraphCurrentSoC;
      TextView textViewBatteryGraphCurrentSoC = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryGraphCurrentSoC == null) {
        break missingId;
      }

      id = R.id.textViewBatteryGraphCurrentTime;
      TextView textViewBatteryGraphCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryGraphCurrentTime == null) {
        break missingId;
      }

      id = R.id.textViewBatteryGraphStartSoC;
      TextView textViewBatteryGraphStartSoC = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryGraphStartSoC == null) {
        break missingId;
      }

      id = R.id.textViewBatteryGraphStartTime;
      TextView textViewBatteryGraphStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryGraphStartTime == null) {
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

      id = R.id.textViewEnergyDelivered;
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel;
      TextView textViewEnergyDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel == null) {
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

      id = R.id.textViewRangeAdded;
      TextView textViewRangeAdded = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeAdded == null) {
        break missingId;
      }

      id = R.id.textViewRangeAddedLabel;
      TextView textViewRangeAddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeAddedLabel == null) {
        break missingId;
      }

      id = R.id.textViewRefreshedTime;
      TextView textViewRefreshedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefreshedTime == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTotalCost;
      TextView textViewTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCost == null) {
        break missingId;
      }

      id = R.id.textViewTotalCostLabel;
      TextView textViewTotalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCostLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups. A root of another class
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityChargingSessionBackupBinding((ConstraintLayout) rootView, batteryMeterView,
          buttonNeedHelp, buttonStopCharging, cardViewSessionInfo, cardViewStationInfo,
          constraintLayoutActionBar, constraintLayoutBatteryGraphContainer,
          constraintLayoutBatteryGraphCurrentSoC, constraintLayoutBatteryGraphStartSoC,
          constraintLayoutBottomBar, constraintLayoutBottomBarOverlay, devider1, devider2,
          imageButtonBack, imageButtonRefresh, imageViewBatteryBackground, imageViewRangeAddedLabel,
          binding_layout, scrollView, textViewActionBarTitle, textViewAddress,
          textViewBatteryGraphCurrentSoC, textViewBatteryGraphCurrentTime,
          textViewBatteryGraphStartSoC, textViewBatteryGraphStartTime, textViewDuration,
          textViewDurationLabel, textViewEnergyDelivered, textViewEnergyDeliveredLabel,
          textViewPower, textViewPowerLabel, textViewRangeAdded, textViewRangeAddedLabel,
          textViewRefreshedTime, textViewStationName, textViewStatus, textViewTotalCost,
          textViewTotalCostLabel);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the message
    // names the view's id, such as id/buttonStopCharging, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name. Callers that catch a
    // more specific exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
