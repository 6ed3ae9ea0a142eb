/*
 * Holds typed references to the views of the filter-map layout, so callers reach its buttons,
 * check boxes, cards and labels without doing their own id lookups. The inflate overloads build
 * the view tree from R.layout.activity_filter_map and pass its root to bind. bind looks up every
 * required child by id in a fixed order. It then either hands them all, with the root, to the
 * private constructor or throws an exception naming the first id it could not find. An instance is
 * therefore only created with every field set, and it keeps no state beyond those references.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

/**
 * Implements ViewBinding so code that accepts any binding can get the layout root through getRoot.
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private.
 */
public final class ActivityFilterMapBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot. bind casts the
   * view it is given to ConstraintLayout after every lookup succeeds, so the layout's root element
   * must be one, or a ClassCastException is thrown instead of a binding being returned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup in bind that
   * rejects null. Callers can use it without a null check for as long as the binding lives.
   */
  @NonNull
  public final AppCompatButton buttonApply;

  @NonNull
  public final AppCompatButton buttonClearFilter;

  /**
   * Each card field holds a card found by its own id. This class keeps no link between a card and
   * its title or check boxes; each of them is a separate lookup.
   */
  @NonNull
  public final CardView cardViewChargerType;

  @NonNull
  public final CardView cardViewCompatibleConnectorType;

  @NonNull
  public final CardView cardViewConnectorType;

  @NonNull
  public final CardView cardViewFavourite;

  @NonNull
  public final CardView cardViewNetwork;

  @NonNull
  public final CardView cardViewPrice;

  @NonNull
  public final CardView cardViewRoamingNetwork;

  @NonNull
  public final CardView cardViewStatus;

  /**
   * Check boxes are bound only as views. Their checked state is neither read nor stored here, so
   * callers call isChecked on them directly.
   */
  @NonNull
  public final CheckBox checkBoxChargerTypeAC;

  @NonNull
  public final CheckBox checkBoxChargerTypeDC;

  @NonNull
  public final CheckBox checkBoxChargerTypeDCFast;

  @NonNull
  public final CheckBox checkBoxChargerTypeDCUltraFast;

  @NonNull
  public final CheckBox checkBoxFavourite;

  @NonNull
  public final CheckBox checkBoxPriceFree;

  @NonNull
  public final CheckBox checkBoxStatusAvailable;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * The linear layout fields are bound as plain containers, and nothing in this class adds
   * children to them.
   */
  @NonNull
  public final LinearLayout linearLayoutCompatibleConnectorType;

  @NonNull
  public final LinearLayout linearLayoutConnectorType;

  @NonNull
  public final LinearLayout linearLayoutNetwork;

  @NonNull
  public final LinearLayout linearLayoutRoamingNetwork;

  /**
   * The expand labels are looked up separately from the titles. A layout that lacks one of them
   * makes bind throw even if the matching card and title are present.
   */
  @NonNull
  public final TextView textConnectorTypeExpand;

  @NonNull
  public final TextView textNetworkExpand;

  @NonNull
  public final TextView textRoamingNetworkExpand;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewChargerTypeTitle;

  @NonNull
  public final TextView textViewCompatibleConnectorTypeTitle;

  @NonNull
  public final TextView textViewConnectorTypeTitle;

  @NonNull
  public final TextView textViewFavouriteTitle;

  @NonNull
  public final TextView textViewNetworkTitle;

  @NonNull
  public final TextView textViewPriceTitle;

  @NonNull
  public final TextView textViewRoamingNetworkTitle;

  @NonNull
  public final TextView textViewStatusTitle;

  /**
   * Private so that only bind can construct a binding, which guarantees every argument was found.
   * The parameter order must match the argument list in bind exactly: many parameters share a
   * type, so swapping two of them would still compile but wire the wrong view to a field.
   */
  private ActivityFilterMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonApply, @NonNull AppCompatButton buttonClearFilter,
      @NonNull CardView cardViewChargerType, @NonNull CardView cardViewCompatibleConnectorType,
      @NonNull CardView cardViewConnectorType, @NonNull CardView cardViewFavourite,
      @NonNull CardView cardViewNetwork, @NonNull CardView cardViewPrice,
      @NonNull CardView cardViewRoamingNetwork, @NonNull CardView cardViewStatus,
      @NonNull CheckBox checkBoxChargerTypeAC, @NonNull CheckBox checkBoxChargerTypeDC,
      @NonNull CheckBox checkBoxChargerTypeDCFast, @NonNull CheckBox checkBoxChargerTypeDCUltraFast,
      @NonNull CheckBox checkBoxFavourite, @NonNull CheckBox checkBoxPriceFree,
      @NonNull CheckBox checkBoxStatusAvailable,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutCompatibleConnectorType,
      @NonNull LinearLayout linearLayoutConnectorType, @NonNull LinearLayout linearLayoutNetwork,
      @NonNull LinearLayout linearLayoutRoamingNetwork, @NonNull TextView textConnectorTypeExpand,
      @NonNull TextView textNetworkExpand, @NonNull TextView textRoamingNetworkExpand,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewChargerTypeTitle,
      @NonNull TextView textViewCompatibleConnectorTypeTitle,
      @NonNull TextView textViewConnectorTypeTitle, @NonNull TextView textViewFavouriteTitle,
      @NonNull TextView textViewNetworkTitle, @NonNull TextView textViewPriceTitle,
      @NonNull TextView textViewRoamingNetworkTitle, @NonNull TextView textViewStatusTitle) {
    // These are plain assignments with no copying or validation. The NonNull promises on the
    // fields rest entirely on the null checks in bind.
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonClearFilter = buttonClearFilter;
    this.cardViewChargerType = cardViewChargerType;
    this.cardViewCompatibleConnectorType = cardViewCompatibleConnectorType;
    this.cardViewConnectorType = cardViewConnectorType;
    this.cardViewFavourite = cardViewFavourite;
    this.cardViewNetwork = cardViewNetwork;
    this.cardViewPrice = cardViewPrice;
    this.cardViewRoamingNetwork = cardViewRoamingNetwork;
    this.cardViewStatus = cardViewStatus;
    this.checkBoxChargerTypeAC = checkBoxChargerTypeAC;
    this.checkBoxChargerTypeDC = checkBoxChargerTypeDC;
    this.checkBoxChargerTypeDCFast = checkBoxChargerTypeDCFast;
    this.checkBoxChargerTypeDCUltraFast = checkBoxChargerTypeDCUltraFast;
    this.checkBoxFavourite = checkBoxFavourite;
    this.checkBoxPriceFree = checkBoxPriceFree;
    this.checkBoxStatusAvailable = checkBoxStatusAvailable;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutCompatibleConnectorType = linearLayoutCompatibleConnectorType;
    this.linearLayoutConnectorType = linearLayoutConnectorType;
    this.linearLayoutNetwork = linearLayoutNetwork;
    this.linearLayoutRoamingNetwork = linearLayoutRoamingNetwork;
    this.textConnectorTypeExpand = textConnectorTypeExpand;
    this.textNetworkExpand = textNetworkExpand;
    this.textRoamingNetworkExpand = textRoamingNetworkExpand;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewChargerTypeTitle = textViewChargerTypeTitle;
    this.textViewCompatibleConnectorTypeTitle = textViewCompatibleConnectorTypeTitle;
    this.textViewConnectorTypeTitle = textViewConnectorTypeTitle;
    this.textViewFavouriteTitle = textViewFavouriteTitle;
    this.textViewNetworkTitle = textViewNetworkTitle;
    this.textViewPriceTitle = textViewPriceTitle;
    this.textViewRoamingNetworkTitle = textViewRoamingNetworkTitle;
    this.textViewStatusTitle = textViewStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityFilterMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root therefore gets no layout params from a
    // parent, and the caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the new root is added to parent. attachToParent true with a null
   * parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityFilterMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the layout's
    // own root rather than parent. Passing parent still lets the inflater build layout params
    // suited to the parent's type. If parent were returned instead, bind would search the wrong
    // tree and the cast to ConstraintLayout would fail.
    View root = inflater.inflate(R.layout.activity_filter_map, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so it carries the layout params the inflater built
      // from parent.
      parent.addView(root);
    }
    // bind runs even when the view was attached. A missing id therefore throws after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. The root must be a ConstraintLayout and must
   * contain every required id; otherwise bind throws and no binding is returned.
   */
  @NonNull
  public static ActivityFilterMapBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with break. Its
    // only normal exit is the return at its end, so reaching the code after the block means some
    // lookup returned null.
    missingId: {
      // Assign id before each lookup, never after. The value left in id when the block is broken
      // is what the error reports, so moving an assignment below its lookup would blame the
      // previous view.
      id = R.id.buttonApply;
      // ViewBindings.findChildViewById looks the id up under rootView and returns null when it is
      // absent. The result is cast to the declared variable's type, so a view with a matching id
      // but a different class fails here with ClassCastException rather than yielding null.
      AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.buttonClearFilter;
      AppCompatButton buttonClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearFilter == null) {
        break missingId;
      }

      id = R.id.cardViewChargerType;
      CardView cardViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChargerType == null) {
        break missingId;
      }

      id = R.id.cardViewCompatibleConnectorType;
      CardView cardViewCompatibleConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCompatibleConnectorType == null) {
        break missingId;
      }

      id = R.id.cardViewConnectorType;
      CardView cardViewConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewConnectorType == null) {
        break missingId;
      }

      id = R.id.cardViewFavourite;
      CardView cardViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFavourite == null) {
        break missingId;
      }

      id = R.id.cardViewNetwork;
      CardView cardViewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNetwork == null) {
        break missingId;
      }

      id = R.id.cardViewPrice;
      CardView cardViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrice == null) {
        break missingId;
      }

      id = R.id.cardViewRoamingNetwork;
      CardView cardViewRoamingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRoamingNetwork == null) {
        break missingId;
      }

      id = R.id.cardViewStatus;
      CardView cardViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStatus == null) {
        break missingId;
      }

      // Lookups follow the same order as the constructor parameters, so keeping the two lists in
      // step makes a mismatch easy to spot.
      id = R.id.checkBoxChargerTypeAC;
      CheckBox checkBoxChargerTypeAC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChargerTypeAC == null) {
        break missingId;
      }

      id = R.id.checkBoxChargerTypeDC;
      CheckBox checkBoxChargerTypeDC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChargerTypeDC == null) {
        break missingId;
      }

      id = R.id.checkBoxChargerTypeDCFast;
      CheckBox checkBoxChargerTypeDCFast = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChargerTypeDCFast == null) {
        break missingId;
      }

      id = R.id.checkBoxChargerTypeDCUltraFast;
      CheckBox checkBoxChargerTypeDCUltraFast = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChargerTypeDCUltraFast == null) {
        break missingId;
      }

      id = R.id.checkBoxFavourite;
      CheckBox checkBoxFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFavourite == null) {
        break missingId;
      }

      id = R.id.checkBoxPriceFree;
      CheckBox checkBoxPriceFree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPriceFree == null) {
        break missingId;
      }

      id = R.id.checkBoxStatusAvailable;
      CheckBox checkBoxStatusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxStatusAvailable == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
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

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompatibleConnectorType;
      LinearLayout linearLayoutCompatibleConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompatibleConnectorType == null) {
        break missingId;
      }

      id = R.id.linearLayoutConnectorType;
      LinearLayout linearLayoutConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConnectorType == null) {
        break missingId;
      }

      id = R.id.linearLayoutNetwork;
      LinearLayout linearLayoutNetwork = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNetwork == null) {
        break missingId;
      }

      id = R.id.linearLayoutRoamingNetwork;
      LinearLayout linearLayoutRoamingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRoamingNetwork == null) {
        break missingId;
      }

      id = R.id.textConnectorTypeExpand;
      TextView textConnectorTypeExpand = ViewBindings.findChildViewById(rootView, id);
      if (textConnectorTypeExpand == null) {
        break missingId;
      }

      id = R.id.textNetworkExpand;
      TextView textNetworkExpand = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkExpand == null) {
        break missingId;
      }

      id = R.id.textRoamingNetworkExpand;
      TextView textRoamingNetworkExpand = ViewBindings.findChildViewById(rootView, id);
      if (textRoamingNetworkExpand == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewChargerTypeTitle;
      TextView textViewChargerTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerTypeTitle == null) {
        break missingId;
      }

      id = R.id.textViewCompatibleConnectorTypeTitle;
      TextView textViewCompatibleConnectorTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompatibleConnectorTypeTitle == null) {
        break missingId;
      }

      id = R.id.textViewConnectorTypeTitle;
      TextView textViewConnectorTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorTypeTitle == null) {
        break missingId;
      }

      id = R.id.textViewFavouriteTitle;
      TextView textViewFavouriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavouriteTitle == null) {
        break missingId;
      }

      id = R.id.textViewNetworkTitle;
      TextView textViewNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetworkTitle == null) {
        break missingId;
      }

      id = R.id.textViewPriceTitle;
      TextView textViewPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewRoamingNetworkTitle;
      TextView textViewRoamingNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoamingNetworkTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks both checkBoxPriceFree and this view, the lookups stop at
      // checkBoxPriceFree, and id holds R.id.checkBoxPriceFree. The message names only that id;
      // this one is reported only after the first is restored.
      id = R.id.textViewStatusTitle;
      TextView textViewStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is checked
      // only here, so a wrong root type surfaces only after all children have been found.
      return new ActivityFilterMapBinding((ConstraintLayout) rootView, buttonApply, buttonClearFilter,
          cardViewChargerType, cardViewCompatibleConnectorType, cardViewConnectorType,
          cardViewFavourite, cardViewNetwork, cardViewPrice, cardViewRoamingNetwork, cardViewStatus,
          checkBoxChargerTypeAC, checkBoxChargerTypeDC, checkBoxChargerTypeDCFast,
          checkBoxChargerTypeDCUltraFast, checkBoxFavourite, checkBoxPriceFree,
          checkBoxStatusAvailable, constraintLayoutActionBar, constraintLayoutBottomBar,
          constraintLayoutBottomBarOverlay, imageButtonBack, linearLayoutCompatibleConnectorType,
          linearLayoutConnectorType, linearLayoutNetwork, linearLayoutRoamingNetwork,
          textConnectorTypeExpand, textNetworkExpand, textRoamingNetworkExpand,
          textViewActionBarTitle, textViewChargerTypeTitle, textViewCompatibleConnectorTypeTitle,
          textViewConnectorTypeTitle, textViewFavouriteTitle, textViewNetworkTitle,
          textViewPriceTitle, textViewRoamingNetworkTitle, textViewStatusTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and therefore also from both inflate overloads, which call it. No
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
