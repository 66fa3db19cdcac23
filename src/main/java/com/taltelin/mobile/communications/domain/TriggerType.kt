/*
 * The kinds of text messages a customer opts in to: the order updates of a pickup or delivery
 * order, and promotions. The value is what the communications service keeps a choice under.
 */
package com.taltelin.mobile.communications.domain

enum class TriggerType(val value: String) {
    CLICKLIST("CLICKLIST"),
    PROMOTIONAL("PROMOTIONAL")
}
