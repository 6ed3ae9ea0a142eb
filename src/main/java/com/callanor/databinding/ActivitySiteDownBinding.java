/*
 * Maps R.layout.activity_site_down to typed fields, including a nested binding for an included
 * error layout. inflate builds the tree and forwards its root to bind, which resolves twelve child
 * views by id in order. The view under R.id.layout is passed to LayoutErrorBinding.bind, and the
 * result is kept in place of the raw View. A binding exists only when every lookup succeeded;
 * otherwise the first missing id is reported in a NullPointerException.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class ActivitySiteDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNotifyMe;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewDown;

  @NonNull
  public final ImageView imageViewOperatedBy;

  /**
   * Binding for the view found under R.id.layout. Its name differs from both that id and the
   * constructor parameter layout, so a rename must cover all three.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  /**
   * Only stored; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerViewNearbyStation;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDownInfo;

  @NonNull
  public final TextView textViewNearByStation;

  @NonNull
  public final TextView textViewOperatedBy;

  @NonNull
  public final TextView textViewSiteName;

  /**
   * Private; bind is the only caller, after all twelve lookups have returned a view. The parameter
   * layout becomes the field layout_2.
   */
  private ActivitySiteDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNotifyMe, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewDown, @NonNull ImageView imageViewOperatedBy,
      @NonNull LayoutErrorBinding layout, @NonNull RecyclerView recyclerViewNearbyStation,
      @NonNull TextView textViewAddress, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDownInfo, @NonNull TextView textViewNearByStation,
      @NonNull TextView textViewOperatedBy, @NonNull TextView textViewSiteName) {
    this.rootView = rootView;
    this.buttonNotifyMe = buttonNotifyMe;
    this.imageButtonBack = imageButtonBack;
    this.imageViewDown = imageViewDown;
    this.imageViewOperatedBy = imageViewOperatedBy;
    this.layout_2 = layout;
    this.recyclerViewNearbyStation = recyclerViewNearbyStation;
    this.textViewAddress = textViewAddress;
    this.textViewDistance = textViewDistance;
    this.textViewDownInfo = textViewDownInfo;
    this.textViewNearByStation = textViewNearByStation;
    this.textViewOperatedBy = textViewOperatedBy;
    this.textViewSiteName = textViewSiteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent while inflate still
    // returns the root, which bind needs. Attaching is done by addView, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_site_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteDownBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the error path below knows which lookup broke out.
    // If imageViewOperatedBy is missing, id is R.id.imageViewOperatedBy and none of the later
    // views are searched, including the included layout.
    missingId: {
      id = R.id.buttonNotifyMe;
      Button buttonNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifyMe == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewDown;
      ImageView imageViewDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDown == null) {
        break missingId;
      }

      id = R.id.imageViewOperatedBy;
      ImageView imageViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOperatedBy == null) {
        break missingId;
      }

      id = R.id.layout;
      // Found as a plain View because it is handed on whole to LayoutErrorBinding.bind.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this call happens even if a later view turns out to
      // be missing and the whole bind throws.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerViewNearbyStation;
      RecyclerView recyclerViewNearbyStation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNearbyStation == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDownInfo;
      TextView textViewDownInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownInfo == null) {
        break missingId;
      }

      id = R.id.textViewNearByStation;
      TextView textViewNearByStation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNearByStation == null) {
        break missingId;
      }

      id = R.id.textViewOperatedBy;
      TextView textViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewOperatedBy == null) {
        break missingId;
      }

      id = R.id.textViewSiteName;
      TextView textViewSiteName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteName == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The nested binding goes where the constructor expects
      // layout, and the root cast needs a ConstraintLayout.
      return new ActivitySiteDownBinding((ConstraintLayout) rootView, buttonNotifyMe,
          imageButtonBack, imageViewDown, imageViewOperatedBy, binding_layout,
          recyclerViewNearbyStation, textViewAddress, textViewDistance, textViewDownInfo,
          textViewNearByStation, textViewOperatedBy, textViewSiteName);
    }
    // Name form of the failed id, such as package:id/layout when the included error view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
