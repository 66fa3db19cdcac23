package com.taltelin.mobile.util

/**
 * The one-shot event of the app: its single implementation is
 * [com.taltelin.mobile.krogerpay.Event] (get() once, peek() always).
 */
typealias Event<T> = com.taltelin.mobile.krogerpay.Event<T>
