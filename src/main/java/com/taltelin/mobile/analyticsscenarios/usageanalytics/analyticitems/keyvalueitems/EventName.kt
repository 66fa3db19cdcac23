package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

/**
 * The event of a scenario, reported under "eventName".
 */
sealed class EventName(override val value: String) : KeyValue {
    override val key: String
        get() = "eventName"

    object InitApp : EventName("init app")
    object PageView : EventName("page view")
    object ScanItem : EventName("scan item")
    object SignedIn : EventName("signed in")
    object StartFlow : EventName("start flow")
    object ContinueFlow : EventName("continue flow")
    object CompleteFlow : EventName("complete flow")
    object StartNavigate : EventName("start navigate")
    object UserConstraintError : EventName("user constraint error")
    object CustomerFacingServiceError : EventName("customer facing service error")
    object NonCustomerFacingServiceError : EventName("non customer facing service error")
    object UpdatePreferences : EventName("update preferences")
    object EnterInStore : EventName("enter in store")
    object ExitInStore : EventName("exit in store")
    object DisplayAlert : EventName("display alert")
    object ViewInfo : EventName("view info")
}
