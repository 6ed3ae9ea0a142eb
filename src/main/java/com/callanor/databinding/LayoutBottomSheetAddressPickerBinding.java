/*
 * Binds the sixteen views of the address-picker bottom sheet: five text inputs, the input layouts
 * that hold the fields, two drop-down text views, a confirm button and a touch image. The two
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. A caller
 * holding an already inflated root can call bind itself. bind checks every required view in a
 * fixed order and creates the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent view.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * views of one specific inflated sheet.
 */
public final class LayoutBottomSheetAddressPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final TextInputEditText editTextAddressLine1;

  @NonNull
  public final TextInputEditText editTextAddressLine2;

  @NonNull
  public final TextInputEditText editTextCity;

  @NonNull
  public final TextInputEditText editTextState;

  /**
   * Despite its name, this field's type is TextInputLayout, and bind looks it up as one, so it
   * refers to a container rather than an edit text.
   */
  @NonNull
  public final TextInputLayout editTextStateDropDown;

  @NonNull
  public final TextInputEditText editTextZipCode;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextInputLayout inputLayoutAddressLine1;

  @NonNull
  public final TextInputLayout inputLayoutAddressLine2;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutCountry;

  @NonNull
  public final TextInputLayout inputLayoutState;

  @NonNull
  public final TextInputLayout inputLayoutZipCode;

  /**
   * This view and textViewStateDropDown are AutoCompleteTextViews, so a caller can attach an
   * adapter to them to offer choices as the user types.
   */
  @NonNull
  public final AutoCompleteTextView textViewCountry;

  @NonNull
  public final AutoCompleteTextView textViewStateDropDown;

  /**
   * Only bind constructs this class, and it does so only after all sixteen lookups succeed. That
   * is the reason none of the fields can be null.
   */
  private LayoutBottomSheetAddressPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull TextInputEditText editTextAddressLine1,
      @NonNull TextInputEditText editTextAddressLine2, @NonNull TextInputEditText editTextCity,
      @NonNull TextInputEditText editTextState,
      @NonNull TextInputLayout editTextStateDropDown, @NonNull TextInputEditText editTextZipCode,
      @NonNull ImageView imageViewTouch, @NonNull TextInputLayout inputLayoutAddressLine1,
      @NonNull TextInputLayout inputLayoutAddressLine2, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutCountry, @NonNull TextInputLayout inputLayoutState,
      @NonNull TextInputLayout inputLayoutZipCode,
      @NonNull AutoCompleteTextView textViewCountry,
      @NonNull AutoCompleteTextView textViewStateDropDown) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextAddressLine1 = editTextAddressLine1;
    this.editTextAddressLine2 = editTextAddressLine2;
    this.editTextCity = editTextCity;
    this.editTextState = editTextState;
    this.editTextStateDropDown = editTextStateDropDown;
    this.editTextZipCode = editTextZipCode;
    this.imageViewTouch = imageViewTouch;
    this.inputLayoutAddressLine1 = inputLayoutAddressLine1;
    this.inputLayoutAddressLine2 = inputLayoutAddressLine2;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutCountry = inputLayoutCountry;
    this.inputLayoutState = inputLayoutState;
    this.inputLayoutZipCode = inputLayoutZipCode;
    this.textViewCountry = textViewCountry;
    this.textViewStateDropDown = textViewStateDropDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, lets the inflater make suitable layout params for the root.
    // attachToRoot stays false so that the call returns the sheet root, which bind needs, and not
    // the parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetAddressPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all failures. Any break skips the return at the end of
    // the block and reaches the exception code with id naming the view that could not be found.
    missingId: {
      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editTextAddressLine1;
      TextInputEditText editTextAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressLine1 == null) {
        break missingId;
      }

      id = R.id.editTextAddressLine2;
      TextInputEditText editTextAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressLine2 == null) {
        break missingId;
      }

      id = R.id.editTextCity;
      TextInputEditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = R.id.editTextState;
      TextInputEditText editTextState = ViewBindings.findChildViewById(rootView, id);
      if (editTextState == null) {
        break missingId;
      }

      // This ID is resolved as a TextInputLayout. If the layout file gave this ID a view of
      // another type, the assignment would fail with a ClassCastException rather than the
      // missing-view exception.
      id = R.id.editTextStateDropDown;
      TextInputLayout editTextStateDropDown = ViewBindings.findChildViewById(rootView, id);
      if (editTextStateDropDown == null) {
        break missingId;
      }

      id = R.id.editTextZipCode;
      TextInputEditText editTextZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextZipCode == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressLine1;
      TextInputLayout inputLayoutAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressLine1 == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddressLine2;
      TextInputLayout inputLayoutAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressLine2 == null) {
        break missingId;
      }

      id = R.id.inputLayoutCity;
      TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.inputLayoutCountry;
      TextInputLayout inputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.inputLayoutState;
      TextInputLayout inputLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutState == null) {
        break missingId;
      }

      id = R.id.inputLayoutZipCode;
      TextInputLayout inputLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutZipCode == null) {
        break missingId;
      }

      // The country and state drop-downs are checked last, so a missing drop-down is reported only
      // when every earlier view was found.
      id = R.id.textViewCountry;
      AutoCompleteTextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textViewStateDropDown;
      AutoCompleteTextView textViewStateDropDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewStateDropDown == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast also requires the sheet's top
      // element to be a ConstraintLayout.
      return new LayoutBottomSheetAddressPickerBinding((ConstraintLayout) rootView, buttonConfirm,
          editTextAddressLine1, editTextAddressLine2, editTextCity, editTextState,
          editTextStateDropDown, editTextZipCode, imageViewTouch, inputLayoutAddressLine1,
          inputLayoutAddressLine2, inputLayoutCity, inputLayoutCountry, inputLayoutState,
          inputLayoutZipCode, textViewCountry, textViewStateDropDown);
    }
    // id keeps the value set just before the failed lookup. For example, if only inputLayoutCity
    // is missing, the earlier views all match, id becomes R.id.inputLayoutCity, and its resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
