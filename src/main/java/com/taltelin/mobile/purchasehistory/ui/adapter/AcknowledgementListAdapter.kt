/*
 * Shows one flat list after items are added to the cart. Row 0 is a summary header. If there are
 * unavailable items, a section header and those products follow. If there are weighted items,
 * another section header and those products come next. Rows are mapped to content by arithmetic on
 * the two list sizes, and a section's header is counted only when its list is non-empty. The same
 * position checks drive getItemViewType, onCreateViewHolder and onBindViewHolder. Only product
 * rows ask the divider decoration for a divider.
 */
package com.taltelin.mobile.purchasehistory.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.PaddedShadowDividerItemDecoration
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.ui.viewholder.AcknowledgemenListtHeaderViewHolder
import com.taltelin.mobile.purchasehistory.ui.viewholder.AcknowledgementHeaderViewHolder

/**
 * Lists the unavailable and weighted items of an order added to the cart, below a summary header.
 */
internal class AcknowledgementListAdapter(
        private val taltelinContext: TaltelinContext,
        private val totalItems : Int,
        private val unavailableItems : List<ProductViewModel>,
        private val weightedItems : List<ProductViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        PaddedShadowDividerItemDecoration.DecorationAdapter{

    /**
     * The header checks run before isWeightedItem, and any row left over is an unavailable
     * product. Example with 2 unavailable and 3 weighted items: row 0 is the page header, row 1
     * the unavailable header, rows 2–3 unavailable items, row 4 the weighted header and rows 5–7
     * weighted items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The summary header gets the total item count and the number of unavailable items.
            isHeader(position) -> {
               (holder as AcknowledgementHeaderViewHolder)
                        .bind(totalItems, unavailableItems.size)
            }

            isUnavailableItemListHeader(position) -> {
                (holder as AcknowledgemenListtHeaderViewHolder)
                        .bind(R.string.unavailable_item_list_header, 0)
            }

            isWeightedItemListHeader(position) -> {
                (holder as AcknowledgemenListtHeaderViewHolder)
                        .bind(R.string.weighted_item_list_header, weightedItems.size)
            }

            isWeightedItem(position) -> {
                (holder as ProductViewHolder).bind( getWeightedItem(position))
            }

            else -> {
                (holder as ProductViewHolder).bind(getUnavailableItem(position))
            }
        }
    }

    override fun getItemCount(): Int {
        // This is one page header plus each non-empty section with its header. With 2 unavailable
        // and 3 weighted items it gives 1 + 3 + 4 = 8. With both lists empty it gives 1.
        return 1 + unavailableItemsCount() + weightedItemsCount()
    }


    /**
     * Layout resource ids serve as view types. Both section headers share one layout, and weighted
     * and unavailable products share the product layout, so they are only told apart in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) -> R.layout.repurchase_acknowledgement_header

            isUnavailableItemListHeader(position) -> R.layout.unavailable_list_header

            isWeightedItemListHeader(position) -> R.layout.unavailable_list_header

            else -> R.layout.acknowledgement_product_view
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

      // Throws for any view type that getItemViewType does not return.
      return  when(viewType) {
           R.layout.repurchase_acknowledgement_header -> createHeaderViewHolder(inflater, parent)

           R.layout.unavailable_list_header -> createListViewHeaderHolder(inflater, parent)

           R.layout.acknowledgement_product_view -> createProductViewHolder(parent)

          else -> throw IllegalStateException("Unable to create view holder " +
                  "for unknown view type: $viewType")
        }
    }

    private fun createHeaderViewHolder(inflater:LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.repurchase_acknowledgement_header, parent, false)
        return AcknowledgementHeaderViewHolder(view)
    }

    private fun createListViewHeaderHolder(inflater:LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.unavailable_list_header, parent, false)
        return AcknowledgemenListtHeaderViewHolder(view)
    }
    private fun createProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
       val holder = ProductViewHolder.Builder(taltelinContext, parent).withLayout(R.layout.acknowledgement_product_view)
                .withAisleHidden()
                .withProductCategoryHidden()
                .withQuantityText()
                .withPriceHidden()
                .create()
        return holder
    }

    private fun isWeightedItem(position: Int): Boolean {
        // True from the first row after the weighted section header. With 2 unavailable items,
        // unavailableItemsCount() is 3, so weighted items start at 3 + 1 + 1 = 5. With no
        // unavailable items they start at 2.
        return position >= unavailableItemsCount() + PAGE_HEADER + WEIGHTED_SECTION_HEADER
    }

    private fun getUnavailableItem(position: Int) : ProductViewModel {
        // Subtracts the page header and the unavailable section header, so position 2 maps to
        // index 0.
        return unavailableItems[position -
                PAGE_HEADER_POSITION -
                PAGE_HEADER -
                UNAVAILABLE_SECTION_HEADER]
    }

    private fun getWeightedItem(position: Int) : ProductViewModel {
        // In the example above, position 5 maps to index 0.
        return weightedItems[position -
                (unavailableItemsCount() + PAGE_HEADER + WEIGHTED_SECTION_HEADER)]
    }

    private fun unavailableItemsCount() : Int {
        // An empty list adds no rows, not even its section header, and every offset in this class
        // relies on that.
        if(unavailableItems.isEmpty()) return 0
        return  UNAVAILABLE_SECTION_HEADER + unavailableItems.size
    }

    private fun weightedItemsCount() : Int {

        if(weightedItems.isEmpty()) return 0
        return WEIGHTED_SECTION_HEADER + weightedItems.size
    }
    private fun isUnavailableItemListHeader(position: Int): Boolean {
        // Row 1 is the unavailable header only when that list has items; otherwise row 1 is the
        // weighted header.
        return (position == PAGE_HEADER && unavailableItems.isNotEmpty())
    }

    /**
     * Falls right after the unavailable section: position 1 when that section is empty, and 4 when
     * it holds 2 items. When the weighted list is empty, this position equals getItemCount(), so
     * it is never requested.
     */
    private fun isWeightedItemListHeader(position: Int) = position == (UNAVAILABLE_SECTION_HEADER + unavailableItemsCount())

    private fun isHeader(position: Int) = position == PAGE_HEADER_POSITION

    override fun shouldShowDecoration(viewType: Int, adapterPos: Int) : Boolean {
        // Page and section headers get no divider.
        return viewType == R.layout.acknowledgement_product_view
    }

    companion object {
        /**
         * Each header takes exactly one row, and these counts feed all the position arithmetic
         * above.
         */
        private const val PAGE_HEADER = 1
        private const val UNAVAILABLE_SECTION_HEADER = 1
        private const val WEIGHTED_SECTION_HEADER = 1
        private const val PAGE_HEADER_POSITION = 0
        private const val UNAVAILABLE_HEADER_POSITION = 1
    }

}
