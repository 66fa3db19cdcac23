/*
 * Groups weekly collection products into sections keyed by each product's first category name, and
 * feeds them to a sectioned recycler view that shows one header per category followed by its
 * products. setAdapterItems rebuilds the section list, the category-to-items map and a flat
 * position map, in that order, and then refreshes the view, so every lookup depends on it having
 * run after any change to items. Binding and lookups turn a section index into a category name
 * through sections, and that name into an item through productMap. The position that skips headers
 * is read back from the map built by generateItemPositionMap.
 */
package com.taltelin.mobile.weeklyitems.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taltelin.mobile.R
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.components.recyclerview.SectionedRecyclerViewAdapter
import com.taltelin.mobile.components.recyclerview.SwipeProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem

/**
 * Adapter for weekly items
 */
class WeeklyItemsAdapter(var taltelinContext: TaltelinContext, var items: MutableList<WeeklyCollectionProductItem>,
                         var actionListener: ProductViewHolder.ItemActionListener,
                         var hasCountDecreased: Boolean) : SectionedRecyclerViewAdapter<
        RecyclerView.ViewHolder>(), TaltelinAdapter, PaddedDividerItemDecoration.DecorationAdapter {
    /**
     * Insertion-ordered map from category name to its items. Its key order matches sections
     * because setAdapterItems fills both together, and generateItemPositionMap relies on that
     * order.
     */
    var productMap = mutableMapOf<String, MutableList<WeeklyCollectionProductItem>>()
    /**
     * Category names in the order they were first seen, so section index i always refers to
     * sections[i].
     */
    private var sections: MutableList<String> = mutableListOf()
    private val itemPositionMap = HashMap<Int, Int>(0)

    fun setAdapterItems(items: MutableList<WeeklyCollectionProductItem>) {
        // Compares against the old list before it is replaced, so the flag is true only when the
        // new list has fewer items than the previous one.
        hasCountDecreased = items.size < this.items.size
        this.items = items
        sections = mutableListOf()
        productMap = mutableMapOf()
        // An item is left out of every section when its product has no category list, an empty
        // one, or a null first category name. Example: A in Dairy, B in Bakery and C in Dairy give
        // sections [Dairy, Bakery], with Dairy holding [A, C] and Bakery holding [B].
        this.items.forEach { item ->
            item.product.categoryList?.firstOrNull()?.categoryName?.let {
                if (!productMap.containsKey(it)) {
                    sections.add(it)
                    productMap[it] = mutableListOf()
                }
                productMap[it]?.add(item)
            }
        }
        // The position map is built from productMap, so it must be rebuilt after the map. The
        // notify comes last so the view reads the finished state.
        generateItemPositionMap()
        notifyDataSetChanged()
    }

    override fun getSectionCount() = sections.size

    /**
     * Returns 0 when the section's category has no entry in productMap.
     */
    override fun getItemCount(section: Int) = productMap[sections[section]]?.size ?: 0

    override fun getHeaderViewType(section: Int) = HEADER_VIEW_TYPE

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int) = ITEM_VIEW_TYPE_PRODUCT

    /**
     * Any view type other than the two defined in the companion object throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        ITEM_VIEW_TYPE_PRODUCT -> SwipeProductViewHolder.Builder(taltelinContext, parent).apply {
            withItemActionListener(actionListener)
            fromWeeklyCollection()
            withRedesignedProductView()
        }.create()
        HEADER_VIEW_TYPE -> CategoryHeader(
                LayoutInflater.from(parent.context).inflate(R.layout.one_line_list_header, parent, false))
        else -> throw IllegalArgumentException()
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        val text = sections[section]
        (holder as CategoryHeader).let {
            it.headerText1.text = text
            it.headerText2.visibility = View.GONE
            it.itemView.apply {
                contentDescription = String.format(context.getString(R.string.cart_category_header_content_description),
                        text)
            }
        }
    }

    /**
     * Uses a helper method to get the section and relative position.
     */
    fun viewModelForPosition(position: Int): WeeklyCollectionProductItem? {
        val sectionIndexAndRelativePosition = getSectionIndexAndRelativePosition(position)
        val sectionIndex = sectionIndexAndRelativePosition[0]
        val relativePosition = sectionIndexAndRelativePosition[1]
        val inSection = sections[sectionIndex]
        return productMap[inSection]?.get(relativePosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, section: Int, relativePosition: Int,
                                  absolutePosition: Int) {
        val inSection = sections[section]
        // If no model is found, the holder is left without a new bind.
        val model = productMap[inSection]?.get(relativePosition)
        (holder as ProductViewHolder).let {
            model?.let {
                holder.bind(model.product, model.weeklyCollectionItem.quantityOnCollection)
            }
        }
    }

    /**
     * Maps each item's hash code to its position across all sections, not counting headers.
     */
    private fun generateItemPositionMap() {
        // getItemPositionExcludingHeaders returns -2 when the item at an adapter position is null
        // or its hash code is not in this map.
        itemPositionMap.clear()
        var itemPosition = 0
        // Walks categories in section order, so in the example above A maps to 0, C to 1 and B to
        // 2. Items with equal hash codes share one key, and the later item's position wins.
        productMap.keys.forEach { key ->
            productMap[key]?.forEach { item ->
                itemPositionMap[item.hashCode()] = itemPosition
                itemPosition++
            }
        }
    }

    /**
     * Gets the item position, excluding headers
     */
    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int =
            itemPositionMap[viewModelForPosition(adapterPosition)?.hashCode()] ?: -2

    /**
     * A divider decoration is requested for every view type and every position, headers included.
     */
    override fun shouldShowDecoration(viewType: Int, adapterPos: Int) = true

    class CategoryHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerText1: TextView = itemView.findViewById(R.id.headerView)
        val headerText2: TextView = itemView.findViewById(R.id.instructionView)
        val viewDivider: View = itemView.findViewById(R.id.viewDivider)
        /**
         * Hides the instruction line and the divider once when the holder is created.
         * onBindHeaderViewHolder also hides headerText2 on each bind.
         */
        init {
            headerText2.visibility = View.GONE
            viewDivider.visibility = View.GONE
        }
    }

    companion object {
        /**
         * These ids let onCreateViewHolder tell product rows (0) from category headers (1).
         */
        private const val ITEM_VIEW_TYPE_PRODUCT = 0
        private const val HEADER_VIEW_TYPE = 1
    }
}
