/*
 * Declares the TaltelinPay graph used inside the activity subcomponent: fragment injectors,
 * presenters bound to their contract types, a PaymentsViewModel entry in the ViewModel map, and a
 * named ViewModelProvider.Factory. Each @ContributesAndroidInjector method makes Dagger generate a
 * fragment-scoped subcomponent, so fragment-scoped objects live as long as that fragment's
 * injector. The Retrofit passed to the companion's provider methods is resolved from the graph,
 * which includes NetworkModule and AnalyticsModule, and the service interfaces are created from
 * it. Consumers must ask for the factory with the VIEW_MODEL_PROVIDER name, since the binding
 * carries that qualifier.
 */
package com.taltelin.mobile.krogerpay.config

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.taltelin.mobile.analyticsmanager.config.AnalyticsModule
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginContract
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment
import com.taltelin.mobile.communications.service.CommunicationsApi
import com.taltelin.mobile.dagger.FragmentScope
import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.krogerpay.TaltelinPayContract
import com.taltelin.mobile.krogerpay.TaltelinPayPresenter
import com.taltelin.mobile.krogerpay.service.TaltelinPayService
import com.taltelin.mobile.krogerpay.ui.benefits.TaltelinPayBenefitsFragment
import com.taltelin.mobile.krogerpay.ui.login.TaltelinPayLoginPresenter
import com.taltelin.mobile.krogerpay.ui.payment.TaltelinPayPaymentFragment
import com.taltelin.mobile.krogerpay.ui.payment.PaymentSelectionSheetFragment
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryContract
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryFragment
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryPresenter
import com.taltelin.mobile.krogerpay.ui.settings.TaltelinPaySettingsContract
import com.taltelin.mobile.krogerpay.ui.settings.TaltelinPaySettingsFragment
import com.taltelin.mobile.krogerpay.ui.settings.TaltelinPaySettingsPresenter
import com.taltelin.mobile.krogerpay.viewmodel.PaymentsViewModel
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory
import com.taltelin.mobile.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

import javax.inject.Named

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

/**
 * Dagger module for TaltelinPay.
 */
@dagger.Module(
    includes = [
        /**
        Provides Network Module
         */
        NetworkModule::class,

        /**
        Provides Analytics Module
         */
        AnalyticsModule::class
    ]
)
internal abstract class TaltelinPayModule {

    /**
     * Binds a CheckoutLoginFragment to our Dagger 2 Graph
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeCheckLoginFragment(): CheckoutLoginFragment

    /**
     * Binds [TaltelinPayLoginPresenter]
     */
    @Binds
    abstract fun bindTaltelinPayLoginPresenter(
        taltelinPayLoginPresenter: TaltelinPayLoginPresenter
    ): CheckoutLoginContract.Presenter

    /**
     * Binds [TaltelinPayBenefitsFragment]
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeTaltelinPayBenefitsFragment(): TaltelinPayBenefitsFragment

    /**
     * Binds [TaltelinPayPaymentFragment]
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeTaltelinPayPaymentFragment(): TaltelinPayPaymentFragment

    /**
     * Binds [TaltelinPaySettingsFragment]
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeTaltelinPaySettingsFragment(): TaltelinPaySettingsFragment

    /**
     * Binds [TaltelinPayPinEntryFragment]
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeKPinEntryFragment(): TaltelinPayPinEntryFragment

    /**
     * Include [TaltelinPayPinEntryPresenter] in the binds around [TaltelinPayModule]
     */
    @Binds
    abstract fun bindTaltelinPayPinSetupPresenter(
        taltelinPayPinEntryPresenter: TaltelinPayPinEntryPresenter
    ): TaltelinPayPinEntryContract.Presenter

    /**
     * Binds the TaltelinPayPresenter to TaltelinPayContract.Presenter
     */
    @Binds
    abstract fun bindTaltelinPayPresenter(
        taltelinPayPresenter: TaltelinPayPresenter
    ): TaltelinPayContract.Presenter

    /**
     * Binds the TaltelinPaySettingsPresenter to TaltelinPaySettingsContract.Presenter
     */
    @Binds
    abstract fun bindTaltelinPaySettingsPresenter(
        taltelinPaySettingsPresenter: TaltelinPaySettingsPresenter
    ): TaltelinPaySettingsContract.Presenter

    /**
     * Binds [PaymentSelectionSheetFragment]
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeKPaymentSelectionSheetFragment(): PaymentSelectionSheetFragment

    /**
     * Include [PaymentsViewModel] in the map of ViewModels that can be injected
     * into [ViewModelProvider]
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentsViewModel::class)
    abstract fun bindPaymentsViewModel(
        viewModel: PaymentsViewModel
    ): ViewModel

    /**
     * Bind [ProvidingViewModelFactory] to the application's [ViewModelProvider.Factory]
     */
    @Binds
    @Named(TaltelinPayModule.VIEW_MODEL_PROVIDER)
    abstract fun bindViewModelFactory(
        factory: ProvidingViewModelFactory
    ): ViewModelProvider.Factory

    /**
     * Container for static variables needed for dependency injection.
     */
    @dagger.Module
    companion object {

        /**
         * @return a TaltelinPayService instance
         */
        @Provides
        @JvmStatic
        fun provideTaltelinPayService(retrofit: Retrofit): TaltelinPayService {
            // Retrofit.create returns a proxy whose calls are built from the interface's
            // annotations. The method has no scope annotation, so Dagger calls it again for every
            // injection that needs the service, giving a fresh proxy over the same Retrofit each
            // time.
            return retrofit.create(TaltelinPayService::class.java)
        }

        /**
         * @return a CommunicationsApi instance
         */
        @Provides
        @JvmStatic
        fun provideCommunicationsApi(retrofit: Retrofit): CommunicationsApi {
            // Built the same way as the service above, so CommunicationsApi shares that Retrofit's
            // base URL, client and converters, and is likewise created anew for each injection.
            return retrofit.create(CommunicationsApi::class.java)
        }

        /**
         * A named Dagger dependency for a ViewModelProvider that is configured with a
         * ViewModelFactory that is able to inject ViewModels
         */
        internal const val VIEW_MODEL_PROVIDER = "taltelinPayViewModelProvider"
    }
}
