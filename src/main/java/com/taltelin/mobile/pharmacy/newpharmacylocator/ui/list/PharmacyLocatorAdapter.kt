/*
 * Backs a RecyclerView of pharmacy stores: setStoreList replaces the rows, each view holder shows
 * one store, and taps come back from the holder as row positions that the adapter turns into calls
 * on the Action listener.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.databinding.PharmacyLocatorItemHolderBinding
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyStore

class PharmacyLocatorAdapter(
    val listener: Action
) : RecyclerView.Adapter<PharmacyLocatorItemViewHolder>() {

    private val storesList = mutableListOf<PharmacyStore>()

    init {
        // Stable IDs come from getItemId, which derives each ID from the store's hashCode.
        setHasStableIds(true)
    }

    interface Action {
        fun onStoreSelected(store: PharmacyStore, analyticsPosition: Int)

        fun onPhoneTapped(phoneNumber: String)
    }

    /**
     * Replaces the whole list and redraws every row; the stores are copied into storesList, so
     * later changes to the caller's list are not seen.
     */
    fun setStoreList(list: List<PharmacyStore>) {
        storesList.clear()
        storesList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyLocatorItemViewHolder {
        val binding = PharmacyLocatorItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PharmacyLocatorItemViewHolder(binding, ::storeSelected, ::phoneNumberClicked)
    }

    override fun onBindViewHolder(holder: PharmacyLocatorItemViewHolder, position: Int) {
        holder.bind(storesList[position])
    }

    override fun getItemCount(): Int = storesList.size

    override fun getItemId(position: Int): Long {
        return storesList[position].hashCode().toLong()
    }

    private fun storeSelected(position: Int) {
        val store = storesList.getOrNull(position)
        // getOrNull ignores taps whose position is out of range, such as -1 for a detached row;
        // the listener gets a one-based position, so the first row reports 1.
        if (store != null) listener.onStoreSelected(store, position + 1)
    }

    private fun phoneNumberClicked(position: Int) {
        val store = storesList.getOrNull(position)
        if (store != null) listener.onPhoneTapped(store.pharmacyPhoneNumber)
    }
}
