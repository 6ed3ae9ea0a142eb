/*
 * Holds direct references to the views of the activity_charging_info layout so that callers can
 * use typed fields instead of looking views up by ID. A caller gets an instance from one of the
 * static inflate methods, which inflate R.layout.activity_charging_info and pass the resulting
 * tree to bind. A caller can also call bind directly on a tree that was inflated elsewhere. bind
 * looks up every required ID below the root in a fixed order, wraps the view with ID layout in a
 * LayoutErrorBinding, and passes everything to the private constructor, which only stores the
 * references. If any lookup returns null, no binding is built and bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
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
 * Implements ViewBinding, whose only required method is getRoot; every other member belongs to
 * this layout. The constructor is private, so instances come only from bind, directly or through
 * inflate, and every field has therefore passed the null check there.
 */
public final class ActivityChargingInfoBinding implements ViewBinding {
  /**
   * The top of the bound tree, stored after bind has cast it to ConstraintLayout, and read only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found in bind by R.id.buttonDynamicPricing. bind assigns the generic result of
   * findChildViewById to a Button variable, so a view with this ID that is not a Button fails with
   * ClassCastException during bind rather than on first use.
   */
  @NonNull
  public final Button buttonDynamicPricing;

  /**
   * Typed as MaterialButton, a subclass of Button, so a plain Button with this ID in the layout
   * would fail the cast in bind even though it would satisfy a Button field.
   */
  @NonNull
  public final MaterialButton buttonSendEmailReceipt;

  /**
   * Bound separately from textViewReasonForTermination and its label, and this class keeps no link
   * between them. Whether those text views sit inside the card depends on the layout file, not on
   * this code.
   */
  @NonNull
  public final CardView cardViewReasonForTermination;

  @NonNull
  public final CardView cardViewSession;

  /**
   * A nested ConstraintLayout that is distinct from rootView even though both have the same type;
   * bind finds it by its own ID below the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  /**
   * A reference to the container alone; textViewReferNo and textViewReferNoLabel are bound by
   * their own IDs, and changing this view's visibility affects whichever of them the layout places
   * inside it.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  /**
   * The four dividers differ only by the number in their IDs, divider1 to divider4. Nothing here
   * ties a number to a position on screen; the layout file decides which divider is which.
   */
  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final MaterialDivider divider4;

  /**
   * Only a reference; this binding attaches no click listener to this or any other view, so all
   * behaviour must be wired by the caller.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewOperatedBy;

  /**
   * Not a view but a nested binding. bind finds the view with ID R.id.layout and passes it to
   * LayoutErrorBinding.bind. The field name layout_2 matches neither that ID nor the constructor
   * parameter layout, so a search for one of these names will not turn up the others.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  /**
   * Found by R.id.scrollView like the others; this class does not check which of the other views
   * are inside it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  /**
   * This binding sets no text. Every value and label shows whatever the layout gives it until the
   * caller changes it, and this view and textViewStationName have no Label counterpart.
   */
  @NonNull
  public final TextView textViewAddress;

  /**
   * Most text fields come in pairs, a value view X and a label view XLabel. The pairing exists
   * only in the names: bind looks each one up by its own ID, so a layout that lacks only the label
   * still fails.
   */
  @NonNull
  public final TextView textViewCESS;

  @NonNull
  public final TextView textViewCESSLabel;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewChargerTypeLabel;

  @NonNull
  public final TextView textViewChargingCost;

  @NonNull
  public final TextView textViewChargingCostLabel;

  @NonNull
  public final TextView textViewChargingTime;

  @NonNull
  public final TextView textViewChargingTimeLabel;

  @NonNull
  public final TextView textViewConnectorCapacity;

  @NonNull
  public final TextView textViewConnectorCapacityLabel;

  @NonNull
  public final TextView textViewConnectorType;

  @NonNull
  public final TextView textViewConnectorTypeLabel;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateLabel;

  @NonNull
  public final TextView textViewDynamicPricing;

