package com.taltelin.mobile.dump_log.di

import com.taltelin.mobile.dagger.LegacyAppComponent

/**
 * Provider that keeps a single instance of the dump log component alive.
 */
enum class DumpLogDaggerComponentProvider {
    INSTANCE;

    private var daggerComponent: DumpLogDaggerComponent? = null

    /**
     * Creates and protects the singleton instance of the dump log component
     */
    val component: DumpLogDaggerComponent
        get() {
            // Lazy creation without synchronization, so concurrent first calls may each build a
            // component.
            if (daggerComponent == null) {
                daggerComponent = DaggerDumpLogDaggerComponent.builder()
                    .appComponent(LegacyAppComponent.component).build()
            }


            // Non-null here because the branch above assigned it.
            return daggerComponent!!
        }
}
