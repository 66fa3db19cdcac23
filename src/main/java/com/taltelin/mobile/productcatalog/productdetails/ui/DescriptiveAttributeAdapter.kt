package com.taltelin.mobile.productcatalog.productdetails.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute

/**
 * Adapter for showing list of descriptive attributes.
 *
 */
class DescriptiveAttributeAdapter(
    val attributes: List<DescriptiveAttribute>,
    private val descriptiveAttributeListener: DescriptiveAttributeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemPressListener {

    /**
     * Shows DescriptiveAttribute rows in a RecyclerView and reports taps. Each row inflates
     * descriptive_attrs_row into a DescriptiveAttributeViewHolder, whose bind writes the attribute
     * name and selected value. onBindViewHolder attaches a click listener that sends the row
     * position through onItemPressed to the listener given at construction.
     * DescriptiveAttributeDisplayer.bind builds a new adapter for each list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only this holder type, so every row passes this check.
        if (holder is DescriptiveAttributeViewHolder) {
            holder.bind(attributes[position])
            // The lambda captures the position from this bind, so a tap on row 2 calls
            // onItemPressed(2), which looks up attributes[2].
            holder.itemView.setOnClickListener { onItemPressed(position) }
        }
    }

    override fun getItemCount(): Int = attributes.size

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DescriptiveAttributeViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.descriptive_attrs_row, parent, false)
        return DescriptiveAttributeViewHolder(root)
    }

    override fun onItemPressed(position: Int) = descriptiveAttributeListener.onDescriptiveAttributeSelected(attributes[position])

    /**
     * View Holder Class for Adapter.
     */
    class DescriptiveAttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.descriptive_attr_text)
        lateinit var descriptiveAttributeText: TextView

        @BindView(R.id.selector)
        lateinit var selector: TextView

        init {
            // Fills both @BindView fields through the matching ViewBinding class; this must happen
            // before bind touches them.
            ButterKnife.bind(this, itemView)
        }

        fun bind(descriptiveAttribute: DescriptiveAttribute) {
            descriptiveAttributeText.text = descriptiveAttribute.name
            val selectedDescriptiveValue = descriptiveAttribute.selectedDescriptiveValue
            // Without a selected value the selector is cleared, so a recycled row carries no text
            // from another attribute.
            if (selectedDescriptiveValue != null) {
                selector.text = selectedDescriptiveValue.value
            } else {
                selector.text = null
            }
        }
    }
}
