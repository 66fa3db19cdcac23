/*
 * Lazily holds one YellowTagComponent. The first getComponent call builds it from
 * CartComponentProvider's component and stores it. Later calls return the stored one and never
 * consult the cart provider again.
 */
package com.taltelin.mobile.yellowtag;

import com.taltelin.mobile.cart.config.CartComponentProvider;

public enum YellowTagComponentProvider {
    INSTANCE;

    private YellowTagComponent component;

    public final YellowTagComponent getComponent() {
        YellowTagComponent yellowTagComponent = this.component;
        if (yellowTagComponent == null) {
            this.component = DaggerYellowTagComponent.builder()
                    .cartComponent(CartComponentProvider.INSTANCE.getComponent())
                    .build();
        }

        return this.component;
    }
}
