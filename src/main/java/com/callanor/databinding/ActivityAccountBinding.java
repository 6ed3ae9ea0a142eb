/*
 * Binds the account screen's view tree and gives typed access to its root ConstraintLayout and
 * seventeen required children: three AppCompatButtons, a profile CardView with its inner
 * ConstraintLayouts, image views, text views, a RecyclerView, a TabLayout and a ViewPager2.
 * Control always flows from inflate into bind, which resolves every child before the private
 * constructor runs. So a binding either exists with all fields set or is never created. The fields
 * are final and tied to the one tree they were found in, and inflating again produces a separate
 * binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, the ViewBinding entry point for the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonFavourite;

  @NonNull
  public final AppCompatButton buttonRFIDCards;

  @NonNull
  public final AppCompatButton buttonReservation;

  @NonNull
  public final CardView cardViewProfile;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutProfile;

  @NonNull
  public final ConstraintLayout constraintLayoutProfileContent;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewProfileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewProfileDigitalId;

  @NonNull
  public final TextView textViewProfileEmail;

  @NonNull
  public final TextView textViewProfileName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after all lookups succeed. Several parameters share a type, such as the
   * three AppCompatButtons, so a swapped argument would still compile; bind's argument order must
   * stay in step with this list.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonFavourite, @NonNull AppCompatButton buttonRFIDCards,
      @NonNull AppCompatButton buttonReservation, @NonNull CardView cardViewProfile,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutProfile,
      @NonNull ConstraintLayout constraintLayoutProfileContent, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewProfileImage,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewProfileDigitalId,
      @NonNull TextView textViewProfileEmail, @NonNull TextView textViewProfileName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.buttonRFIDCards = buttonRFIDCards;
    this.buttonReservation = buttonReservation;
    this.cardViewProfile = cardViewProfile;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutProfile = constraintLayoutProfile;
    this.constraintLayoutProfileContent = constraintLayoutProfileContent;
    this.imageButtonBack = imageButtonBack;
    this.imageViewArrow = imageViewArrow;
    this.imageViewProfileImage = imageViewProfileImage;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewProfileDigitalId = textViewProfileDigitalId;
    this.textViewProfileEmail = textViewProfileEmail;
    this.textViewProfileName = textViewProfileName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The form for standalone content: there is no parent and no attaching, so the returned root
    // belongs to no container until a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater always gets false, and attaching happens
    // manually below, before bind runs.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null. The @Nullable
      // only holds for the non-attaching case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Seventeen lookups run in field order, and each one sets id first, so on a break id names
    // exactly the absent view. Only one missing view is reported per call: a tree lacking both
    // tabLayout and viewPager fails on tabLayout, and viewPager is never checked.
    missingId: {
      id = R.id.buttonFavourite;
      AppCompatButton buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.buttonRFIDCards;
      AppCompatButton buttonRFIDCards = ViewBindings.findChildViewById(rootView, id);
      if (buttonRFIDCards == null) {
        break missingId;
      }

      id = R.id.buttonReservation;
      AppCompatButton buttonReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonReservation == null) {
        break missingId;
      }

      id = R.id.cardViewProfile;
      CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfile == null) {
        break missingId;
      }

      // Each container is searched for from rootView, not from its parent layout. So
      // constraintLayoutProfile and constraintLayoutProfileContent only need to sit somewhere
      // under rootView.
      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProfile;
      ConstraintLayout constraintLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfile == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProfileContent;
      ConstraintLayout constraintLayoutProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfileContent == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewProfileImage;
      ImageView imageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewProfileDigitalId;
      TextView textViewProfileDigitalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileDigitalId == null) {
        break missingId;
      }

      id = R.id.textViewProfileEmail;
      TextView textViewProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileEmail == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast of rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAccountBinding((ConstraintLayout) rootView, buttonFavourite, buttonRFIDCards,
          buttonReservation, cardViewProfile, constraintLayoutActionBar, constraintLayoutProfile,
          constraintLayoutProfileContent, imageButtonBack, imageViewArrow, imageViewProfileImage,
          recyclerView, tabLayout, textViewActionBarTitle, textViewProfileDigitalId,
          textViewProfileEmail, textViewProfileName, viewPager);
    }
    // getResourceName yields the full package:type/entry form, so an absent viewPager produces a
    // message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a layout out of step with this class fails at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
