/*
 * Shows the closing screen of the profile completion flow, filling its text from the
 * activity-scoped ProfileCompletionViewModel and handing both button taps back to it.
 * onViewCreated fills the views before wiring the listeners. Each listener sends the end-flow
 * analytics event first and then asks the view model to launch the next activity, so the event is
 * recorded before leaving. When getHideStoreBasedFeatures is true, the pay group is hidden and a
 * different description is shown.
 */
package com.taltelin.mobile.profilecompletion.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.profilecompletion.R
import com.taltelin.mobile.profilecompletion.databinding.FragmentProfileCompletionAllSetBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

class ProfileCompletionAllSetFragment :
    ViewBindingFragment<FragmentProfileCompletionAllSetBinding>(
        FragmentProfileCompletionAllSetBinding::inflate
    ) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment shares one instance with any fragment of that
     * activity obtaining it the same way; viewModelFactory must be injected before first access.
     */
    private val viewModel: ProfileCompletionViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
        setListeners()
    }

    private fun setListeners() {
        with(binding) {
            startShoppingButton.setOnClickListener {
                viewModel.sendEndFlowAnalytics("start shopping")
                viewModel.launchHomeActivity()
            }

            kpayTryItButton.setOnClickListener {
                viewModel.sendEndFlowAnalytics("try it")
                viewModel.launchKPayActivity()
            }
        }
    }

    private fun setViews() {
        with(binding) {
            // KPay is not supported for ocado
            groupTaltelinPay.isVisible = !viewModel.getHideStoreBasedFeatures()

            // The placeholder is substituted only in the else branch; the other description string
            // is used as is.
            bodyKpayDescription.text =
                if (viewModel.getHideStoreBasedFeatures()) {
                    getString(R.string.ocado_all_set_description)
                } else {
                    getString(R.string.all_set_body_kpay_description)
                        .replace(
                            REPLACE_BANNER_CARD,
                            viewModel.getBannerLoyaltyCardName()
                        )
                }
            // Set whatever getHideStoreBasedFeatures returns, with the placeholder always replaced
            // by the loyalty card name.
            kpayCardDesc2.text =
                getString(R.string.kpay_no_contact_payment_amp_text2)
                    .replace(REPLACE_BANNER_CARD, viewModel.getBannerLoyaltyCardName())
        }
    }

    companion object {
        // Placeholder in the descriptions that is replaced with the banner's loyalty card name
        private const val REPLACE_BANNER_CARD = "#{banner.card}"
    }
}
