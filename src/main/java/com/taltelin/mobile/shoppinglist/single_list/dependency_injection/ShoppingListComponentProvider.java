/*
 * Holds one lazily built shopping-list component for the whole process and wires in the cart
 * component on first use.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.config.CartComponentProvider;

/**
 * Simple getter for the Shopping List component.
 *
 */
public class ShoppingListComponentProvider {

    private static ShoppingListComponentProvider INSTANCE;
    private final ShoppingListComponent component;

    private ShoppingListComponentProvider() {
        component = DaggerShoppingListComponent.builder()
            .cartComponent(CartComponentProvider.INSTANCE.getComponent())
            .build();
    }

    /**
     * get {@link ShoppingListComponent} component.
     */
    @NonNull
    public static ShoppingListComponent getComponent() {
        // The first call builds the component, and every later call returns that same instance, so
        // all injected classes share its scoped objects.
        if (INSTANCE == null) {
            INSTANCE = new ShoppingListComponentProvider();
        }
        return INSTANCE.component;
    }
}
