/*
 * Shows the in-store quick options as rows of an icon and a label, and reports which option type
 * was tapped. addQuickOptions replaces the whole list and asks the RecyclerView to redraw every
 * row. A view holder only knows its row's adapter position. When the icon is clicked, the adapter
 * turns that position back into an option type by indexing its own list.
 */
package com.taltelin.mobile.instore.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.databinding.StoreQuickOptionsListItemBinding
import com.taltelin.mobile.instore.model.InStoreQuickOption
import com.taltelin.mobile.instore.model.InStoreQuickOptionType

/**
 * this class is to add the content of the options adapter
 */
internal class StoreQuickOptionsAdapter(
    val onQuickOptionClick: (InStoreQuickOptionType) -> Unit
) : RecyclerView.Adapter<StoreQuickOptionsAdapter.OptionsViewHolder>() {
    private var quickOptions = mutableListOf<InStoreQuickOption>()

    /**
     * Clearing before adding makes this a full replacement, so an empty list leaves no rows.
     */
    fun addQuickOptions(options: List<InStoreQuickOption>) {
        quickOptions.clear()
        quickOptions.addAll(options)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
        val itemView =
            StoreQuickOptionsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // The type is looked up in quickOptions at click time, not captured at bind time, so a
        // recycled row reports whichever option it currently shows.
        return OptionsViewHolder(itemView) {
            onQuickOptionClick.invoke(quickOptions[it].type)
        }
    }

    override fun getItemCount(): Int = quickOptions.size

    class OptionsViewHolder(
        bindingView: StoreQuickOptionsListItemBinding,
        val onOptionClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(bindingView.root) {

        private val optionIcon = bindingView.quickOptionIcon
        private val optionDesc = bindingView.quickOptionName

        init {
            optionIcon.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onOptionClick(position)
            }
        }

        fun bindQuickOption(quickOption: InStoreQuickOptionType) {
            optionIcon.setImageResource(quickOption.optionIcon)
            optionDesc.text = itemView.context.getString(quickOption.optionDesc)
        }
    }

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        holder.bindQuickOption(quickOptions[position].type)
    }
}
