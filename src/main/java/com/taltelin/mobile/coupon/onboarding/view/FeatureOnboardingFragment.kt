/*
 * Shows every page of every onboarding feature in one pager, and pages move only through the
 * adapter's onContinue callback. Each feature's fragment builders are flattened into a single page
 * list, and the feature's arguments are repeated once per page. A map of start indices records
 * where each feature begins. Whenever a page becomes current, its fragment is reported to
 * FeatureOnboarding.sendInit, provided it implements FeatureOnboardingHost.WithAnalytics.
 */
package com.taltelin.mobile.coupon.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.taltelin.mobile.R
import com.taltelin.mobile.components.LockingViewPager
import com.taltelin.mobile.components.extensions.getFragment
import com.taltelin.mobile.coupon.onboarding.FeatureOnboarding
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeatureWithArguments
import com.taltelin.mobile.coupon.onboarding.view.adapter.FeatureOnboardingAdapter
import com.taltelin.mobile.fragments.common.AbstractFragment
import javax.inject.Inject

internal class FeatureOnboardingFragment : AbstractFragment() {

    @Inject
    lateinit var featureOnboarding: FeatureOnboarding

    /**
     * Read lazily from the arguments set by the companion invoke; if they are missing, the list is
     * empty and the pager gets no pages.
     */
    private val features: List<OnboardingFeatureWithArguments<*>> by lazy {
        arguments?.getParcelableArrayList<OnboardingFeatureWithArguments<*>>(ARG_FEATURES)
            .orEmpty()
    }

    override fun getLayoutId(): Int = R.layout.feature_onboarding_fragment

    /**
     * Finds the fragment the pager holds at this position through childFragmentManager; does
     * nothing if it is absent or has no analytics.
     */
    private fun sendInit(position: Int) {
        requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager)
            ?.let { pager ->
                pager.getFragment(childFragmentManager, position)
            }
            ?.let { fragment ->
                (fragment as? FeatureOnboardingHost.WithAnalytics)?.let { onboardingFragment ->
                    featureOnboarding.sendInit(onboardingFragment)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBuilders = features.map { it.feature.fragmentBuilders }
        // Holds one entry per page, so it lines up index for index with the flattened builders.
        // For example, features with 2 and 3 pages give [a1, a1, a2, a2, a2]. The size argument is
        // only an initial capacity.
        val fragmentArguments = ArrayList<Bundle?>(fragmentBuilders.size).apply {
            features.forEach { onboarding ->
                repeat(onboarding.feature.fragmentBuilders.size) { add(onboarding.arguments) }
            }
        }
        // Page index at which each onboarding starts
        val onboardingStartIndices = LinkedHashMap<Int, Int>().apply {
            // Example: page counts 2, 3 and 1 give start indices {0→0, 1→2, 2→5}.
            var total = 0
            fragmentBuilders.forEachIndexed { onboardingIndex, fragmentBuilderList ->
                put(onboardingIndex, total)
                total += fragmentBuilderList.size
            }
        }
        // Index of the feature being shown; only the onContinue closure reads and advances it.
        var currentOnboarding = 0
        // The last argument to sendAction is true only when the action closes the final feature.
        val adapter = FeatureOnboardingAdapter(
            fragmentManager = childFragmentManager,
            fragmentBuilders = fragmentBuilders.flatten(),
            fragmentArguments = fragmentArguments,
            onContinue = { host, action ->
                featureOnboarding.sendAction(host, action, action.closeOnboarding && currentOnboarding >= fragmentBuilders.lastIndex)
                if (action.closeOnboarding) {
                    // Closing a feature that is not the last one moves on to the next feature.
                    if (currentOnboarding < fragmentBuilders.lastIndex) {
                        currentOnboarding += 1
                        val pager = requireView().findViewById<LockingViewPager>(
                            R.id.feature_onboarding_view_pager)
                        // Jumps without animation to the next feature's first page; every index up
                        // to lastIndex is in the map, so the 0 fallback is never reached.
                        pager.setCurrentItem(onboardingStartIndices[currentOnboarding] ?: 0, false)
                    } else {
                        // The last feature has closed, so the whole onboarding activity finishes.
                        activity?.finish()
                    }
                } else {
                    val pager = requireView().findViewById<LockingViewPager>(
                        R.id.feature_onboarding_view_pager)
                    // A non-closing action steps to the next page of the same flattened list.
                    pager.currentItem = pager.currentItem + 1
                }
            }
        )
        // Paging is switched off before the adapter is attached, leaving setCurrentItem calls in
        // onContinue to move pages.
        requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager).setPagingEnabled(false)
        requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager).adapter = adapter

        requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // Each newly selected page reports its init event.
                override fun onPageSelected(position: Int) {
                    sendInit(position)
                }
            }
        )
        // Posted so it runs after layout, when the pager has created its page fragments; this
        // covers the first page, which gets no selection callback.
        requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager).post {
            val pager = requireView().findViewById<LockingViewPager>(R.id.feature_onboarding_view_pager)
            sendInit(pager.currentItem)
        }
    }

    companion object {
        private const val ARG_FEATURES = "ARG_FEATURES"

        /**
         * Instantiate a new [FeatureOnboardingFragment]
         */
        operator fun invoke(
            features: List<OnboardingFeatureWithArguments<*>>
        ): FeatureOnboardingFragment = FeatureOnboardingFragment().apply {
            // The list is kept in the fragment's arguments so it survives fragment recreation.
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_FEATURES, ArrayList(features))
            }
        }
    }
}
