/*
 * This onboarding dialog walks the user through a welcome page and an sbg page, each with a skip
 * button and a next button. The buttons are wired once in onViewCreated. The skip buttons and the
 * exit button send analytics through the view model and then finish the hosting activity. Each
 * time the fragment resumes, it tells the view model the onboarding was shown, under the key in
 * the companion object.
 */
package com.taltelin.mobile.instore.ui.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.taltelin.mobile.databinding.FragmentInStoreOnBoardingBinding
import com.taltelin.mobile.instore.model.InStoreOnBoardingViewModel
import com.taltelin.mobile.ui.ViewBindingDialogFragment
import com.taltelin.mobile.ui.util.setSafeOnClickListener

import javax.inject.Inject

/**
 * InStore onboarding screen to intro the the user about the features of the app and how to use
 */
class InStoreOnBoardingFragment :
    ViewBindingDialogFragment<FragmentInStoreOnBoardingBinding>(FragmentInStoreOnBoardingBinding::inflate) {

    companion object {
        internal const val IN_STORE_ON_BOARDING_PREF = "InStoreOnBoarding"
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val inStoreOnBoardingViewModel by viewModels<InStoreOnBoardingViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpActionable()
    }

    private fun setUpActionable() {
        binding.run {
            exitOnBoard.exitBtn.setSafeOnClickListener {
                inStoreOnBoardingViewModel.sendCompleteFlowAnalytics()
                saveAndExit()
            }
            welcomeOnBoard.welcomeSkipAll.setSafeOnClickListener {
                // The number tells analytics which page the skip came from: 1 for the welcome page
                // here, 2 for the sbg page below.
                inStoreOnBoardingViewModel.sendStartNavigateAnalytics(1)
                saveAndExit()
            }
            // Moving to the next page is handled by listener classes that receive both the binding
            // and this fragment.
            welcomeOnBoard.welcomeNextBtn.setSafeOnClickListener(
                WelcomeNextClickListener(this, this@InStoreOnBoardingFragment)
            )
            sbgOnBoard.sbgSkipAll.setSafeOnClickListener {
                inStoreOnBoardingViewModel.sendStartNavigateAnalytics(2)
                saveAndExit()
            }

            sbgOnBoard.sbgNextBtn.setSafeOnClickListener(
                SbgNextClickListener(this, this@InStoreOnBoardingFragment)
            )
        }
    }

    /**
     * Finishing the activity, rather than dismissing the dialog, closes the whole screen. When the
     * fragment is detached, activity is null and nothing happens.
     */
    private fun saveAndExit() {
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the shown mark is recorded again each time the user
        // returns to the screen.
        inStoreOnBoardingViewModel.onBoardingShown(IN_STORE_ON_BOARDING_PREF)
    }
}
