/*
 * Includes RewardsModule's bindings in whatever component installs this module, and registers a
 * Dagger Android subcomponent that injects LoyaltyRewardsWebviewService.
 */
package com.taltelin.mobile.service

import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService
import com.taltelin.mobile.rewards.di.RewardsModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [RewardsModule::class])
abstract class RewardsInjectionModule {

    @ContributesAndroidInjector
    abstract fun contributeLoyaltyRewardsWebViewService(): LoyaltyRewardsWebviewService
}
