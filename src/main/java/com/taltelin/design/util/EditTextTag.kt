package com.taltelin.design.util

/**
 * The tags of the text fields inside the inputs, by which a screen finds a field
 * (findViewWithTag).
 */
object EditTextTag {
    const val TEXT_INPUT = "kds_text_input"
    const val PHONE_INPUT = "kds_phone_input"
}
