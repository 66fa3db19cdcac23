/*
 * Frame wrapping one KdsStatefulButton, inflated from coupon_shop_all_items, whose style follows
 * shopAllItemsState: PRIMARY_ACTION gives PRIMARY and SECONDARY_ACTION gives SECONDARY. Text,
 * loading and enabled state live only on the button and are read and written through it. The
 * constructor inflates first, then applies the default SECONDARY_ACTION style.
 */
package com.taltelin.mobile.coupon.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.taltelin.design.components.KdsButtonStyle
import com.taltelin.design.components.KdsStatefulButton
import com.taltelin.mobile.R

class CouponShopAllItemsView : FrameLayout {

    companion object {
        enum class ShopAllItemsState {
            PRIMARY_ACTION,
            SECONDARY_ACTION
        }
    }

    /**
     * Changing the state restyles the button only. The text and the enabled and loading flags stay
     * as they were.
     */
    var shopAllItemsState: ShopAllItemsState = ShopAllItemsState.SECONDARY_ACTION
        set(value) {
            field = value
            updateShopAllItemsView()
        }

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        inflate(context, R.layout.coupon_shop_all_items, this)
        updateShopAllItemsView()
    }

    var isLoading: Boolean
        get() = findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).isLoading
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).isLoading = value
        }

    /**
     * Null is allowed and is written to the button unchanged.
     */
    var text: String?
        get() = findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).kdsButtonText
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).kdsButtonText =
                value
        }

    var isButtonEnabled: Boolean
        get() = findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).isEnabled
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).enabledState = value
        }

    /**
     * The listener goes on both the frame and the button, so taps on the button or on the frame
     * area around it reach the same handler. Passing null clears both.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).setOnClickListener(
            onClickListener
        )
    }

    private fun updateShopAllItemsView() {
        when (shopAllItemsState) {
            ShopAllItemsState.PRIMARY_ACTION -> {
                findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).apply {
                    kdsButtonStyle = KdsButtonStyle.PRIMARY
                }
            }
            ShopAllItemsState.SECONDARY_ACTION -> {
                findViewById<KdsStatefulButton>(R.id.coupons_shop_all_items_btn).apply {
                    kdsButtonStyle = KdsButtonStyle.SECONDARY
                }
            }
        }
    }
}
