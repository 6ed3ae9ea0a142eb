/*
 * Gives typed access to four child views of R.layout.fragment_trip_planner and to its
 * ConstraintLayout root, so callers need no findViewById calls or casts. inflate creates the view
 * tree and passes its root to bind. bind resolves buttonPlan, textViewDestination, textViewOrigin
 * and textViewRouteInfo in that order. It either returns a binding holding all of them or throws,
 * naming the first id it could not find. The binding cannot be changed after construction.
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

/**
 * Binding for R.layout.fragment_trip_planner: the start and destination fields, the route summary
 * and the plan button. The map is a fragment in the same layout and has no field here.
 */
public final class FragmentTripPlannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with id buttonPlan must be that class or a subclass; any
   * other view class makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatButton buttonPlan;

  @NonNull
  public final TextView textViewDestination;

  @NonNull
  public final TextView textViewOrigin;

  @NonNull
  public final TextView textViewRouteInfo;

  private FragmentTripPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPlan, @NonNull TextView textViewDestination,
      @NonNull TextView textViewOrigin, @NonNull TextView textViewRouteInfo) {
    this.rootView = rootView;
    this.buttonPlan = buttonPlan;
    this.textViewDestination = textViewDestination;
    this.textViewOrigin = textViewOrigin;
    this.textViewRouteInfo = textViewRouteInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so the root's layout_
    // attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the call returns the layout root and not the parent; the
    // actual attaching happens through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripPlannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPlan;
      AppCompatButton buttonPlan = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlan == null) {
        break missingId;
      }

      id = R.id.textViewDestination;
      TextView textViewDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewDestination == null) {
        break missingId;
      }

      id = R.id.textViewOrigin;
      TextView textViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrigin == null) {
        break missingId;
      }

      id = R.id.textViewRouteInfo;
      TextView textViewRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewRouteInfo == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null; the cast also requires the root to
      // be a ConstraintLayout.
      return new FragmentTripPlannerBinding((ConstraintLayout) rootView, buttonPlan,
          textViewDestination, textViewOrigin, textViewRouteInfo);
    }
    // id still holds the last id tried, which is the missing one. For example, a missing
    // textViewOrigin yields its resource name, and textViewRouteInfo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
