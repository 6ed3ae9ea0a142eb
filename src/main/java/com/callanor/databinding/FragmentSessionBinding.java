/*
 * Gives callers typed references to the views of the R.layout.fragment_session layout, so they
 * need no id lookups of their own. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up every required child by id in a fixed order and calls the
 * private constructor only when all of them are found. Otherwise it throws a NullPointerException
 * that names the first id it could not find. The view under R.id.layout is wrapped in a
 * LayoutErrorBinding instead of being stored as a plain view, and every field is final and set
 * once in the constructor.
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

/**
 * Implements ViewBinding, whose contract is getRoot. The constructor is private, so instances come
 * only from the static inflate and bind methods, and every instance has passed all of bind's
 * lookups.
 */
public final class FragmentSessionBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; it is the view bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below gets its value from the lookup of the id with the same name in
   * bind, so none of them is null on a constructed instance.
   */
  @NonNull
  public final BatteryMeterView batteryMeterView;

  @NonNull
  public final AppCompatButton buttonNeedHelp;

  @NonNull
  public final AppCompatButton buttonStopCharging;

  @NonNull
  public final CardView cardViewIdleInfo;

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
  public final ConstraintLayout constraintLayoutReferNoContainer;

  /**
   * The three dividers keep the spelling devider, which matches the ids R.id.devider1 to
   * R.id.devider3 looked up in bind.
   */
  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final MaterialDivider devider2;

  @NonNull
  public final MaterialDivider devider3;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageView imageViewBatteryBackground;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewRangeAddedLabel;

  /**
   * Not a view but a nested binding that LayoutErrorBinding.bind builds from the view with id
   * R.id.layout. It is the only field whose name differs from its id, because the constructor
   * parameter layout is stored here.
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
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewIdleDuration;

  @NonNull
  public final TextView textViewIdleDurationLabel;

  @NonNull
  public final TextView textViewIdleFee;

  @NonNull
  public final TextView textViewIdleFeeLabel;

  @NonNull
  public final TextView textViewIdlePrice;

  @NonNull
  public final TextView textViewIdlePriceLabel;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPowerLabel;

  @NonNull
  public final TextView textViewRangeAdded;

  @NonNull
  public final TextView textViewRangeAddedLabel;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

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
   * Only stores its arguments and does no lookups or checks of its own, so the non-null promise of
   * each field rests on bind having rejected every null before calling it. The parameters follow
   * the field order.
   */
  private FragmentSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryMeterView batteryMeterView, @NonNull AppCompatButton buttonNeedHelp,
      @NonNull AppCompatButton buttonStopCharging, @NonNull CardView cardViewIdleInfo,
      @NonNull CardView cardViewSessionInfo, @NonNull CardView cardViewStationInfo,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphContainer,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphCurrentSoC,
      @NonNull ConstraintLayout constraintLayoutBatteryGraphStartSoC,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer, @NonNull MaterialDivider devider1,
      @NonNull MaterialDivider devider2, @NonNull MaterialDivider devider3,
      @NonNull ImageButton imageButtonRefresh, @NonNull ImageView imageViewBatteryBackground,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewRangeAddedLabel,
      @NonNull LayoutErrorBinding layout, @NonNull ScrollView scrollView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBatteryGraphCurrentSoC,
      @NonNull TextView textViewBatteryGraphCurrentTime,
      @NonNull TextView textViewBatteryGraphStartSoC,
      @NonNull TextView textViewBatteryGraphStartTime, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationLabel, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewEnergyDeliveredLabel, @NonNull TextView textViewIdleDuration,
      @NonNull TextView textViewIdleDurationLabel, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewIdlePrice,
      @NonNull TextView textViewIdlePriceLabel, @NonNull TextView textViewPortName,
      @NonNull TextView textViewPower, @NonNull TextView textViewPowerLabel,
      @NonNull TextView textViewRangeAdded, @NonNull TextView textViewRangeAddedLabel,
      @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel,
      @NonNull TextView textViewRefreshedTime, @NonNull TextView textViewStationName,
      @NonNull TextView textViewStatus, @NonNull TextView textViewTotalCost,
      @NonNull TextView textViewTotalCostLabel) {
    // A final field left unassigned here fails compilation, so a new field also needs a parameter
    // here and a matching argument passed from bind.
    this.rootView = rootView;
    this.batteryMeterView = batteryMeterView;
    this.buttonNeedHelp = buttonNeedHelp;
    this.buttonStopCharging = buttonStopCharging;
    this.cardViewIdleInfo = cardViewIdleInfo;
    this.cardViewSessionInfo = cardViewSessionInfo;
    this.cardViewStationInfo = cardViewStationInfo;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBatteryGraphContainer = constraintLayoutBatteryGraphContainer;
    this.constraintLayoutBatteryGraphCurrentSoC = constraintLayoutBatteryGraphCurrentSoC;
    this.constraintLayoutBatteryGraphStartSoC = constraintLayoutBatteryGraphStartSoC;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.devider3 = devider3;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageViewBatteryBackground = imageViewBatteryBackground;
    this.imageViewConnector = imageViewConnector;
    this.imageViewRangeAddedLabel = imageViewRangeAddedLabel;
    // The parameter named layout is stored in layout_2, the only assignment where the parameter
    // and field names differ.
    this.layout_2 = layout;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAddress = textViewAddress;
    this.textViewBatteryGraphCurrentSoC = textViewBatteryGraphCurrentSoC;
    this.textViewBatteryGraphCurrentTime = textViewBatteryGraphCurrentTime;
    this.textViewBatteryGraphStartSoC = textViewBatteryGraphStartSoC;
    this.textViewBatteryGraphStartTime = textViewBatteryGraphStartTime;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewIdleDuration = textViewIdleDuration;
    this.textViewIdleDurationLabel = textViewIdleDurationLabel;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewIdlePrice = textViewIdlePrice;
    this.textViewIdlePriceLabel = textViewIdlePriceLabel;
    this.textViewPortName = textViewPortName;
    this.textViewPower = textViewPower;
    this.textViewPowerLabel = textViewPowerLabel;
    this.textViewRangeAdded = textViewRangeAdded;
    this.textViewRangeAddedLabel = textViewRangeAddedLabel;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewRefreshedTime = textViewRefreshedTime;
    this.textViewStationName = textViewStationName;
    this.textViewStatus = textViewStatus;
    this.textViewTotalCost = textViewTotalCost;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
  }

  /**
   * Returns the ConstraintLayout that bind received. Through the inflate methods this is the
   * inflated layout root, never the parent that was passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller has to add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the layout params for the root, and attachToParent decides whether the root is
   * also added to parent.
   */
  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent. Attaching is done separately below, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    // When attachToParent is true, addView appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and their failures happen in bind. A layout that lacks a required id therefore
    // throws from here only after inflation, and any attach to parent, has already taken place.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * every required id exists beneath it. Each call builds a new binding from fresh lookups.
   */
  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // The return at the end of this block is its only normal exit, so the statements after the
    // block run exactly when one of the breaks fired.
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches beneath rootView rather
      // than matching rootView itself, and they stop at the first null. They run in alphabetical
      // order of the names. For example, if both textViewAddress and textViewStatus were absent,
      // only textViewAddress would be reported, because it is looked up earlier.
      id = R.id.batteryMeterView;
      BatteryMeterView batteryMeterView = ViewBindings.findChildViewById(rootView, id);
      // If rootView is not a ViewGroup, this first lookup already yields null, so the error names
      // batteryMeterView.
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

      id = R.id.cardViewIdleInfo;
      CardView cardViewIdleInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIdleInfo == null) {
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
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. An id that belongs to a view of another class fails here with a
      // ClassCastException rather than taking the null branch.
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

      id = R.id.constraintLayoutReferNoContainer;
      ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutReferNoContainer == null) {
        break missingId;
      }

      // Looked up under the devider spelling. A layout that spells these ids differently reaches
      // the error path here, at devider1.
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

      id = R.id.devider3;
      MaterialDivider devider3 = ViewBindings.findChildViewById(rootView, id);
      if (devider3 == null) {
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

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewRangeAddedLabel;
      ImageView imageViewRangeAddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRangeAddedLabel == null) {
        break missingId;
      }

      // Read as a plain View because it is not stored itself; it only feeds
      // LayoutErrorBinding.bind below.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs as soon as this view is found, before the lookups that follow. It
      // therefore still runs when a later view turns out to be missing, and its result is then
      // dropped when the error is thrown.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The remaining lookups are all TextViews. They keep the alphabetical order, so
      // textViewActionBarTitle is reported first when several of them are absent.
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

      id = R.id.textViewIdleDuration;
      TextView textViewIdleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleDuration == null) {
        break missingId;
      }

      id = R.id.textViewIdleDurationLabel;
      TextView textViewIdleDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewIdleFee;
      TextView textViewIdleFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFee == null) {
        break missingId;
      }

      id = R.id.textViewIdleFeeLabel;
      TextView textViewIdleFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewIdlePrice;
      TextView textViewIdlePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdlePrice == null) {
        break missingId;
      }

      id = R.id.textViewIdlePriceLabel;
      TextView textViewIdlePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdlePriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewPortName;
      TextView textViewPortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName == null) {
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

      // Last lookup. When it succeeds every local is non-null, which is what allows the
      // constructor call below to skip checks of its own.
      id = R.id.textViewTotalCostLabel;
      TextView textViewTotalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCostLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of another type fails with a ClassCastException at this point. The arguments must
      // follow the constructor's parameter order. Many of them share the type TextView, so two
      // swapped arguments still compile but would put views in the wrong fields.
      return new FragmentSessionBinding((ConstraintLayout) rootView, batteryMeterView,
          buttonNeedHelp, buttonStopCharging, cardViewIdleInfo, cardViewSessionInfo,
          cardViewStationInfo, constraintLayoutActionBar, constraintLayoutBatteryGraphContainer,
          constraintLayoutBatteryGraphCurrentSoC, constraintLayoutBatteryGraphStartSoC,
          constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          constraintLayoutReferNoContainer, devider1, devider2, devider3, imageButtonRefresh,
          imageViewBatteryBackground, imageViewConnector, imageViewRangeAddedLabel, binding_layout,
          scrollView, textViewActionBarTitle, textViewAddress, textViewBatteryGraphCurrentSoC,
          textViewBatteryGraphCurrentTime, textViewBatteryGraphStartSoC,
          textViewBatteryGraphStartTime, textViewChargerType, textViewConnectorName,
          textViewDuration, textViewDurationLabel, textViewEnergyDelivered,
          textViewEnergyDeliveredLabel, textViewIdleDuration, textViewIdleDurationLabel,
          textViewIdleFee, textViewIdleFeeLabel, textViewIdlePrice, textViewIdlePriceLabel,
          textViewPortName, textViewPower, textViewPowerLabel, textViewRangeAdded,
          textViewRangeAddedLabel, textViewReferNo, textViewReferNoLabel, textViewRefreshedTime,
          textViewStationName, textViewStatus, textViewTotalCost, textViewTotalCostLabel);
    }
    // id always holds the last lookup attempted, so the name is that of the first view in lookup
    // order that was not found. The result has the form package:type/entry, e.g.
    // "com.callanor:id/textViewStatus".
    String missingId = rootView.getResources().getResourceName(id);
    // For that example the message reads "Missing required view with ID:
    // com.callanor:id/textViewStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
