/*
 * Turns the results of coupon service calls into CouponServiceEvent posts. Add and remove share
 * the Modify type, and refresh uses Refresh. Of the success posts, only the add carries the
 * coupon. Both error handlers set an error with code 0 before posting. The class holds no state,
 * so its methods can be called in any order.
 */
package com.taltelin.mobile.couponsreformation.analytics

import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent.CouponServiceType.Modify
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent.CouponServiceType.Refresh
import com.taltelin.mobile.service.ServiceEvent.ServiceResponseType.Error
import com.taltelin.mobile.service.ServiceEvent.ServiceResponseType.Success
import com.taltelin.mobile.util.StringUtil
import com.taltelin.mobile.util.app.ApplicationException
import javax.inject.Inject

/**
 * Contains all of the analytics logic for coupon service calls (add, remove, refresh)
 *
 */
class CouponServiceAnalyticsInteractor @Inject constructor() {

  //region Remove Coupon
  fun handleRemoveSuccess() {
    // No coupon is attached, so receivers cannot learn from this event which coupon was removed.
    CouponServiceEvent(Success, Modify).post()
  }

  //endregion

  //region Add Coupon
  fun handleAddSuccess(coupon: Coupon) {
    CouponServiceEvent(Success, Modify, coupon).post()
  }

  fun handleModifyError(
    coupon: Coupon,
    throwable: Throwable
  ) {
    val event = CouponServiceEvent(Error, Modify, coupon)
    // The error code is fixed at 0, and the message can be null because Throwable.message is
    // nullable.
    event.setError(0, throwable.message)
    event.post()
  }

  //endregion

  //region Query Coupons
  fun handleRefreshSuccess() {
    CouponServiceEvent(Success, Refresh).post()
  }

  fun handleRefreshError(throwable: Throwable) {
    val event = CouponServiceEvent(Error, Refresh)
    // The user-facing text of an ApplicationException is preferred when it is not blank. An
    // ApplicationException with a blank user-facing message, or any other throwable, falls back to
    // throwable.message.
    if (throwable is ApplicationException &&
      !StringUtil.isNullOrBlank(throwable.getUserFacingMessage())
    ) {
      event.setError(0, throwable.getUserFacingMessage())
    } else {
      event.setError(0, throwable.message)
    }
    event.post()
  }
  //endregion
}
