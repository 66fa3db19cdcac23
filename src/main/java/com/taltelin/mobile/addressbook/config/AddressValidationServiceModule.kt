/*
 * Supplies AddressValidationApi as a Retrofit-generated client to any graph that includes this
 * module, as AddressBookModule does.
 */
package com.taltelin.mobile.addressbook.config

import com.taltelin.mobile.addressbook.service.AddressValidationApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class AddressValidationServiceModule {
    companion object {
        /**
         * Returns a reference to the address validation service API.
         */
        @Provides
        fun provideAddressValidationService(retrofit: Retrofit): AddressValidationApi {
            // The provider has no scope annotation, so each request yields a new Retrofit proxy.
            return retrofit.create(AddressValidationApi::class.java)
        }
    }
}
