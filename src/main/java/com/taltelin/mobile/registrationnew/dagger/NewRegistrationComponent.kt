/*
 * Declares the Dagger component for the new registration flow. It merges the four listed modules
 * with whatever LegacyAppComponent exposes. Its inject methods fill the @Inject members of the
 * registration activity and fragments. Bindings marked NewRegistrationScope get one instance per
 * built component.
 */
package com.taltelin.mobile.registrationnew.dagger

import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.registration.service.RegistrationNetworkModule
import com.taltelin.mobile.registrationnew.NewRegistrationActivity
import com.taltelin.mobile.registrationnew.fragments.RegistrationAccountInformationFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationConfirmPreferencesFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationPickPreferredStoreFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationRewardsFragment
import com.taltelin.mobile.registrationnew.fragments.rewards.ConnectFragment
import com.taltelin.mobile.registrationnew.fragments.rewards.CreateFragment
import com.taltelin.mobile.registrationnew.fragments.rewards.InitialFragment
import dagger.Component

/**
 * New Registration DI Component
 */
@NewRegistrationScope
@Component(
        modules = [
            NewRegistrationModule::class,
            StoreSelectionModule::class,
            RewardsModule::class,
            RegistrationNetworkModule::class
        ],
        dependencies = [LegacyAppComponent::class]
)
interface NewRegistrationComponent {

    /**
     * Dagger picks the overload by the argument's static type and injects only members visible on
     * that type, so each screen must call inject before reading its injected fields.
     */
    fun inject(fragment: RegistrationPickPreferredStoreFragment)

    fun inject(fragment: RegistrationConfirmPreferencesFragment)

    fun inject(fragment: RegistrationAccountInformationFragment)

    fun inject(fragment: RegistrationRewardsFragment)

    fun inject(fragment: ConnectFragment)

    fun inject(fragment: CreateFragment)

    fun inject(fragment: InitialFragment)

    fun inject(activity: NewRegistrationActivity)
}
