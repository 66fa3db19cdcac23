/*
 * Dagger component that serves the customer-profile and search-category bindings, using the
 * Retrofit instance and other objects exported by NetworkComponent, and injects into
 * UserStoreManagerComponent.
 */
package com.taltelin.mobile.customerprofile.di

import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.search.category.di.SearchCategoryModule
import dagger.Component

@CustomerProfileScope
@Component(
    modules = [CustomerProfileModule::class, SearchCategoryModule::class],
    dependencies = [NetworkComponent::class]
)
interface CustomerProfileComponent {
    fun inject(userStoreManagerComponent: UserStoreManagerComponent)

    @Component.Builder
    interface Builder {
        // Required: build() fails unless a NetworkComponent was supplied here.
        fun networkComponent(networkComponent: NetworkComponent): Builder
        fun build(): CustomerProfileComponent
    }
}
