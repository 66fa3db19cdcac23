/*
 * Gives the weekly items feature an application-level entry point that fills its DAO and
 * repository fields from a newly built WeeklyItemsComponent. onCreate must run before either field
 * is read, and onLoad does nothing.
 */
package com.taltelin.mobile.weeklyitems.dagger

import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.core.application.ApplicationComponent
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository
import javax.inject.Inject

/**
 * The module containing shared weekly items DI components and resources.
 *
 */
class WeeklyItemsApplicationComponent @Inject constructor() : ApplicationComponent {

    /**
     * Unset until onCreate runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var weeklyItemsDao: WeeklyCollectionDao

    @Inject
    lateinit var weeklyItemsRepository: WeeklyItemsRepository

    override fun onCreate(taltelinContext: TaltelinContext?) {
        // The provider builds a new component on every call, so these instances come from their
        // own graph, separate from any other component it builds.
        WeeklyItemsComponentProvider.weeklyItemsComponent().inject(this)
    }

    override fun onLoad(taltelinContext: TaltelinContext?) {}

    override fun getComponentDependencies(): MutableList<Class<out TaltelinComponent>> {
        // Declares ApplicationEnvironmentComponent as the only dependency of this component.
        return mutableListOf(ApplicationEnvironmentComponent::class.java)
    }
}
