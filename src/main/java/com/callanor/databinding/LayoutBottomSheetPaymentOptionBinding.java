/*
 * Binds the fourteen child views of R.layout.layout_bottom_sheet_payment_option under its
 * ConstraintLayout root. These include a Stripe CardInputWidget, a CountryCodePicker, a privacy
 * checkbox, email and mobile inputs, a payment option list and several text views. inflate builds
 * the layout and passes its root to bind. bind resolves every child in alphabetical order of field
 * name and returns a binding only if all are present and of their declared classes. Every field is
 * required, so a layout variant lacking any one of these ids cannot be bound by this class and
 * makes bind throw.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.stripe.android.view.CardInputWidget;

public final class LayoutBottomSheetPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * Comes from the Stripe Android library; bind casts the view with this id to CardInputWidget, so
   * the layout must declare that widget class or a subclass.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CheckBox checkboxPrivacy;

  @NonNull
  public final ConstraintLayout constraintLayoutGuest;

  /**
   * Comes from the country code picker library; the view with this id must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  /**
   * The email field is typed as TextInputEditText while the mobile number below is a plain
   * EditText, so each id must map to a view of its own declared class.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageView imageViewStripeBadge;

  @NonNull
  public final RecyclerView recyclerViewPaymentOption;

  @NonNull
  public final TextView textViewAuthorizeAmount;

  @NonNull
  public final TextView textViewGuestFee;

  @NonNull
  public final TextView textViewGuestTax;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  private LayoutBottomSheetPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull CardInputWidget cardInputWidget,
      @NonNull CheckBox checkboxPrivacy, @NonNull ConstraintLayout constraintLayoutGuest,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText editTextEmail,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageViewStripeBadge,
      @NonNull RecyclerView recyclerViewPaymentOption, @NonNull TextView textViewAuthorizeAmount,
      @NonNull TextView textViewGuestFee, @NonNull TextView textViewGuestTax,
      @NonNull TextView textViewPaymentMethod, @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardInputWidget = cardInputWidget;
    this.checkboxPrivacy = checkboxPrivacy;
    this.constraintLayoutGuest = constraintLayoutGuest;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageViewStripeBadge = imageViewStripeBadge;
    this.recyclerViewPaymentOption = recyclerViewPaymentOption;
    this.textViewAuthorizeAmount = textViewAuthorizeAmount;
    this.textViewGuestFee = textViewGuestFee;
    this.textViewGuestTax = textViewGuestTax;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root; attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetPaymentOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fourteen lookups below stop at the first one that returns null, so at most one missing
      // id is ever reported, even if several are missing.
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.checkboxPrivacy;
      CheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      // This inner ConstraintLayout is looked up as a child, separate from the root, which bind
      // takes by cast rather than by id.
      id = R.id.constraintLayoutGuest;
      ConstraintLayout constraintLayoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuest == null) {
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

      id = R.id.recyclerViewPaymentOption;
      RecyclerView recyclerViewPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentOption == null) {
        break missingId;
      }

      id = R.id.textViewAuthorizeAmount;
      TextView textViewAuthorizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorizeAmount == null) {
        break missingId;
      }

      id = R.id.textViewGuestFee;
      TextView textViewGuestFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestFee == null) {
        break missingId;
      }

      id = R.id.textViewGuestTax;
      TextView textViewGuestTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestTax == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutBottomSheetPaymentOptionBinding((ConstraintLayout) rootView, buttonContinue,
          cardInputWidget, checkboxPrivacy, constraintLayoutGuest, countryCodePicker, editTextEmail,
          editTextMobileNumber, imageViewStripeBadge, recyclerViewPaymentOption,
          textViewAuthorizeAmount, textViewGuestFee, textViewGuestTax, textViewPaymentMethod,
          textViewPrivacyPolicy);
    }
    // Example: if the first eight views resolve but recyclerViewPaymentOption does not, id equals
    // R.id.recyclerViewPaymentOption here, and the five text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
