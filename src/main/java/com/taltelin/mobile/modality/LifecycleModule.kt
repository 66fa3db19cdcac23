/*
 * Supplies the process-wide LifecycleOwner from ProcessLifecycleOwner to Dagger under the
 * ProcessLifecycle qualifier, so injection sites must request that qualifier.
 */
package com.taltelin.mobile.modality

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.Module
import dagger.Provides

/**
 * Dagger module to provide ProcessLifecycle dependencies
 */
@Module
class LifecycleModule {

    @ProcessLifecycle
    @Provides
    fun provideProcessLifecycleOwner(): LifecycleOwner {
        return ProcessLifecycleOwner.get()
    }
}
