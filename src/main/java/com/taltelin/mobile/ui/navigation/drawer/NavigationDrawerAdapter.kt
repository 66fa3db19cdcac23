package com.taltelin.mobile.ui.navigation.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.FooterRow
import com.taltelin.mobile.ui.navigation.GroupHeader
import com.taltelin.mobile.ui.navigation.MenuRow
import com.taltelin.mobile.ui.navigation.NavItem
import com.taltelin.mobile.ui.navigation.NavigationItemRow
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalytics
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the drawer's rows: group headers, items (the selected one marked) and the footer. A tap
 * on an item sends its analytics, launches its feature and hands it to [onItemSelected].
 */
class NavigationDrawerAdapter(
    private val context: Context,
    private val banner: TaltelinBanner,
    private val navigationAnalytics: NavigationAnalytics,
    private val lifecycleScope: CoroutineScope,
    private val onItemSelected: (NavItem) -> Unit
) : ListAdapter<MenuRow, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is GroupHeader -> R.layout.navigation_drawer_group_row
        is NavigationItemRow -> R.layout.navigation_drawer_item_row
        is FooterRow -> R.layout.navigation_drawer_footer_row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = getItem(position)) {
            is GroupHeader -> view.findViewById<TextView>(R.id.navigation_group_title).setText(row.group.titleRes)
            is NavigationItemRow -> bindItem(view, row)
            is FooterRow -> view.findViewById<TextView>(R.id.navigation_footer_text).text =
                context.getString(R.string.main_nav_footer, banner.displayText, row.footer.versionName)
        }
    }

    private fun bindItem(view: View, row: NavigationItemRow) {
        val item = row.item
        view.findViewById<ImageView>(R.id.navigation_icon_left).setImageResource(item.iconResource)
        view.findViewById<TextView>(R.id.navigation_text).setText(item.titleRes)
        view.findViewById<View>(R.id.menu_indicator).visibility = if (row.isSelected) View.VISIBLE else View.INVISIBLE
        view.isSelected = row.isSelected
        view.setOnClickListener {
            navigationAnalytics.sendHamburgerNavigationAnalytic(item)
            item.launchStrategy.launch(item.navItem)
            onItemSelected(item.navItem)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MenuRow>() {
            override fun areItemsTheSame(oldItem: MenuRow, newItem: MenuRow): Boolean = when {
                oldItem is NavigationItemRow && newItem is NavigationItemRow -> oldItem.item.id == newItem.item.id
                else -> oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MenuRow, newItem: MenuRow): Boolean = when {
                oldItem is NavigationItemRow && newItem is NavigationItemRow ->
                    oldItem.isSelected == newItem.isSelected && oldItem.item.titleRes == newItem.item.titleRes
                else -> oldItem == newItem
            }
        }
    }
}
