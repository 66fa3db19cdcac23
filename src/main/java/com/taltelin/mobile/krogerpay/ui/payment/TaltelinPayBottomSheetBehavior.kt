/*
 * Extends the support-library bottom sheet behavior so that a NullPointerException thrown while
 * the parent decides whether to intercept a touch is logged and treated as not intercepting.
 */
package com.taltelin.mobile.krogerpay.ui.payment

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

class TaltelinPayBottomSheetBehavior<V: View>(context: Context?, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(parent, child, event)
        } catch (e: NullPointerException) {
            Log.d(TAG, "masked known NPE exception from BottomSheetBehavior - remove me if com.android.support >= 28.0.0")
            false
        }
    }

    companion object {
        val TAG: String = TaltelinPayBottomSheetBehavior::class.java.simpleName
    }
}
