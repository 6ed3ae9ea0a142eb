/*
 * Binds the layout_item_ev layout: a CardView root with an image button and four text views,
 * exposed as public final fields. The one-argument inflate delegates to the three-argument one
 * with no parent, which inflates the layout and passes the result to bind. bind resolves each
 * child by id and either returns a fully populated binding or throws a NullPointerException with
 * the resource name of the first view it did not find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemEvBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final TextView textViewCapacity;

  @NonNull
  public final TextView textViewConnector;

  @NonNull
  public final TextView textViewMakeModel;

  @NonNull
  public final TextView textViewPluginType;

  private LayoutItemEvBinding(@NonNull CardView rootView, @NonNull ImageButton imageButtonMore,
      @NonNull TextView textViewCapacity, @NonNull TextView textViewConnector,
      @NonNull TextView textViewMakeModel, @NonNull TextView textViewPluginType) {
    this.rootView = rootView;
    this.imageButtonMore = imageButtonMore;
    this.textViewCapacity = textViewCapacity;
    this.textViewConnector = textViewConnector;
    this.textViewMakeModel = textViewMakeModel;
    this.textViewPluginType = textViewPluginType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true the inflater would
    // return parent instead, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.layout_item_ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEvBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: every null check breaks to it, and the id
    // variable, set just before each lookup, tells it which view was missing.
    missingId: {
      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      TextView textViewCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewConnector;
      TextView textViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnector == null) {
        break missingId;
      }

      id = R.id.textViewMakeModel;
      TextView textViewMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMakeModel == null) {
        break missingId;
      }

      id = R.id.textViewPluginType;
      TextView textViewPluginType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPluginType == null) {
        break missingId;
      }

      return new LayoutItemEvBinding((CardView) rootView, imageButtonMore, textViewCapacity,
          textViewConnector, textViewMakeModel, textViewPluginType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
