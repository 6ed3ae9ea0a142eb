/*
 * Ties the view tree of the activity_station_info layout to typed, final fields, so callers reach
 * each widget without searching by id again. Either inflate method builds the tree and passes its
 * root to bind. bind looks up every required child id one by one and wraps the included view with
 * id layout in a LayoutErrorBinding. It calls the private constructor only when every lookup
 * succeeds, so no half-filled binding exists. If any id is absent, bind throws a
 * NullPointerException naming the first missing one. The root must be a ConstraintLayout and is
 * exposed through getRoot.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityStationInfoBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it is the same view that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once by the private constructor, so each keeps
   * pointing at the view found during bind for the life of this binding; each name matches the id
   * it was looked up by, and ConstraintLayoutDistance keeps its capital first letter as in the id.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayoutDistance;

  @NonNull
  public final MaterialButton buttonBookSlot;

  @NonNull
  public final CardView cardViewRating;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutFirmwareButton;

  @NonNull
  public final ConstraintLayout constraintLayoutFirmwareInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutRating;

  @NonNull
  public final ConstraintLayout constraintLayoutReferNoContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutTopBarOverlay;

  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final MaterialDivider devider2;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonFavorite;

  @NonNull
  public final ImageButton imageButtonHome;

  @NonNull
  public final ImageButton imageButtonMap;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final ImageView imageViewArrow;

  /**
   * Holds a LayoutErrorBinding rather than a raw View: bind finds the view with id layout and
   * passes it to LayoutErrorBinding.bind, and the result is stored here as layout_2 while the
   * constructor parameter is called layout.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutFirmwareInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutLastUsed;

  @NonNull
  public final TextView textViewConnectors;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewHowToStart;

  @NonNull
  public final TextView textViewHowToStartStep1;

  @NonNull
  public final TextView textViewHowToStartStep2;

  @NonNull
  public final TextView textViewHowToStartStep3;

  @NonNull
  public final TextView textViewLastUsed;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewRatingCount;

  @NonNull
  public final TextView textViewRatingCountLabel;

  @NonNull
  public final TextView textViewReferNo;

  @NonNull
  public final TextView textViewReferNoLabel;

  @NonNull
  public final TextView textViewSiteInfo;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Looked up by the id view and kept as a plain View, so the layout may give this id any view
   * class.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind or the inflate methods, which reach it only after
   * every lookup returned non-null; each argument goes to the field of the same name, except
   * layout, which goes to layout_2.
   */
  private ActivityStationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutDistance, @NonNull MaterialButton buttonBookSlot,
      @NonNull CardView cardViewRating, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutFirmwareButton,
      @NonNull ConstraintLayout constraintLayoutFirmwareInfo,
      @NonNull ConstraintLayout constraintLayoutHeader,
      @NonNull ConstraintLayout constraintLayoutRating,
      @NonNull ConstraintLayout constraintLayoutReferNoContainer,
      @NonNull ConstraintLayout constraintLayoutTopBarOverlay, @NonNull MaterialDivider devider1,
      @NonNull MaterialDivider devider2, @NonNull FloatingActionButton fabChat,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonFavorite,
      @NonNull ImageButton imageButtonHome, @NonNull ImageButton imageButtonMap,
      @NonNull ImageButton imageButtonRefresh, @NonNull ImageButton imageButtonShare,
      @NonNull ImageView imageViewArrow, @NonNull LayoutErrorBinding layout,
      @NonNull RecyclerView recyclerViewPort, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerLayoutFirmwareInfo,
      @NonNull ShimmerFrameLayout shimmerLayoutLastUsed, @NonNull TextView textViewConnectors,
      @NonNull TextView textViewDistance, @NonNull TextView textViewHowToStart,
      @NonNull TextView textViewHowToStartStep1, @NonNull TextView textViewHowToStartStep2,
      @NonNull TextView textViewHowToStartStep3, @NonNull TextView textViewLastUsed,
      @NonNull TextView textViewRating, @NonNull TextView textViewRatingCount,
      @NonNull TextView textViewRatingCountLabel, @NonNull TextView textViewReferNo,
      @NonNull TextView textViewReferNoLabel, @NonNull TextView textViewSiteInfo,
      @NonNull TextView textViewStationName, @NonNull TextView textViewTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ConstraintLayoutDistance = ConstraintLayoutDistance;
    this.buttonBookSlot = buttonBookSlot;
    this.cardViewRating = cardViewRating;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutFirmwareButton = constraintLayoutFirmwareButton;
    this.constraintLayoutFirmwareInfo = constraintLayoutFirmwareInfo;
    this.constraintLayoutHeader = constraintLayoutHeader;
    this.constraintLayoutRating = constraintLayoutRating;
    this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
    this.constraintLayoutTopBarOverlay = constraintLayoutTopBarOverlay;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.fabChat = fabChat;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonFavorite = imageButtonFavorite;
    this.imageButtonHome = imageButtonHome;
    this.imageButtonMap = imageButtonMap;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageButtonShare = imageButtonShare;
    this.imageViewArrow = imageViewArrow;
    this.layout_2 = layout;
    this.recyclerViewPort = recyclerViewPort;
    this.scrollView = scrollView;
    this.shimmerLayoutFirmwareInfo = shimmerLayoutFirmwareInfo;
    this.shimmerLayoutLastUsed = shimmerLayoutLastUsed;
    this.textViewConnectors = textViewConnectors;
    this.textViewDistance = textViewDistance;
    this.textViewHowToStart = textViewHowToStart;
    this.textViewHowToStartStep1 = textViewHowToStartStep1;
    this.textViewHowToStartStep2 = textViewHowToStartStep2;
    this.textViewHowToStartStep3 = textViewHowToStartStep3;
    this.textViewLastUsed = textViewLastUsed;
    this.textViewRating = textViewRating;
    this.textViewRatingCount = textViewRatingCount;
    this.textViewRatingCountLabel = textViewRatingCountLabel;
    this.textViewReferNo = textViewReferNo;
    this.textViewReferNoLabel = textViewReferNoLabel;
    this.textViewSiteInfo = textViewSiteInfo;
    this.textViewStationName = textViewStationName;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received, already typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView call in the
    // three-argument form is never reached on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent instead of the layout root when it attaches itself, and bind needs the layout
    // root; a non-null parent still supplies the layout parameters for root.
    View root = inflater.inflate(R.layout.activity_station_info, parent, false);
    // Adding root by hand gives the same tree as attaching during inflation while keeping a
    // reference to the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws for a missing id, the inflated tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries the required ids, not only one produced by inflate, but
   * rootView itself must be a ConstraintLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityStationInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks straight to the throw after this labeled block and skips the
    // constructor, and id still holds the id just tried; if ConstraintLayoutDistance through
    // devider2 are found but fabChat is absent, id equals R.id.fabChat when the block is left and
    // the message names fabChat.
    missingId: {
      id = R.id.ConstraintLayoutDistance;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // result goes into a typed local, so a view that has the id but a different class throws
      // ClassCastException here instead of taking the missing-id path.
      ConstraintLayout ConstraintLayoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutDistance == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent only the first in this order
      // is reported; reordering these blocks changes which id the message names, not whether bind
      // succeeds.
      id = R.id.buttonBookSlot;
      MaterialButton buttonBookSlot = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookSlot == null) {
        break missingId;
      }

      id = R.id.cardViewRating;
      CardView cardViewRating = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRating == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFirmwareButton;
      ConstraintLayout constraintLayoutFirmwareButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirmwareButton == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFirmwareInfo;
      ConstraintLayout constraintLayoutFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHeader;
      ConstraintLayout constraintLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRating;
      ConstraintLayout constraintLayoutRating = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRating == null) {
        break missingId;
      }

      id = R.id.constraintLayoutReferNoContainer;
      ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutReferNoContainer == null) {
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

      id = R.id.devider2;
      MaterialDivider devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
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

      id = R.id.imageButtonFavorite;
      ImageButton imageButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavorite == null) {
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

      id = R.id.imageButtonRefresh;
      ImageButton imageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefresh == null) {
        break missingId;
      }

      id = R.id.imageButtonShare;
      ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      // The included view is found as a plain View, so only its presence is checked at this step
      // before it is wrapped.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Called only after the null check above and before the lookups that follow, so an exception
      // thrown from it stops bind before recyclerViewPort or any later id is tried.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerViewPort;
      RecyclerView recyclerViewPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPort == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutFirmwareInfo;
      ShimmerFrameLayout shimmerLayoutFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutLastUsed;
      ShimmerFrameLayout shimmerLayoutLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutLastUsed == null) {
        break missingId;
      }

      id = R.id.textViewConnectors;
      TextView textViewConnectors = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectors == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewHowToStart;
      TextView textViewHowToStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToStart == null) {
        break missingId;
      }

      id = R.id.textViewHowToStartStep1;
      TextView textViewHowToStartStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToStartStep1 == null) {
        break missingId;
      }

      id = R.id.textViewHowToStartStep2;
      TextView textViewHowToStartStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToStartStep2 == null) {
        break missingId;
      }

      id = R.id.textViewHowToStartStep3;
      TextView textViewHowToStartStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToStartStep3 == null) {
        break missingId;
      }

      id = R.id.textViewLastUsed;
      TextView textViewLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUsed == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewRatingCount;
      TextView textViewRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCount == null) {
        break missingId;
      }

      id = R.id.textViewRatingCountLabel;
      TextView textViewRatingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCountLabel == null) {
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

      id = R.id.textViewSiteInfo;
      TextView textViewSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteInfo == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required id was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast is checked only at run time, so a root of another class fails here with
      // ClassCastException even though all children were found; arguments must follow the
      // constructor's parameter order, with binding_layout in the layout slot.
      return new ActivityStationInfoBinding((ConstraintLayout) rootView, ConstraintLayoutDistance,
          buttonBookSlot, cardViewRating, constraintLayoutActionBar,
          constraintLayoutFirmwareButton, constraintLayoutFirmwareInfo, constraintLayoutHeader,
          constraintLayoutRating, constraintLayoutReferNoContainer, constraintLayoutTopBarOverlay,
          devider1, devider2, fabChat, imageButtonBack, imageButtonFavorite, imageButtonHome,
          imageButtonMap, imageButtonRefresh, imageButtonShare, imageViewArrow, binding_layout,
          recyclerViewPort, scrollView, shimmerLayoutFirmwareInfo, shimmerLayoutLastUsed,
          textViewConnectors, textViewDistance, textViewHowToStart, textViewHowToStartStep1,
          textViewHowToStartStep2, textViewHowToStartStep3, textViewLastUsed, textViewRating,
          textViewRatingCount, textViewRatingCountLabel, textViewReferNo, textViewReferNoLabel,
          textViewSiteInfo, textViewStationName, textViewTitle, view);
    }
    // Reached only by a break out of missingId; getResourceName turns the numeric id into its full
    // resource name in package:type/entry form so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull promise of bind;
    // with fabChat missing, the text is the fixed prefix followed by the full resource name of
    // fabChat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
