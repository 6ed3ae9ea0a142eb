/*
 * Connects the views of the layout R.layout.activity_site_info to typed fields, so callers reach
 * each child view without repeated ID lookups. Callers get an instance through inflate, which
 * inflates that layout and hands its root to bind, or by calling bind directly on a view that
 * already holds the layout. bind searches the root for every required child ID in a fixed order
 * and wraps the three included sub-layouts in their own binding classes. Only then does it call
 * the private constructor, so a built instance has every field set. If any child is absent, bind
 * throws a NullPointerException naming the first ID it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, whose required method is getRoot; an instance is an immutable holder
 * whose fields all point into the one view tree rooted at rootView.
 */
public final class ActivitySiteInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the same object the caller passed in or that inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup that bind has
   * already checked against null, so code reading the fields needs no null checks of its own.
   */
  @NonNull
  public final CardView cardViewBusyTimeWithWithPriceSlot;

  @NonNull
  public final CardView cardViewGallery;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutAddress;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutBusyTimeWithWithPriceSlot;

  @NonNull
  public final ConstraintLayout constraintLayoutGallery;

  @NonNull
  public final ConstraintLayout constraintLayoutOperatedBy;

  @NonNull
  public final ConstraintLayout constraintLayoutTopBarOverlay;

  /**
   * The lookup in bind is generic, so the type check for this field happens when bind assigns the
   * found view to a MaterialDivider variable; a view of another class under this ID fails there
   * with ClassCastException.
   */
  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonHome;

  @NonNull
  public final ImageButton imageButtonMap;

  @NonNull
  public final ImageView imageViewDynamicProfile;

  @NonNull
  public final ImageView imageViewOperatedBy;

  @NonNull
  public final ImageView imageViewSite;

  /**
   * Holds the binding for the included view whose ID is R.id.layout; the field name differs from
   * both that ID and the constructor parameter, so match it to the layout file by R.id.layout, not
   * by layout_2.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  /**
   * A nested binding built by LayoutErrorHalfScreenBinding.bind from the view with ID
   * R.id.layoutStationList, so that include's members are reached through this object rather than
   * directly from this class.
   */
  @NonNull
  public final LayoutErrorHalfScreenBinding layoutStationList;

  @NonNull
  public final LayoutErrorSmallScreenBinding layoutStationPortList;

  @NonNull
  public final RecyclerView recyclerViewBusyTime;

  @NonNull
  public final RecyclerView recyclerViewFacility;

  @NonNull
  public final RecyclerView recyclerViewPortFilter;

  @NonNull
  public final RecyclerView recyclerViewPriceSlot;

  @NonNull
  public final RecyclerView recyclerViewStationPort;

  @NonNull
  public final RecyclerView recyclerViewTimeSlot;

  @NonNull
  public final ScrollView scrollView;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library; here it is only found and stored,
   * never started or configured, so any control of its effect belongs to the code using this
   * binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutStation;

  @NonNull
  public final TextView textViewAccess;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewBusyTimeWithWithPriceSlot;

  @NonNull
  public final TextView textViewChargingPorts;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDynamicChargerType;

  @NonNull
  public final TextView textViewFacilities;

  @NonNull
  public final TextView textViewImageCount;

  @NonNull
  public final TextView textViewLandMark;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNoteLabel;

  @NonNull
  public final TextView textViewOperatedBy;

  @NonNull
  public final TextView textViewParkingPriceDescription;

  @NonNull
  public final TextView textViewPorts;

  @NonNull
  public final TextView textViewShimmerCount;

  @NonNull
  public final TextView textViewShimmerPort1;

  @NonNull
  public final TextView textViewShimmerPort2;

  @NonNull
  public final TextView textViewShimmerPriceInfo;

  @NonNull
  public final TextView textViewSiteName;

  @NonNull
  public final TextView textViewTiming;

  /**
   * Private, so bind is the only way to build an instance. Parameters must stay in the same order
   * as bind's argument list; runs of same-typed parameters sit side by side (seven
   * ConstraintLayouts after the root, six RecyclerViews, twenty TextViews), so a swapped pair
   * would still compile and silently bind the wrong views.
   */
  private ActivitySiteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewBusyTimeWithWithPriceSlot, @NonNull CardView cardViewGallery,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutAddress,
      @NonNull ConstraintLayout constraintLayoutAddressContainer,
      @NonNull ConstraintLayout constraintLayoutBusyTimeWithWithPriceSlot,
      @NonNull ConstraintLayout constraintLayoutGallery,
      @NonNull ConstraintLayout constraintLayoutOperatedBy,
      @NonNull ConstraintLayout constraintLayoutTopBarOverlay,
      @NonNull MaterialDivider devider1, @NonNull FloatingActionButton fabChat,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonHome,
      @NonNull ImageButton imageButtonMap, @NonNull ImageView imageViewDynamicProfile,
      @NonNull ImageView imageViewOperatedBy, @NonNull ImageView imageViewSite,
      @NonNull LayoutErrorBinding layout, @NonNull LayoutErrorHalfScreenBinding layoutStationList,
      @NonNull LayoutErrorSmallScreenBinding layoutStationPortList,
      @NonNull RecyclerView recyclerViewBusyTime, @NonNull RecyclerView recyclerViewFacility,
      @NonNull RecyclerView recyclerViewPortFilter, @NonNull RecyclerView recyclerViewPriceSlot,
      @NonNull RecyclerView recyclerViewStationPort, @NonNull RecyclerView recyclerViewTimeSlot,
      @NonNull ScrollView scrollView, @NonNull ShimmerFrameLayout shimmerLayoutStation,
      @NonNull TextView textViewAccess, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBusyTimeWithWithPriceSlot, @NonNull TextView textViewChargingPorts,
      @NonNull TextView textViewDistance, @NonNull TextView textViewDynamicChargerType,
      @NonNull TextView textViewFacilities, @NonNull TextView textViewImageCount,
      @NonNull TextView textViewLandMark, @NonNull TextView textViewNote,
      @NonNull TextView textViewNoteLabel, @NonNull TextView textViewOperatedBy,
      @NonNull TextView textViewParkingPriceDescription, @NonNull TextView textViewPorts,
      @NonNull TextView textViewShimmerCount, @NonNull TextView textViewShimmerPort1,
      @NonNull TextView textViewShimmerPort2, @NonNull TextView textViewShimmerPriceInfo,
      @NonNull TextView textViewSiteName, @NonNull TextView textViewTiming) {
    // Assignments mirror the parameter list one to one; nothing is looked up or checked here,
    // because bind has done that before calling.
    this.rootView = rootView;
    this.cardViewBusyTimeWithWithPriceSlot = cardViewBusyTimeWithWithPriceSlot;
    this.cardViewGallery = cardViewGallery;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutAddress = constraintLayoutAddress;
    this.constraintLayoutAddressContainer = constraintLayoutAddressContainer;
    this.constraintLayoutBusyTimeWithWithPriceSlot = constraintLayoutBusyTimeWithWithPriceSlot;
    this.constraintLayoutGallery = constraintLayoutGallery;
    this.constraintLayoutOperatedBy = constraintLayoutOperatedBy;
    this.constraintLayoutTopBarOverlay = constraintLayoutTopBarOverlay;
    this.devider1 = devider1;
    this.fabChat = fabChat;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonHome = imageButtonHome;
    this.imageButtonMap = imageButtonMap;
    this.imageViewDynamicProfile = imageViewDynamicProfile;
    this.imageViewOperatedBy = imageViewOperatedBy;
    this.imageViewSite = imageViewSite;
    // The parameter named layout lands in the field layout_2; this is the only field whose name
    // does not match its parameter.
    this.layout_2 = layout;
    this.layoutStationList = layoutStationList;
    this.layoutStationPortList = layoutStationPortList;
    this.recyclerViewBusyTime = recyclerViewBusyTime;
    this.recyclerViewFacility = recyclerViewFacility;
    this.recyclerViewPortFilter = recyclerViewPortFilter;
    this.recyclerViewPriceSlot = recyclerViewPriceSlot;
    this.recyclerViewStationPort = recyclerViewStationPort;
    this.recyclerViewTimeSlot = recyclerViewTimeSlot;
    this.scrollView = scrollView;
    this.shimmerLayoutStation = shimmerLayoutStation;
    this.textViewAccess = textViewAccess;
    this.textViewAddress = textViewAddress;
    this.textViewBusyTimeWithWithPriceSlot = textViewBusyTimeWithWithPriceSlot;
    this.textViewChargingPorts = textViewChargingPorts;
    this.textViewDistance = textViewDistance;
    this.textViewDynamicChargerType = textViewDynamicChargerType;
    this.textViewFacilities = textViewFacilities;
    this.textViewImageCount = textViewImageCount;
    this.textViewLandMark = textViewLandMark;
    this.textViewNote = textViewNote;
    this.textViewNoteLabel = textViewNoteLabel;
    this.textViewOperatedBy = textViewOperatedBy;
    this.textViewParkingPriceDescription = textViewParkingPriceDescription;
    this.textViewPorts = textViewPorts;
    this.textViewShimmerCount = textViewShimmerCount;
    this.textViewShimmerPort1 = textViewShimmerPort1;
    this.textViewShimmerPort2 = textViewShimmerPort2;
    this.textViewShimmerPriceInfo = textViewShimmerPriceInfo;
    this.textViewSiteName = textViewSiteName;
    this.textViewTiming = textViewTiming;
  }

  /**
   * Returns the same root on every call. For an instance made by inflate with attachToParent
   * false, this view has no parent yet, and the caller must place it, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the returned root gets
   * no layout params from a parent and is not yet in any hierarchy.
   */
  @NonNull
  public static ActivitySiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, because with true LayoutInflater would return parent
    // instead of the new layout's root, and bind needs that root itself. Passing parent still lets
    // the root's XML layout params be generated for that parent's type.
    View root = inflater.inflate(R.layout.activity_site_info, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same attached result while keeping root in hand. It
      // happens before bind, so if bind then throws for a missing view, the new root is already
      // inside parent.
      parent.addView(root);
    }
    // bind is shared with callers that inflate the layout by other means and only need the fields
    // wired to an existing root.
    return bind(root);
  }

  /**
   * rootView must hold every required ID beneath it and must itself be a ConstraintLayout; the
   * first condition is checked lookup by lookup, the second only at the final cast.
   */
  @NonNull
  public static ActivitySiteInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed check jump straight to the error code below with break.
    // The success path returns from inside the block, so code after its closing brace runs only
    // when a view was missing.
    missingId: {
      // id is rewritten before each lookup so that, at any break, it holds the ID that just
      // failed. Example: if this card is found but cardViewGallery is absent, id equals
      // R.id.cardViewGallery when its break fires, and none of the later lookups run.
      id = R.id.cardViewBusyTimeWithWithPriceSlot;
      // findChildViewById looks below rootView and returns a generic type, so the cast to CardView
      // happens at this assignment. A view of the wrong class under this ID throws
      // ClassCastException instead of reaching the break.
      CardView cardViewBusyTimeWithWithPriceSlot = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBusyTimeWithWithPriceSlot == null) {
        break missingId;
      }

      id = R.id.cardViewGallery;
      CardView cardViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGallery == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddress;
      ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddressContainer;
      ConstraintLayout constraintLayoutAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBusyTimeWithWithPriceSlot;
      ConstraintLayout constraintLayoutBusyTimeWithWithPriceSlot = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBusyTimeWithWithPriceSlot == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGallery;
      ConstraintLayout constraintLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGallery == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOperatedBy;
      ConstraintLayout constraintLayoutOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOperatedBy == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTopBarOverlay;
      ConstraintLayout constraintLayoutTopBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTopBarOverlay == null) {
        break missingId;
      }

      id = R.id.devider1;
      MaterialDivider devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonHome;
      ImageButton imageButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHome == null) {
        break missingId;
      }

      id = R.id.imageButtonMap;
      ImageButton imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageViewDynamicProfile;
      ImageView imageViewDynamicProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDynamicProfile == null) {
        break missingId;
      }

      id = R.id.imageViewOperatedBy;
      ImageView imageViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOperatedBy == null) {
        break missingId;
      }

      id = R.id.imageViewSite;
      ImageView imageViewSite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSite == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View because only their root is needed to build the
      // nested binding; the view found under R.id.layout ends up in the field layout_2.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null; anything it
      // throws escapes this method before the remaining lookups run.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.layoutStationList;
      View layoutStationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationList == null) {
        break missingId;
      }
      // Same pattern with a different binding class for each include, so each included layout's
      // own children are looked up by that class, not here.
      LayoutErrorHalfScreenBinding binding_layoutStationList = LayoutErrorHalfScreenBinding.bind(layoutStationList);

      id = R.id.layoutStationPortList;
      View layoutStationPortList = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationPortList == null) {
        break missingId;
      }
      LayoutErrorSmallScreenBinding binding_layoutStationPortList = LayoutErrorSmallScreenBinding.bind(layoutStationPortList);

      id = R.id.recyclerViewBusyTime;
      RecyclerView recyclerViewBusyTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBusyTime == null) {
        break missingId;
      }

      id = R.id.recyclerViewFacility;
      RecyclerView recyclerViewFacility = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFacility == null) {
        break missingId;
      }

      id = R.id.recyclerViewPortFilter;
      RecyclerView recyclerViewPortFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPortFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewPriceSlot;
      RecyclerView recyclerViewPriceSlot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPriceSlot == null) {
        break missingId;
      }

      id = R.id.recyclerViewStationPort;
      RecyclerView recyclerViewStationPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStationPort == null) {
        break missingId;
      }

      id = R.id.recyclerViewTimeSlot;
      RecyclerView recyclerViewTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeSlot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutStation;
      ShimmerFrameLayout shimmerLayoutStation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutStation == null) {
        break missingId;
      }

      id = R.id.textViewAccess;
      TextView textViewAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccess == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewBusyTimeWithWithPriceSlot;
      TextView textViewBusyTimeWithWithPriceSlot = ViewBindings.findChildViewById(rootView, id);
      if (textViewBusyTimeWithWithPriceSlot == null) {
        break missingId;
      }

      id = R.id.textViewChargingPorts;
      TextView textViewChargingPorts = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingPorts == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDynamicChargerType;
      TextView textViewDynamicChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDynamicChargerType == null) {
        break missingId;
      }

      id = R.id.textViewFacilities;
      TextView textViewFacilities = ViewBindings.findChildViewById(rootView, id);
      if (textViewFacilities == null) {
        break missingId;
      }

      id = R.id.textViewImageCount;
      TextView textViewImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageCount == null) {
        break missingId;
      }

      id = R.id.textViewLandMark;
      TextView textViewLandMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandMark == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewNoteLabel;
      TextView textViewNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteLabel == null) {
        break missingId;
      }

      id = R.id.textViewOperatedBy;
      TextView textViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewOperatedBy == null) {
        break missingId;
      }

      id = R.id.textViewParkingPriceDescription;
      TextView textViewParkingPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewParkingPriceDescription == null) {
        break missingId;
      }

      id = R.id.textViewPorts;
      TextView textViewPorts = ViewBindings.findChildViewById(rootView, id);
      if (textViewPorts == null) {
        break missingId;
      }

      id = R.id.textViewShimmerCount;
      TextView textViewShimmerCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewShimmerCount == null) {
        break missingId;
      }

      id = R.id.textViewShimmerPort1;
      TextView textViewShimmerPort1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewShimmerPort1 == null) {
        break missingId;
      }

      id = R.id.textViewShimmerPort2;
      TextView textViewShimmerPort2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewShimmerPort2 == null) {
        break missingId;
      }

      id = R.id.textViewShimmerPriceInfo;
      TextView textViewShimmerPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewShimmerPriceInfo == null) {
        break missingId;
      }

      id = R.id.textViewSiteName;
      TextView textViewSiteName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteName == null) {
        break missingId;
      }

      // Last check in the sequence. Order matters only for reporting: when several IDs are
      // missing, the one that comes first in this sequence is the one named.
      id = R.id.textViewTiming;
      TextView textViewTiming = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiming == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup above and fails only here with
      // ClassCastException. The argument order must match the constructor parameter for parameter.
      return new ActivitySiteInfoBinding((ConstraintLayout) rootView,
          cardViewBusyTimeWithWithPriceSlot, cardViewGallery, constraintLayoutActionBar,
          constraintLayoutAddress, constraintLayoutAddressContainer,
          constraintLayoutBusyTimeWithWithPriceSlot, constraintLayoutGallery,
          constraintLayoutOperatedBy, constraintLayoutTopBarOverlay, devider1, fabChat,
          imageButtonBack, imageButtonHome, imageButtonMap, imageViewDynamicProfile,
          imageViewOperatedBy, imageViewSite, binding_layout, binding_layoutStationList,
          binding_layoutStationPortList, recyclerViewBusyTime, recyclerViewFacility,
          recyclerViewPortFilter, recyclerViewPriceSlot, recyclerViewStationPort,
          recyclerViewTimeSlot, scrollView, shimmerLayoutStation, textViewAccess, textViewAddress,
          textViewBusyTimeWithWithPriceSlot, textViewChargingPorts, textViewDistance,
          textViewDynamicChargerType, textViewFacilities, textViewImageCount, textViewLandMark,
          textViewNote, textViewNoteLabel, textViewOperatedBy, textViewParkingPriceDescription,
          textViewPorts, textViewShimmerCount, textViewShimmerPort1, textViewShimmerPort2,
          textViewShimmerPriceInfo, textViewSiteName, textViewTiming);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing fabChat is reported
    // as "com.callanor:id/fabChat". This is only reached after a break, so id always
    // comes from R and resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing ID; IDs after it in the sequence were never
    // checked, so restoring that one view may reveal the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
