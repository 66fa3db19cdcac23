package com.taltelin.mobile.components.recyclerview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan

/**
 * One segment of a product card's price line: its text drawn in a text appearance, and in a
 * typeface style (bold, normal). A regular price replaced by a promo price is deactivated: drawn
 * struck through in another appearance until it is activated again.
 */
class PriceTag(
    private val text: String,
    private val style: Int,
    private val textStyle: Int = Typeface.NORMAL
) {
    /**
     * The appearance used while deactivated, or null while the tag is active.
     */
    private var inactiveStyle: Int? = null

    fun deActivate(inactiveStyle: Int) {
        this.inactiveStyle = inactiveStyle
    }

    fun activate() {
        inactiveStyle = null
    }

    /**
     * The segment's text with its appearance and typeface style spanned over all of it.
     */
    fun getSpannableString(context: Context): SpannableString {
        val spannable = SpannableString(text)
        val appearance = inactiveStyle ?: style
        spannable.setSpan(TextAppearanceSpan(context, appearance), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (inactiveStyle != null) {
            // An inactive price is struck through and never bold.
            spannable.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannable.setSpan(StyleSpan(textStyle), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
