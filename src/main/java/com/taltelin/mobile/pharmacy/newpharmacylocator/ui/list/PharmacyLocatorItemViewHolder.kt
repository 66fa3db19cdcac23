/*
 * Shows one pharmacy store in a list row and reports taps as row positions. Click listeners are
 * set once at construction, while bind refills the text and status color each time the holder is
 * reused for another store.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.PharmacyLocatorItemHolderBinding
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyOpenStatus
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyStore
import com.taltelin.mobile.ui.util.setSafeOnClickListener

class PharmacyLocatorItemViewHolder(
    val binding: PharmacyLocatorItemHolderBinding,
    storeSelected: (Int) -> Unit,
    phoneNumberClicked: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private val storeName = binding.storeName
    private val addressText = binding.storeAddressLine
    private val addressDetailsText = binding.storeAddressLine2
    private val distance = binding.storeDistance
    private val status = binding.storeOpenClosed
    private val phoneNumber = binding.storePhone

    init {
        // adapterPosition is read when the tap happens, not at creation, so a recycled holder
        // reports the row it currently shows.
        binding.root.setSafeOnClickListener { storeSelected(adapterPosition) }
        phoneNumber.setSafeOnClickListener { phoneNumberClicked(adapterPosition) }
    }

    fun bind(store: PharmacyStore) {
        storeName.text = store.vanityName
        addressText.text = store.address.addressLine
        // City, state and zip code fill the city_state_zip_format string resource in that order.
        addressDetailsText.text = binding.root.context.getString(
            R.string.city_state_zip_format,
            store.address.city,
            store.address.state,
            store.address.zipCode
        )
        distance.text = binding.root.context.getString(R.string.store_distance, store.distance)
        // Only the Open status gets the positive ink color; every other status is shown in the
        // negative color.
        val color = if (store.pharmacyOpenStatus == PharmacyOpenStatus.Open) {
            binding.root.context.resolveColorAttribute(R.attr.inkPositive)
        } else {
            binding.root.context.resolveColorAttribute(R.attr.inkNegative)
        }
        status.setTextColor(color)
        status.text = store.pharmacyOpenText
        phoneNumber.text = store.pharmacyPhoneNumber
    }
}
