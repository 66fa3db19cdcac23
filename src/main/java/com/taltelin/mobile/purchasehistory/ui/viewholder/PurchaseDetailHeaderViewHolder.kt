/*
 * Binds the header row of the order detail list: order summary fields, the store address, an
 * optional delivery address, a read-only all-substitutes checkbox and a cancel-order entry. bind
 * runs five setup steps that each read from one OrderDetailedSummary and the flags passed in,
 * writing mostly into the shared PurchaseHistorySummaryView. The cancel-order entry, store address
 * taps and the substitution info icon are all forwarded to the OrderDetailAdapter the holder was
 * built with.
 */
package com.taltelin.mobile.purchasehistory.ui.viewholder

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.domain.ContactInformation
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView
import com.taltelin.mobile.purchasehistory.model.OrderDetailedSummary
import com.taltelin.mobile.purchasehistory.model.OrderStatus
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil
import com.taltelin.mobile.purchasehistory.ui.adapter.OrderDetailAdapter
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.utils.AddressUtils
import com.taltelin.mobile.util.time.DateTimeUtil

/**
 * View holder for the purchase detail header
 */
class PurchaseDetailHeaderViewHolder(
    itemView: View,
    private val adapter: OrderDetailAdapter
) : RecyclerView.ViewHolder(itemView) {

    private val summaryView = itemView.findViewById<PurchaseHistorySummaryView>(
        R.id.purchase_details_summary
    )
    private val cancelOrderContainer =
        itemView.findViewById<RelativeLayout>(R.id.cancel_order_container)
    private val allowSubsForAll: CheckBox =
        itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_allow_all_substitutes)
    private val substitutionInfo = itemView.findViewById<ImageView>(R.id.allow_substitutes_info_img)

    fun bind(
        orderSummary: OrderDetailedSummary,
        allowSubs: Boolean,
        cancelOrderVisibility: Boolean,
        showTimeSlot: Boolean
    ) {
        setUpOrderSummary(orderSummary, showTimeSlot)
        setUpStoreAddress(orderSummary.address)
        setUpDeliveryAddress(orderSummary)
        setAllowAllSubs(allowSubs)
        setUpCancelledOrderContainer(cancelOrderVisibility)
    }

    /**
     * Shows the container when visible; otherwise hides it and removes its click handler.
     */
    private fun setUpCancelledOrderContainer(visible: Boolean) {
        if (visible) {
            cancelOrderContainer.visibility = View.VISIBLE
            cancelOrderContainer.setOnClickListener {
                adapter.onCancelOrderClick()
            }
        } else {
            cancelOrderContainer.visibility = View.GONE
            cancelOrderContainer.setOnClickListener(null)
        }
    }

    private fun setAllowAllSubs(allowSubs: Boolean) {
        allowSubsForAll.isChecked = allowSubs
        // The checkbox only displays the order's setting. It is disabled on every bind so it
        // cannot be toggled here, and taps on the info icon go to the adapter instead.
        allowSubsForAll.isEnabled = false
        substitutionInfo.setOnClickListener {
            adapter.showAllowSubsInstructionsInfo()
        }
    }

    private fun setUpOrderSummary(orderSummary: OrderDetailedSummary, showTimeSlot: Boolean) {
        with(summaryView) {
            setOrderNumber(orderSummary.orderNo)
            // The creation date and the pickup date go through the same PurchaseHistoryUtil
            // formatter.
            setTransactionDate(PurchaseHistoryUtil.getFormattedDate(orderSummary.creationDate))
            setPurchaseType(orderSummary.purchaseType)
            setTimeSlot(showTimeSlot, orderSummary)
            toggleGrandTotal(true)
            // setTotal receives grandTotal without the null assertion the footer applies, while
            // the grand total row is toggled on unconditionally.
            setTotal(orderSummary.grandTotal)
            setItemsCount(orderSummary.itemsCount)
            setStatus(orderSummary.status.displayText, getStatusCode(orderSummary))
        }
    }

    /**
     * This private extension shares its name with the view's own setTimeSlot. The three-string
     * call inside it resolves to that member, not back to this function.
     */
    private fun PurchaseHistorySummaryView.setTimeSlot(
        showTimeSlot: Boolean,
        orderSummary: OrderDetailedSummary
    ) {
        if (showTimeSlot) {
            // The pickup begin and end times are converted to 12-hour form before being passed to
            // the view.
            setTimeSlot(
                PurchaseHistoryUtil.getFormattedDate(orderSummary.pickupDate),
                DateTimeUtil.getTimeIn12HoursFormat(orderSummary.pickupBeginTime),
                DateTimeUtil.getTimeIn12HoursFormat(orderSummary.pickupEndTime)
            )
        } else {
            toggleTimeSlot(false)
        }
    }

    // Status code passed to the summary view: 0 for in-progress orders, 2 otherwise
    private fun getStatusCode(orderSummary: OrderDetailedSummary): Int {
        return if (orderSummary.status == OrderStatus.IN_PROGRESS) {
            0
        } else {
            2
        }
    }

    private fun setUpDeliveryAddress(orderSummary: OrderDetailedSummary) {
        // Without a delivery address this step does nothing, and the delivery section is neither
        // filled nor toggled.
        if (orderSummary.isDeliveryAddressPresent) {
            with(summaryView) {
                val container: ContactInformation = orderSummary.contactInfo
                // The display name drops null or blank parts before joining with a space. For
                // example, first "A" with last null gives "A", and two blank parts give an empty
                // string.
                setDeliveryAddress(
                    arrayOf(
                        container.firstName,
                        container.lastName
                    )
                        .filterNot { it.isNullOrBlank() }
                        .joinToString(" "),
                    AddressUtils.formatAddress(orderSummary.deliveryAddress),
                    AddressUtils.formatCityStateZip(orderSummary.deliveryAddress)
                )
                toggleDeliveryAddress(true)
            }
        }
    }

    private fun setUpStoreAddress(storeAddress: Address) {
        with(summaryView) {
            // The store address is shown on every bind. The click listener captures this bind's
            // storeAddress, so the adapter receives the address of the order currently bound.
            setStoreAddress(AddressUtils.formatAddress(storeAddress), AddressUtils.formatCityStateZip(storeAddress))
            toggleStoreAddress(true)
            onStoreAddressClick(View.OnClickListener {
                adapter.onStoreAddressClick(storeAddress)
            })
        }
    }
}
