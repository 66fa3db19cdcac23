/*
 * Adds the details and list view models to Dagger's multibound map of ViewModel providers, keyed
 * by each view model class. It includes the API module, so the locator API binding is available in
 * the same graph.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.details.PharmacyLocatorDetailsViewModel
import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.list.PharmacyLocatorListViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [PharmacyLocatorAPIModule::class])
internal interface PharmacyLocatorModule {

    /**
     * A Binds entry only maps the key to the type, so the view model must itself be obtainable
     * from the graph for Dagger to create it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PharmacyLocatorDetailsViewModel::class)
    fun bindPharmacyLocatorDetailsViewModel(pharmacyLocatorDetailsViewModel:
                                            PharmacyLocatorDetailsViewModel):
        ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PharmacyLocatorListViewModel::class)
    fun bindPharmacyLocatorListViewModel(pharmacyLocatorListViewModel:
                                         PharmacyLocatorListViewModel):
        ViewModel
}
