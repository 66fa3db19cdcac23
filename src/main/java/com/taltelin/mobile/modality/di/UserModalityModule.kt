package com.taltelin.mobile.modality.di

import com.taltelin.mobile.modality.api.ModalityApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * What the modality card and the modality bottom sheet need to reach the user's modalities: the
 * modality service, over the app's Retrofit.
 */
@Module
object UserModalityModule {

    @Provides
    @JvmStatic
    fun provideModalityApi(retrofit: Retrofit): ModalityApi = retrofit.create(ModalityApi::class.java)
}
