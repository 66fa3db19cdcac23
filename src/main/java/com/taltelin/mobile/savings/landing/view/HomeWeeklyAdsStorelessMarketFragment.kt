/*
 * Home screen version of the storeless weekly ads carousel. It swaps in its own text color,
 * background and banner, then hides the section header after the parent's setup.
 */
package com.taltelin.mobile.savings.landing.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.savings.R

/**
 * View class that controls the Home Weekly Ads Carousel View.
 */
class HomeWeeklyAdsStorelessMarketFragment :
    WeeklyAdsStorelessMarketFragment() {
    /**
     * This is resolved from the theme on first read, so it needs an attached context.
     */
    override val textColor by lazy {
        requireContext().resolveColorAttribute(
            R.attr.inkInverse
        )
    }
    override val carouselBackground by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.kds_brand_color_taltelin_primary
        )
    }

    /**
     * A null result means the drawable could not be loaded.
     */
    override val bannerImage: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            com.taltelin.mobile.R.drawable.savings_home_storeless_weekly_ads_banner
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the shared binding happens. The hide and background lines after it
        // then take effect over whatever the parent set.
        super.onViewCreated(view, savedInstanceState)
        binding.carouselSectionHeaderText.visibility = View.GONE
        binding.savingsCenterCarouselCard.setBackgroundColor(
            carouselBackground
        )
    }
}
