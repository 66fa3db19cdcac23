/*
 * Shows an order's payment summary: item count, subtotal, optional service fee, total and an
 * optional tip row. onFinishInflate inflates the layout and shows a loading spinner until
 * showPaymentInfo fills in the values and swaps the spinner for the content. Every other method
 * looks up child views by id, so they only work after inflation. Counts and money share two lazily
 * created formatters across all instances. The tip section's visibility is set both by
 * showPaymentInfo and by showOrHideTipAmount, and whichever runs last wins.
 */
package com.taltelin.mobile.checkout.ui

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.checkout.payment.PaymentInfo
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class PaymentSummaryView : FrameLayout {
    /**
     * init() fills this on every constructor path; nothing in this view reads it afterwards.
     */
    var taltelinContext: TaltelinContext? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Requires the application class to implement TaltelinContextProvider, otherwise the cast
        // throws while the view is constructed.
        taltelinContext = (getContext().applicationContext as TaltelinContextProvider).taltelinContext
    }

    /**
     * The layout is inflated into this view itself, so child ids resolve through its findViewById.
     * In the layout editor the view renders fixed sample values instead of the spinner.
     */
    override fun onFinishInflate() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.payment_summary_view, this)

        if (isInEditMode) {
            showPaymentInfo(
                PaymentInfo(
                    itemCount = 42,
                    subtotal = BigDecimal(86.75),
                    fulfillmentType = FulfillmentType.ELVETRO,
                    serviceFee = BigDecimal(3.09),
                    total = BigDecimal(89.84),
                    tipAmount = TipAmountItem(0F, 0, false, false, false)
                )
            )
        } else {
            showLoading()
        }
        super.onFinishInflate()
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout while the spinner
     * shows.
     */
    fun showLoading() {
        findViewById<ProgressBar>(R.id.payment_summary_progress_bar).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.payment_summary_container).visibility = View.INVISIBLE
    }

    @Suppress("MagicNumber")
    fun showPaymentInfo(info: PaymentInfo) {
        findViewById<ProgressBar>(R.id.payment_summary_progress_bar).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.payment_summary_container).visibility = View.VISIBLE

        findViewById<TextView>(R.id.payment_summary_item_quantity).text =
            countFormat.format(info.itemCount)
        findViewById<TextView>(R.id.payment_summary_subtotal).text =
            currencyFormat.format(info.subtotal)
        findViewById<TextView>(R.id.payment_summary_total).text =
            currencyFormat.format(info.total)
        // A null fee hides both label and value with GONE so the row collapses. A present fee
        // shows both and is formatted as currency.
        if (info.serviceFee != null) {
            findViewById<TextView>(R.id.payment_summary_fee).visibility = View.VISIBLE

            findViewById<TextView>(R.id.payment_summary_fee_label).visibility = View.VISIBLE
            findViewById<TextView>(R.id.payment_summary_fee).text =
                currencyFormat.format(info.serviceFee)
        } else {
            findViewById<TextView>(R.id.payment_summary_fee).visibility = View.GONE

            findViewById<TextView>(R.id.payment_summary_fee_label).visibility = View.GONE
        }

        // set content descriptions to combine label and value for accessibility
        findViewById<TextView>(R.id.payment_summary_item_quantity_label).contentDescription =
            "${findViewById<TextView>(R.id.payment_summary_item_quantity_label).text} ${findViewById<TextView>(
                R.id.payment_summary_item_quantity
            ).text}"
        // These descriptions are built after the value texts are set, so each one joins the label
        // text, a space and the newly formatted value.
        findViewById<TextView>(R.id.payment_summary_subtotal_label).contentDescription =
            "${findViewById<TextView>(R.id.payment_summary_subtotal_label).text} ${findViewById<TextView>(
                R.id.payment_summary_subtotal
            ).text}"
        // This is built even when the fee row is GONE, in which case it uses whatever text the fee
        // view last held.
        findViewById<TextView>(R.id.payment_summary_fee_label).contentDescription =
            "${findViewById<TextView>(R.id.payment_summary_fee_label).text} ${findViewById<TextView>(
                R.id.payment_summary_fee
            ).text}"
        findViewById<TextView>(R.id.payment_summary_total_label).contentDescription =
            "${findViewById<TextView>(R.id.payment_summary_total_label).text} ${findViewById<TextView>(
                R.id.payment_summary_total
            ).text}"

        // The early return comes after the content descriptions are updated, so a missing tip only
        // hides the tip group.
        if (info.tipAmount == null) {
            findViewById<Group>(R.id.section_tip_amount).visibility = View.GONE
            return
        }
        findViewById<Group>(R.id.section_tip_amount).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tip_amount_percent).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tip_amount_quantity).text = info.tipAmount.dispAmount()
        // A percent of 0 hides the percent group even though tip_amount_percent was made visible
        // just above, leaving only the amount shown.
        if (info.tipAmount.percent > 0) {
            findViewById<Group>(R.id.section_tip_amount_percent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tip_amount_percent).text =
                info.tipAmount.dispPercent()
        } else {
            findViewById<Group>(R.id.section_tip_amount_percent).visibility = View.GONE
        }
    }

    /**
     * A later showPaymentInfo call resets this group from info.tipAmount, overriding what is set
     * here.
     */
    fun showOrHideTipAmount(show: Boolean) {
        when (show) {
            true -> findViewById<Group>(R.id.section_tip_amount).visibility = View.VISIBLE
            else -> findViewById<Group>(R.id.section_tip_amount).visibility = View.GONE
        }
    }

    fun showTipAmountLogoAndBorder(show: Boolean) {
        when (show) {
            true -> findViewById<Group>(R.id.tip_logo_and_border).visibility = View.VISIBLE
            else -> findViewById<Group>(R.id.tip_logo_and_border).visibility = View.GONE
        }
    }

    fun removePadding() {
        findViewById<ConstraintLayout>(R.id.payment_summary_container).setPadding(0, 0, 0, 0)
    }

    /**
     * The amount text is colored with R.color.material_orange_400 before the listener is attached;
     * nothing in this view restores the color or clears the listener.
     */
    fun setTipAmountClickAction(clickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.tip_amount_quantity).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.material_orange_400
            )
        )
        findViewById<TextView>(R.id.tip_amount_quantity).setOnClickListener(clickListener)
    }

    /**
     * showPaymentInfo never resets these views' visibility, so the row stays hidden through later
     * updates.
     */
    fun hideItemsRow() {
        findViewById<TextView>(R.id.payment_summary_item_quantity_label).visibility = View.GONE
        findViewById<TextView>(R.id.payment_summary_item_quantity).visibility = View.GONE
    }

    companion object {
        /**
         * Uses the default locale's digit grouping, e.g. 1234 becomes "1,234" in a US locale.
         */
        val countFormat: NumberFormat by lazy {
            NumberFormat.getInstance()
        }

        /**
         * Always formats in US dollars, while symbol placement and separators follow the default
         * locale, e.g. 86.75 shows as "$86.75" in a US locale. It is created once on first use and
         * shared by every instance.
         */
        val currencyFormat: NumberFormat by lazy {
            NumberFormat.getCurrencyInstance().apply {
                currency = Currency.getInstance("USD")
            }
        }
    }
}
