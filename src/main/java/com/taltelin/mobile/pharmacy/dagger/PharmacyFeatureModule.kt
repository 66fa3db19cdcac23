/*
 * Wires the pharmacy feature into Dagger. It pulls in fifteen feature modules whose bindings join
 * whichever component installs this one. It also declares a dagger-android injector for each login
 * and home activity, login and menu fragment, background intent service and two repository types.
 * For each declaration Dagger generates a child subcomponent holding the listed modules, and a
 * target gets its dependencies only when it asks dagger-android to inject it. Activities and
 * fragments see PharmacyBindsModule and PharmacyModule under a scope; services and repositories
 * see only PharmacyModule, unscoped.
 */
package com.taltelin.mobile.pharmacy.dagger

import com.taltelin.mobile.home.pharmacy.di.HomePharmacyFeatureModule
import com.taltelin.mobile.pharmacy.checkout.wallet.di.PharmacyWalletFeatureModule
import com.taltelin.mobile.pharmacy.footer.di.PharmacyFooterFragmentModule
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity
import com.taltelin.mobile.pharmacy.home.PharmacyMenuPhoneFragment
import com.taltelin.mobile.pharmacy.home.PharmacyMenuTabletFragment
import com.taltelin.mobile.pharmacy.login.web.ui.activity.PharmacyWebLoginActivity
import com.taltelin.mobile.pharmacy.login.web.ui.fragment.PharmacyWebLoginFragment
import com.taltelin.mobile.pharmacy.login.web.ui.fragment.PharmacyWebLoginQuestionFragment
import com.taltelin.mobile.pharmacy.login.web.ws.PharmacyLoginRepository
import com.taltelin.mobile.pharmacy.newcheckout.di.PharmacyCheckoutFeatureModule
import com.taltelin.mobile.pharmacy.newhome.di.PharmacyMenuFeatureModule
import com.taltelin.mobile.pharmacy.newnotifications.di.NotificationsFeatureModule
import com.taltelin.mobile.pharmacy.newpatientprofile.di.PatientProfileFeatureModule
import com.taltelin.mobile.pharmacy.newpharmacylocator.di.PharmacyLocatorFeatureModule
import com.taltelin.mobile.pharmacy.newsignin.PharmacyLoginActivity
import com.taltelin.mobile.pharmacy.newsignin.PharmacyLoginFragment
import com.taltelin.mobile.pharmacy.newsignin.PharmacyLoginSecurityQuestionFragment
import com.taltelin.mobile.pharmacy.newsignin.PharmacyNewLockedFragment
import com.taltelin.mobile.pharmacy.prescriptionhistory.di.PrescriptionHistoryFeatureModule
import com.taltelin.mobile.pharmacy.rxtracker.di.PharmacyRxTrackerFeatureModule
import com.taltelin.mobile.pharmacy.service.AddPrescriptionIntentService
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService
import com.taltelin.mobile.pharmacy.service.`is`.AutoRefillsIntentService
import com.taltelin.mobile.pharmacy.service.`is`.EasyFillIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PatientNotificationsIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PatientProfilesIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PatientRecentPharmaciesIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PickUpStoreIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PrescriptionDetailIntentService
import com.taltelin.mobile.pharmacy.service.`is`.PrescriptionHistoryIntentService
import com.taltelin.mobile.pharmacy.service.`is`.RefillsFromListIntentService
import com.taltelin.mobile.pharmacy.service.`is`.RefillsFromListMailOrderSubmitIntentService
import com.taltelin.mobile.pharmacy.service.`is`.RefillsIntentService
import com.taltelin.mobile.pharmacy.service.`is`.ShippingMethodsIntentService
import com.taltelin.mobile.pharmacy.service.`is`.UpdateRefillVisibilityIntentService
import com.taltelin.mobile.pharmacy.service.ws.PatientProfileRepository
import com.taltelin.mobile.ui.dagger.ActivityScope
import com.taltelin.mobile.ui.dagger.FragmentScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Bindings from every included module merge with this one, so two of them binding the same type
 * without a qualifier fail the build; list order has no effect.
 */
