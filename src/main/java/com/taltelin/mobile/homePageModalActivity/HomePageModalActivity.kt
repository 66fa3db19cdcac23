/*
 * Reads a fragment class name from the launching intent, builds the matching onboarding or update
 * modal, and places it in the layout's container.
 */
package com.taltelin.mobile.homePageModalActivity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import com.taltelin.mobile.R
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableDialogFragment
import com.taltelin.mobile.onboarding.delivery.DeliveryOnboardingDialogFragment
import com.taltelin.mobile.onboarding.newfeature.NewFeatureOnboardingDialogFragment
import com.taltelin.mobile.onboarding.newuser.NewUserOnboardingDialogFragment
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment

/**
 * Hosts the home page modal fragment named by the "fragment name" intent extra.
 */
class HomePageModalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the transaction below, since R.id.container is looked up
        // in it.
        setContentView(R.layout.home_page_modal_activity)

        // Callers must pass a fully qualified class name, such as
        // AppUpdateAvailableDialogFragment::class.java.name, to match a branch below.
        val fragmentName: String = intent.getStringExtra("fragment name")

        // Matching uses Class.name, so moving or renaming a fragment class changes the string that
        // launchers must send.
        val fragment: Fragment? = when (fragmentName) {
            AppUpdateAvailableDialogFragment::class.java.name -> AppUpdateAvailableDialogFragment.newInstance()
            NewUserOnboardingDialogFragment::class.java.name -> NewUserOnboardingDialogFragment.create()
            NewFeatureOnboardingDialogFragment::class.java.name -> NewFeatureOnboardingDialogFragment.create()
            NuroDeliveryModalDialogFragment::class.java.name -> NuroDeliveryModalDialogFragment.newInstance()
            DeliveryOnboardingDialogFragment::class.java.name -> DeliveryOnboardingDialogFragment.create()
            else -> null
        }

        // An unmatched name arrives here as null and the !! throws, so no transaction is
        // committed.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment!!)
            .commit()
    }
}
