/*
 * Shows one flat list for the review-order screen that mixes patient header rows and prescription
 * rows. Callers replace the whole list through setPrescriptionsList, which redraws every row.
 * getItemViewType maps each wrapper subtype to a view-type constant, and onCreateViewHolder
 * inflates the binding that matches it. onBindViewHolder then casts the holder and the wrapper
 * back to that same pair. Ready prescriptions show their cost, while the others show the last
 * price paid and, when one exists, an estimated pickup date.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.prescriptionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.PresSelectionPatientVhBinding
import com.taltelin.mobile.databinding.ReviewOrderPrescriptionViewHolderBinding

class ROPrescriptionsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the view-type codes, and any other value makes onCreateViewHolder throw.
         */
        private const val PATIENT = 1
        private const val PRESCRIPTION = 2
    }

    /**
     * The adapter owns this list. The caller's elements are copied into it, so later changes to
     * the caller's list are not seen.
     */
    private val prescriptionsList = ArrayList<ROPrescriptionListWrapper>()

    init {
        // Stable ids are off, because getItemId hashes each wrapper, so equal wrappers, such as
        // two identical prescriptions, would get the same id.
        setHasStableIds(false)
    }

    fun setPrescriptionsList(newList: List<ROPrescriptionListWrapper>) {
        prescriptionsList.clear()
        prescriptionsList.addAll(newList)
        // The whole list is refreshed because no diffing is done, and an empty list just clears
        // the screen.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch catches any view type that getItemViewType does not produce.
        return when (viewType) {
            PATIENT -> {
                val binding = PresSelectionPatientVhBinding.inflate(inflater, parent, false)
                PatientViewHolder(binding)
            }
            PRESCRIPTION -> {
                val binding = ReviewOrderPrescriptionViewHolderBinding.inflate(inflater, parent, false)
                PrescriptionViewHolder(binding)
            }
            else -> throw IllegalStateException("ViewType Not Supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = prescriptionsList[position]
        // These casts hold because getItemViewType and onCreateViewHolder both take the holder
        // type from this same wrapper subtype.
        when (getItemViewType(position)) {
            PATIENT -> {
                val patientHolder = holder as PatientViewHolder
                patientHolder.bind(wrapper as ROPrescriptionListWrapper.PatientWrapper)
            }
            PRESCRIPTION -> {
                val prescriptionViewHolder = holder as PrescriptionViewHolder
                prescriptionViewHolder.bind(wrapper as ROPrescriptionListWrapper.PrescriptionWrapper)
            }
        }
    }

    override fun getItemCount() = prescriptionsList.count()

    /**
     * The id is the data-class hashCode widened to Long, so it follows the wrapper's contents
     * rather than its position.
     */
    override fun getItemId(position: Int) = prescriptionsList[position].hashCode().toLong()

    /**
     * This is exhaustive over the sealed class, so no else branch is needed, and adding a subtype
     * forces an update here.
     */
    override fun getItemViewType(position: Int) = when (prescriptionsList[position]) {
        is ROPrescriptionListWrapper.PatientWrapper -> PATIENT
        is ROPrescriptionListWrapper.PrescriptionWrapper -> PRESCRIPTION
    }

    inner class PatientViewHolder(binding: PresSelectionPatientVhBinding) : RecyclerView.ViewHolder(binding.root) {
        private val patientName = binding.patientName
        private val prescriptionCount = binding.prescriptionCount

        fun bind(patientWrapper: ROPrescriptionListWrapper.PatientWrapper) {
            patientName.text = patientWrapper.patient.fullName
            // The count both chooses the plural form and is formatted into the text, so 1 and 3
            // give different wordings.
            prescriptionCount.text = itemView.context.resources.getQuantityString(
                R.plurals.prescriptions_count,
                patientWrapper.prescriptionsCount,
                patientWrapper.prescriptionsCount
            )
        }
    }

    inner class PrescriptionViewHolder(binding: ReviewOrderPrescriptionViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        private val title = binding.medicineTitle
        private val status = binding.medicineStatus
        private val amountHeader = binding.medicineAmountTitle
        private val amountValue = binding.medicineAmountValue
        private val divider = binding.medicineSeparator
        private val estimatedHeader = binding.medicineEstPickupTitle
        private val estimatedValue = binding.medicineEstPickupValue

        fun bind(prescriptionWrapper: ROPrescriptionListWrapper.PrescriptionWrapper) {
            val prescription = prescriptionWrapper.prescription
            title.text = prescription.name
            // Every view that one branch changes is also set in the other branch, because holders
            // are recycled and would otherwise keep values from an earlier row.
            if (prescription.ready) {
                status.setTagIconDrawable(R.drawable.kds_icons_check_mark)
                status.tagType = 2
                status.tagLabelString = itemView.context.getString(R.string.pharmacy_rx_tracker_med_ready_text)
                amountHeader.text = itemView.context.getString(R.string.pharmacy_rx_tracker_med_cost_label)
                amountValue.text = itemView.context.getString(R.string.common_price_display_format, prescription.cost)
                // Ready items have no pickup estimate, so the divider and both estimate views are
                // hidden.
                divider.visibility = View.GONE
                estimatedHeader.visibility = View.GONE
                estimatedValue.visibility = View.GONE
            } else {
                status.setTagIconDrawable(R.drawable.kds_icons_in_progress)
                status.tagType = 3
                status.tagLabelString = itemView.context.getString(R.string.pharmacy_rx_tracker_med_in_progress_text)
                amountHeader.text = itemView.context.getString(R.string.pharmacy_rx_tracker_med_last_paid_label)
                // A lastPaid of exactly 0.0 shows the not-available text instead of a zero price.
                // For example, 0.0 gives that text while 12.5 is formatted as a price.
                amountValue.text = if (prescription.lastPaid == 0.0) {
                    itemView.context.getString(R.string.pharmacy_rx_tracker_med_last_paid_na)
                } else {
                    itemView.context.getString(R.string.common_price_display_format, prescription.lastPaid)
                }
                // A promise date that is null, empty or only whitespace hides the estimate section
                // along with its divider.
                if (prescription.promiseDate.isNullOrBlank()) {
                    estimatedHeader.visibility = View.GONE
                    estimatedValue.visibility = View.GONE
                    divider.visibility = View.GONE
                } else {
                    estimatedHeader.text = itemView.context.getString(R.string.pharmacy_rx_tracker_med_estimated_pickup_label)
                    estimatedValue.text = prescription.promiseDate
                    // Visibility is set back to visible here, since a recycled holder may have
                    // hidden these views.
                    estimatedHeader.visibility = View.VISIBLE
                    estimatedValue.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                }
            }
        }
    }
}
