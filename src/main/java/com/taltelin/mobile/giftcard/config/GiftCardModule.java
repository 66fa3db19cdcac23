/*
 * Supplies the GiftCardService implementation by letting Retrofit generate it from the interface.
 */
package com.taltelin.mobile.giftcard.config;

import com.taltelin.mobile.giftcard.balance.GiftCardService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class GiftCardModule {

    /**
     * Provide an instance of {@link GiftCardService}.
     *
     * @return API layer
     */
    @Provides
    GiftCardService provideGiftCardService(Retrofit retrofit) {
        // Returns a new implementation on every call; nothing is cached.
        return retrofit.create(GiftCardService.class);
    }
}
