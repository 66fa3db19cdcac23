/*
 * Tells the shopper how the transfer to self-checkout goes before the scanner starts. Its two
 * choices go to the transfer screen's view model: transfer (the scanner starts) or return to the
 * bag (the screen closes).
 */
package com.taltelin.mobile.esbg.ui.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.taltelin.mobile.R
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel.ScoOnBoardingCommunicator

class SbgTransferToScoOnBoardingDialogFragment : DialogFragment() {

    /** The transfer screen's view model, which that screen creates before it shows this dialog. */
    private val viewModel: SbgTransferToScoViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sbg_sco_onboarding_title)
            .setMessage(R.string.sbg_sco_onboarding_message)
            .setPositiveButton(R.string.sbg_sco_onboarding_transfer) { _, _ ->
                viewModel.onBoardingCommunicator.value = ScoOnBoardingCommunicator.TransferToScoAction
            }
            .setNegativeButton(R.string.sbg_return_to_bag) { _, _ ->
                viewModel.onBoardingCommunicator.value = ScoOnBoardingCommunicator.ReturnToBagAction
            }
            .create()
    }
}
