package com.taltelin.mobile.cart.sort

import com.taltelin.mobile.cart.domain.CartSort

/**
 * CartSortPresenter:View
 *      allows the presenter view to interact with the view,
 *      and allows the view to interact with the presenter.
 */
interface CartSortContract {

    /**
     * Implemented by the sort screen; getBasketId returns null when no basket id was passed.
     */
    interface View {

        fun navigateToCart()

        fun getBasketId(): String?
    }

    interface Presenter {

        fun attachView(view: CartSortContract.View)

        fun onSortSelected(sort: CartSort)

        fun detachView()
    }
}
