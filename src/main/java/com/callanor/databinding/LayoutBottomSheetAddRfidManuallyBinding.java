/*
 * Binds the views of the bottom sheet for entering an RFID value by hand: a submit button, a
 * checkbox, a text field inside its input layout, a touch image and a heading. The inflate
 * overloads build the layout and pass its root to bind. Callers that already hold the root can
 * call bind directly. bind finds all six required children before it constructs the binding. If
 * any is missing, it throws a NullPointerException with that view's resource name.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class LayoutBottomSheetAddRfidManuallyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CheckBox checkBoxActivate;

  @NonNull
  public final TextInputEditText editTextRFIDHex;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextInputLayout inputLayoutRFIDHex;

  @NonNull
  public final TextView textViewHeading;

  private LayoutBottomSheetAddRfidManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull CheckBox checkBoxActivate,
      @NonNull TextInputEditText editTextRFIDHex, @NonNull ImageView imageViewTouch,
      @NonNull TextInputLayout inputLayoutRFIDHex, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.checkBoxActivate = checkBoxActivate;
    this.editTextRFIDHex = editTextRFIDHex;
    this.imageViewTouch = imageViewTouch;
    this.inputLayoutRFIDHex = inputLayoutRFIDHex;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetAddRfidManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetAddRfidManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back the sheet's own root. Attaching, when asked,
    // happens only in the next step, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_add_rfid_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetAddRfidManuallyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first missing view stops the search. So if
      // several views are absent, only the earliest one in this order is reported.
      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.checkBoxActivate;
      CheckBox checkBoxActivate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxActivate == null) {
        break missingId;
      }

      // The edit text and the TextInputLayout that wraps it are separate IDs, so each is looked up
      // and checked on its own. Either one missing aborts the bind.
      id = R.id.editTextRFIDHex;
      TextInputEditText editTextRFIDHex = ViewBindings.findChildViewById(rootView, id);
      if (editTextRFIDHex == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.inputLayoutRFIDHex;
      TextInputLayout inputLayoutRFIDHex = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRFIDHex == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // This point is reached only after all six lookups are non-null. Casting the root to
      // ConstraintLayout also requires the layout's top element to be one.
      return new LayoutBottomSheetAddRfidManuallyBinding((ConstraintLayout) rootView, buttonSubmit,
          checkBoxActivate, editTextRFIDHex, imageViewTouch, inputLayoutRFIDHex, textViewHeading);
    }
    // For example, if only the checkbox is missing, id was last set to R.id.checkBoxActivate, so
    // its resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
