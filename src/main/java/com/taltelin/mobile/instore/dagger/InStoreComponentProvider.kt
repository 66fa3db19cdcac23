/*
 * Holds one lazily built InStoreComponent in an enum singleton, so every caller shares the same
 * component and its @InStoreScope instances.
 */
package com.taltelin.mobile.instore.dagger

import com.taltelin.mobile.http.NetworkComponentProvider

/**
 * Provider for the Dagger {@link InStoreComponent}
 */
enum class InStoreComponentProvider {
    INSTANCE;

    private var _component: InStoreComponent? = null

    val component: InStoreComponent
        get() {
            // Built on the first read and reused afterwards, taking NetworkComponentProvider's
            // component at that moment.
            if (_component == null) {
                _component = DaggerInStoreComponent.builder()
                    .inStoreModule(InStoreModule)
                    .networkComponent(NetworkComponentProvider.INSTANCE.component)
                    .build()
            }
            return _component as InStoreComponent
        }
}
