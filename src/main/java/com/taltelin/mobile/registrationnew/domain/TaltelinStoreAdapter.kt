/*
 * Shows stores in a RecyclerView, each row with title, address, optional distance, pickup and
 * pharmacy badges and a checkbox. Selection is not held here: the delegate reports the selected
 * store on every bind and receives clicks. After a selection the owner must refresh the list for
 * the checkboxes to change. New data arrives through updateTaltelinStores, which replaces the list
 * and rebinds every row.
 */
package com.taltelin.mobile.registrationnew.domain

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.store.utils.AddressUtils
import com.taltelin.mobile.util.app.StoreUtil

class TaltelinStoreAdapter(var delegate: SelectedStoreDelegate) : RecyclerView.Adapter<TaltelinStoreAdapter.ViewHolder>() {

    /**
     * Backing list read by position in bind and click; change it through updateTaltelinStores so
     * the adapter is notified.
     */
    val stores = mutableListOf<TaltelinStore>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_registration_store, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = stores.size

    /**
     * A new divider decoration is added on each attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.addItemDecoration(PaddedDividerItemDecoration(recyclerView.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val store = stores[position]

        holder.itemView.findViewById<TextView>(R.id.title).text = StoreUtil.getStoreTitle(store)

        holder.itemView.findViewById<TextView>(R.id.address_line_one).text = store.storeAddress

        // The distance view is shown only when the store has a distance, and hidden otherwise.
        // Example: 1.5 shows as "1.50 miles".
        if (store.distance > 0) {
            holder.itemView.findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.distance).text =
                    String.format("%.2f", store.distance) + " miles"
        } else {
            holder.itemView.findViewById<TextView>(R.id.distance).visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(R.id.address_line_two).text =
                AddressUtils.formatCityStateZip(store.address)

        // Matches by location rather than object identity, so a freshly loaded copy of the
        // selected store is still checked.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.check_store).isChecked =
                delegate.getSelectedTaltelinStore()?.location == store.location

        // Each badge is set in both branches because a recycled view keeps whatever visibility its
        // previous row left.
        if (store.isClickListEnabled) {
            holder.itemView.findViewById<TextView>(R.id.pickup).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.pickup).visibility = View.GONE
        }

        if (store.hasPharmacy()) {
            holder.itemView.findViewById<TextView>(R.id.pharmacy).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.pharmacy).visibility = View.GONE
        }

        // Position is read when the click happens, not captured at bind time, so the store passed
        // matches the row's current place in the list.
        holder.itemView.setOnClickListener {
            delegate.onTaltelinStoreSelected(stores[holder.adapterPosition])
        }
    }

    fun updateTaltelinStores(taltelinStores: List<TaltelinStore>) {
        stores.clear()
        stores.addAll(taltelinStores)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface SelectedStoreDelegate {

        fun getSelectedTaltelinStore(): TaltelinStore?

        fun onTaltelinStoreSelected(taltelinStore: TaltelinStore)
    }
}
