/*
 * Binds the book-slot list item layout, rooted at a ConstraintLayout. It holds an action button, a
 * reference-number container, two connector images, and texts for station, charger type, connector
 * name, reference number and wait-list count. inflate builds the tree from
 * R.layout.layout_item_book_slot and passes it to bind; bind can also be called on a view inflated
 * elsewhere from the same layout. bind requires every listed child to exist and checks them in a
 * fixed order. It throws a NullPointerException with the first missing ID's resource name, and on
 * success the public fields stay fixed for the binding's life.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutItemBookSlotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonAction;

    /**
     * Refers to the root itself, cast in bind, so this field and getRoot() return the same view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Found by ID beneath the root, unlike constraintLayout above, so it is a separate view from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutReferNoContainer;

    @NonNull
    public final ImageView imageViewConnector;

    @NonNull
    public final ImageView imageViewConnectorStatus;

    @NonNull
    public final TextView textViewChargerType;

    @NonNull
    public final TextView textViewConnectorName;

    @NonNull
    public final TextView textViewReferNo;

    @NonNull
    public final TextView textViewReferNoLabel;

    @NonNull
    public final TextView textViewStationName;

    @NonNull
    public final TextView textViewWaitListCount;

    /**
     * Takes the root and constraintLayout as separate arguments, even though bind passes the same
     * view for both.
     */
    private LayoutItemBookSlotBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAction, @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayoutReferNoContainer,
            @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewConnectorStatus,
            @NonNull TextView textViewChargerType, @NonNull TextView textViewConnectorName,
            @NonNull TextView textViewReferNo, @NonNull TextView textViewReferNoLabel,
            @NonNull TextView textViewStationName, @NonNull TextView textViewWaitListCount) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutReferNoContainer = constraintLayoutReferNoContainer;
        this.imageViewConnector = imageViewConnector;
        this.imageViewConnectorStatus = imageViewConnectorStatus;
        this.textViewChargerType = textViewChargerType;
        this.textViewConnectorName = textViewConnectorName;
        this.textViewReferNo = textViewReferNo;
        this.textViewReferNoLabel = textViewReferNoLabel;
        this.textViewStationName = textViewStationName;
        this.textViewWaitListCount = textViewWaitListCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemBookSlotBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no layout parameters from a parent and nothing
        // is attached, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemBookSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attaching is left to the explicit addView call,
        // so the binding always wraps the item root, never the parent.
        View root = inflater.inflate(R.layout.layout_item_book_slot, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemBookSlotBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID for the error message.
        int id;
        // Example: a root where buttonAction exists but imageViewConnectorStatus is absent passes
        // the first three lookups. It then breaks with id set to R.id.imageViewConnectorStatus,
        // and the remaining text views are never searched.
        missingId: {
            id = R.id.buttonAction;
            MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            // Cast after buttonAction is found. A root of another type throws a ClassCastException
            // here rather than the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.constraintLayoutReferNoContainer;
            ConstraintLayout constraintLayoutReferNoContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutReferNoContainer == null) {
                break missingId;
            }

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

            id = R.id.textViewChargerType;
            TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
            if (textViewChargerType == null) {
                break missingId;
            }

            id = R.id.textViewConnectorName;
            TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
            if (textViewConnectorName == null) {
                break missingId;
            }

            id = R.id.textViewReferNo;
            TextView textViewReferNo = ViewBindings.findChildViewById(rootView, id);
            if (textViewReferNo == null) {
                break missingId;
            }

            id = R.id.textViewReferNoLabel;
            TextView textViewReferNoLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewReferNoLabel == null) {
                break missingId;
            }

            id = R.id.textViewStationName;
            TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
            if (textViewStationName == null) {
                break missingId;
            }

            id = R.id.textViewWaitListCount;
            TextView textViewWaitListCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewWaitListCount == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter. It is the same object as
            // constraintLayout, so both references point to one view.
            return new LayoutItemBookSlotBinding((ConstraintLayout) rootView, buttonAction,
                    constraintLayout, constraintLayoutReferNoContainer, imageViewConnector,
                    imageViewConnectorStatus, textViewChargerType, textViewConnectorName,
                    textViewReferNo, textViewReferNoLabel, textViewStationName,
                    textViewWaitListCount);
        }
        // Lookup failures surface as an exception, never as a null binding, matching the @NonNull
        // return type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
