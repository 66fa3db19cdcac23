package com.taltelin.design.util

/**
 * Where a message stands in a stack of messages: alone ([DEFAULT]), first ([TOP]), in between
 * ([BODY]) or last ([BOTTOM]). It decides which corners of the message are rounded.
 */
enum class KdsMessagePosition {
    DEFAULT,
    TOP,
    BODY,
    BOTTOM
}
