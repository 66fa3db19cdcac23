/*
 * Registers Dagger Android injectors for the savings center activity and its fragments, so each
 * can get its dependencies when it is created. Each @ContributesAndroidInjector method yields a
 * subcomponent with the scope on it. Modules listed on a method are visible only to that screen's
 * subcomponent. CashBackSavingsCenterModule is included at module level instead, so its bindings
 * reach every injector here. Fragments must be hosted by an injected activity for their injectors
 * to be found.
 */
package com.taltelin.mobile.savings.landing.di

import com.taltelin.mobile.coupon.cashback.savings.di.CashBackSavingsCenterModule
import com.taltelin.mobile.coupon.cashback.savings.view.SavingsCenterCashBackFragment
import com.taltelin.mobile.coupon.savings.di.CouponSavingsCenterModule
import com.taltelin.mobile.coupon.savings.view.SavingsCenterCouponFragment
import com.taltelin.mobile.savings.landing.view.HomeWeeklyAdsStorelessMarketFragment
import com.taltelin.mobile.savings.landing.view.SavingsCenterActivity
import com.taltelin.mobile.savings.landing.view.SavingsCenterFragment
import com.taltelin.mobile.savings.landing.view.SavingsCenterWeeklyAdsFragment
import com.taltelin.mobile.savings.landing.view.WeeklyAdsStorelessMarketFragment
import com.taltelin.mobile.ui.dagger.ActivityScope
import com.taltelin.mobile.ui.dagger.FragmentScope
import com.taltelin.mobile.weeklyads.config.WeeklyAdCircularsModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Savings center injectables
 */
@Module(includes = [CashBackSavingsCenterModule::class])
internal abstract class SavingsCenterFeatureModule {

    /**
     * Contributes the savings activity
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun contributesSavingsCenterActivity(): SavingsCenterActivity

    /**
     * Contributes the savings fragment
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributesSavingsCenterFragment(): SavingsCenterFragment

    /**
     * Contributes coupons fragment
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [CouponSavingsCenterModule::class])
    abstract fun contributesSavingsCenterCouponFragment(): SavingsCenterCouponFragment

    /**
     * Contributes weekly ads fragment
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [WeeklyAdCircularsModule::class])
    abstract fun contributesSavingsCenterWeeklyAdsFragment(): SavingsCenterWeeklyAdsFragment

    /**
     * Contributes the fragment showing Weekly Ads from Storeless Markets
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [WeeklyAdCircularsModule::class])
    abstract fun contributesSavingsCenterWeeklyAdsStorelessMarketFragment(): WeeklyAdsStorelessMarketFragment

    /**
     * The home variant needs its own injector even though it extends
     * WeeklyAdsStorelessMarketFragment, because Dagger Android looks injectors up by the concrete
     * class. It gets the same WeeklyAdCircularsModule as its parent's injector.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [WeeklyAdCircularsModule::class])
    abstract fun contributesHomeWeeklyAdsStorelessMarketFragment(): HomeWeeklyAdsStorelessMarketFragment

    /**
     * Injected fragment used for Cash back savings center
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributesSavingsCenterCashBackFragment(): SavingsCenterCashBackFragment
}
