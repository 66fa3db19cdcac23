/*
 * Middle step of the cash back onboarding. It fills two subheaders using the injected banner's
 * loyalty card program name, then maps the next button to NextTwo and the close icon to Exit
 * through listener. The injected TaltelinBanner is the only outside data this screen reads; all
 * other content comes from the fixed layout and string resources.
 */
package com.taltelin.mobile.coupon.onboarding.view.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.coupon.onboarding.model.CashBackAwarenessOnboardingAction
import com.taltelin.mobile.coupon.onboarding.model.FeatureOnboardingAction
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingHost
import com.taltelin.mobile.ui.dialog.AbstractDialogFragment
import com.taltelin.mobile.ui.extensions.setText
import javax.inject.Inject

class CashBackAwarenessFragmentTwo : AbstractDialogFragment(), FeatureOnboardingHost.WithAnalytics {

    /**
     * This field is injected, and it must be populated before onViewCreated runs, because both
     * subheaders read it there. Reading an unset lateinit throws.
     */
    @Inject
    lateinit var taltelinBanner: TaltelinBanner

    override lateinit var listener: (FeatureOnboardingAction) -> Unit

    override val pageName: AnalyticsPageName.Cashback.CashbackOnboardingStep2 =
        AnalyticsPageName.Cashback.CashbackOnboardingStep2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_cash_back_awareness_two, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each subheader passes its own string resource plus the same program name to the setText
        // extension, so both lines name the same loyalty program.
        requireView().findViewById<TextView>(R.id.cash_back_awareness_load_up_sub_header).setText(
            R.string.load_cash_back_offers_to_your_shoppers_card,
            taltelinBanner.loyaltyCardProgramName
        )
        requireView().findViewById<TextView>(R.id.cash_back_awareness_cash_out_sub_header).setText(
            R.string.transfer_your_earned_cash,
            taltelinBanner.loyaltyCardProgramName
        )

        // This sends NextTwo rather than step one's NextOne, which lets the host tell which step
        // asked to advance.
        requireView().findViewById<Button>(R.id.cash_back_awareness_steps_next_button).setOnClickListener {
            listener(CashBackAwarenessOnboardingAction.NextTwo)
        }
        // The close icon sends Exit, the same action as the other two steps, so leaving looks the
        // same to the host at every step.
        requireView().findViewById<ImageView>(R.id.close_cash_back_awareness).setOnClickListener {
            listener(CashBackAwarenessOnboardingAction.Exit)
        }
    }
}