  @NonNull
  public final TextView textViewDynamicPricingLabel;

  /**
   * There are two energy-delivered pairs, the plain pair and a pair suffixed 2. They are
   * independent views with separate IDs, so updating one leaves the other unchanged.
   */
  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewEnergyDelivered2;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel2;

  @NonNull
  public final TextView textViewIdleFee;

  @NonNull
  public final TextView textViewIdleFeeLabel;

  @NonNull
  public final TextView textViewIdleTime;

  @NonNull
  public final TextView textViewIdleTimeLabel;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewPortFeeLabel;

  @NonNull
  public final TextView textViewPostPrice;

  @NonNull
  public final TextView textViewPostPriceLabel;

  @NonNull
  public final TextView textViewProcessingFee;

  @NonNull
  public final TextView textViewProcessingFeeLabel;

  @NonNull
  public final TextView textViewReasonForTermination;

  @NonNull
  public final TextView textViewReasonForTerminationLabel;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  @NonNull
  public final TextView textViewReward;

  @NonNull
  public final TextView textViewRewardLabel;

  /**
   * Fields are sorted by ID using character codes, which is why SOCEnd precedes SOCStart and why
   * SOC precedes Sales (capital O sorts before lowercase a). The constructor and bind follow the
   * same order.
   */
  @NonNull
  public final TextView textViewSOCEnd;

  @NonNull
  public final TextView textViewSOCEndLabel;

  @NonNull
  public final TextView textViewSOCStart;

  @NonNull
  public final TextView textViewSOCStartLabel;

  /**
   * Sales tax has a main pair and two breakup pairs numbered 1 and 2, and all six views are
   * separate required IDs.
   */
  @NonNull
  public final TextView textViewSalesTax;

  @NonNull
  public final TextView textViewSalesTaxBreakup1;

  @NonNull
  public final TextView textViewSalesTaxBreakup2;

  @NonNull
  public final TextView textViewSalesTaxBreakupLabel1;

  @NonNull
  public final TextView textViewSalesTaxBreakupLabel2;

  @NonNull
  public final TextView textViewSalesTaxLabel;

  @NonNull
  public final TextView textViewSessionDuration;

  @NonNull
  public final TextView textViewSessionDurationLabel;

  @NonNull
  public final TextView textViewSessionId;

  @NonNull
  public final TextView textViewSessionIdLabel;

  @NonNull
  public final TextView textViewStationName;

  /**
   * TotalCost and TotalPaid are separate views. This class computes nothing, so any relation
   * between the amounts shown in the cost, fee and tax views is left to the caller.
   */
  @NonNull
  public final TextView textViewTotalCost;

  @NonNull
  public final TextView textViewTotalCostLabel;

  @NonNull
  public final TextView textViewTotalPaid;

