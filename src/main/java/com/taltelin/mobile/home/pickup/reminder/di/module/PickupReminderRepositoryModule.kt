/*
 * Dagger module that supplies the pickup reminder's network API, repository, view model and a
 * purchase-history analytics event factory. The API comes from the injected Retrofit instance, is
 * passed with the context and ClickListManager into the repository, and the repository is passed
 * on into the view model.
 */
package com.taltelin.mobile.home.pickup.reminder.di.module

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.clicklist.ClickListManager
import com.taltelin.mobile.home.pickup.reminder.service.PickupRemainderApi
import com.taltelin.mobile.home.pickup.reminder.service.PickupReminderRepository
import com.taltelin.mobile.home.viewmodel.PickupReminderViewModel

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class PickupReminderRepositoryModule {
    /**
     * Provides the PickupRemainderApi
     */
    @Provides
    fun providePickupRemainderApi(retrofit: Retrofit): PickupRemainderApi {
        return retrofit.create(PickupRemainderApi::class.java)
    }

    @Provides
    fun providePickupReminderRepository(
        taltelinContext: TaltelinContext,
        api: PickupRemainderApi,
        clickListManager: ClickListManager
    ): PickupReminderRepository {
        return PickupReminderRepository(taltelinContext, api, clickListManager)
    }

    /**
     * No scope annotation is present, so Dagger calls this for every injection and each consumer
     * receives a new factory.
     */
    @Provides
    fun providePurchaseHistoryUAEventFactory(): PurchaseHistoryUsageAnalyticsEventFactory {
        return PurchaseHistoryUsageAnalyticsEventFactory()
    }

    @Provides
    fun providePickupRemainderViewModel(
        taltelinContext: TaltelinContext,
        repository: PickupReminderRepository,
    ): PickupReminderViewModel {
        return PickupReminderViewModel(taltelinContext, repository)
    }

}
