/*
 * Shows the values of one descriptive attribute as a vertical list in ordinal order. build stores
 * the value list and the current attribute in the arguments. onViewCreated reads them back and
 * gives the adapter the attribute's selected value together with the press listener.
 * attachListener must be called before the view is created, or reading the lateinit listener
 * throws.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute.DescriptiveAttributeItem

class DescriptiveAttributeValuesFragment : AbstractFragment() {

	private lateinit var itemPressListener: ItemPressListener

	companion object Builder {

		const val FRAGMENT_TAG = "DescriptiveAttributeValuesFragment"
		const val ARG_DESCRIPTIVE_VALUES = "ARG_DESCRIPTIVE_VALUES"
		const val ARG_SELECTED_DESCRIPTIVE_ATTR = "ARG_SELECTED_DESCRIPTIVE_ATTR"

		fun build(descriptiveAttrsList: ArrayList<DescriptiveAttributeItem>, selectedDescriptiveAttribute: DescriptiveAttribute) = DescriptiveAttributeValuesFragment().apply {
			arguments = Bundle().apply {
				putParcelableArrayList(ARG_DESCRIPTIVE_VALUES, descriptiveAttrsList)
				putParcelable(ARG_SELECTED_DESCRIPTIVE_ATTR, selectedDescriptiveAttribute)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_descriptive_attr_item, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no arguments nothing is set up, and the list gets no adapter.
		arguments?.let {
			// Both !! calls throw if build was bypassed and a key is missing. Example: items with
			// ordinals 3, 1, 2 are listed as 1, 2, 3.
			val sortedByOrdinal = it.getParcelableArrayList<DescriptiveAttributeItem>(ARG_DESCRIPTIVE_VALUES)!!.sortedBy { item: DescriptiveAttributeItem -> item.ordinal }
			val selectedDescriptiveAttribute: DescriptiveAttribute = it.getParcelable(ARG_SELECTED_DESCRIPTIVE_ATTR)!!

			requireView().findViewById<RecyclerView>(R.id.descriptiveAttrsValuesList).layoutManager = LinearLayoutManager(context)
			requireView().findViewById<RecyclerView>(R.id.descriptiveAttrsValuesList).adapter = DescriptiveAttributeValuesAdapter(sortedByOrdinal, selectedDescriptiveAttribute.selectedDescriptiveValue, itemPressListener)
		}
	}

	fun attachListener(listener: ItemPressListener) {
		itemPressListener = listener
	}
}
