/*
 * Pages of a feature onboarding: page i is built by fragmentBuilders[i] with fragmentArguments[i]
 * as its arguments. A page that is a FeatureOnboardingHost gets a listener that hands its actions,
 * with the host, to onContinue.
 */
package com.taltelin.mobile.coupon.onboarding.view.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.taltelin.mobile.coupon.onboarding.model.FeatureOnboardingAction
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingHost

internal class FeatureOnboardingAdapter(
    fragmentManager: FragmentManager,
    private val fragmentBuilders: List<() -> Fragment>,
    private val fragmentArguments: List<Bundle?>,
    private val onContinue: (FeatureOnboardingHost, FeatureOnboardingAction) -> Unit
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragmentBuilders.size

    override fun getItem(position: Int): Fragment =
        fragmentBuilders[position]().apply {
            fragmentArguments.getOrNull(position)?.let { arguments = it }
        }

    /**
     * Also reached for pages restored by the fragment manager, so their listener is set again.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragment ->
            (fragment as? FeatureOnboardingHost)?.let { host ->
                host.listener = { action -> onContinue(host, action) }
            }
        }
}
