/*
 * Holds one AddProductComponent for the whole process: the enum constant builds it once when the
 * enum initialises, and getComponent returns that same object.
 */
package com.taltelin.mobile.productcatalog.addproduct.config;

import android.support.annotation.NonNull;

public enum  AddProductComponentProvider {
    INSTANCE;
    private final AddProductComponent component;

    AddProductComponentProvider() {
        component = DaggerAddProductComponent.builder().build();
    }
    @NonNull
    public static AddProductComponent getComponent() {
        return INSTANCE.component;
    }
}