@Module(
    includes = [
        PharmacyCheckoutModule::class,
        PharmacyAddRxModule::class,
        HomePharmacyFeatureModule::class,
        PharmacyEasyFillModule::class,
        PharmacyAutoRefillsModule::class,
        PharmacyWalletFeatureModule::class,
        PharmacyRxTrackerFeatureModule::class,
        PharmacyNotificationFeatureModule::class,
        PrescriptionHistoryFeatureModule::class,
        PharmacyMenuFeatureModule::class,
        PharmacyFooterFragmentModule::class,
        NotificationsFeatureModule::class,
        PharmacyLocatorFeatureModule::class,
        PharmacyCheckoutFeatureModule::class,
        PatientProfileFeatureModule::class

    ]
)
/**
 * Never instantiated: Dagger reads the abstract methods only to generate injectors, so a new
 * screen or service is added by declaring another annotated method.
 */
abstract class PharmacyFeatureModule {

    @ActivityScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyWebLoginActivity(): PharmacyWebLoginActivity

    /**
     * Same module pair as the web login activity, so both login activities resolve the same
     * bindings while each holds its own scoped instances.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyLoginActivity(): PharmacyLoginActivity

    /**
     * Each activity gets its own subcomponent, so the home activity's scoped instances are
     * separate from the login activities'.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyHomeActivity(): PharmacyHomeActivity

    @FragmentScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyWebLoginFragment(): PharmacyWebLoginFragment

    /**
     * Security question step of the web login, with its own fragment-scoped graph like the
     * fragment above.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyWebLoginQuestionFragment(): PharmacyWebLoginQuestionFragment

    /**
     * Fragment-scoped injector for the sign-in form, using the same module pair as the activities.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyLoginFragment(): PharmacyLoginFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyLoginSecurityQuestionFragment(): PharmacyLoginSecurityQuestionFragment

    /**
     * Without this declaration dagger-android finds no injector factory for the locked fragment,
     * and injecting it fails at runtime.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyNewLockedFragment(): PharmacyNewLockedFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyMenuPhoneFragment(): PharmacyMenuPhoneFragment

    /**
     * Tablet variant with the same scope and modules as the phone menu fragment.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [PharmacyBindsModule::class, PharmacyModule::class])
    abstract fun contributePharmacyMenuTabletFragment(): PharmacyMenuTabletFragment

    /**
     * Services get an unscoped subcomponent with PharmacyModule alone. A scoped binding added to
     * PharmacyModule would therefore fail to compile here, and PharmacyBindsModule is not
     * installed in these subcomponents.
     */
    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePharmacyAuthenticationIntentService(): PharmacyAuthenticationIntentService

    /**
     * Each service gets a fresh graph per injection, so two service instances share only bindings
     * from the parent component.
     */
    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePatientProfileIntentService(): PatientProfilesIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePromiseTimeIntentService(): PromiseTimeIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePrescriptionHistoryIntentService(): PrescriptionHistoryIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePrescriptionDetailIntentService(): PrescriptionDetailIntentService

    /**
     * Each of the four refill services needs its own injector; one left out here could not be
     * injected.
     */
    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeRefillsIntentService(): RefillsIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeRefillsFromListIntentService(): RefillsFromListIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeRefillsFromListMailOrderSubmitIntentService(): RefillsFromListMailOrderSubmitIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeUpdateRefillVisibilityIntentService(): UpdateRefillVisibilityIntentService

    /**
     * Repository types are contributed the same way as services, each getting its own injector
     * built from PharmacyModule.
     */
    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePharmacyLoginRepository(): PharmacyLoginRepository

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePatientProfileRepository(): PatientProfileRepository

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePatientNotificationsIntentService(): PatientNotificationsIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeAddPrescriptionIntentService(): AddPrescriptionIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePatientRecentPharmaciesIntentService(): PatientRecentPharmaciesIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributePickUpStoreIntentService(): PickUpStoreIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeShippingMethodIntentService(): ShippingMethodsIntentService

    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeEasyFillIntentService(): EasyFillIntentService

    /**
     * A new pharmacy service needs a matching declaration like these before it can be injected.
     */
    @ContributesAndroidInjector(modules = [PharmacyModule::class])
    abstract fun contributeAutoRefillsIntentService(): AutoRefillsIntentService

}
