package com.taltelin.mobile.thirdpartyintegration.walgreens.di

import com.taltelin.mobile.dagger.LegacyAppComponent

/**
 * Provides a specific instance of the walgreens component on a singleton scope.
 */
object WalgreensComponentProvider {

    /**
     * The name of the [ViewModelProvider.Factory] injected into the [WalgreensComponent].
     */
    const val WALGREENS_VIEW_MODEL_PROVIDER = "walgreens-view-model-provider"

    // The backing instance of the dependency injection component
    private var instance: WalgreensComponent? = null

    /**
     * Provides a singleton instance of [WalgreensComponent].
     * In the event that the instance of the component has not been created yet it will
     * be created lazily.
     *
     * @return The singleton instance of the WalgreensComponent
     */
    val component: WalgreensComponent
        get() = instance ?: DaggerWalgreensComponent
                .builder()
                .legacyAppComponent(LegacyAppComponent.component)
                .build()
                .also { instance = it }
}
