/*
 * Binds the layout_item_progress_bar_horizontal tree. inflate builds it from the layout resource
 * and hands the root to bind, which finds six required descendants by id and stores them with the
 * root in a holder whose fields never change. bind fails on the first missing id with a
 * NullPointerException naming that resource, so a returned instance never has a null field. The
 * field named constraintLayout is the root itself, not a child.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemProgressBarHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView, because bind assigns it from the cast root, so both references
   * reach one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutBusyTimeXAxisTop;

  @NonNull
  public final ConstraintLayout constraintLayoutGraph;

  @NonNull
  public final ConstraintLayout constraintLayoutGraphContainer;

  @NonNull
  public final MaterialDivider dividerXAxisBottomLeft;

  @NonNull
  public final MaterialDivider dividerXAxisBottomRight;

  @NonNull
  public final TextView textViewBusyTimeXAxisBottomValue;

  private LayoutItemProgressBarHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutBusyTimeXAxisTop,
      @NonNull ConstraintLayout constraintLayoutGraph,
      @NonNull ConstraintLayout constraintLayoutGraphContainer,
      @NonNull MaterialDivider dividerXAxisBottomLeft,
      @NonNull MaterialDivider dividerXAxisBottomRight,
      @NonNull TextView textViewBusyTimeXAxisBottomValue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutBusyTimeXAxisTop = constraintLayoutBusyTimeXAxisTop;
    this.constraintLayoutGraph = constraintLayoutGraph;
    this.constraintLayoutGraphContainer = constraintLayoutGraphContainer;
    this.dividerXAxisBottomLeft = dividerXAxisBottomLeft;
    this.dividerXAxisBottomRight = dividerXAxisBottomRight;
    this.textViewBusyTimeXAxisBottomValue = textViewBusyTimeXAxisBottomValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemProgressBarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemProgressBarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so the root's layout params are generated; attaching afterwards
    // keeps the inflated root, not the parent, as the view given to bind.
    View root = inflater.inflate(R.layout.layout_item_progress_bar_horizontal, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemProgressBarHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and the first null breaks out with id still set to it. For
    // example, if only dividerXAxisBottomRight is missing, four lookups succeed and the error
    // names that divider.
    missingId: {
      // The root needs no lookup or null check, but a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutBusyTimeXAxisTop;
      ConstraintLayout constraintLayoutBusyTimeXAxisTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBusyTimeXAxisTop == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGraph;
      ConstraintLayout constraintLayoutGraph = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGraph == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGraphContainer;
      ConstraintLayout constraintLayoutGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGraphContainer == null) {
        break missingId;
      }

      id = R.id.dividerXAxisBottomLeft;
      MaterialDivider dividerXAxisBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerXAxisBottomLeft == null) {
        break missingId;
      }

      id = R.id.dividerXAxisBottomRight;
      MaterialDivider dividerXAxisBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerXAxisBottomRight == null) {
        break missingId;
      }

      id = R.id.textViewBusyTimeXAxisBottomValue;
      TextView textViewBusyTimeXAxisBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewBusyTimeXAxisBottomValue == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so the instance holds the root
      // under two names.
      return new LayoutItemProgressBarHorizontalBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayoutBusyTimeXAxisTop, constraintLayoutGraph, constraintLayoutGraphContainer,
          dividerXAxisBottomLeft, dividerXAxisBottomRight, textViewBusyTimeXAxisBottomValue);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
