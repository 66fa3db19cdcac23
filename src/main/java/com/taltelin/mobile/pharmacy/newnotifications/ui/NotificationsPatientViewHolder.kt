/*
 * Shows one patient-name header row. The adapter creates it for NotificationPatientInfo entries
 * and calls bind with the name text.
 */
package com.taltelin.mobile.pharmacy.newnotifications.ui

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.databinding.PharmacyNotificationPatientHolderBinding

class NotificationsPatientViewHolder( binding: PharmacyNotificationPatientHolderBinding) : RecyclerView.ViewHolder(binding.root) {
    private val patientNameTxt: TextView = binding.patientName
    fun bind(patientName: String) {
        patientNameTxt.text = patientName
    }
}
