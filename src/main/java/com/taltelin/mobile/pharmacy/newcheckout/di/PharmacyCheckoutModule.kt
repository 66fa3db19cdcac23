/*
 * Adds four checkout view models to the ViewModel map multibinding, each under its own class key.
 * It also includes the wallet API module so its bindings are available in the same component.
 */
package com.taltelin.mobile.pharmacy.newcheckout.di

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.pharmacy.checkout.wallet.service.PharmacyWalletApiModule
import com.taltelin.mobile.pharmacy.newcheckout.ui.PharmacyCheckoutViewModel
import com.taltelin.mobile.pharmacy.newcheckout.ui.pharmacyselection.PharmacySelectionViewModel
import com.taltelin.mobile.pharmacy.newcheckout.ui.prescriptionselection.PrescriptionSelectionViewModel
import com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.PharmacyReviewOrderViewModel
import com.taltelin.mobile.ui.viewmodel.ViewModelKey
import dagger.Binds
import dagger.multibindings.IntoMap

@dagger.Module(
    includes = [
        PharmacyWalletApiModule::class
    ]
)
interface PharmacyCheckoutModule {

    @ViewModelKey(PharmacyReviewOrderViewModel::class)
    @Binds
    @IntoMap
    fun bindPharamcyReviewOrderViewModel(pharmacyReviewOrderViewModel: PharmacyReviewOrderViewModel): ViewModel

    @ViewModelKey(PharmacyCheckoutViewModel::class)
    @Binds
    @IntoMap
    fun bindPharmacyCheckoutViewModel(pharmacyCheckoutViewModel: PharmacyCheckoutViewModel): ViewModel

    @ViewModelKey(PharmacySelectionViewModel::class)
    @Binds
    @IntoMap
    fun bindPharmacySelectionViewModel(pharmacySelectionViewModel: PharmacySelectionViewModel): ViewModel

    @ViewModelKey(PrescriptionSelectionViewModel::class)
    @Binds
    @IntoMap
    fun bindPrescriptionSelectionViewModel(prescriptionSelectionViewModel: PrescriptionSelectionViewModel): ViewModel

}
