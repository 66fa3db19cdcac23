package com.taltelin.mobile.instore.dagger

import android.content.Context
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.polygongeofences.api.InStoreImdfEnabledStores
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The in-store session's preferences and the list of stores with an in-store map. The generated
 * factories call the internal providers by their release names (name$app_dranotiaRelease).
 */
@Module
object InStoreModule {

    @Provides
    @JvmName("provideInStorePreferences\$app_dranotiaRelease")
    internal fun provideInStorePreferences(context: Context, taltelinContext: TaltelinContext): InStorePreferences =
        InStorePreferences(context, taltelinContext)

    @Provides
    fun provideInStoreImdfEnabledStores(retrofit: Retrofit): InStoreImdfEnabledStores =
        retrofit.create(InStoreImdfEnabledStores::class.java)
}
