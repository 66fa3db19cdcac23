/*
 * Registers as an application component with no dependencies; it fills its pendingCouponPersistor
 * field by injection when loaded, and onCreate does nothing.
 */
package com.taltelin.mobile.couponsreformation.component

import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.core.application.ApplicationComponent
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider
import com.taltelin.mobile.digitalcoupons.helper.PendingCouponPersistor

import java.util.ArrayList

import javax.inject.Inject

/**
 * Application component that holds the injected [PendingCouponPersistor]
 */
class PendingCouponComponent : ApplicationComponent {

    /**
     * Stays unset until onLoad runs the injection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pendingCouponPersistor: PendingCouponPersistor

    override fun onCreate(taltelinContext: TaltelinContext?) {
    }

    override fun onLoad(taltelinContext: TaltelinContext) {
        CouponComponentProvider.INSTANCE.component.inject(this)
    }

    /**
     * A new empty list on each call, so no other component is declared as a prerequisite.
     */
    override fun getComponentDependencies(): List<Class<out TaltelinComponent>> {
        return ArrayList()
    }
}
