package com.taltelin.mobile.recipes.di.module

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.service.AbstractProductWebServiceAdapter
import com.taltelin.mobile.productcatalog.service.ws.ProductCatalogWebServiceAdapter
import com.taltelin.mobile.recipes.provider.data.api.RecipesService
import com.taltelin.mobile.recipes.provider.data.api.datasource.RecipesCloudDataSourceImpl
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * Dependency injection module for exposing recipes service dependencies.
 */
@Module(
    includes = [
        NetworkModule::class
    ]
)
/**
 * Includes NetworkModule, which is expected to supply the Retrofit instance used to build
 * RecipesService.
 */
class RecipesNetworkModule {

    /** Provides recipes integration service */
    @Provides
    fun provideRecipesService(retrofit: Retrofit): RecipesService {
        // Retrofit generates the service implementation from the interface annotations; a fresh
        // proxy is made per injection because this method is unscoped.
        return retrofit.create(RecipesService::class.java)
    }

    /** Provides an ProductCatalogWebServiceAdapter instance */
    fun provideProductCatalogServiceAdapter(
        serviceAdapter: ProductCatalogWebServiceAdapter
    ): AbstractProductWebServiceAdapter<Product> {
        // This method has no Provides annotation, so Dagger never uses it as a binding.
        return serviceAdapter
    }

    /**
     * Pulls the application context and banner out of TaltelinContext when the data source is
     * created, so it holds those values rather than the context wrapper.
     */
    @Provides
    fun providesRecipesCloudDataSource(
        service: RecipesService,
        taltelinContext: TaltelinContext,
        recipesDataMapper: RecipesDataMapper
    ): RecipesCloudDataSource =
        RecipesCloudDataSourceImpl(
            service,
            taltelinContext.applicationContext,
            recipesDataMapper,
            taltelinContext.banner
        )
}
