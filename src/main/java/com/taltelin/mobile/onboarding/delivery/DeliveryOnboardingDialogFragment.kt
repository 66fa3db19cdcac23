/*
 * Shows a delivery onboarding dialog that locks the host activity to portrait while attached and
 * releases the orientation when dismissed. After injection in onCreate, onViewCreated reads the
 * banner key from taltelinContext to brand the logo and wires two buttons. Both buttons go through
 * finishOnboarding, which stores the shown flag, closes the screen and posts a click event with a
 * label. The secondary button first opens favorites. Closing the screen finishes the whole
 * activity on small devices and dismisses only the dialog elsewhere.
 */
package com.taltelin.mobile.onboarding.delivery

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.taltelin.fragments.common.AbstractDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.onboarding.DeliveryOnboardingClickEvent
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider
import com.taltelin.mobile.util.LayoutTypeSpecifications

/**
 * Displays the delivery onboarding dialog.
 */
class DeliveryOnboardingDialogFragment : AbstractDialogFragment() {

    /**
     * Injection runs before any lifecycle callback that reads taltelinContext, so it has to follow
     * super.onCreate and come before onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnboardingDIProvider.getInstance().dagger.inject(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Portrait is forced for as long as the dialog is attached; onDismiss and the large-device
        // branch of finishOnboarding both reset it to unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_delivery_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val banner = Banners.fromKey(taltelinContext.banner.bannerKey)

        // When the inflated layout has no app_logo view, the banner logo and its description are
        // skipped instead of crashing.
        if (view.findViewById<ImageView>(R.id.app_logo) != null) {
            view.findViewById<ImageView>(R.id.app_logo)?.setImageResource(banner.logoResourceId)
            view.findViewById<ImageView>(R.id.app_logo)?.contentDescription =
                banner.displayText
        }

        view.findViewById<Button>(R.id.primary_button).setOnClickListener {

            // The primary button only records and closes; its analytics label is "no thanks".
            finishOnboarding("no thanks")
        }

        view.findViewById<Button>(R.id.secondary_button).setOnClickListener {

            // Favorites is started before finishOnboarding, which on small devices finishes the
            // host activity.
            startActivity(FavoritesActivity.buildIntentWithBackNavigation(activity, false))
            finishOnboarding("start shopping")
        }
    }

    private fun finishOnboarding(usageContextEvent: String) {
        // The flag is written before the activity check, so it is stored even when the fragment is
        // no longer attached to an activity.
        taltelinContext.preferencesManager.setBoolean(PREF_SHOWN_DELIVERY, true)

        activity?.let {
            // On small devices the host activity is finished, and the dialog goes with it.
            // Otherwise only the dialog is dismissed and the orientation is released.
            if (LayoutTypeSpecifications.isThisDeviceSmall(context)) {
                activity?.finish()
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                dismiss()
            }

            // The click event is posted only when an activity is attached, after the screen has
            // been closed.
            DeliveryOnboardingClickEvent(taltelinContext, usageContextEvent).post()
        }
    }

    override fun getAnalyticsFeatureName(): String? = "home"

    override fun getAnalyticsPageName(): String? = "app:home"

    companion object {
        /**
         * The preference key that finishOnboarding sets to true.
         */
        const val PREF_SHOWN_DELIVERY = "onboarding_shown_delivery"
        const val FRAGMENT_TAG = "DeliveryOnboardingDialogFragment"

        @JvmStatic
        fun create(): DeliveryOnboardingDialogFragment {
            return DeliveryOnboardingDialogFragment()
        }
    }
}
