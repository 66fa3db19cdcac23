package com.taltelin.mobile.search.category.di

import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.search.category.viewmodel.CategoriesViewModel
import com.taltelin.mobile.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The search category bindings with the categories screen's view model in the view model map.
 */
@Module(includes = [SearchCategoryModule::class])
abstract class SearchCategoryBindModule {

    @Binds
    @IntoMap
    @ViewModelKey(CategoriesViewModel::class)
    abstract fun bindCategoriesViewModel(viewModel: CategoriesViewModel): ViewModel
}
