/*
 * Gives the address book activity typed access to its layout, whose root is a DrawerLayout holding
 * an app bar, a toolbar and a content frame inside a coordinator. Both inflate methods build the
 * view tree and hand its root to bind, which can also take a root inflated elsewhere. bind looks
 * up every required child once and throws if any is absent, so a returned object always holds
 * non-null views.
 */
package com.taltelin.mobile.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.addressbook.R;

public final class ActivityAddressBookBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final CoordinatorLayout contentContainerWrapper;

    /**
     * Refers to the same object as getRoot, because bind casts the root itself instead of
     * searching for a child.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAddressBookBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout contentContainerWrapper,
            @NonNull DrawerLayout drawerLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.contentContainerWrapper = contentContainerWrapper;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout attributes
        // against, and the returned tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBookBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed so the inflater returns the layout's own root, which bind needs;
        // attaching happens by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_address_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBookBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before the lookup, so after a break id holds the first missing view
        // in this order.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_container_wrapper;
            CoordinatorLayout contentContainerWrapper = rootView.findViewById(id);
            if (contentContainerWrapper == null) {
                break missingId;
            }

            // Cast before the toolbar check, so a root of another type throws ClassCastException
            // even if the toolbar is also absent.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityAddressBookBinding(
                    (DrawerLayout) rootView, appBar, contentContainer, contentContainerWrapper,
                    drawerLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
