/*
 * Shows each enabled sort option as a checkbox row and checks the row that matches the current
 * selection. The options and the selection are read once at construction. A click notifies the
 * listener, updates the local selection and rebinds every row.
 */
package com.taltelin.mobile.cart.sort

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartSort
import com.taltelin.mobile.context.TaltelinContext

/**
 * The sort options adapter for showing all sort options
 */
class SortOptionsAdapter(
        val taltelinContext: TaltelinContext,
        private val listner: ItemSelectedListener
) : RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolderkt>() {

    /**
     * This snapshot is not refreshed, so options enabled later do not appear until a new adapter
     * is created.
     */
    private val sortOptions = CartSort.getEnabledOptions(taltelinContext)

    private var selectedSortOption = CartSort.getSelectedSort(taltelinContext)

    init {
        // Stable ids hold because getItemId uses the enum ordinal, which is unique for each
        // option.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolderkt {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.shopping_list_sort_option_row, parent, false)
        val holder = SortOptionViewHolderkt(view)

        // The listener is set once per holder, and the position is read at click time because
        // holders are recycled.
        holder.itemView.setOnClickListener {
            sortOptionClicked(holder)
        }

        return holder
    }

    private fun sortOptionClicked(sortOptionViewHolder: SortOptionViewHolderkt) {
        val adapterPosition = sortOptionViewHolder.adapterPosition

        // A holder with no current position, such as one being removed, ignores the click.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listner.onSortSelected(sortOptions[sortOptionViewHolder.adapterPosition])
            selectedSortOption = sortOptions[sortOptionViewHolder.adapterPosition]
            // A full rebind is needed so the previously checked row also unchecks.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SortOptionViewHolderkt, position: Int) {
        val sortOption = sortOptions[position]
        val checkBox =
                holder.itemView.findViewById<CheckBox>(R.id.shopping_list_sort_option_checkbox)
        checkBox.text = taltelinContext.applicationContext.getString(
                sortOption.descriptionResource
        )
        val viewById =
                holder.itemView.findViewById<CheckBox>(R.id.shopping_list_sort_option_checkbox)
        // The check state comes only from selectedSortOption. For example, with options A, B, C
        // and B selected, only row 1 is checked.
        viewById.isChecked = sortOption == selectedSortOption
    }

    override fun getItemCount() = sortOptions.size

    override fun getItemId(position: Int) = sortOptions[position].ordinal.toLong()

    class SortOptionViewHolderkt(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemSelectedListener {

        fun onSortSelected(selectedSort: CartSort)
    }
}
