/*
 * Holds the registration component as an enum singleton, built eagerly when INSTANCE is first
 * initialised, and names the qualifiers that separate the three view model factories.
 */
package com.taltelin.mobile.registrationnew.dagger

import com.taltelin.mobile.dagger.LegacyAppComponent

enum class NewRegistrationComponentProvider {

    INSTANCE;

    /**
     * Reads LegacyAppComponent.component during enum initialisation, so that component must exist
     * before anything touches this provider.
     */
    val component: NewRegistrationComponent = DaggerNewRegistrationComponent
            .builder()
            .legacyAppComponent(LegacyAppComponent.component)
            .build()

    companion object {
        const val STORES_VIEW_MODEL_PROVIDER = "stores_view_model_provider"
        const val REGISTRATION_VIEW_MODEL_PROVIDER = "registration_view_model_provider"
        const val REWARDS_VIEW_MODEL_PROVIDER = "rewards_view_model_provider"

        /** The one component, read as NewRegistrationProvider.component or getComponent(). */
        val component: NewRegistrationComponent @JvmName("component") get() = INSTANCE.component

        fun getComponent(): NewRegistrationComponent = INSTANCE.component
    }
}
