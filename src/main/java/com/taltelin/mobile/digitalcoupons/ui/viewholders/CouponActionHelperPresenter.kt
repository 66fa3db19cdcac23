/*
 * Presenter that answers coupon list callbacks by handing work to the attached view through
 * viewOrThrow. A coupon action goes through loadCoupon, which checks sign-in, then shopper-card
 * registration, then the special-offer type before it picks add or remove. Detail requests resolve
 * an Optional coupon and then either send analytics and open the detail activity or show an error
 * toast. The product count, qualifying-products and hide callbacks do nothing here, and subclasses
 * may override them.
 */
package com.taltelin.mobile.digitalcoupons.ui.viewholders

import android.view.View
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.components.mvp.AbstractPresenter
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.ui.adapter.CouponsAdapter
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.app.Optional

/**
 * Convenience presenter class that consolidates
 * onCouponAction and coupon detail requests
 */
open class CouponActionHelperPresenter<T: CouponActionViewContract>
    (val taltelinContext: TaltelinContext) :
        AbstractPresenter<T>(), CouponsAdapter.OnCouponActionListener{
    /**
     * Runs its checks in a fixed order, and the first failing check sends the user to that step
     * and returns without running either callback. For example, a signed-in user with a registered
     * card acting on a non-special coupon whose isAddedToCard is true reaches onRemove.
     */
    private fun loadCoupon(isAddedToCard: Boolean,
                           isSpecialCoupon: Boolean,
                           onAdd: ()->Unit,
                           onRemove: ()->Unit) {
        // The user manager component is fetched again on every call, so a sign-in or sign-out
        // since the last action is taken into account.
        val component : TaltelinUserManagerComponent =taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)

        //Check if user is signed in.
        if(!component.isAuthenticated()){
            viewOrThrow.signIn(taltelinContext)
            return
        }
        //Check if user is authenticated with their shopper card.
        else if (!CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
            viewOrThrow.registerCard()
            return
        }

        //Check if this is a special version of the coupon.
        if(isSpecialCoupon) {
            viewOrThrow.showSpecialCouponDialog(taltelinContext)
            return
        }
        //Check whether we're adding or removing the coupon.
        if(isAddedToCard) {
            onRemove.invoke()
        } else {
            onAdd.invoke()
        }
    }


    /**
     * Empty overrides like this one leave the action with no effect unless a subclass overrides
     * it.
     */
    override fun decrementProduct(product: CartProduct?, position: Int, analytics: CouponAnalytics?) {

    }

    override fun incrementProduct(product: CartProduct?, position: Int, analytics: CouponAnalytics?) {

    }

    override fun viewQualifyingProducts(coupon: Coupon, position: Int, analytics: CouponAnalytics?) {

    }

    /**
     * Opens the same detail activity as showCouponDetails, but it sends a different view event
     * first.
     */
    override fun viewAllQualifyingProducts(coupon: Optional<Coupon>, position: Int, analytics: CouponAnalytics?, couponType : String?) {
        if(coupon.isPresent) {
            viewOrThrow.sendOnViewAllQualifyingProducts(position, coupon.get())
            viewOrThrow.showCouponDetailActivity(coupon.get(), couponType, analytics)
        } else {
            viewOrThrow.showErrorToast()
        }
    }

    override fun onCouponAction(coupon: Coupon, position: Int, view: View?, analytics: CouponAnalytics?) {
        // The add callback receives the context and analytics, and the removal callback receives
        // the coupon and its list position.
        loadCoupon(coupon.isAddedToCard, coupon.isSpecialOfferType,
                   { -> viewOrThrow.onCouponAdd(taltelinContext, coupon, analytics)},
                   { -> viewOrThrow.onAfterCouponRemoval(coupon, position)})
    }

    override fun hideQualifyingProducts(position: Int, view: View?) {

    }

    override fun showCouponDetails(couponId: String,
                                   position: Int,
                                   view: View?,
                                   analytics: CouponAnalytics?,
                                   couponType : String?) {
        // Looks the coupon up by id through the view and then reuses the Optional overload, so an
        // unknown id ends in the error toast.
        showCouponDetails(viewOrThrow.getCoupon(taltelinContext, couponId), position, view, analytics, couponType)
    }

    override fun showCouponDetails(coupon: Optional<Coupon>, position: Int, view: View?, analytics: CouponAnalytics?, couponType : String?) {
        if(coupon.isPresent) {
            viewOrThrow.sendOnShowCouponDetailAnalytics(position, coupon.get())
            viewOrThrow.showCouponDetailActivity(coupon.get(), couponType, analytics)
        } else{
            viewOrThrow.showErrorToast()
        }
    }
}
