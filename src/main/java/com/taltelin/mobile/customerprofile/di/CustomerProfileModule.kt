/*
 * Supplies Retrofit-generated implementations of the customer profile, store locator and preferred
 * store interfaces, each created from the Retrofit binding that the component receives through
 * NetworkComponent.
 */
package com.taltelin.mobile.customerprofile.di

import com.taltelin.mobile.customerprofile.service.CustomerProfileApi
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi
import com.taltelin.mobile.store.service.ws.StoreLocatorService
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit

@Module
abstract class CustomerProfileModule {

    /**
     * The companion is itself a module and its methods are JvmStatic, so Dagger calls them
     * statically without an instance of the abstract class; being unscoped, each request runs
     * retrofit.create again.
     */
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideCustomerProfileApi(retrofit: Retrofit): CustomerProfileApi {
            return retrofit.create(CustomerProfileApi::class.java)
        }

        @Provides
        @JvmStatic
        fun provideStoreLocatorApi(retrofit: Retrofit): StoreLocatorService {
            return retrofit.create(StoreLocatorService::class.java)
        }

        @Provides
        @JvmStatic
        fun providePreferredStoreApi(retrofit: Retrofit): PreferredStoreApi {
            return retrofit.create(PreferredStoreApi::class.java)
        }
    }
}
