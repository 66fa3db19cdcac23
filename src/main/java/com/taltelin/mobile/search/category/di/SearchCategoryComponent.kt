package com.taltelin.mobile.search.category.di

import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.search.category.ui.CategoriesFragment
import dagger.Component

/**
 * Component dependencies expose only the provision methods declared on NetworkComponent, so
 * bindings needed here must be listed there or bound in SearchCategoryBindModule.
 */
@Component(
    dependencies = [NetworkComponent::class],
    modules = [SearchCategoryBindModule::class]
)
/**
 * Bindings marked with this scope are created once per component instance, so each built component
 * gets its own copies.
 */
@SearchCategoryScope
/**
 * Dependency Injector interface for the Search Category package.
 */
interface SearchCategoryComponent {

    /**
     * Inject this dependency injector into a @{link CategoriesFragment}.
     */
    fun inject(categoriesFragment: CategoriesFragment)

    /**
     * Build an instance of @{link SearchCategoryComponent}.
     */
    @Component.Builder
    interface Builder {

        /**
         * @return  an instance of the @{link SearchCategoryComponent}.
         */
        fun build(): SearchCategoryComponent

        /**
         * Binds a {@link NetworkComponent} to the returned {@link SearchCategoryComponent}.
         *
         * @param component The {@link NetworkComponent} that provides access to the network dependency graph.
         * @return The {@link Builder} that will create the {@link SearchCategoryComponent}.
         */
        fun networkComponent(component: NetworkComponent): Builder
    }
}
