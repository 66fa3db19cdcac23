/*
 * Supplies the weekly items bindings. WeeklyItemsViewModel goes into the multibound ViewModel map
 * under its class key, and ProvidingViewModelFactory is exposed as a qualified
 * ViewModelProvider.Factory. The DAO is taken from AppDatabase.
 */
package com.taltelin.mobile.weeklyitems.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import com.taltelin.mobile.room.AppDatabase
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import kotlin.jvm.JvmStatic

/**
 * Dagger Weekly Items Module.

 */
@Module
abstract class WeeklyItemsModule {

    /**
     * Binds the ViewModels for the Weekly Items Feature.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WeeklyItemsViewModel::class)
    internal abstract fun bindWeeklyItemsViewModel(viewModel: WeeklyItemsViewModel): ViewModel

    @Binds
    @Named(WeeklyItemsComponentProvider.WEEKLY_ITEMS_NAME)
    internal abstract fun bindViewModelFactory(factory: ProvidingViewModelFactory):
            ViewModelProvider.Factory

    @Module
    companion object {

        /**
         * Provide the DB dao for weekly collection item access.
         */
        @Provides
        @JvmStatic
        fun provideWeeklyCollectionDao(context: Context): WeeklyCollectionDao {
            // This method has no scope annotation, so Dagger calls it again for every injection of
            // the DAO.
            return AppDatabase.getInstance(context).weeklyCollectionDao()
        }
    }
}
