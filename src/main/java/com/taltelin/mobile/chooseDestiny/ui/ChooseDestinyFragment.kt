/*
 * Presents the choice between registering an existing physical loyalty card and creating a virtual
 * one. When the view is created, each button gets a listener that first logs a navigation
 * analytics event and then passes the chosen ChooseDestinyView to the activity-scoped view model.
 * The four text views are filled from strings with banner-specific names supplied by that same
 * view model.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.databinding.LoyaltyChooseDestinyFragmentBinding
import com.taltelin.mobile.chooseDestiny.domain.ChooseDestinyView
import com.taltelin.mobile.ui.ViewBindingFragment

import javax.inject.Inject

class ChooseDestinyFragment : ViewBindingFragment<LoyaltyChooseDestinyFragmentBinding>(
    LoyaltyChooseDestinyFragmentBinding::inflate
) {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so fragments in that activity share this instance. The factory
     * lambda runs on first access, so injection must be finished before onViewCreated reads
     * viewModel.
     */
    private val viewModel: ChooseDestinyViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super.onViewCreated, when binding is available.
        setOnClickListeners()
        bannerizeTextViews()
    }

    private fun setOnClickListeners() {
        with(binding) {
            chooseDestinyRegisterCardBtn.setOnClickListener {
                viewModel.sendNavigateScenarioAnalytics(
                    AnalyticsPageName.Account.ChooseToRegisterOrCreatePlusCard,
                    "register card"
                )
                // The analytics event is sent before the screen switch is requested, in both
                // listeners.
                viewModel.switchScreen(ChooseDestinyView.PhysicalCard)
            }

            chooseDestinyCreateCardBtn.setOnClickListener {
                viewModel.sendNavigateScenarioAnalytics(
                    AnalyticsPageName.Account.ChooseToRegisterOrCreatePlusCard,
                    "create card"
                )
                viewModel.switchScreen(ChooseDestinyView.VirtualCard)

                // Only the create path refreshes the first and last name, after the screen switch
                // has been requested.
                viewModel.updateFirstName()
                viewModel.updateLastName()
            }
        }
    }

    /**
     * Converts text views to have banner applied.
     */
    private fun bannerizeTextViews() {
        with(binding) {
            registerCardHeader.text = viewModel.replaceBannerCardName(
                getString(R.string.choose_destiny_link_card_header)
            )
            // Unlike the other three texts, this one fills format arguments with the program name
            // and display text instead of passing the string through replaceBannerCardName.
            registerCardDetails.text = getString(
                R.string.choose_destiny_link_card_text,
                viewModel.getBannerLoyaltyCardProgramName(),
                viewModel.getBannerDisplayText()
            )
            createDigitalCardHeader.text = viewModel.replaceBannerCardName(
                getString(R.string.choose_destiny_virtual_card_header)
            )
            createDigitalCardDetails.text = viewModel.replaceBannerCardName(
                getString(R.string.choose_destiny_virtual_card_text)
            )
        }
    }
}
