/*
 * Renders one notification row in the list. The adapter creates it with a position callback and
 * calls bind each time a NotificationItemWrapper is shown. The wrapper's flags decide which corner
 * pieces, icon and tracking controls are visible. A tap on the tracking link reports only the
 * holder's position, and the adapter maps that position back to its wrapper.
 */
package com.taltelin.mobile.pharmacy.newnotifications.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.databinding.PharmacyNotificationsViewHolderBinding
import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsViewModel.UserNotificationWrapper.NotificationItemWrapper
import com.taltelin.mobile.ui.util.ListenerUtils

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class NotificationItemViewHolder(
    binding: PharmacyNotificationsViewHolderBinding,
    openTrackingLink: (position : Int) -> Unit
) : RecyclerView.ViewHolder(binding.root){

    private val headerCorner: View = binding.itemCornerHeader
    private val successIcon: ImageView = binding.itemLogoSuccess
    private val warningIcon: ImageView = binding.itemLogoError
    private val messageText: TextView = binding.itemMessage
    private val trackingLink: TextView = binding.itemTrackLink
    private val trackingLogo: ImageView = binding.itemTrackLogo
    private val itemDivider: View = binding.itemDivider
    private val footerCorner: View = binding.itemCornerFooter

    /**
     * The click handler reads adapterPosition at tap time, not at bind time, so the reported
     * position follows the row after it is rebound or moved.
     */
    init {
        ListenerUtils.setSafeOnClickListener(trackingLink) {
            openTrackingLink(adapterPosition)
        }
    }

    fun bind(itemWrapper: NotificationItemWrapper) {
        headerCorner.visibility = if (itemWrapper.showHeaderCorner) View.VISIBLE else View.GONE
        footerCorner.visibility = if (itemWrapper.showFooterCorner) View.VISIBLE else View.GONE
        // The divider is the inverse of the footer corner, so a row never shows both. For example,
        // showFooterCorner true gives corner VISIBLE and divider GONE.
        itemDivider.visibility =  if(itemWrapper.showFooterCorner) View.GONE else View.VISIBLE

        // Exactly one of the success and warning icons is visible, chosen by the same showSuccess
        // flag.
        successIcon.visibility = if(itemWrapper.item.notificationType.showSuccess) View.VISIBLE else View.GONE
        warningIcon.visibility = if(itemWrapper.item.notificationType.showSuccess) View.GONE else View.VISIBLE
        messageText.text = itemWrapper.item.message
        // The link and its logo show only when trackingUrl has non-blank text. Null, "" or "   "
        // hide both, which also removes the tap target.
        trackingLink.visibility = if(itemWrapper.item.trackingUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE
        trackingLogo.visibility = if(itemWrapper.item.trackingUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }
}