  @NonNull
  public final TextView textViewTotalPaidLabel;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Stores each argument in the field of the same name, except layout, which goes to layout_2.
   * Almost every parameter is a TextView, so the compiler cannot catch two arguments swapped in
   * the call from bind; that call must list them in exactly this order.
   */
  private ActivityChargingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDynamicPricing, @NonNull MaterialButton buttonSendEmailReceipt,
      @NonNull CardView cardViewReasonForTermination, @NonNull CardView cardViewSession,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer, @NonNull MaterialDivider divider1,
      @NonNull MaterialDivider divider2, @NonNull MaterialDivider divider3,
      @NonNull MaterialDivider divider4, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewOperatedBy, @NonNull LayoutErrorBinding layout,
      @NonNull ScrollView scrollView, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewAddress, @NonNull TextView textViewCESS,
      @NonNull TextView textViewCESSLabel, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewChargerTypeLabel, @NonNull TextView textViewChargingCost,
      @NonNull TextView textViewChargingCostLabel, @NonNull TextView textViewChargingTime,
      @NonNull TextView textViewChargingTimeLabel, @NonNull TextView textViewConnectorCapacity,
      @NonNull TextView textViewConnectorCapacityLabel, @NonNull TextView textViewConnectorType,
      @NonNull TextView textViewConnectorTypeLabel, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateLabel, @NonNull TextView textViewDynamicPricing,
      @NonNull TextView textViewDynamicPricingLabel, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewEnergyDelivered2, @NonNull TextView textViewEnergyDeliveredLabel,
      @NonNull TextView textViewEnergyDeliveredLabel2, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewIdleTime,
      @NonNull TextView textViewIdleTimeLabel, @NonNull TextView textViewPortFee,
      @NonNull TextView textViewPortFeeLabel, @NonNull TextView textViewPostPrice,
      @NonNull TextView textViewPostPriceLabel, @NonNull TextView textViewProcessingFee,
      @NonNull TextView textViewProcessingFeeLabel, @NonNull TextView textViewReasonForTermination,
      @NonNull TextView textViewReasonForTerminationLabel, @NonNull TextView textViewReferNo,
      @NonNull TextView textViewReferNoLabel, @NonNull TextView textViewReward,
      @NonNull TextView textViewRewardLabel, @NonNull TextView textViewSOCEnd,
      @NonNull TextView textViewSOCEndLabel, @NonNull TextView textViewSOCStart,
      @NonNull TextView textViewSOCStartLabel, @NonNull TextView textViewSalesTax,
      @NonNull TextView textViewSalesTaxBreakup1, @NonNull TextView textViewSalesTaxBreakup2,
      @NonNull TextView textViewSalesTaxBreakupLabel1,
      @NonNull TextView textViewSalesTaxBreakupLabel2, @NonNull TextView textViewSalesTaxLabel,
      @NonNull TextView textViewSessionDuration, @NonNull TextView textViewSessionDurationLabel,
      @NonNull TextView textViewSessionId, @NonNull TextView textViewSessionIdLabel,
      @NonNull TextView textViewStationName, @NonNull TextView textViewTotalCost,
      @NonNull TextView textViewTotalCostLabel, @NonNull TextView textViewTotalPaid,
      @NonNull TextView textViewTotalPaidLabel, @NonNull TextView textViewTransactionFee,
      @NonNull TextView textViewTransactionFeeLabel) {
    // There are no checks here. The NonNull annotations only document what bind has already
    // ensured and do not stop a null at run time.
    this.rootView = rootView;
    this.buttonDynamicPricing = buttonDynamicPricing;
    this.buttonSendEmailReceipt = buttonSendEmailReceipt;
    this.cardViewReasonForTermination = cardViewReasonForTermination;
    this.cardViewSession = cardViewSession;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageButtonBack = imageButtonBack;
    this.imageViewOperatedBy = imageViewOperatedBy;
    // The only assignment whose field name differs from its parameter name.
    this.layout_2 = layout;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAddress = textViewAddress;
    this.textViewCESS = textViewCESS;
    this.textViewCESSLabel = textViewCESSLabel;
    this.textViewChargerType = textViewChargerType;
    this.textViewChargerTypeLabel = textViewChargerTypeLabel;
    this.textViewChargingCost = textViewChargingCost;
    this.textViewChargingCostLabel = textViewChargingCostLabel;
    this.textViewChargingTime = textViewChargingTime;
    this.textViewChargingTimeLabel = textViewChargingTimeLabel;
    this.textViewConnectorCapacity = textViewConnectorCapacity;
    this.textViewConnectorCapacityLabel = textViewConnectorCapacityLabel;
    this.textViewConnectorType = textViewConnectorType;
    this.textViewConnectorTypeLabel = textViewConnectorTypeLabel;
    this.textViewDate = textViewDate;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewDynamicPricing = textViewDynamicPricing;
    this.textViewDynamicPricingLabel = textViewDynamicPricingLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDelivered2 = textViewEnergyDelivered2;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewEnergyDeliveredLabel2 = textViewEnergyDeliveredLabel2;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewIdleTime = textViewIdleTime;
    this.textViewIdleTimeLabel = textViewIdleTimeLabel;
    this.textViewPortFee = textViewPortFee;
    this.textViewPortFeeLabel = textViewPortFeeLabel;
    this.textViewPostPrice = textViewPostPrice;
    this.textViewPostPriceLabel = textViewPostPriceLabel;
    this.textViewProcessingFee = textViewProcessingFee;
    this.textViewProcessingFeeLabel = textViewProcessingFeeLabel;
    this.textViewReasonForTermination = textViewReasonForTermination;
    this.textViewReasonForTerminationLabel = textViewReasonForTerminationLabel;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewReward = textViewReward;
    this.textViewRewardLabel = textViewRewardLabel;
    this.textViewSOCEnd = textViewSOCEnd;
    this.textViewSOCEndLabel = textViewSOCEndLabel;
    this.textViewSOCStart = textViewSOCStart;
    this.textViewSOCStartLabel = textViewSOCStartLabel;
    this.textViewSalesTax = textViewSalesTax;
    this.textViewSalesTaxBreakup1 = textViewSalesTaxBreakup1;
    this.textViewSalesTaxBreakup2 = textViewSalesTaxBreakup2;
    this.textViewSalesTaxBreakupLabel1 = textViewSalesTaxBreakupLabel1;
    this.textViewSalesTaxBreakupLabel2 = textViewSalesTaxBreakupLabel2;
    this.textViewSalesTaxLabel = textViewSalesTaxLabel;
    this.textViewSessionDuration = textViewSessionDuration;
    this.textViewSessionDurationLabel = textViewSessionDurationLabel;
    this.textViewSessionId = textViewSessionId;
    this.textViewSessionIdLabel = textViewSessionIdLabel;
    this.textViewStationName = textViewStationName;
    this.textViewTotalCost = textViewTotalCost;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
    this.textViewTotalPaid = textViewTotalPaid;
    this.textViewTotalPaidLabel = textViewTotalPaidLabel;
    this.textViewTransactionFee = textViewTransactionFee;
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  /**
   * Returns the same object that bind received, already typed as ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, LayoutInflater ignores the root
   * element's layout_ attributes, so the root has no layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asks to attach. With true,
    // LayoutInflater would return parent instead of the layout's own root, and bind would then
    // search the wrong tree and cast the wrong view. Passing parent still lets the inflater build
    // layout parameters from it.
    View root = inflater.inflate(R.layout.activity_charging_info, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the layout parameters built from parent, so the
      // root's layout_ attributes still apply.
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true the root is already in parent even
    // if bind then throws.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one from inflate. Lookups run in field order and stop at
   * the first missing ID, so later IDs are not checked. For example, if both textViewCESS and
   * textViewReward were absent, id would hold R.id.textViewCESS at the break and only that name
   * would be reported.
   */
  @NonNull
  public static ActivityChargingInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be turned
    // into a name after the block.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup runs break missingId, which
    // skips the return and falls through to the throw, while full success returns from inside the
    // block.
    missingId: {
      id = R.id.buttonDynamicPricing;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so if rootView is not a ViewGroup every lookup returns null and this first ID is
      // the one reported. The generic result is cast to the variable's type on assignment.
      Button buttonDynamicPricing = ViewBindings.findChildViewById(rootView, id);
      if (buttonDynamicPricing == null) {
        break missingId;
      }

      id = R.id.buttonSendEmailReceipt;
      MaterialButton buttonSendEmailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmailReceipt == null) {
        break missingId;
      }

      id = R.id.cardViewReasonForTermination;
      CardView cardViewReasonForTermination = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReasonForTermination == null) {
        break missingId;
      }

      id = R.id.cardViewSession;
      CardView cardViewSession = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSession == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutReferNoContainer;
      ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutReferNoContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewOperatedBy;
      ImageView imageViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOperatedBy == null) {
        break missingId;
      }

      // The one entry held as plain View, because what is kept is not this view but the binding
      // built from it below.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs before the scrollView and later lookups, so anything LayoutErrorBinding.bind throws
      // ends this method before those IDs are checked.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      // Lookups resume in field order after the nested binding, with the same null check and break
      // as before.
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

      // Each value view is looked up just before its label, the same order as the fields.
      id = R.id.textViewCESS;
      TextView textViewCESS = ViewBindings.findChildViewById(rootView, id);
      if (textViewCESS == null) {
        break missingId;
      }

      id = R.id.textViewCESSLabel;
      TextView textViewCESSLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCESSLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewChargerTypeLabel;
      TextView textViewChargerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerTypeLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargingCost;
      TextView textViewChargingCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingCost == null) {
        break missingId;
      }

      id = R.id.textViewChargingCostLabel;
      TextView textViewChargingCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargingTime;
      TextView textViewChargingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingTime == null) {
        break missingId;
      }

      id = R.id.textViewChargingTimeLabel;
      TextView textViewChargingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewConnectorCapacity;
      TextView textViewConnectorCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorCapacity == null) {
        break missingId;
      }

      id = R.id.textViewConnectorCapacityLabel;
      TextView textViewConnectorCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorCapacityLabel == null) {
        break missingId;
      }

      id = R.id.textViewConnectorType;
      TextView textViewConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorType == null) {
        break missingId;
      }

      id = R.id.textViewConnectorTypeLabel;
      TextView textViewConnectorTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorTypeLabel == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateLabel;
      TextView textViewDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewDynamicPricing;
      TextView textViewDynamicPricing = ViewBindings.findChildViewById(rootView, id);
      if (textViewDynamicPricing == null) {
        break missingId;
      }

      id = R.id.textViewDynamicPricingLabel;
      TextView textViewDynamicPricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDynamicPricingLabel == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered;
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      // The suffixed energy pair is checked after the plain pair, so when both are missing the
      // plain ID is the one reported.
      id = R.id.textViewEnergyDelivered2;
      TextView textViewEnergyDelivered2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered2 == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel;
      TextView textViewEnergyDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel2;
      TextView textViewEnergyDeliveredLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel2 == null) {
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

      id = R.id.textViewIdleTime;
      TextView textViewIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleTime == null) {
        break missingId;
      }

      id = R.id.textViewIdleTimeLabel;
      TextView textViewIdleTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
        break missingId;
      }

      id = R.id.textViewPortFeeLabel;
      TextView textViewPortFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPostPrice;
      TextView textViewPostPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostPrice == null) {
        break missingId;
      }

      id = R.id.textViewPostPriceLabel;
      TextView textViewPostPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostPriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewProcessingFee;
      TextView textViewProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessingFee == null) {
        break missingId;
      }

      id = R.id.textViewProcessingFeeLabel;
      TextView textViewProcessingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessingFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewReasonForTermination;
      TextView textViewReasonForTermination = ViewBindings.findChildViewById(rootView, id);
      if (textViewReasonForTermination == null) {
        break missingId;
      }

      id = R.id.textViewReasonForTerminationLabel;
      TextView textViewReasonForTerminationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewReasonForTerminationLabel == null) {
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

      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      id = R.id.textViewRewardLabel;
      TextView textViewRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRewardLabel == null) {
        break missingId;
      }

      // The SOC lookups come before the SalesTax lookups, matching the character-code order of the
      // fields.
      id = R.id.textViewSOCEnd;
      TextView textViewSOCEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCEnd == null) {
        break missingId;
      }

      id = R.id.textViewSOCEndLabel;
      TextView textViewSOCEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCEndLabel == null) {
        break missingId;
      }

      id = R.id.textViewSOCStart;
      TextView textViewSOCStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCStart == null) {
        break missingId;
      }

      id = R.id.textViewSOCStartLabel;
      TextView textViewSOCStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCStartLabel == null) {
        break missingId;
      }

      id = R.id.textViewSalesTax;
      TextView textViewSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTax == null) {
        break missingId;
      }

      // Both breakup values are checked before either breakup label, following the field order
      // rather than value-then-label.
      id = R.id.textViewSalesTaxBreakup1;
      TextView textViewSalesTaxBreakup1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakup1 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakup2;
      TextView textViewSalesTaxBreakup2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakup2 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakupLabel1;
      TextView textViewSalesTaxBreakupLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakupLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakupLabel2;
      TextView textViewSalesTaxBreakupLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakupLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxLabel;
      TextView textViewSalesTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.textViewSessionDuration;
      TextView textViewSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionDuration == null) {
        break missingId;
      }

      id = R.id.textViewSessionDurationLabel;
      TextView textViewSessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewSessionId;
      TextView textViewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionId == null) {
        break missingId;
      }

      id = R.id.textViewSessionIdLabel;
      TextView textViewSessionIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionIdLabel == null) {
        break missingId;
      }

      // Like textViewAddress, this has no label lookup paired with it.
      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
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

      id = R.id.textViewTotalPaid;
      TextView textViewTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPaid == null) {
        break missingId;
      }

      id = R.id.textViewTotalPaidLabel;
      TextView textViewTotalPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPaidLabel == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFee;
      TextView textViewTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFee == null) {
        break missingId;
      }

      // The last required ID. Passing this check means every lookup above returned a non-null
      // view.
      id = R.id.textViewTransactionFeeLabel;
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView to ConstraintLayout happens
      // here, after every child was found, so a root of another type fails with ClassCastException
      // rather than with the missing-view message. Argument order must match the constructor
      // exactly.
      return new ActivityChargingInfoBinding((ConstraintLayout) rootView, buttonDynamicPricing,
          buttonSendEmailReceipt, cardViewReasonForTermination, cardViewSession,
          constraintLayoutActionBar, constraintLayoutReferNoContainer, divider1, divider2, divider3,
          divider4, imageButtonBack, imageViewOperatedBy, binding_layout, scrollView,
          textViewActionBarTitle, textViewAddress, textViewCESS, textViewCESSLabel,
          textViewChargerType, textViewChargerTypeLabel, textViewChargingCost,
          textViewChargingCostLabel, textViewChargingTime, textViewChargingTimeLabel,
          textViewConnectorCapacity, textViewConnectorCapacityLabel, textViewConnectorType,
          textViewConnectorTypeLabel, textViewDate, textViewDateLabel, textViewDynamicPricing,
          textViewDynamicPricingLabel, textViewEnergyDelivered, textViewEnergyDelivered2,
          textViewEnergyDeliveredLabel, textViewEnergyDeliveredLabel2, textViewIdleFee,
          textViewIdleFeeLabel, textViewIdleTime, textViewIdleTimeLabel, textViewPortFee,
          textViewPortFeeLabel, textViewPostPrice, textViewPostPriceLabel, textViewProcessingFee,
          textViewProcessingFeeLabel, textViewReasonForTermination,
          textViewReasonForTerminationLabel, textViewReferNo, textViewReferNoLabel, textViewReward,
          textViewRewardLabel, textViewSOCEnd, textViewSOCEndLabel, textViewSOCStart,
          textViewSOCStartLabel, textViewSalesTax, textViewSalesTaxBreakup1,
          textViewSalesTaxBreakup2, textViewSalesTaxBreakupLabel1, textViewSalesTaxBreakupLabel2,
          textViewSalesTaxLabel, textViewSessionDuration, textViewSessionDurationLabel,
          textViewSessionId, textViewSessionIdLabel, textViewStationName, textViewTotalCost,
          textViewTotalCostLabel, textViewTotalPaid, textViewTotalPaidLabel, textViewTransactionFee,
          textViewTransactionFeeLabel);
    }
    // Only reached through a break, so id is the ID of the first view that was not found.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.callanor:id/textViewReward". It throws Resources.NotFoundException instead
    // if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException whose message is the fixed
    // prefix followed by the resource name found above; callers must catch that type to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
