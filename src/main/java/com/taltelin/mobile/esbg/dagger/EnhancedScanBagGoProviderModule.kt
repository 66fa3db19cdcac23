/*
 * Supplies the scan-bag-go database DAOs, plus the use cases that load the bundled item-exception
 * and UPC cache files from raw resources. The generated factories call the internal providers by
 * their release names (name$app_dranotiaRelease).
 */
package com.taltelin.mobile.esbg.dagger

import android.content.Context
import com.taltelin.mobile.R
import com.taltelin.mobile.esbg.repository.LoadExceptionsCacheFromFileUseCase
import com.taltelin.mobile.esbg.repository.LoadProductCacheFromFileUseCase
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import com.taltelin.mobile.esbg.repository.SbgExceptionsItemDAO
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO
import com.taltelin.mobile.esbg.room.EsbgDatabase
import dagger.Module
import dagger.Provides

@Module
class EnhancedScanBagGoProviderModule {

    /**
     * Unscoped, so Dagger calls this each time a DAO is injected; every DAO comes from whatever
     * EsbgDatabase.getInstance returns for the context.
     */
    @Provides
    @JvmName("provideSbgBagItemDAO\$app_dranotiaRelease")
    internal fun provideSbgBagItemDAO(context: Context): SbgBagItemDAO {
        return EsbgDatabase.getInstance(context).bagItemDAO()
    }

    @Provides
    @JvmName("provideSbgExceptionsItemDAO\$app_dranotiaRelease")
    internal fun provideSbgExceptionsItemDAO(context: Context): SbgExceptionsItemDAO {
        return EsbgDatabase.getInstance(context).exceptionsCacheDAO()
    }

    @Provides
    @JvmName("provideSbgProductCacheItemDAO\$app_dranotiaRelease")
    internal fun provideSbgProductCacheItemDAO(context: Context): SbgProductCacheItemDAO {
        return EsbgDatabase.getInstance(context).productCacheDAO()
    }

    /**
     * Ties each loader to its packaged data file, so swapping the file means changing only this
     * resource id.
     */
    @Provides
    @JvmName("provideLoadExceptionsCacheUseCase\$app_dranotiaRelease")
    internal fun provideLoadExceptionsCacheUseCase(context: Context): LoadExceptionsCacheFromFileUseCase {
        return LoadExceptionsCacheFromFileUseCase(context, R.raw.esbg_item_exceptions)
    }

    @Provides
    @JvmName("provideLoadProductCacheUseCase\$app_dranotiaRelease")
    internal fun provideLoadProductCacheUseCase(context: Context): LoadProductCacheFromFileUseCase {
        return LoadProductCacheFromFileUseCase(context, R.raw.esbg_upc_cache)
    }
}
