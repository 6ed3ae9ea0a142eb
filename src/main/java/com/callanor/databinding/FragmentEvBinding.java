/*
 * Holds typed references to the views of R.layout.fragment_ev: the ConstraintLayout root plus a
 * button, a card, an inner ConstraintLayout, an image and two text views. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all six are found. Every field is final and set once by the
 * private constructor, which only bind calls, so a binding never changes which views it points to.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class FragmentEvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEV;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutNoRecord;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  private FragmentEvBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonEV,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayoutNoRecord,
      @NonNull ImageView imageViewCar, @NonNull TextView textViewText,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEV = buttonEV;
    this.cardView = cardView;
    this.constraintLayoutNoRecord = constraintLayoutNoRecord;
    this.imageViewCar = imageViewCar;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so a non-null parent only supplies
    // layout params and the returned view is the layout's own root rather than the parent. The
    // addView below does the attaching. With attachToParent true and a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the id that was not found; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.buttonEV;
      Button buttonEV = ViewBindings.findChildViewById(rootView, id);
      if (buttonEV == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutNoRecord;
      ConstraintLayout constraintLayoutNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoRecord == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentEvBinding((ConstraintLayout) rootView, buttonEV, cardView,
          constraintLayoutNoRecord, imageViewCar, textViewText, textViewTitle);
    }
    // Example: if buttonEV and cardView are found but constraintLayoutNoRecord is not, id was last
    // set to R.id.constraintLayoutNoRecord, so that resource name goes into the message and
    // imageViewCar and both text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
