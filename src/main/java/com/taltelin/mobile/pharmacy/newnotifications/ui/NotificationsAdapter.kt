/*
 * Feeds a RecyclerView a flat list that mixes patient-name headers and notification rows, both
 * subtypes of UserNotificationWrapper. setUserNotificationsList swaps the whole list.
 * getItemViewType maps each subtype to a view type, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts back to bind it. Tracking-link taps return through openTrackingLink,
 * which forwards the row's URL to navigateToTracking.
 */
package com.taltelin.mobile.pharmacy.newnotifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.databinding.PharmacyNotificationPatientHolderBinding
import com.taltelin.mobile.databinding.PharmacyNotificationsViewHolderBinding
import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsViewModel.UserNotificationWrapper
import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsViewModel.UserNotificationWrapper.NotificationItemWrapper
import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsViewModel.UserNotificationWrapper.NotificationPatientInfo

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class NotificationsAdapter(
    val navigateToTracking: (url: String?, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this copy, so later changes to the caller's list have no effect until it is
     * passed in again.
     */
    private val userNotificationsList: MutableList<UserNotificationWrapper> = mutableListOf()

    fun setUserNotificationsList(list: List<UserNotificationWrapper>) {
        userNotificationsList.clear()
        userNotificationsList.addAll(list)
        // The whole list is replaced without a diff, so every row is rebound.
        notifyDataSetChanged()
    }

    init {
        // Stable ids let RecyclerView match rows across full refreshes. The ids come from
        // getItemId.
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        // Adding another wrapper subtype requires a matching branch here, in onCreateViewHolder
        // and in onBindViewHolder.
        return when (userNotificationsList[position]) {
            is NotificationItemWrapper -> NOTIFICATION_ITEM
            is NotificationPatientInfo -> PATIENT_INFO
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than PATIENT_INFO or NOTIFICATION_ITEM throws.
        return when (viewType) {
            PATIENT_INFO -> {
                val binding = PharmacyNotificationPatientHolderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                NotificationsPatientViewHolder(binding)
            }
            NOTIFICATION_ITEM -> {
                val binding = PharmacyNotificationsViewHolderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                // The holder receives a method reference and reports only positions. This adapter
                // resolves those positions against its own current list.
                NotificationItemViewHolder(binding, ::openTrackingLink)
            }
            else -> throw IllegalStateException("View Type Not Supported")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The view type is recomputed from the same list entry, so each cast matches the holder
        // created for that type.
        when (getItemViewType(position)) {
            PATIENT_INFO -> {
                userNotificationsList[position].run {
                    val holder = (holder as NotificationsPatientViewHolder)
                    holder.bind((this as NotificationPatientInfo).patientName)
                }
            }
            NOTIFICATION_ITEM -> {
                userNotificationsList[position].run {
                    val holder = (holder as NotificationItemViewHolder)
                    holder.bind((this as NotificationItemWrapper))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return userNotificationsList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the wrapper's hashCode widened to Long.
        return userNotificationsList[position].hashCode().toLong()
    }

    companion object {
        /**
         * These values only need to differ. They are matched in getItemViewType,
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val NOTIFICATION_ITEM = 2
        private const val PATIENT_INFO = 1
    }

    private fun openTrackingLink(position: Int) {
        // getOrNull returns null for NO_POSITION (-1) or an index past the end after the list
        // shrank. Those taps, and taps resolving to a patient row, are ignored.
        val item = userNotificationsList.getOrNull(position)
        if(item is NotificationItemWrapper) {
            // This passes the wrapper's analyticsPosition rather than the list index, which also
            // counts patient header rows.
            navigateToTracking(item.item.trackingUrl, item.analyticsPosition)
        }
    }
}
