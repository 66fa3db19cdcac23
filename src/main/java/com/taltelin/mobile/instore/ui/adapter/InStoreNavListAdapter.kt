/*
 * Shows a list of navigation items as rows, each with a title and an icon, inflated from one fixed
 * row layout. onCreateViewHolder builds a holder that finds its two views once and registers
 * itself as the row's click listener. onBindViewHolder then fills those views from the item at
 * that position. A tap goes through the holder to whichever listener setClickListener last stored,
 * together with the row's adapter position.
 */
package com.taltelin.mobile.instore.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.instore.model.InStoreNavItem

class InStoreNavListAdapter (context: Context, private val navItems:  List<InStoreNavItem>): RecyclerView.Adapter<InStoreNavListAdapter.NavItemViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until setClickListener is called, and read at tap time, so a listener set after rows
     * are bound still gets their clicks.
     */
    private var mClickListener: InStoreNavListAdapter.ItemClickListener? = null


    override fun onBindViewHolder(holder: NavItemViewHolder, position: Int) {
        val navItem = navItems[position]
        holder.titleTextView.text = navItem.title
        holder.iconImageView.setImageResource(navItem.iconResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavItemViewHolder {
        val view = mInflater.inflate(R.layout.in_store_home_nav_item, parent, false)
        return NavItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return navItems.size
    }

    // allows click events to be caught
    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    // implement this method to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
    inner class NavItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        internal var iconImageView: ImageView
        internal var titleTextView: TextView

        init {
            iconImageView = itemView.findViewById(R.id.icon)
            titleTextView = itemView.findViewById(R.id.title)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // With no listener set, a tap does nothing.
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }

}
