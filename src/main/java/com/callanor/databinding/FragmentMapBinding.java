/*
 * Holds typed references to the views of the fragment_map layout, so callers reach each widget
 * through a field instead of repeated id lookups. Callers get an instance from one of the inflate
 * methods, which build the view tree from R.layout.fragment_map and pass its root to bind, or they
 * call bind directly on a tree they already have. bind looks up every required id under the root
 * in a fixed order, wraps the layoutSessionWidget include in its own binding, and hands all
 * results to the private constructor. A missing id stops the lookup and throws, so a returned
 * binding has no null fields.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.chip.Chip;

/**
 * Every field is final and assigned once in the private constructor, so a binding stays tied to
 * the one view tree it was built from; a new tree needs a new bind call.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the passed
   * root to ConstraintLayout, so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFilterMore;

  /**
   * The four filter chips are found by their own ids in bind; like every public field here, each
   * is non-null once construction succeeds.
   */
  @NonNull
  public final Chip chipFilterAvailable;

  @NonNull
  public final Chip chipFilterChargerTypeAC;

  @NonNull
  public final Chip chipFilterChargerTypeDC;

  @NonNull
  public final Chip chipFilterPrice;

  /**
   * Six container layouts are held as ConstraintLayout, so each of their ids must name a view of
   * that type in the layout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutChat;

  @NonNull
  public final ConstraintLayout constraintLayoutProgress;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchStation;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchedLocation;

  @NonNull
  public final ConstraintLayout constraintLayoutSessionWidget;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Eight image buttons, each looked up by its own id; if one is absent, the error message names
   * that id.
   */
  @NonNull
  public final ImageButton imageButtonFilter;

  @NonNull
  public final ImageButton imageButtonListView;

  @NonNull
  public final ImageButton imageButtonMapType;

  @NonNull
  public final ImageButton imageButtonMenu;

  @NonNull
  public final ImageButton imageButtonMyLocation;

  @NonNull
  public final ImageButton imageButtonQRScanner;

  @NonNull
  public final ImageButton imageButtonSearched;

  @NonNull
  public final ImageButton imageButtonTripPlanner;

  @NonNull
  public final ImageView imageViewChat;

  @NonNull
  public final ImageView imageViewFilterFavourite;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final ImageView imageViewSearched;

  /**
   * Not a plain view but the binding of an included layout: bind finds the include's root by
   * R.id.layoutSessionWidget and wraps it with LayoutPipChargingSessionBinding.bind, so the
   * include's inner views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutPipChargingSessionBinding layoutSessionWidget;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewNearbyStation;

  @NonNull
  public final TextView textViewChatCount;

  @NonNull
  public final TextView textViewFilterCount;

  @NonNull
  public final TextView textViewSearched;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor does no checking itself and stores each reference in the field of the same
   * name.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFilterMore, @NonNull Chip chipFilterAvailable,
      @NonNull Chip chipFilterChargerTypeAC, @NonNull Chip chipFilterChargerTypeDC,
      @NonNull Chip chipFilterPrice, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutChat, @NonNull ConstraintLayout constraintLayoutProgress,
      @NonNull ConstraintLayout constraintLayoutSearchStation,
      @NonNull ConstraintLayout constraintLayoutSearchedLocation,
      @NonNull ConstraintLayout constraintLayoutSessionWidget,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageButton imageButtonFilter,
      @NonNull ImageButton imageButtonListView, @NonNull ImageButton imageButtonMapType,
      @NonNull ImageButton imageButtonMenu, @NonNull ImageButton imageButtonMyLocation,
      @NonNull ImageButton imageButtonQRScanner, @NonNull ImageButton imageButtonSearched,
      @NonNull ImageButton imageButtonTripPlanner, @NonNull ImageView imageViewChat,
      @NonNull ImageView imageViewFilterFavourite, @NonNull ImageView imageViewSearch,
      @NonNull ImageView imageViewSearched,
      @NonNull LayoutPipChargingSessionBinding layoutSessionWidget,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewNearbyStation,
      @NonNull TextView textViewChatCount, @NonNull TextView textViewFilterCount,
      @NonNull TextView textViewSearched) {
    this.rootView = rootView;
    this.buttonFilterMore = buttonFilterMore;
    this.chipFilterAvailable = chipFilterAvailable;
    this.chipFilterChargerTypeAC = chipFilterChargerTypeAC;
    this.chipFilterChargerTypeDC = chipFilterChargerTypeDC;
    this.chipFilterPrice = chipFilterPrice;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutChat = constraintLayoutChat;
    this.constraintLayoutProgress = constraintLayoutProgress;
    this.constraintLayoutSearchStation = constraintLayoutSearchStation;
    this.constraintLayoutSearchedLocation = constraintLayoutSearchedLocation;
    this.constraintLayoutSessionWidget = constraintLayoutSessionWidget;
    this.horizontalScrollView = horizontalScrollView;
    this.imageButtonFilter = imageButtonFilter;
    this.imageButtonListView = imageButtonListView;
    this.imageButtonMapType = imageButtonMapType;
    this.imageButtonMenu = imageButtonMenu;
    this.imageButtonMyLocation = imageButtonMyLocation;
    this.imageButtonQRScanner = imageButtonQRScanner;
    this.imageButtonSearched = imageButtonSearched;
    this.imageButtonTripPlanner = imageButtonTripPlanner;
    this.imageViewChat = imageViewChat;
    this.imageViewFilterFavourite = imageViewFilterFavourite;
    this.imageViewSearch = imageViewSearch;
    this.imageViewSearched = imageViewSearched;
    this.layoutSessionWidget = layoutSessionWidget;
    this.progressBar = progressBar;
    this.recyclerViewNearbyStation = recyclerViewNearbyStation;
    this.textViewChatCount = textViewChatCount;
    this.textViewFilterCount = textViewFilterCount;
    this.textViewSearched = textViewSearched;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast; it
   * returns the exact root object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the inflated root is detached and gets no layout params
   * from a parent, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: passing parent still
    // lets the inflater create layout params suited to it, while the call returns the layout's own
    // root rather than parent, which is what bind must search.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // Attaching by hand afterwards gives the same end state as attaching during inflation; when
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and either builds the binding or throws
   * NullPointerException naming the first id it could not find; it works on any tree already
   * built, not only on one from inflate.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with break;
    // control leaves the block only through a break, because its last statement returns.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed; the
      // checks run in field order, so when several views are missing, only the first one in this
      // order is named.
      id = R.id.buttonFilterMore;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null instead of throwing when the id is absent; its generic return type lets the
      // result be assigned without a cast.
      Button buttonFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterMore == null) {
        break missingId;
      }

      id = R.id.chipFilterAvailable;
      Chip chipFilterAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAvailable == null) {
        break missingId;
      }

      id = R.id.chipFilterChargerTypeAC;
      Chip chipFilterChargerTypeAC = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterChargerTypeAC == null) {
        break missingId;
      }

      id = R.id.chipFilterChargerTypeDC;
      Chip chipFilterChargerTypeDC = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterChargerTypeDC == null) {
        break missingId;
      }

      id = R.id.chipFilterPrice;
      Chip chipFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPrice == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChat;
      ConstraintLayout constraintLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChat == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProgress;
      ConstraintLayout constraintLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProgress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSearchStation;
      ConstraintLayout constraintLayoutSearchStation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearchStation == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSearchedLocation;
      ConstraintLayout constraintLayoutSearchedLocation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearchedLocation == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSessionWidget;
      ConstraintLayout constraintLayoutSessionWidget = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSessionWidget == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageButtonFilter;
      ImageButton imageButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFilter == null) {
        break missingId;
      }

      id = R.id.imageButtonListView;
      ImageButton imageButtonListView = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonListView == null) {
        break missingId;
      }

      id = R.id.imageButtonMapType;
      ImageButton imageButtonMapType = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMapType == null) {
        break missingId;
      }

      id = R.id.imageButtonMenu;
      ImageButton imageButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMenu == null) {
        break missingId;
      }

      id = R.id.imageButtonMyLocation;
      ImageButton imageButtonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMyLocation == null) {
        break missingId;
      }

      id = R.id.imageButtonQRScanner;
      ImageButton imageButtonQRScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonQRScanner == null) {
        break missingId;
      }

      id = R.id.imageButtonSearched;
      ImageButton imageButtonSearched = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearched == null) {
        break missingId;
      }

      id = R.id.imageButtonTripPlanner;
      ImageButton imageButtonTripPlanner = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTripPlanner == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      ImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewFilterFavourite;
      ImageView imageViewFilterFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilterFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.imageViewSearched;
      ImageView imageViewSearched = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearched == null) {
        break missingId;
      }

      id = R.id.layoutSessionWidget;
      // Looked up as a plain View, because the include is represented by its own binding class
      // rather than by a widget type.
      View layoutSessionWidget = ViewBindings.findChildViewById(rootView, id);
      if (layoutSessionWidget == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives a real view; the
      // include's inner views are resolved by LayoutPipChargingSessionBinding.bind rather than
      // here.
      LayoutPipChargingSessionBinding binding_layoutSessionWidget = LayoutPipChargingSessionBinding.bind(layoutSessionWidget);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewNearbyStation;
      RecyclerView recyclerViewNearbyStation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNearbyStation == null) {
        break missingId;
      }

      id = R.id.textViewChatCount;
      TextView textViewChatCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatCount == null) {
        break missingId;
      }

      id = R.id.textViewFilterCount;
      TextView textViewFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterCount == null) {
        break missingId;
      }

      id = R.id.textViewSearched;
      TextView textViewSearched = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearched == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root passed in is not a ConstraintLayout, even though all child views were found.
      return new FragmentMapBinding((ConstraintLayout) rootView, buttonFilterMore,
          chipFilterAvailable, chipFilterChargerTypeAC, chipFilterChargerTypeDC, chipFilterPrice,
          constraintLayoutActionBar, constraintLayoutChat, constraintLayoutProgress,
          constraintLayoutSearchStation, constraintLayoutSearchedLocation,
          constraintLayoutSessionWidget, horizontalScrollView, imageButtonFilter,
          imageButtonListView, imageButtonMapType, imageButtonMenu, imageButtonMyLocation,
          imageButtonQRScanner, imageButtonSearched, imageButtonTripPlanner, imageViewChat,
          imageViewFilterFavourite, imageViewSearch, imageViewSearched, binding_layoutSessionWidget,
          progressBar, recyclerViewNearbyStation, textViewChatCount, textViewFilterCount,
          textViewSearched);
    }
    // Example: if imageButtonMenu is absent while every earlier view is present, id holds
    // R.id.imageButtonMenu here, and getResourceName gives its full name in package:id/entry form,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; the message text
    // is the only clue to which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
