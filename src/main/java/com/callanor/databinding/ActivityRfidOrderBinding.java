/*
 * Wraps one inflated activity_rfid_order view tree and exposes its child views as typed final
 * fields, so callers reach them without repeated lookups. Both inflate overloads lead into bind.
 * bind looks up every required id beneath the root in a fixed order, and only then calls the
 * private constructor with all the results. The constructor can be called only from bind, so an
 * instance exists only after every lookup found its view, and every field can be read without a
 * null check. The view with id layout is stored as a LayoutErrorBinding rather than as a raw view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * The class is final and its constructor is private, so bind is the only way to build one. Each
 * public field is set once and refers to a view inside rootView.
 */
public final class ActivityRfidOrderBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the passed view to ConstraintLayout before
   * storing it, so a root of any other type fails with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is filled by bind from the id of the same name and
   * never reassigned.
   */
  @NonNull
  public final AppCompatButton buttonAddNewAddress;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CardView cardViewItems;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ConstraintLayout constraintLayoutFOB;

  @NonNull
  public final ConstraintLayout constraintLayoutFOBCounter;

  @NonNull
  public final ConstraintLayout constraintLayoutRFID;

  @NonNull
  public final ConstraintLayout constraintLayoutRFIDCounter;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonFOBMinus;

  @NonNull
  public final ImageButton imageButtonFOBPlus;

  @NonNull
  public final ImageButton imageButtonRFIDMinus;

  @NonNull
  public final ImageButton imageButtonRFIDPlus;

  @NonNull
  public final ImageView imageViewFOB;

  @NonNull
  public final ImageView imageViewRFID;

  /**
   * Holds the LayoutErrorBinding that bind built from the view with id layout, not that view
   * itself. The constructor parameter is named layout while the field is layout_2.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewFOBCardType;

  @NonNull
  public final TextView textViewFOBCount;

  @NonNull
  public final TextView textViewFOBPrice;

  @NonNull
  public final TextView textViewFOBQty;

  @NonNull
  public final TextView textViewNewShipTo;

  @NonNull
  public final TextView textViewRFIDCardType;

  @NonNull
  public final TextView textViewRFIDCount;

  @NonNull
  public final TextView textViewRFIDPrice;

  @NonNull
  public final TextView textViewRFIDQty;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewTotalLabel;

  /**
   * Only copies references and does no lookup or check, because bind has already found every
   * argument before calling it.
   */
  private ActivityRfidOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddNewAddress, @NonNull AppCompatButton buttonSubmit,
      @NonNull CardView cardViewItems, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutFOB,
      @NonNull ConstraintLayout constraintLayoutFOBCounter,
      @NonNull ConstraintLayout constraintLayoutRFID,
      @NonNull ConstraintLayout constraintLayoutRFIDCounter, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonFOBMinus, @NonNull ImageButton imageButtonFOBPlus,
      @NonNull ImageButton imageButtonRFIDMinus, @NonNull ImageButton imageButtonRFIDPlus,
      @NonNull ImageView imageViewFOB, @NonNull ImageView imageViewRFID,
      @NonNull LayoutErrorBinding layout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewFOBCardType,
      @NonNull TextView textViewFOBCount, @NonNull TextView textViewFOBPrice,
      @NonNull TextView textViewFOBQty, @NonNull TextView textViewNewShipTo,
      @NonNull TextView textViewRFIDCardType, @NonNull TextView textViewRFIDCount,
      @NonNull TextView textViewRFIDPrice, @NonNull TextView textViewRFIDQty,
      @NonNull TextView textViewTotal, @NonNull TextView textViewTotalLabel) {
    this.rootView = rootView;
    this.buttonAddNewAddress = buttonAddNewAddress;
    this.buttonSubmit = buttonSubmit;
    this.cardViewItems = cardViewItems;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutFOB = constraintLayoutFOB;
    this.constraintLayoutFOBCounter = constraintLayoutFOBCounter;
    this.constraintLayoutRFID = constraintLayoutRFID;
    this.constraintLayoutRFIDCounter = constraintLayoutRFIDCounter;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonFOBMinus = imageButtonFOBMinus;
    this.imageButtonFOBPlus = imageButtonFOBPlus;
    this.imageButtonRFIDMinus = imageButtonRFIDMinus;
    this.imageButtonRFIDPlus = imageButtonRFIDPlus;
    this.imageViewFOB = imageViewFOB;
    this.imageViewRFID = imageViewRFID;
    this.layout_2 = layout;
    this.recyclerView = recyclerView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewFOBCardType = textViewFOBCardType;
    this.textViewFOBCount = textViewFOBCount;
    this.textViewFOBPrice = textViewFOBPrice;
    this.textViewFOBQty = textViewFOBQty;
    this.textViewNewShipTo = textViewNewShipTo;
    this.textViewRFIDCardType = textViewRFIDCardType;
    this.textViewRFIDCount = textViewRFIDCount;
    this.textViewRFIDPrice = textViewRFIDPrice;
    this.textViewRFIDQty = textViewRFIDQty;
    this.textViewTotal = textViewTotal;
    this.textViewTotalLabel = textViewTotalLabel;
  }

  /**
   * Returns the stored root unchanged, with its type narrowed from the View that ViewBinding
   * requires to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and attachToParent false. The
   * returned root is detached and gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityRfidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityRfidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout parameters. It also
    // makes the inflater return the new view rather than the parent, and bind needs that view as
    // its argument.
    View root = inflater.inflate(R.layout.activity_rfid_order, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach, while
    // root keeps referring to the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one from inflate. Every lookup
   * below must succeed, or no binding is built.
   */
  @NonNull
  public static ActivityRfidOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the field order and the first miss stops the rest. If buttonAddNewAddress is
    // found but buttonSubmit is not, id still equals R.id.buttonSubmit at the break. The message
    // then names buttonSubmit, and cardViewItems and the later ids are never searched.
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // child carries the id. Its result is cast at the assignment, so a view of the wrong type
      // with this id throws ClassCastException here rather than breaking out.
      id = R.id.buttonAddNewAddress;
      AppCompatButton buttonAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewAddress == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewItems;
      CardView cardViewItems = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItems == null) {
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

      id = R.id.constraintLayoutFOB;
      ConstraintLayout constraintLayoutFOB = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFOB == null) {
        break missingId;
      }

      id = R.id.constraintLayoutFOBCounter;
      ConstraintLayout constraintLayoutFOBCounter = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFOBCounter == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRFID;
      ConstraintLayout constraintLayoutRFID = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRFID == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRFIDCounter;
      ConstraintLayout constraintLayoutRFIDCounter = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRFIDCounter == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonFOBMinus;
      ImageButton imageButtonFOBMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFOBMinus == null) {
        break missingId;
      }

      id = R.id.imageButtonFOBPlus;
      ImageButton imageButtonFOBPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFOBPlus == null) {
        break missingId;
      }

      id = R.id.imageButtonRFIDMinus;
      ImageButton imageButtonRFIDMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRFIDMinus == null) {
        break missingId;
      }

      id = R.id.imageButtonRFIDPlus;
      ImageButton imageButtonRFIDPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRFIDPlus == null) {
        break missingId;
      }

      id = R.id.imageViewFOB;
      ImageView imageViewFOB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFOB == null) {
        break missingId;
      }

      id = R.id.imageViewRFID;
      ImageView imageViewRFID = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRFID == null) {
        break missingId;
      }

      id = R.id.layout;
      // Looked up as a plain View, since only the wrapper built from it is kept.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The wrap happens right after the lookup and before recyclerView is searched. Anything
      // LayoutErrorBinding.bind throws therefore leaves this method here, ahead of the remaining
      // lookups.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewFOBCardType;
      TextView textViewFOBCardType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFOBCardType == null) {
        break missingId;
      }

      id = R.id.textViewFOBCount;
      TextView textViewFOBCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFOBCount == null) {
        break missingId;
      }

      id = R.id.textViewFOBPrice;
      TextView textViewFOBPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFOBPrice == null) {
        break missingId;
      }

      id = R.id.textViewFOBQty;
      TextView textViewFOBQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewFOBQty == null) {
        break missingId;
      }

      id = R.id.textViewNewShipTo;
      TextView textViewNewShipTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewShipTo == null) {
        break missingId;
      }

      id = R.id.textViewRFIDCardType;
      TextView textViewRFIDCardType = ViewBindings.findChildViewById(rootView, id);
      if (textViewRFIDCardType == null) {
        break missingId;
      }

      id = R.id.textViewRFIDCount;
      TextView textViewRFIDCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRFIDCount == null) {
        break missingId;
      }

      id = R.id.textViewRFIDPrice;
      TextView textViewRFIDPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewRFIDPrice == null) {
        break missingId;
      }

      id = R.id.textViewRFIDQty;
      TextView textViewRFIDQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewRFIDQty == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalLabel;
      TextView textViewTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalLabel == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. A different root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new ActivityRfidOrderBinding((ConstraintLayout) rootView, buttonAddNewAddress,
          buttonSubmit, cardViewItems, constraintLayoutActionBar, constraintLayoutBottomBar,
          constraintLayoutBottomBarOverlay, constraintLayoutFOB, constraintLayoutFOBCounter,
          constraintLayoutRFID, constraintLayoutRFIDCounter, imageButtonBack, imageButtonFOBMinus,
          imageButtonFOBPlus, imageButtonRFIDMinus, imageButtonRFIDPlus, imageViewFOB,
          imageViewRFID, binding_layout, recyclerView, textViewActionBarTitle, textViewFOBCardType,
          textViewFOBCount, textViewFOBPrice, textViewFOBQty, textViewNewShipTo,
          textViewRFIDCardType, textViewRFIDCount, textViewRFIDPrice, textViewRFIDQty,
          textViewTotal, textViewTotalLabel);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller of bind or inflate never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
