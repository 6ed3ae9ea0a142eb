/*
 * Inflates or wraps the site bottom sheet and exposes a control ConstraintLayout, backward and
 * forward ImageButtons and a station RecyclerView. inflate hands the inflated root to bind, which
 * looks up the four ids in order and throws on the first one not found, naming it. The returned
 * binding keeps the root as a ConstraintLayout, which gives callers typed access without their own
 * lookups.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutBottomSheetSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutControl;

  @NonNull
  public final ImageButton imageButtonBackward;

  @NonNull
  public final ImageButton imageButtonForward;

  @NonNull
  public final RecyclerView recyclerViewStation;

  /**
   * Private; the only caller is bind, after each view was found.
   */
  private LayoutBottomSheetSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutControl,
      @NonNull ImageButton imageButtonBackward, @NonNull ImageButton imageButtonForward,
      @NonNull RecyclerView recyclerViewStation) {
    this.rootView = rootView;
    this.constraintLayoutControl = constraintLayoutControl;
    this.imageButtonBackward = imageButtonBackward;
    this.imageButtonForward = imageButtonForward;
    this.recyclerViewStation = recyclerViewStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is always the inflated view even when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSiteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.constraintLayoutControl;
      // Searched among the root's descendants, so the root itself is not matched even if it
      // carries this id.
      ConstraintLayout constraintLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutControl == null) {
        break missingId;
      }

      id = R.id.imageButtonBackward;
      ImageButton imageButtonBackward = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackward == null) {
        break missingId;
      }

      id = R.id.imageButtonForward;
      ImageButton imageButtonForward = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonForward == null) {
        break missingId;
      }

      id = R.id.recyclerViewStation;
      RecyclerView recyclerViewStation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStation == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout.
      return new LayoutBottomSheetSiteBinding((ConstraintLayout) rootView, constraintLayoutControl,
          imageButtonBackward, imageButtonForward, recyclerViewStation);
    }
    // If both buttons are found but recyclerViewStation is not, id still holds
    // R.id.recyclerViewStation here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
