/*
 * Creates one shared ProductComponent on the first getComponent call, wired to
 * NetworkComponentProvider's component, and returns that same component on later calls.
 */
package com.taltelin.mobile.productcatalog.dagger;

import com.taltelin.mobile.http.NetworkComponentProvider;

public class ProductComponentProvider {

    private final ProductComponent component;

    private static ProductComponentProvider INSTANCE;

    public static ProductComponent getComponent() {
        if (INSTANCE == null) {
            INSTANCE = new ProductComponentProvider();
        }

        return INSTANCE.component;
    }

    private ProductComponentProvider() {
        component = DaggerProductComponent.builder()
                .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                .build();
    }
}
