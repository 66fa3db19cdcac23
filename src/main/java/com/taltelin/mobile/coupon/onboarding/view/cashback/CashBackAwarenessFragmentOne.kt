/*
 * First screen of a three-step cash back onboarding dialog. It inflates a fixed layout and turns
 * two taps into actions sent to whoever assigned listener: the next button sends NextOne and the
 * close icon sends Exit. The fragment never navigates or dismisses itself, so what follows each
 * tap depends entirely on how the host handles those actions.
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

class CashBackAwarenessFragmentOne : AbstractDialogFragment(), FeatureOnboardingHost.WithAnalytics {

    /**
     * The host must assign this before any tap. Invoking it while unset throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var listener: (FeatureOnboardingAction) -> Unit

    override val pageName: AnalyticsPageName.Cashback.CashbackOnboardingStep1 =
        AnalyticsPageName.Cashback.CashbackOnboardingStep1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_cash_back_awareness_one, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookups use requireView(), which here is the same view passed in, so they are valid
        // once onCreateView has returned a non-null layout.
        requireView().findViewById<Button>(R.id.cash_back_awareness_next_button).setOnClickListener {
            listener(CashBackAwarenessOnboardingAction.NextOne)
        }
        requireView().findViewById<ImageView>(R.id.close_cash_back_awareness).setOnClickListener {
            listener(CashBackAwarenessOnboardingAction.Exit)
        }
    }
}
