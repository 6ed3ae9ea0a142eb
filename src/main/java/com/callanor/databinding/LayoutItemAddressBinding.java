/*
 * Binds the address list item layout, a CardView holding edit and delete buttons, a divider and a
 * radio button. inflate creates the tree and hands it to bind. bind finds each child by ID and
 * throws with the ID's resource name if one is absent; otherwise it returns an object whose fields
 * point into that tree.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemAddressBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton buttonDelete;

    @NonNull
    public final MaterialButton buttonEdit;

    /**
     * Same object as rootView, because bind casts the root rather than searching for a child.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final RadioButton radioButton;

    private LayoutItemAddressBinding(@NonNull CardView rootView,
            @NonNull MaterialButton buttonDelete, @NonNull MaterialButton buttonEdit,
            @NonNull CardView cardView, @NonNull MaterialDivider divider,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.buttonEdit = buttonEdit;
        this.cardView = cardView;
        this.divider = divider;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters and is told not to attach.
        // Attaching, if requested, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemAddressBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID for the error message.
        int id;
        // Search order is buttonDelete, buttonEdit, divider, radioButton. If both buttons are
        // absent, the message names only buttonDelete, because the first break ends the block.
        missingId: {
            id = R.id.buttonDelete;
            MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonEdit;
            MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonEdit == null) {
                break missingId;
            }

            // Cast without a check, once both button lookups have succeeded. A root of another
            // type throws a ClassCastException here instead of the missing-view exception.
            CardView cardView = (CardView) rootView;

            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new LayoutItemAddressBinding((CardView) rootView, buttonDelete, buttonEdit,
                    cardView, divider, radioButton);
        }
        // Reached only through a break, so id is always the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
