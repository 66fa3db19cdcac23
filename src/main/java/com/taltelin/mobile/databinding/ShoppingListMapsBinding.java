/*
 * Binds the shopping list maps screen, whose root is a DrawerLayout, to typed fields, three of
 * which are nested bindings for included sub-layouts. inflate creates the tree and hands the root
 * to bind. bind looks up each required view in a fixed order, wraps the included layouts through
 * their own bind methods and assembles one immutable holder. The first absent view stops the
 * search with a NullPointerException naming its ID, so callers can rely on every field being
 * non-null.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taltelin.mobile.R;
import com.taltelin.mobile.shoppinglist.databinding.ShoppingListCartDetailBinding;
import com.taltelin.mobile.ui.databinding.MainBottomNavBinding;
import com.taltelin.mobile.ui.navigation.bottom.BottomBar;

public final class ShoppingListMapsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomBar addToCartBottomBar;

  @NonNull
  public final View bottomBarBorder;

  /**
   * This field holds a binding for an included layout rather than a View, and that layout's own
   * children are reached through its fields.
   */
  @NonNull
  public final ShoppingListCartDetailBinding cartDetails;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * This is the same object as rootView: bind takes it by casting the root instead of searching
   * for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Like cartDetails, this is a nested binding, built by passing the found view to its own bind
   * method.
   */
  @NonNull
  public final MainBottomNavBinding mainBottomNav;

  @NonNull
  public final FragmentContainerView mainContainer;

  @NonNull
  public final TabLayout mapListTabs;

  @NonNull
  public final AppBarLayout shoppingListAppBar;

  @NonNull
  public final CoordinatorLayout shoppingListCoordinatorLayout;

  /**
   * This nested binding is built from the toolbar_shopping_list view found in bind.
   */
  @NonNull
  public final ToolbarStoreModeListBinding toolbarShoppingList;

  private ShoppingListMapsBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomBar addToCartBottomBar, @NonNull View bottomBarBorder,
      @NonNull ShoppingListCartDetailBinding cartDetails, @NonNull FrameLayout contentContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull MainBottomNavBinding mainBottomNav,
      @NonNull FragmentContainerView mainContainer, @NonNull TabLayout mapListTabs,
      @NonNull AppBarLayout shoppingListAppBar,
      @NonNull CoordinatorLayout shoppingListCoordinatorLayout,
      @NonNull ToolbarStoreModeListBinding toolbarShoppingList) {
    this.rootView = rootView;
    this.addToCartBottomBar = addToCartBottomBar;
    this.bottomBarBorder = bottomBarBorder;
    this.cartDetails = cartDetails;
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.mainBottomNav = mainBottomNav;
    this.mainContainer = mainContainer;
    this.mapListTabs = mapListTabs;
    this.shoppingListAppBar = shoppingListAppBar;
    this.shoppingListCoordinatorLayout = shoppingListCoordinatorLayout;
    this.toolbarShoppingList = toolbarShoppingList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // This produces a detached tree, and the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view afterwards keeps root equal
    // to the DrawerLayout that bind casts, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.shopping_list_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListMapsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently searched for. On a failed lookup the break skips construction,
    // and the code below reports exactly that ID.
    missingId: {
      id = R.id.add_to_cart_bottom_bar;
      BottomBar addToCartBottomBar = (BottomBar) rootView.findViewById(id);
      if (addToCartBottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_border;
      View bottomBarBorder = rootView.findViewById(id);
      if (bottomBarBorder == null) {
        break missingId;
      }

      id = R.id.cart_details;
      // The view is found as a plain View and then handed to ShoppingListCartDetailBinding.bind.
      // That call checks the included layout's own children and can throw its own missing-view
      // exception, whose message names the inner ID rather than cart_details.
      View cartDetails = rootView.findViewById(id);
      if (cartDetails == null) {
        break missingId;
      }
      ShoppingListCartDetailBinding binding_cartDetails = ShoppingListCartDetailBinding.bind(cartDetails);

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // No lookup happens here because the root is the drawer itself. id is not updated, and a
      // root that is not a DrawerLayout fails with ClassCastException instead of the missing-view
      // message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_bottom_nav;
      View mainBottomNav = rootView.findViewById(id);
      if (mainBottomNav == null) {
        break missingId;
      }
      // MainBottomNavBinding.bind may fail on its own children before the remaining views here are
      // searched.
      MainBottomNavBinding binding_mainBottomNav = MainBottomNavBinding.bind(mainBottomNav);

      id = com.dranotia.mobile.R.id.main_container;
      // findViewById searches the whole subtree, so this container may sit at any depth below the
      // drawer, not only as a direct child.
      FragmentContainerView mainContainer = (FragmentContainerView) rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.map_list_tabs;
      TabLayout mapListTabs = (TabLayout) rootView.findViewById(id);
      if (mapListTabs == null) {
        break missingId;
      }

      id = R.id.shopping_list_app_bar;
      AppBarLayout shoppingListAppBar = (AppBarLayout) rootView.findViewById(id);
      if (shoppingListAppBar == null) {
        break missingId;
      }

      id = R.id.shopping_list_coordinator_layout;
      CoordinatorLayout shoppingListCoordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (shoppingListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_shopping_list;
      View toolbarShoppingList = rootView.findViewById(id);
      if (toolbarShoppingList == null) {
        break missingId;
      }
      // This is the last required lookup; wrapping the toolbar view can still throw inside the
      // nested binding.
      ToolbarStoreModeListBinding binding_toolbarShoppingList = ToolbarStoreModeListBinding.bind(toolbarShoppingList);

      // The fields receive the nested binding objects for the three included layouts, not the raw
      // views found above. drawerLayout and rootView refer to the same instance.
      return new ShoppingListMapsBinding((DrawerLayout) rootView, addToCartBottomBar,
          bottomBarBorder, binding_cartDetails, contentContainer, drawerLayout,
          binding_mainBottomNav, mainContainer, mapListTabs, shoppingListAppBar,
          shoppingListCoordinatorLayout, binding_toolbarShoppingList);
    }
    // This is reached only by a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
