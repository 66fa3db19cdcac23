package com.taltelin.mobile.cart.config

import com.taltelin.mobile.http.NetworkComponentProvider

/**
 * Lazily created, process-wide holder of the cart graph.
 */
object CartComponentProvider {

    private var component: CartComponent? = null

    /**
     * Access is synchronized, so threads calling this at once share a single component.
     */
    @Synchronized
    fun getComponent(): CartComponent {
        if (component == null) {
            component = DaggerCartComponent.builder()
                .networkComponent(NetworkComponentProvider.INSTANCE.component)
                .build()
        }
        // The value cannot be null here, because the block above assigns it whenever it was null.
        return component!!
    }
}
