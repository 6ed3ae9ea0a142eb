/*
 * Binds the port item layout, R.layout.layout_item_port, which exposes two image views and two
 * text views under a ConstraintLayout root. inflate creates the tree and bind finds the four
 * children by ID before building the holder. As in the mini payment binding, constraintLayout is
 * the root itself rather than a separately found child, so it is the same object getRoot()
 * returns.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemPortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

  private LayoutItemPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageViewConnector,
      @NonNull ImageView imageViewConnectorStatus, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewConnectorPrice) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_item_port, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPortBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-ID check can run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus;
      ImageView imageViewConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
        break missingId;
      }

      return new LayoutItemPortBinding((ConstraintLayout) rootView, constraintLayout,
          imageViewConnector, imageViewConnectorStatus, textViewConnectorName,
          textViewConnectorPrice);
    }
    // Converts the failing ID into its resource name, such as
    // com.callanor:id/textViewConnectorName, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
