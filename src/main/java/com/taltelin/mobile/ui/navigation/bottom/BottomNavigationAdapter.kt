package com.taltelin.mobile.ui.navigation.bottom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.ui.navigation.Selectable
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom navigation entries and hands a tapped entry to its [host].
 */
class BottomNavigationAdapter(
    private val host: BottomNavigationAdapterHost,
    private val lifecycleScope: CoroutineScope
) : RecyclerView.Adapter<BottomNavigationViewHolder>(), BottomNavigationViewHolder.BottomNavListener {

    private var items: List<Selectable<BottomNavigation.Item>> = emptyList()

    /** Receives the entry that was tapped. */
    interface BottomNavigationAdapterHost {
        fun onNavSelected(navItem: BottomNavigation.Item)
    }

    fun updateNavigationItems(items: List<Selectable<BottomNavigation.Item>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomNavigationViewHolder =
        BottomNavigationViewHolder(
            LayoutInflater.from(parent.context).inflate(BottomNavigationViewHolder.LAYOUT_ID, parent, false),
            this,
            lifecycleScope
        )

    override fun onBindViewHolder(holder: BottomNavigationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onItemAction(adapterPosition: Int) {
        host.onNavSelected(items[adapterPosition].it)
    }
}
