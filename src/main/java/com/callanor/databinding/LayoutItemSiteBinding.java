/*
 * Binds the site list card: a CardView root plus five text views for distance, port count, port
 * status, address and name. inflate produces the tree and passes its root to bind. bind takes the
 * root as cardView and resolves the text views by ID one after another. It stops at the first
 * missing view with a NullPointerException that names it.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemSiteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same view as rootView; bind sets both from the root it receives.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewPortCount;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewSiteAddress;

  @NonNull
  public final TextView textViewSiteName;

  private LayoutItemSiteBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView textViewDistance, @NonNull TextView textViewPortCount,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewSiteAddress,
      @NonNull TextView textViewSiteName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewDistance = textViewDistance;
    this.textViewPortCount = textViewPortCount;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewSiteAddress = textViewSiteAddress;
    this.textViewSiteName = textViewSiteName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the card, so the container that
    // later adds it decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root itself is returned for bind; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Example: if textViewPortCount and textViewSiteName are both absent, id stops at
    // R.id.textViewPortCount and the later lookups never run.
    missingId: {
      // The root is the card itself, so there is no lookup or null check; a root that is not a
      // CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewPortCount;
      TextView textViewPortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortCount == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus;
      TextView textViewPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus == null) {
        break missingId;
      }

      id = R.id.textViewSiteAddress;
      TextView textViewSiteAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteAddress == null) {
        break missingId;
      }

      id = R.id.textViewSiteName;
      TextView textViewSiteName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteName == null) {
        break missingId;
      }

      return new LayoutItemSiteBinding((CardView) rootView, cardView, textViewDistance,
          textViewPortCount, textViewPortStatus, textViewSiteAddress, textViewSiteName);
    }
    // Maps the leftover id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
