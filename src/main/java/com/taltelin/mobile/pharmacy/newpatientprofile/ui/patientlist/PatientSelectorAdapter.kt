/*
 * Shows the patients a user can switch between and reports taps back to the caller. setPatientList
 * replaces the rows, and bind marks the selected patient with a different name color and a visible
 * selected icon. Each holder's click handler sends its adapter position to patientSelected, which
 * looks the patient up and invokes the constructor's listener. Selection state comes only from the
 * wrappers passed in, so the caller must push a new list to move the highlight.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.patientlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.databinding.PrescriptionHistoryPatientItemBinding
import com.taltelin.mobile.pharmacy.newpatientprofile.ui.PatientProfileMainViewModel
import com.taltelin.mobile.ui.util.setSafeOnClickListener

/**
 * Adapter class for displaying the list of patients
 *
 * @param patientSelectedListener - Used to notify the parent class which patient was selected
 */
class PatientSelectorAdapter(
    private val patientSelectedListener: (
        selectedPatient: PatientProfileMainViewModel.PatientDataWrapper,
        patientCount: Int
    ) -> Unit
) :
    RecyclerView.Adapter<PatientSelectorAdapter.PatientViewHolder>(),
    PaddedDividerItemDecoration.DecorationAdapter {

    /**
     * Both bind and the click path index into this list, so a position reported by a tap refers to
     * whatever list was set most recently.
     */
    private val patientList = arrayListOf<PatientProfileMainViewModel.PatientDataWrapper>()

    init {
        setHasStableIds(true)
    }

    inner class PatientViewHolder(
        private val binding: PrescriptionHistoryPatientItemBinding,
        listener: (position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val name = binding.patientName
        private val dob = binding.patientDob
        private val patientSelectedIcon = binding.patientSelectedIcon

        init {
            // The listener is set once, when the holder is created, so it reads adapterPosition at
            // click time instead of capturing the position bound earlier. This keeps taps correct
            // after holders are recycled.
            binding.root.setSafeOnClickListener {
                listener(adapterPosition)
            }
        }

        fun bind(patient: PatientProfileMainViewModel.PatientDataWrapper) {
            // Both branches set a color because holders are reused; setting only one would leave a
            // recycled row with the previous patient's color.
            if (patient.selected) {
                name.setTextColor(
                    binding.root.context.resolveColorAttribute(
                        R.attr.inkNeutral
                    )
                )
            } else {
                name.setTextColor(
                    binding.root.context.resolveColorAttribute(
                        R.attr.inkDefault
                    )
                )
            }
            name.text = patient.patientName
            dob.text = binding.root.context.getString(
                R.string.prescription_history_patient_dob,
                patient.patientDOB
            )
            patientSelectedIcon.isVisible = patient.selected
        }
    }

    /**
     * Sets the list of patients to be displayed
     */
    fun setPatientList(patients: List<PatientProfileMainViewModel.PatientDataWrapper>) {
        patientList.clear()
        patientList.addAll(patients)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PatientViewHolder {
        return PatientViewHolder(
            PrescriptionHistoryPatientItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            ::patientSelected
        )
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        holder.bind(patientList[position])
    }

    override fun getItemCount(): Int {
        return patientList.size
    }

    override fun getItemId(position: Int): Long {
        return patientList[position].hashCode().toLong()
    }

    private fun patientSelected(adapterPos: Int) {
        // The second argument is the 1-based position: tapping the third row (position 2) passes
        // 3.
        patientSelectedListener(
            patientList[adapterPos],
            adapterPos + 1
        )
    }

    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean = true
}
