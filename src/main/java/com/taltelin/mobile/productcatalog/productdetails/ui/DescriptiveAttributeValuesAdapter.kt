/*
 * Shows the values of one descriptive attribute as a single-choice list of text-and-checkbox rows.
 * The adapter holds two pieces of state: the selected item, and the position of the row last bound
 * or tapped as selected. A tap on a row or its checkbox records the item and rebinds the old row
 * so it unchecks. It then ticks the tapped box and, after a short delay, reports the position to
 * the listener.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import butterknife.ButterKnife

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute.DescriptiveAttributeItem

class DescriptiveAttributeValuesAdapter(
	var attributes: List<DescriptiveAttributeItem>,
	/* Note: We track this so we know which attribute item was last selected and can properly notifyItemChanged for that object later */
	private var selectedDescriptiveAttribute: DescriptiveAttributeItem?,
	private val itemPressListener: ItemPressListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Stays -1 until a checked row is bound or a row is tapped, and while it is -1 a tap skips the
	 * refresh of the old row.
	 */
	private var lastSelectedPosition = -1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val v = LayoutInflater.from(parent.context).inflate(R.layout.descriptive_attrs_values_row, parent, false)
		return DescriptiveAttributeViewHolder(v)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is DescriptiveAttributeViewHolder) {
			val descriptiveAttributeItem: DescriptiveAttributeItem = attributes[position]
			// Uses equals of DescriptiveAttributeItem, so when nothing is selected (null), no row
			// is checked.
			val isChecked: Boolean = descriptiveAttributeItem == selectedDescriptiveAttribute
			if (isChecked) {
				lastSelectedPosition = holder.adapterPosition
			}

			holder.bind(descriptiveAttributeItem, isChecked)
			holder.itemView.setOnClickListener {
				// The position is read when the click happens, not when the row was bound, so it
				// stays correct if rows shift in between.
				handleItemClicked(descriptiveAttributeItem, holder, holder.adapterPosition)
			}
			holder.descriptiveAttrValueCheckBox.setOnClickListener {
				handleItemClicked(descriptiveAttributeItem, holder, holder.adapterPosition)
			}
		}
	}

	private fun handleItemClicked(descriptiveAttributeItem: DescriptiveAttributeItem, holder: DescriptiveAttributeViewHolder, position: Int) {
		selectedDescriptiveAttribute = descriptiveAttributeItem
		if (lastSelectedPosition != -1) {
			// Example: row 2 is checked and row 5 is tapped. Row 2 is rebound and, since the
			// selection is now row 5's item, its box is cleared.
			notifyItemChanged(lastSelectedPosition)
		}
		lastSelectedPosition = position
		// The tapped row is not rebound; its box is ticked directly, so the check animation can
		// play before the listener runs.
		holder.handleItemChecked(itemPressListener, position)
	}

	override fun getItemCount(): Int {
		return attributes.size
	}

	class DescriptiveAttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		companion object {
			private const val CHECK_BOX_ANIMATION_DELAY = 300L
		}

		var descriptiveAttrValueText = itemView.findViewById<TextView>(R.id.descriptiveAttrValueText)

		var descriptiveAttrValueCheckBox = itemView.findViewById<CheckBox>(R.id.descriptiveAttrValueCheckbox)

		init {
			ButterKnife.bind(this, itemView)
		}

		fun bind(descriptiveAttributeItem: DescriptiveAttributeItem, isChecked: Boolean) {
			descriptiveAttrValueText.text = descriptiveAttributeItem.value
			// Clears any checked-change listener first, so setting isChecked on a recycled row
			// triggers no callback.
			descriptiveAttrValueCheckBox.setOnCheckedChangeListener(null)
			descriptiveAttrValueCheckBox.isChecked = isChecked
		}

		fun handleItemChecked(itemPressListener: ItemPressListener, position: Int) {
			descriptiveAttrValueCheckBox.isChecked = true
			descriptiveAttrValueCheckBox.postDelayed({
				itemPressListener.onItemPressed(position)
			}, CHECK_BOX_ANIMATION_DELAY) // Note: delay long enough for the check box to finish animating
		}
	}
}
