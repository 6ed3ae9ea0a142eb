/*
 * Gives typed access to the root and eleven child views of R.layout.layout_bottom_sheet_guest,
 * including a card input widget, a country code picker and text input fields from their libraries.
 * inflate produces the view tree, and bind looks up each child by id, throwing on the first one
 * that is absent. Only after all are found does the private constructor store them. The class only
 * keeps references and reads or writes nothing in the views.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.stripe.android.view.CardInputWidget;

public final class LayoutBottomSheetGuestBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and handed out unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText editTextEmail;

  /**
   * The mobile number field is a plain EditText, unlike the email field, so
   * TextInputEditText-specific calls are not available on it.
   */
  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageView imageViewStripeBadge;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  /**
   * Declared as a ConstraintLayout, unlike inputLayoutEmail, which is a TextInputLayout; bind
   * casts the view with this id accordingly.
   */
  @NonNull
  public final ConstraintLayout inputLayoutMobileNumber;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewMobileNumberLabel;

  /**
   * Reached only from bind, after every argument has passed its null check; the values are stored
   * as given.
   */
  private LayoutBottomSheetGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull CardInputWidget cardInputWidget,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText editTextEmail,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageViewStripeBadge,
      @NonNull ImageView imageViewTouch, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull ConstraintLayout inputLayoutMobileNumber, @NonNull TextView textViewHeading,
      @NonNull TextView textViewMobileNumberLabel) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardInputWidget = cardInputWidget;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageViewStripeBadge = imageViewStripeBadge;
    this.imageViewTouch = imageViewTouch;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutMobileNumber = inputLayoutMobileNumber;
    this.textViewHeading = textViewHeading;
    this.textViewMobileNumberLabel = textViewMobileNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only shapes the root's LayoutParams, and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_guest, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this block with id set to the lookup that failed. For example, if
    // countryCodePicker is absent, buttonContinue and cardInputWidget are found first, and the
    // throw reports R.id.countryCodePicker.
    missingId: {
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // The found view is cast to the widget's class on assignment, so a different view type under
      // this id fails with ClassCastException, not the missing-view message.
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.imageViewStripeBadge;
      ImageView imageViewStripeBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStripeBadge == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutMobileNumber;
      ConstraintLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewMobileNumberLabel;
      TextView textViewMobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumberLabel == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, since it is cast before being stored.
      return new LayoutBottomSheetGuestBinding((ConstraintLayout) rootView, buttonContinue,
          cardInputWidget, countryCodePicker, editTextEmail, editTextMobileNumber,
          imageViewStripeBadge, imageViewTouch, inputLayoutEmail, inputLayoutMobileNumber,
          textViewHeading, textViewMobileNumberLabel);
    }
    // The resource name makes the exception message name the view, for example one ending in
    // id/countryCodePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
