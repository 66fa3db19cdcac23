/*
 * Declares the Dagger graph for in-store classes, built from InStoreModule plus a NetworkComponent
 * whose exposed bindings it can use. It fills @Inject fields of the two in-store fragments and the
 * session lifecycle observer. @InStoreScope bindings are created once per component instance.
 */
package com.taltelin.mobile.instore.dagger

import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.instore.session.InStoreSessionAppLifeCycleObserver
import com.taltelin.mobile.instore.ui.view.InStoreHomeFragment
import com.taltelin.mobile.instore.ui.view.InStoreWelcomeFragment

import dagger.Component

/**
 * Dagger component used to dependency inject In-Store classes
 */
@InStoreScope
@Component(dependencies = [NetworkComponent::class], modules = [InStoreModule::class])
interface InStoreComponent {
    @Component.Builder
    interface Builder {
        fun inStoreModule(inStoreModule: InStoreModule): InStoreComponent.Builder
        /**
         * A component dependency must be set before build(); Dagger's generated builder throws
         * IllegalStateException otherwise.
         */
        fun networkComponent(comp: NetworkComponent): InStoreComponent.Builder
        fun build(): InStoreComponent
    }

    fun inject(inStoreHomeFragment: InStoreHomeFragment)
    fun inject(inStoreWelcomeFragment: InStoreWelcomeFragment)
    fun inject(inStoreSessionAppLifeCycleObserver: InStoreSessionAppLifeCycleObserver)
}
