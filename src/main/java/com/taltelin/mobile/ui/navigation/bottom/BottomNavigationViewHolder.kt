/*
 * Renders one bottom-bar item as an icon, a title and an optional badge, styled by whether the
 * item is selected. A tap on the container is reported to a BottomNavListener by adapter position,
 * not by item. bind sets the icon, title and selection styling at once. The badge text and the
 * content description are filled inside coroutines launched on the supplied scope. Colors and
 * typefaces are resolved once per holder, and each bind sets every view again, so a recycled
 * holder keeps nothing from its previous item.
 */
package com.taltelin.mobile.ui.navigation.bottom

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.Selectable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewHolder for BottomNavigation items.
 *
 * @property listener Click listener to be notified when the item is clicked.
 * @property lifecycleScope The scope that should be used when asynchronously handling bind
 * operations for [ViewHolder]s.
 */
@Suppress("MagicNumber")
class BottomNavigationViewHolder(
    view: View,
    private val listener: BottomNavListener,
    private val lifecycleScope: CoroutineScope
) : RecyclerView.ViewHolder(view) {
    /**
     * The container for the element.
     */
    private val container: ConstraintLayout =
            view.findViewById(R.id.bottom_nav_container) as ConstraintLayout

    /**
     * The image view.
     */
    private val imageView =
            view.findViewById(R.id.bottom_nav_image) as ImageView

    /**
     * The title.
     */
    private val title = view.findViewById(R.id.bottom_nav_title) as TextView

    /**
     * The badge.
     */
    private val badge = view.findViewById(R.id.bottom_navigation_badge) as TextView

    /**
     * The color used when item is not selected.
     */
    private val colorNotSelected =
        itemView.context.resolveColorAttribute(R.attr.inkSubdued)

    /**
     * The color used when the item is selected.
     */
    private val colorSelected =
        itemView.context.resolveColorAttribute(R.attr.inkAction)

    /**
     * Modified font-face when item is selected.
     */
    private val robotoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /**
     * Default font-face when the item is not selected.
     */
    private val roboto = Typeface.create("sans-serif", Typeface.NORMAL)

    /**
     * Coroutines launched by the latest bind, cancelled when the holder is bound again.
     */
    private var badgeJob: Job? = null
    private var descriptionJob: Job? = null

    /**
     * All four views must exist in the inflated layout, or the casts above fail when the holder is
     * built.
     */
    init {
        container.setOnClickListener {
            // The position is NO_POSITION while the item is being removed or a layout is pending.
            // Such taps are dropped so no bad index reaches the listener.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemAction(adapterPosition)
            }
        }
    }

    /**
     * Listener for bottom navigation.
     */
    interface BottomNavListener {
        /**
         * The item has been interacted with.
         *
         * @param adapterPosition Position of the item.
         */
        fun onItemAction(adapterPosition: Int)
    }

    /**
     * Binds the view and sets all of the actions and colors necessary for the ui.
     *
     * @param bottomNavItem The [Selectable] [BottomNavigation.Item] to be bound to the view.
     */
    fun bind(bottomNavItem: Selectable<BottomNavigation.Item>) {
        badgeJob?.cancel()
        descriptionJob?.cancel()
        imageView.setImageResource(bottomNavItem.it.iconResource)
        title.setText(bottomNavItem.it.titleRes)

        // A selected item gets the action color and the medium typeface. Otherwise it gets the
        // subdued color and the regular typeface.
        if (bottomNavItem.selected) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(colorSelected))
            title.setTextColor(colorSelected)
            title.typeface = robotoMedium
        } else if (!bottomNavItem.selected) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(colorNotSelected))
            title.setTextColor(colorNotSelected)
            title.typeface = roboto
        }

        val badgeStrategy = bottomNavItem.it.badgeStrategy
        // A hidden badge is handled at once and the title is shown again. A shown badge swaps out
        // the title only when its coroutine runs, so the title stays visible until then.
        if (!badgeStrategy.isShown) {
            badge.visibility = View.GONE
            title.visible()
        } else if (badgeStrategy.isShown) {
            badgeJob = lifecycleScope.launch {
                badge.visibility = View.VISIBLE
                badge.text = badgeStrategy.getText()
                title.gone()
            }
        }

        // title.text has already been set from titleRes, so it holds the item's title even when
        // the title view is gone. For example, a title "Cart" and a badge description "2 items"
        // give "Cart. 2 items".
        descriptionJob = lifecycleScope.launch {
            itemView.contentDescription =
                    "${title.text}. ${badgeStrategy.getContentDescription()}"
        }
    }

    /**
     * LAYOUT_ID is the layout to inflate for this holder. It must contain the four view ids looked
     * up above.
     */
    companion object {
        private const val SANS_SERIF = "sans-serif"
        private const val SANS_SERIF_MEDIUM = "sans-serif-medium"

        /**
         * The layout id to be used when inflating.
         */
        @LayoutRes
        val LAYOUT_ID = R.layout.bottom_nav_item_view
    }
}
