/*
 * Serves as the base for each tab of the recipes home pager. It injects the named view model
 * factory in onCreate. In onActivityCreated it fetches the RecipesHomeViewModel scoped to the
 * hosting activity, so every tab shares one instance. Subclasses may read viewModel only after
 * super.onActivityCreated has run.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.viewmodel.RecipesHomeViewModel
import javax.inject.Inject
import javax.inject.Named

/**
 * Fragment to hold tabbed content of Recipes Home Pager
 */
abstract class RecipesHomePagerFragment : TaltelinPagerFragment() {

    /**
     * Recipes home view model shared through the hosting activity
     */
    protected lateinit var viewModel: RecipesHomeViewModel

    @Inject
    @field:Named("recipes-view-model-provider")
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Paging and span values for subclasses; none of them is read in this class.
     */
    companion object {
        const val FIRST_PAGE = 1
        const val NO_POSITION = -1
        const val DEFAULT_SPAN_VALUE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Perform dagger injection
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity scope means state written by one tab is visible to the others through this
        // shared instance.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(RecipesHomeViewModel::class.java)
    }

    override fun getAnalyticsFeatureName(): String? {
        return "recipes"
    }
}
