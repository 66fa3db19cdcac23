package com.taltelin.mobile.dagger

import com.taltelin.mobile.MyApplication
import com.taltelin.mobile.checkout.di.CheckoutActivitiesModule_ContributeAboutLockerPickupActivity
import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.home.dagger.HomeFragmentModule_ContributeHomeActivity
import com.taltelin.mobile.home.dagger.ModalityFragmentModule_ContributeBottomSheetModalityFragment
import com.taltelin.mobile.home.dagger.ModalityFragmentModule_ContributeModalityCardFragment
import com.taltelin.mobile.loading.di.LoadingActivityModule
import com.taltelin.mobile.wyzerr.WyzerrModule_ContributeWyzerrActivity
import com.taltelin.mobile.navigation.NavigationFeatureModule_ContributeBottomNavigationFragment
import com.taltelin.mobile.navigation.NavigationFeatureModule_ContributeNavigationDrawerFragment
import com.taltelin.mobile.preferredstore.di.PreferredStoreServiceModule
import com.taltelin.mobile.service.ApplicationActionModule
import com.taltelin.mobile.service.RewardsInjectionModule
import commons.dagger.EnrichedProductCouponModule
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The root of the app's dagger-android injection: the injectors of its activities, fragments and
 * services, and the app's components by class.
 */
@Singleton
@Component(
    dependencies = [NetworkComponent::class],
    modules = [
        AndroidSupportInjectionModule::class,
        TaltelinComponentModule::class,
        LoadingActivityModule::class,
        HomeFragmentModule_ContributeHomeActivity::class,
        NavigationFeatureModule_ContributeNavigationDrawerFragment::class,
        NavigationFeatureModule_ContributeBottomNavigationFragment::class,
        RewardsInjectionModule::class,
        ApplicationActionModule::class,
        PreferredStoreServiceModule::class,
        EnrichedProductCouponModule::class,
        CheckoutActivitiesModule_ContributeAboutLockerPickupActivity::class,
        ModalityFragmentModule_ContributeModalityCardFragment::class,
        ModalityFragmentModule_ContributeBottomSheetModalityFragment::class,
        WyzerrModule_ContributeWyzerrActivity::class
    ]
)
interface AppComponent {

    fun inject(application: MyApplication)

    @Component.Builder
    interface Builder {

        fun networkComponent(networkComponent: NetworkComponent): Builder

        fun build(): AppComponent
    }
}
