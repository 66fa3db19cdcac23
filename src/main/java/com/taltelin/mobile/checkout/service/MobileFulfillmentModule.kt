package com.taltelin.mobile.checkout.service

import com.taltelin.mobile.checkout.CheckoutServiceModule
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Provides the dependency injection for the mobile fulfillment service
 */
@Module
abstract class MobileFulfillmentModule {

    /**
     * Retrieves and configures the mobile fulfillment service
     */
    @ContributesAndroidInjector(
        modules = [CheckoutServiceModule::class, CommunicationsProviderModule::class]
    )
    /**
     * Dagger generates a subcomponent that can inject MobileFulfillmentService, with bindings from
     * the checkout service and communications provider modules.
     */
    abstract fun contributeMobileFulfillmentService(): MobileFulfillmentService
}
