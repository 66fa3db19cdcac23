/*
 * Gives the address list screen typed access to its layout: a RecyclerView for the list, two
 * add-address controls, and an empty state made of a title, a message and a location image in a
 * circle. Inflation always ends in bind, which also accepts a root inflated elsewhere, looks up
 * all eight children once and throws if any is absent. Because every view is bound no matter which
 * state is shown, the layout must contain both the list and the empty state.
 */
package com.taltelin.mobile.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.addressbook.R;

public final class FragmentAddressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both add-address controls are LinearLayouts, not Button views, and both are bound whether or
     * not the list is empty.
     */
    @NonNull
    public final LinearLayout addNewAddressButton;

    @NonNull
    public final LinearLayout addNewAddressButtonEmptyView;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final FrameLayout locationCircle;

    @NonNull
    public final ImageView locationImage;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Arguments are positional; the two LinearLayout and the two TextView parameters share types,
     * so a swap would compile yet bind the wrong views.
     */
    private FragmentAddressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addNewAddressButton,
            @NonNull LinearLayout addNewAddressButtonEmptyView, @NonNull TextView emptyMessage,
            @NonNull TextView emptyTitle, @NonNull RelativeLayout emptyView,
            @NonNull FrameLayout locationCircle, @NonNull ImageView locationImage,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.addNewAddressButton = addNewAddressButton;
        this.addNewAddressButtonEmptyView = addNewAddressButtonEmptyView;
        this.emptyMessage = emptyMessage;
        this.emptyTitle = emptyTitle;
        this.emptyView = emptyView;
        this.locationCircle = locationCircle;
        this.locationImage = locationImage;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller receives a detached
        // ConstraintLayout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the list layout's root even when parent is
        // given, which bind needs; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressListBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first, so after a break id names the first missing view in
        // this order.
        missingId: {
            id = R.id.add_new_address_button;
            LinearLayout addNewAddressButton = rootView.findViewById(id);
            if (addNewAddressButton == null) {
                break missingId;
            }

            id = R.id.add_new_address_button_empty_view;
            LinearLayout addNewAddressButtonEmptyView = rootView.findViewById(id);
            if (addNewAddressButtonEmptyView == null) {
                break missingId;
            }

            id = R.id.empty_message;
            TextView emptyMessage = rootView.findViewById(id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.empty_title;
            TextView emptyTitle = rootView.findViewById(id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.location_circle;
            FrameLayout locationCircle = rootView.findViewById(id);
            if (locationCircle == null) {
                break missingId;
            }

            id = R.id.location_image;
            ImageView locationImage = rootView.findViewById(id);
            if (locationImage == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The RecyclerView is checked last, so a layout missing both it and an earlier view
            // reports the earlier one.
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs after all eight lookups, so a
            // wrong root type surfaces as ClassCastException only when no id is missing.
            return new FragmentAddressListBinding((ConstraintLayout) rootView, addNewAddressButton,
                    addNewAddressButtonEmptyView, emptyMessage, emptyTitle, emptyView,
                    locationCircle, locationImage, recycler);
        }
        // For example, if empty_title is absent, id equals R.id.empty_title and the message ends
        // with that name after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
