/*
 * The scan-bag-go checkout's receipt: the paid session's item count, total, card, date and time
 * and payment id. Back from here closes the checkout.
 */
package com.taltelin.mobile.esbg.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.Content
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentSbgPaymentConfirmBinding
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

class SbgPaymentConfirmFragment :
    ViewBindingFragment<FragmentSbgPaymentConfirmBinding>(FragmentSbgPaymentConfirmBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val sbgPaymentViewModel: SbgPaymentViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sbgPaymentViewModel.paymentLiveData.observe(viewLifecycleOwner) { lce ->
            if (lce is Content) {
                val receipt = lce.data
                with(binding) {
                    sbgReceiptItemCount.text = resources.getQuantityString(
                        R.plurals.sbg_receipt_item_count, receipt.itemSize, receipt.itemSize
                    )
                    sbgReceiptTotal.text = getString(
                        R.string.sbg_receipt_total, getString(R.string.sbg_price, receipt.billAmount)
                    )
                    sbgReceiptCard.text = receipt.selectedCardName
                    sbgReceiptDate.text = getString(R.string.sbg_receipt_date, receipt.currentDate, receipt.currentTime)
                    sbgReceiptPaymentId.text = getString(R.string.sbg_receipt_payment_id, receipt.paymentId)
                }
            }
        }
    }
}
