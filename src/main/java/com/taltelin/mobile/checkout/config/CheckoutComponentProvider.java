/*
 * Holds the one checkout dependency component in an enum singleton. Either init method builds it,
 * getComponent hands it out, and releaseComponent drops it. The two init methods differ only in
 * the flag they pass to CheckoutModule and in the checkout they bind.
 */
package com.taltelin.mobile.checkout.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.http.NetworkComponentProvider;

import java.util.Objects;

public enum CheckoutComponentProvider {

    INSTANCE;

    private CheckoutComponent component;

    @NonNull
    public CheckoutComponent getComponent() {
        // Throws NullPointerException before any init call or after releaseComponent.
        return Objects.requireNonNull(this.component);
    }

    @NonNull
    public CheckoutComponent initCheckoutComponent(@Nullable ClickListCheckout checkout) {
        if (checkout == null) {
            checkout = new ClickListCheckout();
        }
        // Replaces any earlier component; the false flag makes the module provide a CheckoutFlow.
        component = DaggerCheckoutComponent.builder()
                .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                .checkoutModule(new CheckoutModule(false))
                .withCheckout(checkout)
                .build();
        return component;
    }

    @NonNull
    public CheckoutComponent initModifyComponent() {
        // The true flag selects ModifyOrderFlow, and a new empty checkout is always bound.
        component = DaggerCheckoutComponent.builder()
                .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                .checkoutModule(new CheckoutModule(true))
                .withCheckout(new ClickListCheckout())
                .build();
        return component;
    }

    public void releaseComponent() {
        component = null;
    }
}
