/*
 * Lays out a product card's price line as a single styled TextView string built from up to six
 * named tags kept in a map. Each show or hide call adds, replaces or removes entries, and then
 * rebuilds the whole text. Rebuilding always follows a fixed key order, so the order of the calls
 * does not change the order of the parts. The regular and promo prices are removed whenever the
 * below-minimum-advertised message is shown, and that message is removed when a regular price is
 * shown.
 */
package com.taltelin.mobile.components.recyclerview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView

import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.contract.ProductViewHolderContract

class RedesignedProductCardPriceView(context: Context, attrs: AttributeSet) : TextView(context, attrs), ProductViewHolderContract.PriceTagView {
    companion object {
        const val EACH_TEXT = "EachText"
        const val PER_UNIT_PRICE = "PerUnitPrice"
        const val ABOUT_TEXT = "AboutText"
        const val MIN_ADV_PRICE = "MinAdvPrice"
        const val REG_PRICE = "RegPrice"
        const val PROMO_PRICE = "PromoPrice"
    }

    /**
     * Keyed by the companion constants, with at most one tag per key; a missing key simply leaves
     * that part out of the text.
     */
    private val priceTagMap = mutableMapOf<String, PriceTag>()

    override fun hidePrice() {
        priceTagMap.remove(MIN_ADV_PRICE)
        priceTagMap.remove(PROMO_PRICE)
        priceTagMap.remove(REG_PRICE)

        renderText()
    }

    override fun hideAboutEachAndPerUnitTextViews() {
        priceTagMap.remove(ABOUT_TEXT)
        priceTagMap.remove(EACH_TEXT)
        priceTagMap.remove(PER_UNIT_PRICE)

        renderText()
    }

    /**
     * Replaces all three unit tags together, so repeated calls update the per-unit text rather
     * than duplicating it.
     */
    override fun showAboutEachAndPerUnitTextViews(pricePerUnit: String) {
        priceTagMap[ABOUT_TEXT] = PriceTag(context.getString(R.string.about), R.style.ShoppingList_Text_UnitPriceItem)
        priceTagMap[EACH_TEXT] = PriceTag(context.getString(R.string.each), R.style.ShoppingList_Text_UnitPriceItem)
        priceTagMap[PER_UNIT_PRICE] = PriceTag(pricePerUnit, R.style.ShoppingList_Text_UnitPriceItem)

        renderText()
    }

    /**
     * The promo tag is left in place here, so a regular and a promo price can be shown at the same
     * time.
     */
    override fun showPriceText(regularPriceText: String, isAddedFromCircular: Boolean) {
        priceTagMap.remove(MIN_ADV_PRICE)

        val textStyle = if (isAddedFromCircular) R.style.ShoppingList_Text_WeeklyAdRegPrice else R.style.ShoppingList_Text_RegPrice
        priceTagMap[REG_PRICE] = PriceTag(regularPriceText, textStyle, Typeface.BOLD)

        renderText()
    }

    /**
     * The list wording is used only when adding to the list is allowed and the cart is disabled;
     * the other three flag combinations use the cart wording.
     */
    override fun showMinAdvPrice(canAddToList: Boolean, isCartEnabled: Boolean) {
        val belowMinAdvPriceText = context.getString(
        if (canAddToList && !isCartEnabled) {
            R.string.list_below_min_adv_price
        } else {
            R.string.cart_below_min_adv_price
        })

        priceTagMap[MIN_ADV_PRICE] = PriceTag(belowMinAdvPriceText, R.style.ShoppingList_Text_RegPrice, textStyle = Typeface.BOLD)
        priceTagMap.remove(PROMO_PRICE)
        priceTagMap.remove(REG_PRICE)

        renderText()
    }

    override fun showPromoPriceText(promoPriceText: String) {
        // some space should be there before and after promo price text
        val promoPriceWithSpaces = " $promoPriceText "

        priceTagMap[PROMO_PRICE] = PriceTag(promoPriceWithSpaces, R.style.ShoppingList_Text_PromoPrice, Typeface.BOLD)

        renderText()
    }

    override fun hidePromoPriceText() {
        priceTagMap.remove(PROMO_PRICE)
        renderText()
    }

    override fun showRegularPriceAsInActive() {
        // The safe call makes this do nothing when no regular price is present, but the text is
        // still rebuilt.
        priceTagMap[REG_PRICE]?.deActivate(R.style.ShoppingList_Text_UnitPriceItem)
        renderText()
    }

    override fun showRegularPriceAsActive() {
        priceTagMap[REG_PRICE]?.activate()
        renderText()
    }

    override fun setRegPriceAs(isEnabled: Boolean) {

    }

    override fun setPromoPriceAs(isEnabled: Boolean) {

    }

    /**
     * For example, with the about, regular price, each and per-unit tags present, the parts come
     * out in that order, because the absent promo and minimum-price keys are dropped by
     * mapNotNull; every part, including the last, is followed by a space.
     */
    private fun renderText() {
        var resultText: SpannableStringBuilder = SpannableStringBuilder()

        arrayOf(ABOUT_TEXT, PROMO_PRICE, REG_PRICE, MIN_ADV_PRICE, EACH_TEXT,
            PER_UNIT_PRICE).mapNotNull { key -> priceTagMap[key] }.forEach {
            resultText = resultText.append(it.getSpannableString(context)).append(" ")
        }

        setText(resultText, TextView.BufferType.SPANNABLE)
    }
}
