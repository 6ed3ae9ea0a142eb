/*
 * Binds the category form alert layout, which has a title, a label, a text input and two buttons,
 * to typed fields. The two `inflate` overloads build the tree from
 * R.layout.layout_alert_category_form and end in `bind`. `bind` finds every required child under
 * the root, in field order, before calling the private constructor. The holder only keeps
 * references and does no work of its own. If any lookup fails, no holder is made and a
 * NullPointerException names the first missing ID.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutAlertCategoryFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPostiive;

  /**
   * Set by `bind` from the root itself rather than from a child lookup, so it and `getRoot` refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Looked up separately from `inputLayoutCategory`, so each needs its own ID in the layout even
   * though the edit text normally sits inside the input layout.
   */
  @NonNull
  public final TextInputEditText editTextCategory;

  @NonNull
  public final TextInputLayout inputLayoutCategory;

  @NonNull
  public final TextView textViewCategoryLabel;

  @NonNull
  public final TextView textViewTitle;

  private LayoutAlertCategoryFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText editTextCategory,
      @NonNull TextInputLayout inputLayoutCategory, @NonNull TextView textViewCategoryLabel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.constraintLayout = constraintLayout;
    this.editTextCategory = editTextCategory;
    this.inputLayoutCategory = inputLayoutCategory;
    this.textViewCategoryLabel = textViewCategoryLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to `bind`, the view that goes into a container.
    return rootView;
  }

  @NonNull
  public static LayoutAlertCategoryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertCategoryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to the inflater is fixed at false, so the call returns the new root. The
    // parent, when present, only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.layout_alert_category_form, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the return value the root. A null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertCategoryFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in `id` before the lookup. A failed check breaks straight to the
    // error code below, which then knows the failing ID without any extra bookkeeping.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      // The root is this layout's ConstraintLayout, and any other root type makes this cast throw
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.editTextCategory;
      // The found view is cast to the declared type, so a view with this ID of another class
      // throws ClassCastException instead of returning null.
      TextInputEditText editTextCategory = ViewBindings.findChildViewById(rootView, id);
      if (editTextCategory == null) {
        break missingId;
      }

      id = R.id.inputLayoutCategory;
      TextInputLayout inputLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCategory == null) {
        break missingId;
      }

      id = R.id.textViewCategoryLabel;
      TextView textViewCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutAlertCategoryFormBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, constraintLayout, editTextCategory, inputLayoutCategory,
          textViewCategoryLabel, textViewTitle);
    }
    // Reached only through a break, so `id` is the first ID in field order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
