/*
 * Declares the Dagger component that performs member injection for pharmacy background services
 * and the add-prescription fragments. It resolves their dependencies from PharmacyModule and from
 * the provision methods of LegacyAppComponent. Each inject overload fills the @Inject fields and
 * methods of its argument, so a service or fragment must call the matching overload before it
 * reads those fields, for example through PharmacyComponentProvider.getInstance().getComponent().
 * The @PharmacyScope annotation ties scoped bindings to one component instance, so objects marked
 * with that scope are shared by every target injected through the same component.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.pharmacy.addprescription.OrderConfirmationFragment;
import com.taltelin.mobile.pharmacy.addprescription.ReviewRequestFragment;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientFragment;
import com.taltelin.mobile.pharmacy.service.AddPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.NewPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.pharmacy.service.TransferPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.is.AutoRefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.EasyFillIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientNotificationsIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientRecentPharmaciesIntentService;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionDetailIntentService;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionHistoryIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListMailOrderSubmitIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.ShippingMethodsIntentService;
import com.taltelin.mobile.pharmacy.service.is.UpdateRefillVisibilityIntentService;

import dagger.Component;

/**
 * Builds the pharmacy object graph on top of LegacyAppComponent, so bindings such as
 * TaltelinContext, TokenHeaderInterceptor and AkamaiHeaderInterceptor must be exposed by that parent
 * component. Bindings come from PharmacyModule.
 */
@Component(dependencies = LegacyAppComponent.class, modules = {
    PharmacyModule.class,
})
@PharmacyScope
public interface PharmacyComponent {

    // The overload is chosen by the argument's static type at the call site, and Dagger injects
    // only the members visible on that declared class. A subclass passed here gets none of the
    // fields that only the subclass declares.
    void inject(NewPrescriptionIntentService newPrescriptionIntentService);
    void inject(PharmacyAuthenticationIntentService pharmacyAuthenticationIntentService);
    void inject(PrescriptionHistoryIntentService prescriptionHistoryIntentService);
    void inject(AutoRefillsIntentService autoRefillsIntentService);
    void inject(PrescriptionDetailIntentService prescriptionDetailIntentService);
    void inject(RefillsIntentService refillsIntentService);
    void inject(EasyFillIntentService easyFillIntentService);
    void inject(ShippingMethodsIntentService shippingMethodsIntentService);
    void inject(PatientNotificationsIntentService patientNotificationsIntentService);
    void inject(TransferPrescriptionIntentService transferPrescriptionIntentService);
    void inject(UpdateRefillVisibilityIntentService updateRefillVisibilityIntentService);
    void inject(AddPrescriptionIntentService addPrescriptionIntentService);
    void inject(PatientProfilesIntentService patientProfilesIntentService);
    void inject(PromiseTimeIntentService promiseTimeIntentService);
    void inject(PatientRecentPharmaciesIntentService patientRecentPharmaciesIntentService);
    void inject(RefillsFromListIntentService refillsFromListIntentService);
    void inject(RefillsFromListMailOrderSubmitIntentService refillsFromListMailOrderSubmitIntentService);
    // Fragments are injected the same way as services: their @Inject fields stay null until this
    // call runs, so it must happen before the fragment reads them.
    void inject(SelectPatientFragment selectPatientFragment);
    void inject(ReviewRequestFragment reviewRequestFragment);
    void inject(OrderConfirmationFragment orderConfirmationFragment);
}
