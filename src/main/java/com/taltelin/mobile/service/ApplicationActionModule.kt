/*
 * Registers a Dagger Android subcomponent that injects ApplicationActionService, with
 * SearchCategoryBindModule installed in that subcomponent only.
 */
package com.taltelin.mobile.service

import com.taltelin.mobile.search.category.di.SearchCategoryBindModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ApplicationActionModule {

    @ContributesAndroidInjector(modules = [ SearchCategoryBindModule::class ])
    abstract fun contributeApplicationActionService(): ApplicationActionService
}
