/*
 * Last step of the cash back onboarding. One button sends ViewCashBackDeals and the close icon
 * sends Exit through listener. The button's label depends on a boolean read once from the
 * fragment's arguments, while the action it sends stays the same either way.
 */
package com.taltelin.mobile.coupon.onboarding.view.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.coupon.onboarding.model.CashBackAwarenessOnboardingAction
import com.taltelin.mobile.coupon.onboarding.model.FeatureOnboardingAction
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingHost
import com.taltelin.mobile.ui.dialog.AbstractDialogFragment

class CashBackAwarenessFragmentThree : AbstractDialogFragment(), FeatureOnboardingHost.WithAnalytics {

    override lateinit var listener: (FeatureOnboardingAction) -> Unit

    /**
     * The value is read lazily, so the arguments bundle is consulted on first use in onViewCreated
     * rather than at construction. If the bundle or the key is missing, the comparison with true
     * yields false.
     */
    private val isManuallyStarted: Boolean by lazy {
        arguments?.getBoolean("ARG_IS_MANUALLY_STARTED") == true
    }

    override val pageName: AnalyticsPageName.Cashback.CashbackOnboardingStep3 =
        AnalyticsPageName.Cashback.CashbackOnboardingStep3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cash_back_awareness_three, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<Button>(R.id.cash_back_awareness_final_button)) {
            // When the flag is true, the button shows the view-deals label. Otherwise, including
            // when the argument is absent, it shows the default final-action label.
            setText(if (isManuallyStarted) R.string.view_cash_back_deals
                else R.string.coupon_cash_back_onboarding_final_action)
            // The action is the same whichever label is showing, so the host cannot tell from it
            // how the flow was started.
            setOnClickListener { listener(CashBackAwarenessOnboardingAction.ViewCashBackDeals) }
        }
        requireView().findViewById<ImageView>(R.id.close_cash_back_awareness).setOnClickListener {
            listener(CashBackAwarenessOnboardingAction.Exit)
        }
    }
}
