package com.taltelin.mobile.itemcache.dagger

import android.content.Context

import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.cuckoo.flagship.createMockOrDefault
import com.taltelin.mobile.itemcache.service.ItemCacheRefreshAction
import com.taltelin.mobile.itemcache.service.ws.RecommendedProductWebServiceAdapter
import com.taltelin.mobile.modality.ModalityChangedAction

import commons.service.RecommendedProductsService

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

import retrofit2.Retrofit

/**
 * Module containing dependencies for ItemCache
 */
@Module
interface ItemCacheModule {

    /**
     * Binds an instance of [ItemCacheRefreshAction], allowing cache to refresh on modality change
     */
    @Binds
    @IntoSet
    fun bindItemCacheRefreshAction(action: ItemCacheRefreshAction): ModalityChangedAction

    companion object {

        /**
         * Provides an instance of [RecommendedProductWebServiceAdapter]
         */
        @Provides
        fun providesRecommendedItemsWebServiceAdapter(
            retrofit: Retrofit,
            context: Context,
            config: ConfigurationComponent,
            cuckooConfig: CuckooConfig,
            taltelinBanner: TaltelinBanner
        ): RecommendedProductWebServiceAdapter {
            val service: RecommendedProductsService = retrofit.createMockOrDefault(
                RecommendedProductsService::class.java,
                context,
                cuckooConfig,
                "mock-data/data-repath/recommended-products.json",
                "mock-data/alternate-response-codes/recommended-products.json"
            )
            return RecommendedProductWebServiceAdapter(service, taltelinBanner)
        }

        @Provides
        @Named("RecommendedProductsFetcher")
        fun providerEnrichedProductFetcher(
            productRetriever: RecommendedProductWebServiceAdapter,
            configurationComponent: ConfigurationComponent,
            context: Context
        ): EnrichedProductFetcher {
            return EnrichedProductFetcher(
                DescriptiveAttributesDBHelper(),
                productRetriever,
                EnrichedProductWebServiceAdapter(),
                "",
                false
            )
        }
    }
}
