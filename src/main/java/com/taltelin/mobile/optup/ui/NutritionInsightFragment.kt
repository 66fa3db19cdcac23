/*
 * The nutrition insight page: the stored monthly OptUP scores, one month at a time (the newest
 * first, the chevrons step between months), refreshed from the service when the page opens; the
 * share feedback section while the view model says so; links that hand off to the OptUP app.
 */
package com.taltelin.mobile.optup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.optup.R
import com.taltelin.mobile.optup.databinding.FragmentNutritionInsightsBinding
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity
import com.taltelin.mobile.optup.ui.viewmodel.NutritionInsightViewModel
import com.taltelin.mobile.ui.BaseFragment
import com.taltelin.mobile.util.OptUPNavigationHelper
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class NutritionInsightFragment : BaseFragment() {

    companion object {
        fun build(): NutritionInsightFragment = NutritionInsightFragment()
    }

    @Inject
    lateinit var navHelper: OptUPNavigationHelper

    @Inject
    lateinit var banner: TaltelinBanner

    @Inject
    lateinit var nutritionInsightViewModel: NutritionInsightViewModel

    private var binding: FragmentNutritionInsightsBinding? = null
    private var scores: List<OptUPScoreEntity> = emptyList()
    private var shownIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            nutritionInsightViewModel.sendInitAppAnalytics()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNutritionInsightsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.monthSection.leftChevron.setOnClickListener { showMonth(shownIndex - 1) }
        b.monthSection.rightChevron.setOnClickListener { showMonth(shownIndex + 1) }
        b.aboutOptupContainer.getMoreInfo.setOnClickListener { openOptUP(b.aboutOptupContainer.getMoreInfo.text) }
        b.actionButtonContainer.openOptupApp.setOnClickListener { openOptUP(b.actionButtonContainer.openOptupApp.text) }
        b.feedbackContainer.root.visibility =
            if (nutritionInsightViewModel.shouldShowShareFeedbackSection()) View.VISIBLE else View.GONE
        listOf(b.feedbackContainer.feedbackYes, b.feedbackContainer.feedbackNo, b.feedbackContainer.dismissFeedback)
            .forEach { button ->
                button.setOnClickListener {
                    nutritionInsightViewModel.setShareFeedbackVersion()
                    b.feedbackContainer.root.visibility = View.GONE
                }
            }
        nutritionInsightViewModel.getMonthlyScore().observe(viewLifecycleOwner) { stored ->
            scores = stored
            showMonth(if (shownIndex in stored.indices) shownIndex else stored.lastIndex)
        }
        nutritionInsightViewModel.fetchMonthlyOptUPScore()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun openOptUP(usageText: CharSequence) {
        nutritionInsightViewModel.sendStartNavigationAnalytics(usageText.toString())
        navHelper.openOptUPApp(requireContext())
    }

    private fun showMonth(index: Int) {
        val b = binding ?: return
        val score = scores.getOrNull(index)
        b.monthSection.leftChevron.isEnabled = score != null && index > 0
        b.monthSection.rightChevron.isEnabled = score != null && index < scores.lastIndex
        if (score == null) {
            b.monthSection.monthNameOrderGroup.visibility = View.GONE
            b.scoreMeterContainer.overallScore.setText(R.string.nutrition_insight_no_score)
            b.scoreMeterContainer.scoreBreakdown.text = null
            return
        }
        shownIndex = index
        b.monthSection.monthNameOrderGroup.visibility = View.VISIBLE
        b.monthSection.monthName.text = SimpleDateFormat("MMMM yyyy", Locale.US).format(score.startDate)
        b.monthSection.orderIncluded.text = resources.getQuantityString(
            R.plurals.nutrition_insight_orders_included, score.receiptCount, score.receiptCount)
        b.scoreMeterContainer.overallScore.text = score.overallScore.toString()
        b.scoreMeterContainer.scoreBreakdown.text = getString(R.string.nutrition_insight_score_breakdown,
            score.overallMaintainPercent, score.overallModeratePercent, score.overallMinimizePercent)
        nutritionInsightViewModel.sendViewInfoAnalytics(score.overallScore, score.receiptCount)
    }
}
