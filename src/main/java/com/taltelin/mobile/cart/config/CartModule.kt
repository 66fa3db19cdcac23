/*
 * Binds the cart presenter interfaces to their implementations and turns the injected Retrofit
 * into cart and modify-order endpoint proxies, with CartRepositoryModule pulled in through
 * includes.
 */
package com.taltelin.mobile.cart.config

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint
import com.taltelin.mobile.cart.sort.CartSortContract
import com.taltelin.mobile.cart.sort.CartSortPresenter
import com.taltelin.mobile.cart.ui.cart.CartContract
import com.taltelin.mobile.cart.ui.cart.CartPresenter
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [CartRepositoryModule::class])
abstract class CartModule {

    @Binds
    abstract fun bindCartPresenter(cartPresenter: CartPresenter): CartContract.Presenter

    /**
     * Scoped to CartScope, so one CartSortPresenter serves every injection from the same
     * component, while the CartPresenter binding above carries no scope.
     */
    @CartScope
    @Binds
    abstract fun bindCartSortPresenter(
        cartSortPresenter: CartSortPresenter
    ): CartSortContract.Presenter

    @Module
    companion object {
        /**
         * Unscoped, so each injection calls retrofit.create again and gets a new proxy.
         */
        @Provides
        @JvmStatic
        fun provideCartRetrofitEndpoint(retrofit: Retrofit): CartRetrofitEndPoint =
            retrofit.create(CartRetrofitEndPoint::class.java)

        @Provides
        @JvmStatic
        fun provideModifyOrderRetrofitEndPoint(retrofit: Retrofit): ModifyOrderRetrofitEndPoint =
            retrofit.create(ModifyOrderRetrofitEndPoint::class.java)
    }
}
