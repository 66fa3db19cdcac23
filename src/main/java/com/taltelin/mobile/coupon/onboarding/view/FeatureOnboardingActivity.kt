/*
 * Hosts a run of feature onboardings full screen. The companion invoke builds the launching
 * Intent, with the feature list as a parcelable extra. onCreate reads the list back and hands it
 * to FeatureOnboardingFragment, or finishes at once when there is nothing to show.
 */
package com.taltelin.mobile.coupon.onboarding.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.taltelin.mobile.R
import com.taltelin.mobile.coupon.onboarding.model.OnboardingFeatureWithArguments

internal class FeatureOnboardingActivity : AppCompatActivity() {
    /**
     * Read from the intent only on first access; a missing extra becomes an empty list.
     */
    private val features: List<OnboardingFeatureWithArguments<*>> by lazy {
        intent?.getParcelableArrayListExtra<OnboardingFeatureWithArguments<*>>(EXTRA_FEATURES)
            .orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feature_onboarding_activity)
        // These flags let the layout draw under the status bar, which is made transparent just
        // after.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT

        // A non-empty list shows the pager fragment; an empty one means nothing to onboard, so the
        // activity closes.
        features.takeIf { it.isNotEmpty() }?.let { features ->
            supportFragmentManager.commit {
                replace(R.id.content_container, FeatureOnboardingFragment(features))
            }
        } ?: run {
            finish()
        }
    }

    companion object {
        private const val EXTRA_FEATURES = "EXTRA_FEATURES"

        /**
         * Create the intent for launching [FeatureOnboardingActivity]
         */
        operator fun invoke(
            context: Context,
            features: List<OnboardingFeatureWithArguments<*>>
        ): Intent = Intent(context, FeatureOnboardingActivity::class.java).apply {
            // The list is copied into an ArrayList, because the parcelable-list extra only accepts
            // ArrayList.
            putParcelableArrayListExtra(EXTRA_FEATURES, ArrayList(features))
        }
    }
}
