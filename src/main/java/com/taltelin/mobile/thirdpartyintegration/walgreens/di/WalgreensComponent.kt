package com.taltelin.mobile.thirdpartyintegration.walgreens.di

import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensWelcomeFragment
import dagger.Component

/**
 * Scoped dependency injection component responsible for informing the dagger graph
 * how to properly create objects within the scope of walgreens onboarding.
 */
@WalgreensScope
@Component(
        dependencies = [LegacyAppComponent::class],
        modules = [WalgreensModule::class]
)
/**
 * Dagger builds this component from the graph of LegacyAppComponent, so every object it injects
 * must be bound there or in WalgreensModule.
 */
interface WalgreensComponent {

    /**
     * Fills the activity's injected fields, including the named view model factory.
     */
    fun inject(activity: WalgreensOnboardingActivity)

    fun inject(fragment: WalgreensWelcomeFragment)
}
