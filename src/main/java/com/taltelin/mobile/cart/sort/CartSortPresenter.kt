/*
 * Handles a chosen sort by storing it through CartSort, posting an analytics event with the sort's
 * analytics name, and then asking the attached view to return to the cart. The view is held only
 * between attachView and detachView.
 */
package com.taltelin.mobile.cart.sort

import com.taltelin.mobile.analytics.events.cart.CartSortEvent
import com.taltelin.mobile.cart.domain.CartSort
import com.taltelin.mobile.context.TaltelinContext

import javax.inject.Inject

class CartSortPresenter @Inject constructor(
        private val taltelinContext: TaltelinContext
) : CartSortContract.Presenter {

    private var view: CartSortContract.View? = null

    override fun attachView(view: CartSortContract.View) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * With no view attached, the sort is still stored and the event posted.
     */
    override fun onSortSelected(sort: CartSort) {
        CartSort.setSelectedSort(taltelinContext, sort)
        CartSortEvent(taltelinContext, sort.analyticsName).post()
        view?.navigateToCart()
    }
}
