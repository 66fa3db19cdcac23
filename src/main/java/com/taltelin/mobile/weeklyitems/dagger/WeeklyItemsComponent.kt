/*
 * Declares the Dagger graph for weekly items, joining WeeklyItemsModule and
 * EnrichedProductCatalogModule with the bindings that CartComponent exposes. Dagger generates
 * DaggerWeeklyItemsComponent from it. Each inject method fills the @Inject fields of the type it
 * takes.
 */
package com.taltelin.mobile.weeklyitems.dagger

import com.taltelin.mobile.cart.config.CartComponent
import com.taltelin.mobile.home.weeklyitems.WeeklyItemsFragment
import com.taltelin.mobile.home.weeklyitems.ui.fragment.RepurchaseRegularsFragment
import com.taltelin.mobile.weeklyitems.WeeklyCollectionSuggestionsCardFragment
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity
import com.taltelin.mobile.weeklyitems.fragments.viewcollection.ViewWeeklyCollectionFragment
import commons.dagger.EnrichedProductCatalogModule
import dagger.Component

/***
 * The Dagger component for weekly items.

 */
@WeeklyItemsScope
@Component(
    modules = [
        WeeklyItemsModule::class,
        EnrichedProductCatalogModule::class],
    dependencies = [CartComponent::class]
)
/**
 * Bindings marked WeeklyItemsScope are created once for each instance of this component.
 */
interface WeeklyItemsComponent {

    /**
     * Injects the [WeeklyItemsFragment].
     */
    fun inject(weeklyItemsFragment: WeeklyItemsFragment)

    fun inject(repurchaseRegularsFragment: RepurchaseRegularsFragment)

    fun inject(weeklyCollectionSuggestionsCardFragment: WeeklyCollectionSuggestionsCardFragment)

    fun inject(activity: WeeklyCollectionActivity)

    /**
     * WeeklyItemsApplicationComponent.onCreate calls this to fill its DAO and repository fields.
     */
    fun inject(weeklyItemsApplicationComponent: WeeklyItemsApplicationComponent)

    fun inject(fragment: ViewWeeklyCollectionFragment)

    @Component.Builder
    interface Builder {
        fun build(): WeeklyItemsComponent
        // Must be called before build, because the generated build throws IllegalStateException
        // when the CartComponent dependency was never set.
        fun cartComponent(cartComponent: CartComponent): Builder
    }
}
