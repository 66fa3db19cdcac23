/*
 * Shows a dialog-style onboarding screen for the in-store map. Each time it resumes, it tells the
 * view model that onboarding was shown under a fixed preference key, and its done button closes
 * the hosting activity. The view model is built lazily from an injected factory, so injection must
 * finish before the first onResume.
 */
package com.taltelin.mobile.instore.map.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.databinding.FragmentInStoreMapOnBoardingBinding
import com.taltelin.mobile.instore.model.InStoreOnBoardingViewModel
import com.taltelin.mobile.ui.ViewBindingDialogFragment
import com.taltelin.mobile.ui.util.ListenerUtils
import javax.inject.Inject

/**
 * @description: onboarding fragment for the in-store map
 */
class InStoreMapOnBoardingFragment :
    ViewBindingDialogFragment<FragmentInStoreMapOnBoardingBinding>(
        FragmentInStoreMapOnBoardingBinding::inflate
    ) {

    companion object {
        /**
         * This key goes to onBoardingShown on every resume.
         */
        const val IN_STORE_MAP_ON_BOARDING_PREF = "InStoreMapOnBoarding"
        fun build(): InStoreMapOnBoardingFragment {
            return InStoreMapOnBoardingFragment()
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate first reads viewModelFactory in onResume; if the factory is still
     * uninitialized then, the lateinit access throws.
     */
    private val inStoreOnBoardingViewModel by viewModels<InStoreOnBoardingViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpActionable()
    }

    private fun setUpActionable() {
        ListenerUtils.setSafeOnClickListener(binding.doneBtn) {
            saveAndExit()
        }
    }

    /**
     * This finishes the whole hosting activity rather than only dismissing this fragment, and does
     * nothing when the fragment has no activity.
     */
    private fun saveAndExit() {
        activity?.run {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one.
        inStoreOnBoardingViewModel.onBoardingShown(IN_STORE_MAP_ON_BOARDING_PREF)
    }
}
