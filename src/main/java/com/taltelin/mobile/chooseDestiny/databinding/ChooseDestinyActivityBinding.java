/*
 * Gives typed access to the views of the choose_destiny_activity layout, so callers reach them as
 * fields instead of by id lookup. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up each required child, wraps the navigation_drawer view in its own
 * NavDrawerBinding, and throws if any child is absent. The root must itself be a DrawerLayout, and
 * the instance keeps only final references.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;
import com.taltelin.mobile.ui.databinding.NavDrawerBinding;

/**
 * A view binding class for choose_destiny_activity.
 */
public final class ChooseDestinyActivityBinding implements ViewBinding {
  /**
   * The whole layout tree, returned by getRoot; it is the same object as drawerLayout, since bind
   * casts the root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout chooseDestinyContainer;

  @NonNull
  public final FragmentContainerView chooseDestinyNavHostFragment;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Child binding over the navigation_drawer view, so that view's own children are reached through
   * this object's fields rather than here.
   */
  @NonNull
  public final NavDrawerBinding navigationDrawer;

  private ChooseDestinyActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout chooseDestinyContainer,
      @NonNull FragmentContainerView chooseDestinyNavHostFragment,
      @NonNull DrawerLayout drawerLayout, @NonNull NavDrawerBinding navigationDrawer) {
    this.rootView = rootView;
    this.chooseDestinyContainer = chooseDestinyContainer;
    this.chooseDestinyNavHostFragment = chooseDestinyNavHostFragment;
    this.drawerLayout = drawerLayout;
    this.navigationDrawer = navigationDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDestinyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDestinyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets parent supply layout params while
    // attachment stays under this method's control; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.choose_destiny_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDestinyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.choose_destiny_container;
      FrameLayout chooseDestinyContainer = rootView.findViewById(id);
      if (chooseDestinyContainer == null) {
        break missingId;
      }

      id = R.id.choose_destiny_nav_host_fragment;
      FragmentContainerView chooseDestinyNavHostFragment = rootView.findViewById(id);
      if (chooseDestinyNavHostFragment == null) {
        break missingId;
      }

      // No lookup is needed because the root view is the drawer layout; a root of any other type
      // throws ClassCastException here once the two lookups above have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer;
      View navigationDrawer = rootView.findViewById(id);
      if (navigationDrawer == null) {
        break missingId;
      }
      NavDrawerBinding binding_navigationDrawer = NavDrawerBinding.bind(navigationDrawer);

      return new ChooseDestinyActivityBinding((DrawerLayout) rootView, chooseDestinyContainer,
          chooseDestinyNavHostFragment, drawerLayout, binding_navigationDrawer);
    }
    // id still holds the last id tried, so getResourceName yields its full resource name for the
    // message; a missing choose_destiny_nav_host_fragment, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
