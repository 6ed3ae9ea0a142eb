/*
 * Holds typed references to the views of the activity_ev_form layout, so callers can reach them
 * without doing their own id lookups. Either inflate overload inflates that layout and hands the
 * root to bind, or a caller can pass an already inflated root straight to bind. bind looks up the
 * twenty-two required descendants by id in a fixed order and stops at the first one it cannot
 * find. The child with id layout is kept as a LayoutErrorBinding instead of a plain View. The
 * private constructor is called only from bind, after every lookup has succeeded, so an instance
 * never exists with a view missing.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEvFormBinding implements ViewBinding {
  /**
   * The root view that bind received, stored with its ConstraintLayout type; it stays private and
   * is reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CardView cardViewProfile;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final TextInputEditText editTextVehicleConnectorType;

  @NonNull
  public final TextInputEditText editTextVehiclePluginType;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout inputLayoutVehicleCapacity;

  @NonNull
  public final TextInputLayout inputLayoutVehicleConnectorType;

  @NonNull
  public final TextInputLayout inputLayoutVehicleMake;

  @NonNull
  public final TextInputLayout inputLayoutVehicleModel;

  @NonNull
  public final TextInputLayout inputLayoutVehiclePluginType;

  @NonNull
  public final TextInputLayout inputLayoutVehicleYear;

  /**
   * Binding that LayoutErrorBinding.bind builds in bind over the descendant with id R.id.layout;
   * it arrives here through the constructor's layout parameter.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final AutoCompleteTextView textViewVehicleCapacity;

  @NonNull
  public final AutoCompleteTextView textViewVehicleMake;

  @NonNull
  public final AutoCompleteTextView textViewVehicleModel;

  @NonNull
  public final AutoCompleteTextView textViewVehicleYear;

  /**
   * Only stores the references. All lookups and null checks happen in bind, its only caller, so
   * every argument has already been found under the same root.
   */
  private ActivityEvFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull CardView cardViewProfile,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull TextInputEditText editTextVehicleConnectorType,
      @NonNull TextInputEditText editTextVehiclePluginType, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageView, @NonNull TextInputLayout inputLayoutVehicleCapacity,
      @NonNull TextInputLayout inputLayoutVehicleConnectorType,
      @NonNull TextInputLayout inputLayoutVehicleMake,
      @NonNull TextInputLayout inputLayoutVehicleModel,
      @NonNull TextInputLayout inputLayoutVehiclePluginType,
      @NonNull TextInputLayout inputLayoutVehicleYear, @NonNull LayoutErrorBinding layout,
      @NonNull ScrollView scrollView, @NonNull TextView textViewActionBarTitle,
      @NonNull AutoCompleteTextView textViewVehicleCapacity,
      @NonNull AutoCompleteTextView textViewVehicleMake,
      @NonNull AutoCompleteTextView textViewVehicleModel,
      @NonNull AutoCompleteTextView textViewVehicleYear) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.cardViewProfile = cardViewProfile;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.editTextVehicleConnectorType = editTextVehicleConnectorType;
    this.editTextVehiclePluginType = editTextVehiclePluginType;
    this.imageButtonBack = imageButtonBack;
    this.imageView = imageView;
    this.inputLayoutVehicleCapacity = inputLayoutVehicleCapacity;
    this.inputLayoutVehicleConnectorType = inputLayoutVehicleConnectorType;
    this.inputLayoutVehicleMake = inputLayoutVehicleMake;
    this.inputLayoutVehicleModel = inputLayoutVehicleModel;
    this.inputLayoutVehiclePluginType = inputLayoutVehiclePluginType;
    this.inputLayoutVehicleYear = inputLayoutVehicleYear;
    this.layout_2 = layout;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewVehicleCapacity = textViewVehicleCapacity;
    this.textViewVehicleMake = textViewVehicleMake;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleYear = textViewVehicleYear;
  }

  /**
   * Returns the same ConstraintLayout object that bind was given, which is the view a caller
   * attaches to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere; the caller must place it.
   */
  @NonNull
  public static ActivityEvFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attachToRoot is false, so the inflater can build layout
    // parameters suited to parent without attaching; the attach step comes below and runs only on
    // request.
    View root = inflater.inflate(R.layout.activity_ev_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws even after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Fails fast on the first missing child. rootView must be a ConstraintLayout because it is cast
   * for the constructor, and each view found must match its declared type.
   */
  @NonNull
  public static ActivityEvFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the variable's type, so a view of another class under this id raises
      // ClassCastException here.
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // Because the checks run in this fixed order, the error names the earliest missing view. For
      // example, if both cardViewProfile and imageView are absent, the message names
      // cardViewProfile.
      id = R.id.cardViewProfile;
      CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfile == null) {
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

      id = R.id.editTextVehicleConnectorType;
      TextInputEditText editTextVehicleConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (editTextVehicleConnectorType == null) {
        break missingId;
      }

      id = R.id.editTextVehiclePluginType;
      TextInputEditText editTextVehiclePluginType = ViewBindings.findChildViewById(rootView, id);
      if (editTextVehiclePluginType == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehicleCapacity;
      TextInputLayout inputLayoutVehicleCapacity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehicleCapacity == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehicleConnectorType;
      TextInputLayout inputLayoutVehicleConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehicleConnectorType == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehicleMake;
      TextInputLayout inputLayoutVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehicleMake == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehicleModel;
      TextInputLayout inputLayoutVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehicleModel == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehiclePluginType;
      TextInputLayout inputLayoutVehiclePluginType = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehiclePluginType == null) {
        break missingId;
      }

      id = R.id.inputLayoutVehicleYear;
      TextInputLayout inputLayoutVehicleYear = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVehicleYear == null) {
        break missingId;
      }

      // This child is looked up as a plain View because it goes to LayoutErrorBinding.bind on the
      // next step and is not stored directly.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs as soon as the view is found, so anything thrown inside LayoutErrorBinding.bind
      // surfaces before scrollView and the later views are looked up.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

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

      id = R.id.textViewVehicleCapacity;
      AutoCompleteTextView textViewVehicleCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleCapacity == null) {
        break missingId;
      }

      id = R.id.textViewVehicleMake;
      AutoCompleteTextView textViewVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleMake == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      AutoCompleteTextView textViewVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehicleYear;
      AutoCompleteTextView textViewVehicleYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleYear == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded; the cast requires the root to be a
      // ConstraintLayout, which matches the type of the rootView field.
      return new ActivityEvFormBinding((ConstraintLayout) rootView, buttonSubmit, cardViewProfile,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          editTextVehicleConnectorType, editTextVehiclePluginType, imageButtonBack, imageView,
          inputLayoutVehicleCapacity, inputLayoutVehicleConnectorType, inputLayoutVehicleMake,
          inputLayoutVehicleModel, inputLayoutVehiclePluginType, inputLayoutVehicleYear,
          binding_layout, scrollView, textViewActionBarTitle, textViewVehicleCapacity,
          textViewVehicleMake, textViewVehicleModel, textViewVehicleYear);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a name of the form package:id/buttonSubmit when buttonSubmit is the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to catch this
    // failure must catch that type; the message carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
