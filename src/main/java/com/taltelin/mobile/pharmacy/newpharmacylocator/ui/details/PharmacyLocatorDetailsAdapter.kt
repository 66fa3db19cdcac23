/*
 * Shows a pharmacy's details as a RecyclerView list with four row layouts, one for each
 * DetailsItems subtype. setData replaces the whole list and redraws it. getItemViewType picks a
 * view type from each item's class, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts both the holder and the item to that type before binding. Linkable rows
 * report taps by adapter position to linkableItemClicked, which looks up the item and passes it to
 * the Action listener.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.ui.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.PharmacyLocatorDetailsItemBinding
import com.taltelin.mobile.databinding.PharmacyLocatorDetailsItemHeaderBinding
import com.taltelin.mobile.databinding.PharmacyLocatorDetailsItemServiceBinding
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import com.taltelin.mobile.util.StringResult

class PharmacyLocatorDetailsAdapter(private val listener: Action) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list. setData copies the given items into it, so later changes to the
     * caller's list show only after setData is called again.
     */
    private val detailsItems = mutableListOf<PharmacyLocatorDetailsViewModel.DetailsItems>()

    fun setData(items: List<PharmacyLocatorDetailsViewModel.DetailsItems>) {
        detailsItems.clear()
        detailsItems.addAll(items)
        // This refreshes the whole list with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type constant maps to exactly one holder class. Any other value throws
        // IllegalStateException through error.
        return when (viewType) {
            HEADER_VIEW_TYPE -> LocatorDetailsHeaderViewHolder(
                PharmacyLocatorDetailsItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            DETAILS_VIEW_TYPE -> LocatorDetailsItemViewHolder(
                PharmacyLocatorDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            SERVICE_VIEW_TYPE -> LocatorDetailsServiceViewHolder(
                PharmacyLocatorDetailsItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // This reuses the plain details layout and passes linkableItemClicked so the holder
            // can report taps on its value.
            LINKABLE_DETAILS_VIEW_TYPE -> {
                LocatorLinkableDetailsItemViewHolder(
                    PharmacyLocatorDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    ::linkableItemClicked
                )
            }
            else -> error("ViewType: $viewType Not supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = detailsItems[position]
        // The casts depend on getItemViewType having picked the type from this same item's class.
        // If the two mappings ever disagree, binding throws ClassCastException.
        when (getItemViewType(position)) {
            HEADER_VIEW_TYPE -> (holder as LocatorDetailsHeaderViewHolder).bind(
                (items as PharmacyLocatorDetailsViewModel.DetailsItems.Header).headerText
            )
            DETAILS_VIEW_TYPE -> (holder as LocatorDetailsItemViewHolder).bind(
                items as PharmacyLocatorDetailsViewModel.DetailsItems.Details
            )
            SERVICE_VIEW_TYPE -> (holder as LocatorDetailsServiceViewHolder).bind(
                items as PharmacyLocatorDetailsViewModel.DetailsItems.Service
            )
            LINKABLE_DETAILS_VIEW_TYPE -> (holder as LocatorLinkableDetailsItemViewHolder)
                .bind(items as PharmacyLocatorDetailsViewModel.DetailsItems.LinkableDetails)
        }
    }

    override fun getItemCount(): Int = detailsItems.size

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else, so it must cover every DetailsItems subtype. A
        // new subtype fails to compile here until it is mapped, but the two other whens have to be
        // updated by hand.
        return when (detailsItems[position]) {
            is PharmacyLocatorDetailsViewModel.DetailsItems.Header -> HEADER_VIEW_TYPE
            is PharmacyLocatorDetailsViewModel.DetailsItems.Details -> DETAILS_VIEW_TYPE
            is PharmacyLocatorDetailsViewModel.DetailsItems.Service -> SERVICE_VIEW_TYPE
            is PharmacyLocatorDetailsViewModel.DetailsItems.LinkableDetails -> LINKABLE_DETAILS_VIEW_TYPE
        }
    }

    inner class LocatorDetailsHeaderViewHolder(
        val binding: PharmacyLocatorDetailsItemHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val header: TextView = binding.pharmacyLocatorDetailsItemHeader
        /**
         * The StringResult is resolved against the row's own context each time the row is bound.
         */
        fun bind(headerText: StringResult) = header.setText(headerText.asString(binding.root.context))
    }

    inner class LocatorDetailsItemViewHolder(
        val binding: PharmacyLocatorDetailsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val title: TextView = binding.pharmacyLocatorDetailsItemTitle
        private val infoText: TextView = binding.pharmacyLocatorDetailsItemInfo
        fun bind(details: PharmacyLocatorDetailsViewModel.DetailsItems.Details) {
            title.setText(details.title.asString(binding.root.context))
            infoText.text = details.value
        }
    }

    inner class LocatorLinkableDetailsItemViewHolder(
        val binding: PharmacyLocatorDetailsItemBinding,
        listener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val title: TextView = binding.pharmacyLocatorDetailsItemTitle
        private val infoText: TextView = binding.pharmacyLocatorDetailsItemInfo
        /**
         * The action colour and click listener are set once, when the holder is created, because
         * every holder of this class shows a linkable value.
         */
        init {
            infoText.setTextColor(binding.root.context.resolveColorAttribute(R.attr.inkAction))
            infoText.setSafeOnClickListener {
                // adapterPosition is read when the click happens, so it gives the row the holder
                // shows now, even after the holder has been recycled.
                listener(adapterPosition)
            }
        }
        fun bind(details: PharmacyLocatorDetailsViewModel.DetailsItems.LinkableDetails) {
            title.setText(details.title.asString(binding.root.context))
            infoText.text = details.value
        }
    }

    inner class LocatorDetailsServiceViewHolder(
        val binding: PharmacyLocatorDetailsItemServiceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val serviceName: TextView = binding.pharmacyLocatorDetailsItemServiceName
        fun bind(service: PharmacyLocatorDetailsViewModel.DetailsItems.Service) {
            serviceName.setText(service.name.asString(binding.root.context))
        }
    }

    /**
     * Finds the tapped item by position and casts it. Only linkable holders register this
     * callback, so the item at that position is expected to be LinkableDetails.
     */
    private fun linkableItemClicked(position: Int) {
        detailsItems.getOrNull(position)?.let {
            listener.phoneOrAddressClicked(it as PharmacyLocatorDetailsViewModel.DetailsItems.LinkableDetails)
        }
    }

    /**
     * The host implements this to act on a tapped linkable value, such as a phone number or an
     * address.
     */
    interface Action {
        fun phoneOrAddressClicked(item: PharmacyLocatorDetailsViewModel.DetailsItems.LinkableDetails)
    }

    companion object {
        /**
         * The values only need to be distinct, because RecyclerView pools recycled holders by view
         * type.
         */
        private const val HEADER_VIEW_TYPE = 1
        private const val DETAILS_VIEW_TYPE = 2
        private const val SERVICE_VIEW_TYPE = 3
        private const val LINKABLE_DETAILS_VIEW_TYPE = 4
    }
}
