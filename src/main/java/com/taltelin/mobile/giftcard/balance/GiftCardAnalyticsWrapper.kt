package com.taltelin.mobile.giftcard.balance

import com.taltelin.mobile.context.TaltelinContext

/**
 * Posts the gift card balance screens' analytics events.
 */
class GiftCardAnalyticsWrapper(private val taltelinContext: TaltelinContext) {

    fun checkBalanceSuccess(balance: String) = CheckBalanceSuccessEvent(balance).post()

    fun checkBalanceError(message: String) = CheckBalanceErrorEvent(message).post()

    fun navigate(usageContext: String, asAction: Boolean) =
        GiftCardNavigateEvent(usageContext, asAction).post()
}
