/*
 * Renders a customer's current-quarter and previous-quarter enrollment from a list that the shared
 * view model publishes, and lets the user go to organization search or cancel the enrollment. When
 * the view is created, the fragment attaches its observers and then requests the details. Each
 * emitted list is reduced to one current entry and one previous entry, and these fill the two
 * halves of the layout. Confirming a cancellation asks the view model to unenroll, and a true
 * unenroll event triggers a fresh details request, so the screen redraws from the new list.
 */
package com.taltelin.mobile.communityrewards.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject.EnrollmentStatus
import com.taltelin.mobile.communityrewards.R as CommunityRewardsR
import com.taltelin.mobile.communityrewards.databinding.CommunityRewardsEnrollmentBinding
import com.taltelin.mobile.communityrewards.domain.CommunityRewardsView
import com.taltelin.mobile.rewards.domain.CommunityRewardsEnrollment
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.util.time.DateTimeUtil
import java.util.Date
import javax.inject.Inject

/**
 * Fragment to show the enrollment status of the customer for Community Rewards Program.
 */
class CommunityRewardsEnrollmentFragment :
    ViewBindingFragment<CommunityRewardsEnrollmentBinding>(inflation = CommunityRewardsEnrollmentBinding::inflate) {

    companion object {
        const val FRAGMENT_TAG = "CommunityRewardsEnrollmentFragment"
    }

    /**
     * Must be injected before viewModel is first read, because the delegate below takes this
     * factory on first access.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this instance and its state are shared with anything else in the
     * activity that asks for the same view model.
     */
    private val viewModel: CommunityRewardsViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they are removed when this fragment's
        // view is destroyed.
        observeAll()
        // Passes the localized loading and API error strings. How they are shown is up to the view
        // model.
        viewModel.getCommunityRewardsEnrollmentDetails(
            getString(CommunityRewardsR.string.community_rewards_enrollment_loading),
            getString(CommunityRewardsR.string.community_rewards_api_error)
        )

        with(binding) {
            // Placeholder header text for the not-enrolled state. It is replaced once enrollment
            // data arrives.
            changeOrganizationButtonHeader.text = viewModel.getBannerizedOrgChangeText(
                getString(CommunityRewardsR.string.community_rewards_not_enrolled_org_change_text)
            )
            // The same button means "change organization" when enrolled and "search organization"
            // when not; only its label differs. Both paths send the scenario first and then switch
            // the shared screen state.
            changeEnrollmentButton.setOnClickListener {
                viewModel.sendChangeOrgStartNavigateScenario()
                viewModel.switchScreen(CommunityRewardsView.OrganizationSearch)
            }

            cancelEnrollmentButton.setOnClickListener {
                showCancelEnrollmentDialog()
            }
        }
    }

    private fun observeAll() {
        viewModel.communityRewardsEnrollmentsLiveData.observe(
            viewLifecycleOwner
        ) { communityRewardsEnrollments ->
            when {
                // An empty or missing list marks NeverEnrolled, then renders both halves from a
                // default-constructed enrollment.
                communityRewardsEnrollments.isNullOrEmpty() -> {
                    viewModel.setEnrollmentStatus(EnrollmentStatus.NeverEnrolled)
                    populateCurrentQuarterEnrollment(CommunityRewardsEnrollment())
                    populatePreviousQuarterEnrollment(CommunityRewardsEnrollment())
                }
                // A single entry feeds both halves. For example, an entry enrolled now with
                // previousQuarterDonation 12.5 shows as the current organization and also fills
                // the previous-quarter row. With a donation of 0, the previous section is hidden.
                communityRewardsEnrollments.size == 1 -> {
                    populateCurrentQuarterEnrollment(communityRewardsEnrollments[0])
                    populatePreviousQuarterEnrollment(communityRewardsEnrollments[0])
                }
                else -> {
                    // With several entries, each half takes the first match or falls back to a
                    // default. For [A(enrolled, donation 0), B(not enrolled, donation 5.0)], A
                    // fills the current half and B fills the previous half.
                    populateCurrentQuarterEnrollment(
                        communityRewardsEnrollments.firstOrNull { it.isCurrentlyEnrolled } ?: CommunityRewardsEnrollment()
                    )
                    populatePreviousQuarterEnrollment(
                        communityRewardsEnrollments.firstOrNull { it.previousQuarterDonation > 0 } ?: CommunityRewardsEnrollment()
                    )
                }
            }
        }

        // A true event refetches the list so the screen reflects the cancellation. A false event
        // does nothing.
        viewModel.unEnrollEventLiveData.observe(viewLifecycleOwner) { unenrolled ->
            if (unenrolled) {
                viewModel.getCommunityRewardsEnrollmentDetails(
                    getString(CommunityRewardsR.string.community_rewards_enrollment_loading),
                    getString(CommunityRewardsR.string.community_rewards_api_error)
                )
            }
        }
    }

    private fun populateCurrentQuarterEnrollment(
        communityRewardsEnrollment: CommunityRewardsEnrollment
    ) {
        with(binding) {
            if (communityRewardsEnrollment.isCurrentlyEnrolled) {
                organizationName.visible()
                cancelEnrollmentButton.visible()

                enrollmentStatus.text =
                    getString(CommunityRewardsR.string.community_rewards_currently_enrolled)

                // The date row is made visible only when a date exists. When it is null, the row
                // keeps whatever visibility it already had.
                communityRewardsEnrollment.enrollmentDate?.let { date: Date ->
                    enrollmentDate.visible()
                    enrollmentDate.text = DateTimeUtil.formatWithNormalDisplay(date)
                }

                organizationName.text = communityRewardsEnrollment.npoName

                changeOrganizationButtonHeader.text = getString(
                    CommunityRewardsR.string.community_rewards_enrolled_org_change_text
                )

                changeEnrollmentButton.text = getString(
                    CommunityRewardsR.string.community_rewards_change_org_button_text
                )

                // Records the enrolled organization number and the Enrolled status in the shared
                // view model. The else branch clears the number to null.
                viewModel.setEnrolledNpoNumber(communityRewardsEnrollment.npoNumber)
                viewModel.setEnrollmentStatus(EnrollmentStatus.Enrolled)
            } else {
                // invisible keeps the layout space for the date and name, while gone collapses the
                // cancel button. That GONE state is what populatePreviousQuarterEnrollment reads
                // later.
                enrollmentDate.invisible()
                organizationName.invisible()
                cancelEnrollmentButton.gone()

                enrollmentStatus.text =
                    getString(CommunityRewardsR.string.community_rewards_not_enrolled)
                changeOrganizationButtonHeader.text = viewModel.getBannerizedOrgChangeText(
                    getString(CommunityRewardsR.string.community_rewards_not_enrolled_org_change_text)
                )
                changeEnrollmentButton.text = getString(
                    CommunityRewardsR.string.community_rewards_search_org_button_text
                )
                viewModel.setEnrolledNpoNumber(null)
            }
        }
    }

    private fun populatePreviousQuarterEnrollment(
        communityRewardsEnrollment: CommunityRewardsEnrollment
    ) {
        // A positive previous-quarter donation is the single switch for all six previous-quarter
        // views and their text.
        val isVisible = communityRewardsEnrollment.previousQuarterDonation > 0

        with(binding) {
            previousQuarterHeader.isVisible = isVisible
            quarterlyContributionsText.isVisible = isVisible
            prevQuarterOrgNameHeader.isVisible = isVisible
            prevQuarterOrgContributionHeader.isVisible = isVisible
            prevQuarterOrgName.isVisible = isVisible
            prevQuarterOrgContribution.isVisible = isVisible

            if (isVisible) {
                prevQuarterOrgName.text = communityRewardsEnrollment.npoName
                prevQuarterOrgContribution.text = viewModel.getFormattedCurrency(
                    communityRewardsEnrollment.previousQuarterDonation
                )
                // Depends on populateCurrentQuarterEnrollment having already run for the same
                // list. A GONE cancel button means there is no current enrollment, so a past
                // donation without a current enrollment sets PreviouslyEnrolled, overriding any
                // status set earlier.
                if (cancelEnrollmentButton.visibility == View.GONE) {
                    viewModel.setEnrollmentStatus(EnrollmentStatus.PreviouslyEnrolled)
                }
            }
        }
    }

    /**
     * Yes sends the unenroll scenario, then calls unEnroll with the loading, success and error
     * strings. The refresh afterwards arrives through unEnrollEventLiveData. No only dismisses the
     * dialog.
     */
    private fun showCancelEnrollmentDialog() {
        AlertDialog.Builder(
            requireContext(),
            CommunityRewardsR.style.Theme_AlertDialog_Action
        ).setTitle(getString(CommunityRewardsR.string.community_rewards_cancel_dialog_title))
            .setMessage(getString(CommunityRewardsR.string.community_rewards_cancel_dialog_message))
            .setPositiveButton(
                CommunityRewardsR.string.common_yes,
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.sendUnEnrollScenario()
                    viewModel.unEnroll(
                        getString(CommunityRewardsR.string.community_rewards_unenroll_loading),
                        getString(
                            CommunityRewardsR.string.community_rewards_cancel_enrollment_success_message
                        ),
                        getString(
                            CommunityRewardsR.string.community_rewards_cancel_enrollment_error_message
                        )
                    )
                }
            ).setNegativeButton(
                CommunityRewardsR.string.common_no,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            ).show()
    }
}
