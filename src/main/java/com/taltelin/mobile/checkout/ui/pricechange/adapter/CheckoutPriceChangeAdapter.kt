/*
 * Shows the items whose prices changed at checkout as one flat RecyclerView list, with section
 * headers placed among the items. setPriceChangedList sorts the items by price delta so that
 * decreases come first. It then has buildHeaderMap record which adapter positions hold headers and
 * what text they show. Every other callback reads that map: a position in it is a header, and any
 * other position maps back to an index in the sorted list by subtracting the headers above it. An
 * empty list is reported through PriceChangeInterface instead of being shown.
 */
package com.taltelin.mobile.checkout.ui.pricechange.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.ui.pricechange.CheckoutPriceChangeViewModel.CheckoutPriceChangeItem
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.ui.TaltelinAdapter

/**
 * Displays price changed items, grouped under a price decreased
 * header and a price increased header.
 */
class CheckoutPriceChangeAdapter(
    private val priceChangeInterface: PriceChangeInterface,
    private val taltelinContext: TaltelinContext,
    private val hideStoreBasedFeatures: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TaltelinAdapter {

    var priceChangedList: List<CheckoutPriceChangeItem> = arrayListOf()
    /**
     * Maps adapter position to header text. Only buildHeaderMap assigns it, so a non-empty list
     * must be set before the adapter is counted, typed or bound.
     */
    private lateinit var headerMap: HashMap<Int, String>

    init {
        // Stable ids come from getItemId, which hashes the header text or the item.
        setHasStableIds(true)
    }

    companion object {
        private const val HEADER_TYPE = 14
        private const val ITEM_TYPE = 16
    }

    interface PriceChangeInterface {
        fun emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> PriceChangeHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.checkout_section_header_view,
                    parent, false
                )
            )
            ITEM_TYPE -> CheckoutPriceChangeViewHolder(
                CheckoutPriceChangeViewHolder.Builder(taltelinContext, parent, hideStoreBasedFeatures)
                    .withQuantityText()
                    .withFulfillmentAvailabilityMessage(false)
            )
            else -> throw IllegalArgumentException(
                "Unable to create a view holder " +
                    "for unknown item type: $viewType"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_TYPE ->
                headerMap[position]?.let { (holder as PriceChangeHeaderViewHolder).bind(it) }
            ITEM_TYPE ->
                (holder as CheckoutPriceChangeViewHolder).bind(
                    priceChangedList[
                        getItemPositionExcludingHeaders(position)
                    ],
                    hideStoreBasedFeatures
                )
            else -> throw IllegalArgumentException(
                "Unable to bind a view holder " +
                    "for unknown item type: ${getItemViewType(position)}"
            )
        }
    }

    fun setPriceChangedList(
        priceChangeItemsList: ArrayList<CheckoutPriceChangeItem>
    ) {
        // Sorting ascending puts negative deltas first, and the header positions built in
        // buildHeaderMap rely on that order.
        priceChangedList = priceChangeItemsList.sortedBy { it.priceDelta }

        if (priceChangedList.isEmpty()) {
            // The header map is left untouched and no change is notified, so the host decides what
            // to show instead.
            priceChangeInterface.emptyList()
        } else {
            buildHeaderMap()
            notifyDataSetChanged()
        }
    }

    private fun buildHeaderMap() {
        headerMap = hashMapOf()
        val pricesDecreasedCount = priceChangedList.filter {
            it.priceDelta < 0
        }.size
        // Items with a zero delta count as increased because only negative deltas pass the filter
        // above.
        val pricesIncreasedCount = priceChangedList.size - pricesDecreasedCount

        if (pricesDecreasedCount > 0) {
            taltelinContext.applicationContext.resources.getQuantityString(
                R.plurals.price_decreased_header,
                pricesDecreasedCount
            ).let {
                // Fills the count into the plural string chosen for that same count.
                headerMap[0] = String.format(it, pricesDecreasedCount)
            }
        }

        if (pricesIncreasedCount > 0) {
            // The increase header comes after the decrease header and the decreased items. With 2
            // decreases it sits at 2 + 1 = 3, and with none it sits at 0 + 0 = 0.
            val headerIndex = pricesDecreasedCount + headerMap.size
            taltelinContext.applicationContext.resources.getQuantityString(
                R.plurals.price_increased_header,
                pricesIncreasedCount
            ).let {
                headerMap[headerIndex] = String.format(it, pricesIncreasedCount)
            }
        }
    }

    private fun isHeaderPosition(adapterPos: Int): Boolean {
        return headerMap.containsKey(adapterPos)
    }

    private fun isLastItemInList(adapterPosition: Int): Boolean {
        return isHeaderPosition(adapterPosition - 1) && isHeaderPosition(adapterPosition + 1)
    }

    /**
     * Counts the header keys that lie below the position and subtracts that count. With headers at
     * 0 and 3, position 4 has two headers above it and maps to index 2, the first increased item.
     */
    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
        var numberOfHeadersAbove = 0
        headerMap.keys.sorted().forEach {
            if (adapterPosition > it) {
                numberOfHeadersAbove++
            } else {
                return@forEach
            }
        }

        return adapterPosition - numberOfHeadersAbove
    }

    override fun getItemCount(): Int {
        // Counts one row per item plus one per header. For example, 2 decreases and 3 increases
        // give 7 rows.
        return priceChangedList.size + headerMap.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) HEADER_TYPE else ITEM_TYPE
    }

    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            // A header's id is the hash of its text, so the two headers keep distinct ids as long
            // as their texts differ.
            HEADER_TYPE -> headerMap[position].hashCode()
            ITEM_TYPE -> priceChangedList[
                getItemPositionExcludingHeaders(position)
            ].hashCode()
            else -> throw IllegalArgumentException(
                "Unable to create a view holder " +
                    "for unknown item type: ${getItemViewType(position)}"
            )
        }.toLong()
    }

    private class PriceChangeHeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            headerText: String
        ) = with(itemView) {
            // Only the title text is set; the rest of the inflated section header layout is left
            // as inflated.
            findViewById<TextView>(R.id.checkout_section_header).text = headerText
        }
    }
}
