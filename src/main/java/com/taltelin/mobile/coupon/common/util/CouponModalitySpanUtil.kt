/*
 * Renders the four base modalities of a coupon in a fixed order, either as one styled span for
 * display or as a spoken summary for TalkBack. Both builders walk the same base list and test
 * membership in the coupon's list, so modalities outside the base list are ignored and duplicates
 * change nothing.
 */
package com.taltelin.mobile.coupon.common.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.digitalcoupons.R
import com.taltelin.mobile.modality.ModalityType

/**
 * Builds display strings and content descriptions for the coupon modalities, marking each one
 * as available or unavailable.
 */
object CouponModalitySpanUtil {

    /**
     * Fixed order of every rendered modality. Both the span and the content description follow it,
     * and its last entry is the one with no separator after it.
     */
    private val baseModalities: List<ModalityType> =
        listOf(ModalityType.IN_STORE, ModalityType.PICKUP, ModalityType.DELIVERY, ModalityType.SHIP)

    /**
     * Replaces "-" characters with " " so that TalkBack pauses between the words of a modality name.
     */
    internal fun String.removeInvalidAccessibilityCharacters(): String =
        replace("-", " ")

    /**
     * Builds a span of all base modalities separated by " | ". Modalities available for the coupon
     * are bold in the default ink color, unavailable ones are shown in the muted ink color.
     */
    fun getCouponSpan(couponModalities: List<ModalityType>, context: Context): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val availableColor = context.resolveColorAttribute(R.attr.inkDefault)
        val deliveryPickupUnavailableColor = ContextCompat.getColor(
            context,
            R.color.kds_ink_color_default_600
        )
        // Example: for a coupon with only PICKUP, PICKUP's name is bold in the ink color while the
        // other three names and all three separators are muted. An empty list gives four muted
        // names and no bold.
        baseModalities.forEach { modality ->
            val foregroundSpan =
                if (couponModalities.contains(modality)) {
                    ForegroundColorSpan(availableColor)
                } else {
                    ForegroundColorSpan(deliveryPickupUnavailableColor)
                }
            spannableStringBuilder.append(modality.displayName, foregroundSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (couponModalities.contains(modality)) {
                // The bold span starts at the builder length minus the name length, which after
                // the append is exactly where the name begins.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannableStringBuilder.length - modality.displayName.length,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Comparing against last() keeps a separator from trailing the final name, giving
            // three separators for four names.
            if (modality != baseModalities.last()) {
                spannableStringBuilder.append(MODALITY_SEPARATOR, ForegroundColorSpan(deliveryPickupUnavailableColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableStringBuilder
    }

    /**
     * Builds the TalkBack content description listing the available and unavailable modalities of a coupon.
     * @param couponModalities Available modalities for the coupon
     */
    fun getModalityContentDescription(couponModalities: List<ModalityType>, context: Context): String {
        // Both lists keep the base order. When every modality is available the unavailable part is
        // an empty string, and the reverse holds when none is.
        val availableString = baseModalities
            .filter { couponModalities.contains(it) }
            .joinToString(", ") { modality -> modality.availableModalityName.removeInvalidAccessibilityCharacters() }
        val unavailableString = baseModalities
            .filter { !couponModalities.contains(it) }
            .joinToString(", ") { modality -> modality.unavailableModalityName.removeInvalidAccessibilityCharacters() }

        return context.getString(R.string.available_modalities_string_accessibility, availableString, unavailableString)
    }

    private const val MODALITY_SEPARATOR = " | "
}
