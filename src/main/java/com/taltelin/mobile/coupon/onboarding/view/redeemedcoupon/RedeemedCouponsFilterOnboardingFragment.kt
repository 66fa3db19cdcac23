/*
 * Shows an onboarding dialog for the redeemed coupons filter. Its image depends on the injected
 * banner's color, and its single button closes it. The banner must be injected before
 * onViewCreated runs, because the image choice reads it there.
 */
package com.taltelin.mobile.coupon.onboarding.view.redeemedcoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.context.BannerColor
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.ui.dialog.AbstractDialogFragment
import javax.inject.Inject

class RedeemedCouponsFilterOnboardingFragment : AbstractDialogFragment() {

    @Inject
    lateinit var banner: TaltelinBanner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redeemed_coupons_filter_onboarding, container, false)
    }

    @Suppress("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a red banner gets the red artwork. Every other banner color, including any added
        // later, falls back to the blue image.
        val background: Int = when (banner.bannerColor) {
            BannerColor.RED -> R.drawable.redeemed_coupons_filter_onboarding_red
            else -> R.drawable.redeemed_coupons_filter_onboarding_blue
        }

        // The safe call means a layout without this ImageView simply keeps its default image and
        // does not crash.
        requireView().findViewById<ImageView>(R.id.redeemed_coupons_filter_onboarding_background)
            ?.setImageResource(background)
        requireView().findViewById<Button>(R.id.redeemed_coupons_filter_onboarding_button)
            .setOnClickListener {
                // The tap is sent through the activity's back handling rather than dismissing the
                // dialog directly.
                requireActivity().onBackPressed()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
