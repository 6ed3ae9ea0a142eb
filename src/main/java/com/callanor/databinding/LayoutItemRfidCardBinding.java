/*
 * Wraps an RFID card row, whose root is a CardView, and exposes its image and three text views.
 * inflate creates the tree and calls bind. bind takes the root as the cardView field directly,
 * then looks up the other four children by ID, throwing on the first one missing.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemRfidCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills both from the root, so cardView and getRoot() refer to one
   * view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textViewCardType;

  @NonNull
  public final TextView textViewRFIDHex;

  private LayoutItemRfidCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView textAction,
      @NonNull TextView textViewCardType, @NonNull TextView textViewRFIDHex) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textAction = textAction;
    this.textViewCardType = textViewCardType;
    this.textViewRFIDHex = textViewRFIDHex;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRfidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRfidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own CardView root comes back for bind; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_rfid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRfidCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The root is the card itself, so it needs no lookup or null check; a root that is not a
      // CardView fails here with ClassCastException before any child is searched.
      CardView cardView = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textAction;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.textViewCardType;
      TextView textViewCardType = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardType == null) {
        break missingId;
      }

      id = R.id.textViewRFIDHex;
      TextView textViewRFIDHex = ViewBindings.findChildViewById(rootView, id);
      if (textViewRFIDHex == null) {
        break missingId;
      }

      return new LayoutItemRfidCardBinding((CardView) rootView, cardView, imageView, textAction,
          textViewCardType, textViewRFIDHex);
    }
    // Converts the id left by the failed lookup into its resource name for the message; for
    // example, it gives the name of R.id.textAction when only the action text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
