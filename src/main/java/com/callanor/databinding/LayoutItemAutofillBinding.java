/*
 * Binds the autofill list item layout, whose top view is a ConstraintLayout. It holds another
 * ConstraintLayout, a divider, arrow and icon images, and title and description texts. Both
 * inflate methods route through bind. bind looks up all six children by ID in a fixed order and
 * either builds the binding or throws, naming the first absent ID.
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
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemAutofillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the CardView bindings, this field is not the root itself. It is a view found by
     * R.id.constraintLayout beneath the root, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final ImageView imageViewArrow;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTitle;

    private LayoutItemAutofillBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull MaterialDivider divider,
            @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewIcon,
            @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.divider = divider;
        this.imageViewArrow = imageViewArrow;
        this.imageViewIcon = imageViewIcon;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). The root stays detached and gets no
     * parent-derived layout parameters.
     */
    @NonNull
    public static LayoutItemAutofillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemAutofillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says, so bind always receives the layout's
        // own root. Had the inflater attached it, inflate would have returned the parent instead.
        View root = inflater.inflate(R.layout.layout_item_autofill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemAutofillBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID for the error message.
        int id;
        // Every view here comes from a lookup and none is the root. So a root that is not a
        // ConstraintLayout fails only at the cast in the return statement, after all six lookups
        // succeed.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imageViewArrow;
            ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArrow == null) {
                break missingId;
            }

            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Only reached when all six lookups returned non-null, which matches the @NonNull
            // contract of the fields.
            return new LayoutItemAutofillBinding((ConstraintLayout) rootView, constraintLayout,
                    divider, imageViewArrow, imageViewIcon, textViewDescription, textViewTitle);
        }
        // The message travels in a NullPointerException, so callers handling missing-view failures
        // must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
