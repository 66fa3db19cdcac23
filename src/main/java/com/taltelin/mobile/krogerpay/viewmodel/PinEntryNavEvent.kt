/*
 * Closed set of PIN-entry navigation events. Only CreatePin carries data, an isNewUser flag, and
 * the other cases are singletons, so a when over them can be exhaustive.
 */
package com.taltelin.mobile.krogerpay.viewmodel

/**
 * PinEntryNavEvent is the different navigation events for PinEntryFragment.
 */
sealed class PinEntryNavEvent {
    object FingerPrintEnrollment : PinEntryNavEvent()
    object FingerPrintAuth : PinEntryNavEvent()
    data class CreatePin(val isNewUser: Boolean) : PinEntryNavEvent()
    object EnterPin : PinEntryNavEvent()
    object PinSuccess : PinEntryNavEvent()
    object PinMismatch : PinEntryNavEvent()
    object PinReEnter: PinEntryNavEvent()
    object WrongPinAlert : PinEntryNavEvent()
    object MaxAttemptAlert : PinEntryNavEvent()
}
