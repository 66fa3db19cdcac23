/*
 * Shows a bottom sheet that lists the prescription wrappers passed in through the fragment
 * arguments. newInstance stores the list in a Bundle. onCreateView inflates the view binding.
 * onViewCreated reads the list back, counts its PrescriptionWrapper entries for the header text
 * and hands the whole list to the adapter. When no list was stored, the count, divider and list
 * are all hidden.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.prescriptionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.ReviewOrderPrescriptionListBottomSheetBinding
import com.taltelin.mobile.fragments.common.AbstractBottomSheetDialogFragment

/**
 * Fragment for viewing the check out prescription bottom sheet.
 */
class ROPrescriptionsListFragment : AbstractBottomSheetDialogFragment() {
    companion object {
        const val TAG = "ROPrescriptionsListFragment"
        private const val EXTRA_PRESCRIPTIONS_LIST = "EXTRA_PRESCRIPTIONS_LIST"

        /**
         * Returns an instance of this fragment with the prescription list.
         * @param map list of prescription wrappers to show.
         * @return ROPrescriptionsListFragment instance.
         */
        fun newInstance(map: ArrayList<ROPrescriptionListWrapper>) =
            ROPrescriptionsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PRESCRIPTIONS_LIST, map)
                }
            }
    }

    private var _binding: ReviewOrderPrescriptionListBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private val adapter by lazy { ROPrescriptionsListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a frameless style with the bottom sheet theme in onCreate, so it is in place before
        // the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReviewOrderPrescriptionListBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        val prescriptionList = arguments?.getParcelableArrayList<ROPrescriptionListWrapper>(
            EXTRA_PRESCRIPTIONS_LIST
        )

        // The header counts only PrescriptionWrapper items, while the adapter receives every item.
        // For example, two prescriptions plus one other wrapper show a count of 2, but the adapter
        // gets all three items.
        prescriptionList?.let { list ->
            val count = list.count { it is ROPrescriptionListWrapper.PrescriptionWrapper }
            val msg = getString(R.string.prescriptions_count_text, count)
            binding.prescriptionCount.text = msg

            adapter.setPrescriptionsList(list)
            binding.prescriptionCount.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } ?: run {
            // This branch runs only when nothing was stored under the key, so the sheet shows none
            // of the three views.
            binding.prescriptionCount.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
