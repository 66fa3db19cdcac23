package com.taltelin.mobile.cart.utils

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Totals, quantities and texts computed from the items of a cart.
 */
object CartUtils {

    /**
     * The preference under which the id of the basket of a type is kept.
     */
    @JvmStatic
    fun basketIdKey(basketType: BasketType): String = "cart_basket_id_" + basketType.value

    /**
     * The id of the basket of [basketType] as last synced, or null before the first sync.
     */
    @JvmStatic
    fun getBasketId(basketType: BasketType, preferencesManager: TaltelinPreferencesManager): String =
        preferencesManager.getString(basketIdKey(basketType), "")

    /**
     * The number of units in the cart.
     */
    @JvmStatic
    fun getCartQuantity(cartItems: List<CartItem>): Int = cartItems.sumBy { it.cartQuantity }

    @JvmStatic
    fun getCartQuantity(cartItems: Map<String, List<CartItem>>): Int =
        getCartQuantity(flattenCartItemsMap(cartItems))

    /**
     * The estimated price of the cart: each item's price (its promotional price when it has one)
     * times its quantity.
     */
    @JvmStatic
    fun getCartEstimatedPriceInBigDecimal(cartItems: List<CartItem>): BigDecimal =
        cartItems.fold(BigDecimal.ZERO) { total, item ->
            val price = if (item.isPromoPriceAvailable) item.promoPriceValue else item.regularPriceValue
            total.add(price.multiply(BigDecimal(item.cartQuantity)))
        }.setScale(2, RoundingMode.HALF_EVEN)

    /**
     * The estimated price of the cart as a currency text, e.g. "$12.34".
     */
    @JvmStatic
    fun getCartEstimatedPrice(cartItems: List<CartItem>): String =
        NumberFormat.getCurrencyInstance(Locale.US).format(getCartEstimatedPriceInBigDecimal(cartItems))

    @JvmStatic
    fun getCartTotalInCents(cartItems: List<CartItem>): Int =
        getCartEstimatedPriceInBigDecimal(cartItems).movePointRight(2).toInt()

    @JvmStatic
    fun getCartTotalInCents(cartItems: Map<String, List<CartItem>>): Int =
        getCartTotalInCents(flattenCartItemsMap(cartItems))

    /**
     * The items of all sections of a cart, in section order.
     */
    @JvmStatic
    fun flattenCartItemsMap(cartItems: Map<String, List<CartItem>>): List<CartItem> =
        cartItems.values.flatten()

    /**
     * The legal line under the subtotal followed by its clickable text, the latter in [color].
     */
    @JvmStatic
    fun formatSubtotalLegal(legal: String, color: Int, clickable: String): CharSequence {
        val text = SpannableString("$legal $clickable")
        text.setSpan(ForegroundColorSpan(color), text.length - clickable.length, text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * The subject of a shared cart, naming the banner.
     */
    @JvmStatic
    fun getSubjectLine(taltelinContext: TaltelinContext): String =
        taltelinContext.applicationContext.getString(R.string.cart_share_subject_line,
            taltelinContext.banner.displayText)

    /**
     * The cart as the body of a shared e-mail: a heading per group of the sort (category, aisle
     * when aisles are shown, or fulfillment) and a line per item with its quantity, name and
     * special instructions. The items come in the order of the sort.
     */
    @JvmStatic
    fun buildHtmlForEmailShare(
        taltelinContext: TaltelinContext,
        cartItems: List<CartItem>,
        sortOption: String,
        aisleLocationsEnabled: Boolean
    ): Spanned {
        val builder = StringBuilder("<html><body>")
        builder.append("<p><b>").append(getSubjectLine(taltelinContext)).append("</b></p>")
        var group: String? = null
        var listOpen = false
        for (item in cartItems) {
            val key = when {
                sortOption.startsWith(CartItemSQLSchema.QUERY_SORT_CATEGORY) -> item.primaryCategoryName
                sortOption.startsWith(CartItemSQLSchema.QUERY_SORT_AISLE) && aisleLocationsEnabled ->
                    item.primaryAisleDescription
                sortOption.startsWith(CartItemSQLSchema.QUERY_SORT_FULFILLMENT) -> item.itemFulfillment
                else -> null
            }
            if (key != null && key != group) {
                if (listOpen) builder.append("</ul>")
                builder.append("<p><b>").append(key).append("</b></p>")
                listOpen = false
            }
            group = key
            if (!listOpen) {
                builder.append("<ul>")
                listOpen = true
            }
            builder.append("<li>").append(String.format(Locale.getDefault(), "\u25A1 (%d) %s", item.cartQuantity, item.title))
            if (!item.specialInstructions.isNullOrEmpty()) {
                builder.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(item.specialInstructions)
            }
            builder.append("</li>")
        }
        if (listOpen) builder.append("</ul>")
        builder.append("</body></html>")
        return Html.fromHtml(builder.toString())
    }

    /**
     * A fulfillment date ("yyyy-MM-dd") as its day ("Today", "Tomorrow" or the weekday) and its
     * date ("Dec 18"); a text that is no date is given as the day.
     */
    @JvmStatic
    fun formatFulfillmentDate(date: String?): Array<String> {
        val day = try {
            SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date ?: "")
        } catch (e: ParseException) {
            null
        } ?: return arrayOf(date ?: "", "")
        return arrayOf(dayName(day), SimpleDateFormat("MMM d", Locale.US).format(day))
    }

    /**
     * A time range ("HH:mm" to "HH:mm") as "10:00am - 11:00am".
     */
    @JvmStatic
    fun formatFulfillmentTime(beginTime: String?, endTime: String?): String =
        formatTime(beginTime, "h:mma") + " - " + formatTime(endTime, "h:mma")

    /**
     * A time range as read aloud: "10:00 AM to 11:00 AM".
     */
    @JvmStatic
    fun formatFulfillmentTimeForAda(beginTime: String?, endTime: String?): String =
        formatTime(beginTime, "h:mm a").uppercase(Locale.US) + " to " +
                formatTime(endTime, "h:mm a").uppercase(Locale.US)

    internal const val DATE_FORMAT = "yyyy-MM-dd"

    /**
     * "Today", "Tomorrow" or the weekday of [day].
     */
    internal fun dayName(day: Date): String {
        val target = Calendar.getInstance().apply { time = day }
        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return when {
            sameDay(target, today) -> "Today"
            sameDay(target, tomorrow) -> "Tomorrow"
            else -> SimpleDateFormat("EEEE", Locale.US).format(day)
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
                a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /**
     * An "HH:mm" time in [pattern]; a text that is no time stays as it is.
     */
    internal fun formatTime(time: String?, pattern: String): String {
        if (time.isNullOrEmpty()) {
            return ""
        }
        return try {
            val parsed = SimpleDateFormat("HH:mm", Locale.US).parse(time) ?: return time
            SimpleDateFormat(pattern, Locale.US).format(parsed).lowercase(Locale.US)
        } catch (e: ParseException) {
            time
        }
    }
}
