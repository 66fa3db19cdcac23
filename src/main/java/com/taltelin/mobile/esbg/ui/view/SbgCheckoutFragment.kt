/*
 * The scan-bag-go checkout's payment step: the amount due, the cards of the shopper's wallet to
 * choose from, and the pay button. A paid bag moves the checkout on to the receipt; a refused
 * payment shows why, and the shopper can choose again and pay.
 */
package com.taltelin.mobile.esbg.ui.view

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentSbgCheckoutBinding
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

class SbgCheckoutFragment :
    ViewBindingFragment<FragmentSbgCheckoutBinding>(FragmentSbgCheckoutBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val sbgCheckoutViewModel: SbgCheckoutViewModel by activityViewModels { viewModelFactory }

    private val sbgPaymentViewModel: SbgPaymentViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sbgCheckoutViewModel.bagItemsLiveData.observe(viewLifecycleOwner) { items ->
            binding.sbgCheckoutTotal.text = getString(
                R.string.sbg_checkout_amount_due,
                getString(R.string.sbg_price, items.sumOf { it.total })
            )
        }
        sbgPaymentViewModel.cardsLiveData.observe(viewLifecycleOwner) { lce ->
            when (lce) {
                is Content -> {
                    binding.sbgCheckoutCards.removeAllViews()
                    lce.data.cards.forEach { card ->
                        binding.sbgCheckoutCards.addView(RadioButton(requireContext()).apply {
                            id = View.generateViewId()
                            text = getString(R.string.sbg_receipt_masked_number, card.extendedDetails.name, card.maskedCardNumber)
                            isChecked = card.id == sbgPaymentViewModel.selectedCard?.id
                            setOnCheckedChangeListener { _, checked ->
                                if (checked) {
                                    sbgPaymentViewModel.selectedCard = card
                                }
                            }
                        })
                    }
                }
                is Error -> showError(lce)
                else -> Unit
            }
        }
        sbgPaymentViewModel.paymentLiveData.observe(viewLifecycleOwner) { lce ->
            binding.sbgCheckoutPayButton.isEnabled = lce !is Loading
            when (lce) {
                is Loading -> binding.sbgCheckoutError.visibility = View.GONE
                is Content -> sbgCheckoutViewModel.onPaymentComplete()
                is Error -> showError(lce)
            }
        }
        binding.sbgCheckoutPayButton.setOnClickListener { sbgPaymentViewModel.pay() }
        sbgPaymentViewModel.loadCards()
    }

    private fun showError(error: Error) {
        binding.sbgCheckoutError.text = error.applicationException.userFacingMessage
            ?: getString(R.string.sbg_checkout_payment_failed)
        binding.sbgCheckoutError.visibility = View.VISIBLE
    }
}
