/*
 * Wraps one KdsStatefulButton, inflated from the coupon_action layout, and maps a coupon
 * call-to-action state onto the button's label and style. Setting currentCouponState restyles the
 * button at once. The constructor inflates before applying the default UNCLIPPED state, so the
 * button id can be found before any lookup. Loading, indicator, enabled and click handling are
 * passed straight through to that inner button and are not stored on the frame.
 */
package com.taltelin.mobile.coupon.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.taltelin.design.components.KdsButtonStyle
import com.taltelin.design.components.KdsStatefulButton
import com.taltelin.mobile.enrichedproductcatalog.R

/**
 * Custom View for a coupon action.
 * Defaults to UNCLIPPED state.
 */
class CouponActionView : FrameLayout {
    companion object {
        /**
         * Declared inside the companion object, so outside code reaches it through the companion.
         */
        enum class CouponCtaState {
            UNAUTHENTICATED,
            CLIPPED,
            UNCLIPPED,
            REGISTER_CARD
        }
    }

    /**
     * The setter always re-runs updateCouponActionButton, even when the same state is assigned
     * again.
     */
    var currentCouponState: CouponCtaState = CouponCtaState.UNCLIPPED
        set(value) {
            field = value
            updateCouponActionButton()
        }

    /**
     * Each branch looks the button up by id again. UNCLIPPED offers clip with FAVORABLE, CLIPPED
     * offers unclip with DESTRUCTIVE_SECONDARY, and UNAUTHENTICATED and REGISTER_CARD both use
     * PRIMARY and differ only in their text.
     */
    private fun updateCouponActionButton() {
        when (currentCouponState) {
            CouponCtaState.UNCLIPPED -> {
                findViewById<KdsStatefulButton>(R.id.coupon_action_button).apply {
                    kdsButtonText = this@CouponActionView.context.getString(R.string.coupon_action_clip)
                    kdsButtonStyle = KdsButtonStyle.FAVORABLE
                }
            }
            CouponCtaState.CLIPPED -> {
                findViewById<KdsStatefulButton>(R.id.coupon_action_button).apply {
                    kdsButtonText = this@CouponActionView.context.getString(R.string.coupon_action_unclip)
                    kdsButtonStyle = KdsButtonStyle.DESTRUCTIVE_SECONDARY
                }
            }
            CouponCtaState.UNAUTHENTICATED -> {
                findViewById<KdsStatefulButton>(R.id.coupon_action_button).apply {
                    kdsButtonText = this@CouponActionView.context.getString(R.string.common_coupon_detail_login)
                    kdsButtonStyle = KdsButtonStyle.PRIMARY
                }
            }
            CouponCtaState.REGISTER_CARD -> {
                findViewById<KdsStatefulButton>(R.id.coupon_action_button).apply {
                    kdsButtonText = this@CouponActionView.context.getString(R.string.coupon_action_register_card)
                    kdsButtonStyle = KdsButtonStyle.PRIMARY
                }
            }
        }
    }

    /**
     * This is the only constructor, the two-argument form used for layout inflation. inflate
     * attaches coupon_action to this frame before updateCouponActionButton searches for the
     * button.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.coupon_action, this)
        updateCouponActionButton()
    }

    var isLoading: Boolean
        get() = findViewById<KdsStatefulButton>(R.id.coupon_action_button).isLoading
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupon_action_button).isLoading = value
        }

    var indicatorMode: Boolean
        get() = findViewById<KdsStatefulButton>(R.id.coupon_action_button).indicatorMode
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupon_action_button).indicatorMode = value
        }

    var enabledState: Boolean
        get() = findViewById<KdsStatefulButton>(R.id.coupon_action_button).isEnabled
        set(value) {
            findViewById<KdsStatefulButton>(R.id.coupon_action_button).enabledState = value
        }

    /**
     * super is not called, so the frame itself gets no listener and only taps on the inner button
     * reach onClickListener; passing null clears the button's listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        findViewById<KdsStatefulButton>(R.id.coupon_action_button).setOnClickListener(onClickListener)
    }
}
