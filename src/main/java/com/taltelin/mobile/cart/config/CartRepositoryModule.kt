/*
 * Supplies CartRepoImpl wherever CartRepo is requested. The method adds no scope, so instance
 * sharing depends on CartRepoImpl itself.
 */
package com.taltelin.mobile.cart.config

import com.taltelin.mobile.cart.repository.CartRepo
import com.taltelin.mobile.cart.repository.CartRepoImpl
import dagger.Module
import dagger.Provides

@Module
class CartRepositoryModule {

    @Provides
    fun providesCartRepo(cartRepoImpl: CartRepoImpl): CartRepo {
        return cartRepoImpl
    }
}
