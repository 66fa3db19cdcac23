/*
 * Shows the how-it-works page inside the Best Customer Connect tabs and reports analytics through
 * the view model it shares with the host activity. The page-view event is sent in onCreate. Two
 * controls in the step-three section each send a navigation event labelled with a string resource,
 * then open a screen. One opens the FAQ detail screen for the Best Customer Connect topic, and the
 * other opens customer service. The analytics call always runs before the new activity is started.
 */
package com.taltelin.mobile.bestCustomerConnect.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.bestCustomerConnect.viewmodel.BestCustomerConnectViewModel
import com.taltelin.mobile.analytics.AnalyticsEventInfo
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity
import com.taltelin.mobile.fragments.common.AbstractFragment
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity
import javax.inject.Inject

class HowitWorksFragment : AbstractFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to the host activity, so this fragment shares the instance created
     * by BestCustomerConnectActivity. The factory is used only if no instance exists yet.
     */
    private val viewModel by activityViewModels<BestCustomerConnectViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sending the page event in onCreate fires it once per fragment instance, not each time
        // the ViewPager rebuilds this fragment's view.
        viewModel.sendInitAppScenarioAnalytics(AnalyticsPageName.BestCustomerConnect.HowItWorks)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.best_customer_connect_how_it_works, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both controls are looked up inside the layout_step_3 container, not directly in the
        // fragment's root view.
        view.findViewById<View>(R.id.layout_step_3).findViewById<ImageView>(R.id.btn_faq).setOnClickListener {
            sendFaqNavigateAnalytics()

            startActivity(
                    FaqDetailFragmentActivity.buildFaqDetailIntent(
                            requireContext(),
                            getString(R.string.faq_topic_best_customer_connect),
                            null,
                            true,
                            null
                    )
            )
        }

        view.findViewById<View>(R.id.layout_step_3).findViewById<TextView>(R.id.tc_customer_service).setOnClickListener {
            sendCustomerServiceNavigateAnalytics()

            // The customer service screen is started from the host activity, while the FAQ screen
            // is started from the fragment itself.
            requireActivity().startActivity(
                    CustomerServiceFragmentActivity.buildCustomerServiceFragmentActivityIntent(
                            requireContext(),
                            null,
                            AnalyticsEventInfo("BEST_CUSTOMER_CONNECT", 0)
                    )
            )
        }
    }

    /**
     * Both analytics helpers make the same view model call and differ only in the custom usage
     * context label.
     */
    private fun sendFaqNavigateAnalytics() {
        viewModel.sendStartNavigationFromHowItWorksAnalytics(
                UsageContext.Custom(getString(R.string.best_customer_connect_faq))
        )
    }

    private fun sendCustomerServiceNavigateAnalytics() {
        viewModel.sendStartNavigationFromHowItWorksAnalytics(
                UsageContext.Custom(getString(R.string.best_customer_connect_customer_service))
        )
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        // This returns the same layout that onCreateView inflates.
        return R.layout.best_customer_connect_how_it_works
    }

    companion object {

        @JvmField
        val PAGE_TITLE: Int = R.string.best_customer_connect_how_it_works_title

        /**
         * The fragment takes no arguments, so it is created bare.
         */
        fun newInstance(): HowitWorksFragment {
            return HowitWorksFragment()
        }
    }
}
