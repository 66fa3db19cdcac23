/*
 * Shows the screen reached after too many failed card registration attempts. Its text is a
 * resource string in which the shared ChooseDestinyViewModel substitutes the card name. Its button
 * starts the activity that IntentUtil builds from the view model's support phone number.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.databinding.MaxRegisterCardAttemptsFragmentBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.util.IntentUtil
import javax.inject.Inject

/**
 * A simple [ViewBindingFragment] subclass.
 * Fragment for ChooseDestinyFlow(CDF) shown when the maximum register card attempts have failed
 */
class MaxRegisterCardAttemptsFragment : ViewBindingFragment<MaxRegisterCardAttemptsFragmentBinding>(MaxRegisterCardAttemptsFragmentBinding::inflate) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment shares one ChooseDestinyViewModel instance with the
     * activity's other fragments. viewModelFactory must be injected before the first access.
     */
    private val viewModel: ChooseDestinyViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clickListener = View.OnClickListener {
            // whether the device supports telephony
            val hasTelephonyAccess = requireContext().packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
            // The telephony flag falls back to false when packageManager is null, and it is passed
            // to IntentUtil along with the number.
            startActivity(IntentUtil.buildIntentForDialingPhoneNumber(hasTelephonyAccess, viewModel.bannerSupportPhone))
        }
        binding.createVirtualCardText.text = viewModel.replaceBannerCardName(getString(R.string.max_register_cards_attempts_failed_text))
        binding.callCustomerServiceButton.setOnClickListener(clickListener)
    }
}
