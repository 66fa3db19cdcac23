/*
 * Declares the Dagger graph for the dump log feature, taking bindings from LegacyAppComponent and
 * DumpLogModule, injecting DumpLogManagerComponent, and exposing TaltelinContext and Executor.
 */
package com.taltelin.mobile.dump_log.di

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.dump_log.components.DumpLogManagerComponent
import dagger.Component
import java.util.concurrent.Executor

/**
 * Dagger component for the support log
 */
@Component(
    modules = [DumpLogModule::class],
    dependencies = [LegacyAppComponent::class]
)
@DumpLogScope
interface DumpLogDaggerComponent {
    fun inject(dumpLogManagerComponent: DumpLogManagerComponent)

    fun taltelinContext(): TaltelinContext

    fun executor(): Executor

    @Component.Builder
    interface Builder {
        /**
         * LegacyAppComponent is a declared component dependency, so it must be set before build().
         */
        fun appComponent(appComponent: LegacyAppComponent): Builder
        fun build(): DumpLogDaggerComponent
    }
}
