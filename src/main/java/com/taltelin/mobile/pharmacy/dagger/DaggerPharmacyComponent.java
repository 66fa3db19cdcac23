/*
 * Wires the pharmacy intent services and the add-prescription fragments to their dependencies.
 * Each inject call gives the target either a web service adapter or a PharmacyUserRepo through
 * that type's members injector. Adapters sit at the end of a chain that starts from the Context
 * supplied by LegacyAppComponent. That Context feeds the token and pharmacy header interceptors,
 * which join the logging and Akamai interceptors in an OkHttpClient, then a Retrofit with the base
 * URL and Gson, and finally a PharmacyApi. Nothing is cached, so every service injection runs that
 * whole chain again and reads taltelinContext() several times. The only state is the module and
 * legacy component copied from the Builder, which must be given the legacy component before
 * build().
 */
package com.taltelin.mobile.pharmacy.dagger;


import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.http.AkamaiHeaderInterceptor;
import com.taltelin.mobile.http.TokenHeaderInterceptor;
import com.taltelin.mobile.http.TokenHeaderInterceptor_Factory;
import com.taltelin.mobile.pharmacy.addprescription.OrderConfirmationFragment;
import com.taltelin.mobile.pharmacy.addprescription.OrderConfirmationFragment_MembersInjector;
import com.taltelin.mobile.pharmacy.addprescription.ReviewRequestFragment;
import com.taltelin.mobile.pharmacy.addprescription.ReviewRequestFragment_MembersInjector;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientFragment;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientFragment_MembersInjector;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.service.AddPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.AddPrescriptionIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.NewPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.NewPrescriptionIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService;
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.TransferPrescriptionIntentService;
import com.taltelin.mobile.pharmacy.service.TransferPrescriptionIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.AutoRefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.AutoRefillsIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.EasyFillIntentService;
import com.taltelin.mobile.pharmacy.service.is.EasyFillIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.PatientNotificationsIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientNotificationsIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.PatientRecentPharmaciesIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientRecentPharmaciesIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionDetailIntentService;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionDetailIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionHistoryIntentService;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionHistoryIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListMailOrderSubmitIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListMailOrderSubmitIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.RefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.RefillsIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.ShippingMethodsIntentService;
import com.taltelin.mobile.pharmacy.service.is.ShippingMethodsIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.is.UpdateRefillVisibilityIntentService;
import com.taltelin.mobile.pharmacy.service.is.UpdateRefillVisibilityIntentService_MembersInjector;
import com.taltelin.mobile.pharmacy.service.ws.AddPrescriptionWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.AutoRefillsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.EasyFillWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.NewPrescriptionWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PatientNotificationsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PatientProfilesWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PatientRecentPharmaciesWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyApi;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyAuthenticationWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyHeaderInterceptor;
import com.taltelin.mobile.pharmacy.service.ws.PrescriptionDetailsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PromiseTimeWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListMailOrderSubmitWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.RefillsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.ShippingMethodsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.TransactionHistoryWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.TransferPrescriptionWebServiceAdapter;

import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This class implements the generated dagger pharmacy component.
 */
public final class DaggerPharmacyComponent implements PharmacyComponent {
    /**
     * Passed to every provider call below; build() puts a new PharmacyModule here when none was
     * given, so the field is never null once the component exists.
     */
    private PharmacyModule pharmacyModule;

    /**
     * Source of the Context for the token interceptor, the user repo, the header interceptor, the
     * base URL and the refills adapter; build() refuses to create a component without it.
     */
    private LegacyAppComponent legacyAppComponent;

    /**
     * Reachable only through Builder.build(), which has already defaulted the module and checked
     * the legacy component.
     */
    private DaggerPharmacyComponent(Builder builder) {

        // Only copies the two references; no dependency is prepared here, because every one is
        // built on demand by the getters below.
        initialize(builder);
    }

    /**
     * Callers chain legacyAppComponent(...) and, if they want a non-default module,
     * pharmacyModule(...) on the returned Builder, then call build().
     */
    public static Builder builder() {

        return new Builder();
    }

    /**
     * A new interceptor is made on every call. A null taltelinContext() fails here with a
     * NullPointerException carrying the message below, not later inside the interceptor.
     */
    private TokenHeaderInterceptor getTokenHeaderInterceptor() {

        return TokenHeaderInterceptor_Factory.newTokenHeaderInterceptor(Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The provider is called on every request and nothing here keeps the result, so any sharing
     * between callers would have to come from PharmacyModule itself.
     */
    private PharmacyUserRepo getPharmacyUserRepo() {

        return PharmacyModule_ProvidePharmacyUserRepoFactory.proxyProvidePharmacyUserRepo(pharmacyModule,
                Preconditions.checkNotNull(legacyAppComponent.taltelinContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Java evaluates the arguments left to right: the Context is checked first, then
     * getPharmacyUserRepo() runs and reads taltelinContext() a second time.
     */
    private PharmacyHeaderInterceptor getPharmacyHeaderInterceptor() {

        return PharmacyModule_ProvideCommonHeaderInterceptorFactory.proxyProvideCommonHeaderInterceptor(pharmacyModule,
                Preconditions.checkNotNull(legacyAppComponent.taltelinContext(),
                        "Cannot return null from a non-@Nullable component method"), getPharmacyUserRepo());
    }

    /**
     * The token interceptor is built before the pharmacy header interceptor because of argument
     * order; the logging and Akamai interceptors need no Context, and no failure in the first two
     * can be caused by them.
     */
    private OkHttpClient getOkHttpClient() {

        return PharmacyModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(pharmacyModule,
                getTokenHeaderInterceptor(), getPharmacyHeaderInterceptor(),
                PharmacyModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(),
                new AkamaiHeaderInterceptor());
    }

    /**
     * The base URL is worked out from the current Context on each call, so a change visible
     * through taltelinContext() shows up in the next adapter built.
     */
    private HttpUrl getHttpUrl() {

        return PharmacyModule_ProvideBaseUrlFactory.proxyProvideBaseUrl(pharmacyModule,
                Preconditions.checkNotNull(legacyAppComponent.taltelinContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Worked count: building the client reads taltelinContext() three times (token interceptor,
     * header interceptor, its user repo), then getHttpUrl() reads it once more, so one Retrofit
     * costs four Context reads before Gson is requested.
     */
    private Retrofit getRetrofit() {

        return PharmacyModule_ProvideRetrofitFactory.proxyProvideRetrofit(pharmacyModule, getOkHttpClient(),
                getHttpUrl(), PharmacyModule_ProvideGsonFactory.proxyProvideGson(pharmacyModule));
    }

    /**
     * Every adapter getter goes through here, so at this level no PharmacyApi, Retrofit or
     * OkHttpClient is shared between two adapters or two injections.
     */
    private PharmacyApi getPharmacyApi() {

        return PharmacyModule_ProvidePharmacyApiFactory.proxyProvidePharmacyApi(pharmacyModule, getRetrofit());
    }

    /**
     * The only adapter handed a Gson directly; it comes from its own proxyProvideGson call,
     * separate from the one made inside getRetrofit().
     */
    private PatientProfilesWebServiceAdapter getPatientProfilesWebServiceAdapter() {

        return new PatientProfilesWebServiceAdapter(getPharmacyApi(),
                PharmacyModule_ProvideGsonFactory.proxyProvideGson(pharmacyModule));
    }

    /**
     * From here on each adapter takes only the PharmacyApi, except the refills adapter, which also
     * takes the Context.
     */
    private ShippingMethodsWebServiceAdapter getShippingMethodsWebServiceAdapter() {

        return new ShippingMethodsWebServiceAdapter(getPharmacyApi());
    }

    private PharmacyAuthenticationWebServiceAdapter getPharmacyAuthenticationWebServiceAdapter() {

        return new PharmacyAuthenticationWebServiceAdapter(getPharmacyApi());
    }

    private AutoRefillsWebServiceAdapter getAutoRefillsWebServiceAdapter() {

        return new AutoRefillsWebServiceAdapter(getPharmacyApi());
    }

    private EasyFillWebServiceAdapter getEasyFillWebServiceAdapter() {

        return new EasyFillWebServiceAdapter(getPharmacyApi());
    }

    private PrescriptionDetailsWebServiceAdapter getPrescriptionDetailsWebServiceAdapter() {

        return new PrescriptionDetailsWebServiceAdapter(getPharmacyApi());
    }

    private PromiseTimeWebServiceAdapter getPromiseTimeWebServiceAdapter() {

        return new PromiseTimeWebServiceAdapter(getPharmacyApi());
    }

    private RefillsFromListMailOrderSubmitWebServiceAdapter getRefillsFromListMailOrderSubmitWebServiceAdapter() {

        return new RefillsFromListMailOrderSubmitWebServiceAdapter(getPharmacyApi());
    }

    /**
     * Unlike the other adapters, this one also needs the Context. It goes through the same
     * non-null check, so a null taltelinContext() fails injection of RefillsIntentService.
     */
    private RefillsWebServiceAdapter getRefillsWebServiceAdapter() {

        return new RefillsWebServiceAdapter(getPharmacyApi(), Preconditions.checkNotNull(
                legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private NewPrescriptionWebServiceAdapter getNewPrescriptionWebServiceAdapter() {

        return new NewPrescriptionWebServiceAdapter(getPharmacyApi());
    }

    private TransferPrescriptionWebServiceAdapter getTransferPrescriptionWebServiceAdapter() {

        return new TransferPrescriptionWebServiceAdapter(getPharmacyApi());
    }

    private AddPrescriptionWebServiceAdapter getAddPrescriptionWebServiceAdapter() {

        return new AddPrescriptionWebServiceAdapter(getPharmacyApi());
    }

    private PatientNotificationsWebServiceAdapter getPatientNotificationsWebServiceAdapter() {

        return new PatientNotificationsWebServiceAdapter(getPharmacyApi());
    }

    /**
     * Backs PrescriptionHistoryIntentService; the service and adapter names do not match, so
     * search by this getter rather than by name.
     */
    private TransactionHistoryWebServiceAdapter getTransactionHistoryWebServiceAdapter() {

        return new TransactionHistoryWebServiceAdapter(getPharmacyApi());
    }

    /**
     * Used by two services, RefillsFromListIntentService and UpdateRefillVisibilityIntentService,
     * but each injection gets a new instance from this call.
     */
    private RefillsFromListWebServiceAdapter getRefillsFromListWebServiceAdapter() {

        return new RefillsFromListWebServiceAdapter(getPharmacyApi());
    }

    private PatientRecentPharmaciesWebServiceAdapter getPatientRecentPharmaciesWebServiceAdapter() {

        return new PatientRecentPharmaciesWebServiceAdapter(getPharmacyApi());
    }

    /**
     * Called once, from the constructor, after build() has replaced a null module and rejected a
     * null legacy component, so both fields end up non-null.
     */
    private void initialize(final Builder builder) {

        this.pharmacyModule = builder.pharmacyModule;
        this.legacyAppComponent = builder.legacyAppComponent;
    }

    /**
     * Each public inject method forwards to its private counterpart and drops the returned
     * instance; the target is filled in place.
     */
    @Override
    final public void inject(PatientProfilesIntentService patientProfilesIntentService) {

        injectPatientProfilesIntentService(patientProfilesIntentService);
    }

    @Override
    final public void inject(ShippingMethodsIntentService shippingMethodsIntentService) {

        injectShippingMethodsIntentService(shippingMethodsIntentService);
    }

    @Override
    final public void inject(PharmacyAuthenticationIntentService pharmacyAuthenticationIntentService) {

        injectPharmacyAuthenticationIntentService(pharmacyAuthenticationIntentService);
    }

    @Override
    final public void inject(AutoRefillsIntentService autoRefillsIntentService) {

        injectAutoRefillsIntentService(autoRefillsIntentService);
    }

    @Override
    final public void inject(EasyFillIntentService easyFillIntentService) {

        injectEasyFillIntentService(easyFillIntentService);
    }

    @Override
    final public void inject(
            PrescriptionDetailIntentService prescriptionDetailIntentService) {

        injectPrescriptionDetailIntentService(prescriptionDetailIntentService);
    }

    @Override
    final public void inject(PromiseTimeIntentService promiseTimeIntentService) {

        injectPromiseTimeIntentService(promiseTimeIntentService);
    }

    @Override
    final public void inject(
            RefillsFromListMailOrderSubmitIntentService refillsFromListMailOrderSubmitIntentService) {

        injectRefillsFromListMailOrderSubmitIntentService(refillsFromListMailOrderSubmitIntentService);
    }

    @Override
    final public void inject(RefillsIntentService refillsIntentService) {

        injectRefillsIntentService(refillsIntentService);
    }

    @Override
    final public void inject(NewPrescriptionIntentService newPrescriptionIntentService) {

        injectNewPrescriptionIntentService(newPrescriptionIntentService);
    }

    @Override
    final public void inject(
            TransferPrescriptionIntentService transferPrescriptionIntentService) {

        injectTransferPrescriptionIntentService(transferPrescriptionIntentService);
    }

    @Override
    final public void inject(AddPrescriptionIntentService addPrescriptionIntentService) {

        injectAddPrescriptionIntentService(addPrescriptionIntentService);
    }

    @Override
    final public void inject(
            PatientNotificationsIntentService patientNotificationsIntentService) {

        injectPatientNotificationsIntentService(patientNotificationsIntentService);
    }

    /**
     * This service is paired with TransactionHistoryWebServiceAdapter, not an adapter named after
     * prescription history.
     */
    @Override
    final public void inject(
            PrescriptionHistoryIntentService prescriptionHistoryIntentService) {

        injectPrescriptionHistoryIntentService(prescriptionHistoryIntentService);
    }

    @Override
    final public void inject(RefillsFromListIntentService refillsFromListIntentService) {

        injectRefillsFromListIntentService(refillsFromListIntentService);
    }

    /**
     * Gets a RefillsFromListWebServiceAdapter, the same adapter type as
     * RefillsFromListIntentService.
     */
    @Override
    final public void inject(
            UpdateRefillVisibilityIntentService updateRefillVisibilityIntentService) {

        injectUpdateRefillVisibilityIntentService(updateRefillVisibilityIntentService);
    }

    /**
     * Fragment injection builds only a PharmacyUserRepo; no HTTP client, Retrofit or adapter is
     * created on this path.
     */
    @Override
    final public void inject(SelectPatientFragment selectPatientFragment) {

        injectSelectPatientFragment(selectPatientFragment);
    }

    @Override
    final public void inject(
            PatientRecentPharmaciesIntentService patientRecentPharmaciesIntentService) {

        injectPatientRecentPharmaciesIntentService(patientRecentPharmaciesIntentService);
    }

    @Override
    final public void inject(ReviewRequestFragment reviewRequestFragment) {

        injectReviewRequestFragment(reviewRequestFragment);
    }

    @Override
    final public void inject(OrderConfirmationFragment orderConfirmationFragment) {

        injectOrderConfirmationFragment(orderConfirmationFragment);
    }

    /**
     * Each private inject method sets one member through its MembersInjector and returns the same
     * instance. The dependency is built at that moment, so a null Context or a failing provider
     * surfaces as an exception from the public inject call, before the member is set.
     */
    private PatientProfilesIntentService injectPatientProfilesIntentService(
            PatientProfilesIntentService instance) {

        PatientProfilesIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPatientProfilesWebServiceAdapter());
        return instance;
    }

    private ShippingMethodsIntentService injectShippingMethodsIntentService(
            ShippingMethodsIntentService instance) {

        ShippingMethodsIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getShippingMethodsWebServiceAdapter());
        return instance;
    }

    private PharmacyAuthenticationIntentService injectPharmacyAuthenticationIntentService(
            PharmacyAuthenticationIntentService instance) {

        PharmacyAuthenticationIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPharmacyAuthenticationWebServiceAdapter());
        return instance;
    }

    private AutoRefillsIntentService injectAutoRefillsIntentService(
            AutoRefillsIntentService instance) {

        AutoRefillsIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getAutoRefillsWebServiceAdapter());
        return instance;
    }

    private EasyFillIntentService injectEasyFillIntentService(EasyFillIntentService instance) {

        EasyFillIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getEasyFillWebServiceAdapter());
        return instance;
    }

    private PrescriptionDetailIntentService injectPrescriptionDetailIntentService(
            PrescriptionDetailIntentService instance) {

        PrescriptionDetailIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPrescriptionDetailsWebServiceAdapter());
        return instance;
    }

    private PromiseTimeIntentService injectPromiseTimeIntentService(
            PromiseTimeIntentService instance) {

        PromiseTimeIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPromiseTimeWebServiceAdapter());
        return instance;
    }

    private RefillsFromListMailOrderSubmitIntentService injectRefillsFromListMailOrderSubmitIntentService(
            RefillsFromListMailOrderSubmitIntentService instance) {

        RefillsFromListMailOrderSubmitIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getRefillsFromListMailOrderSubmitWebServiceAdapter());
        return instance;
    }

    private RefillsIntentService injectRefillsIntentService(RefillsIntentService instance) {

        // The costliest path here: four Context reads while the PharmacyApi is built, then a fifth
        // for the adapter's own Context argument.
        RefillsIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getRefillsWebServiceAdapter());
        return instance;
    }

    private NewPrescriptionIntentService injectNewPrescriptionIntentService(
            NewPrescriptionIntentService instance) {

        NewPrescriptionIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getNewPrescriptionWebServiceAdapter());
        return instance;
    }

    private TransferPrescriptionIntentService injectTransferPrescriptionIntentService(
            TransferPrescriptionIntentService instance) {

        TransferPrescriptionIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getTransferPrescriptionWebServiceAdapter());
        return instance;
    }

    private AddPrescriptionIntentService injectAddPrescriptionIntentService(
            AddPrescriptionIntentService instance) {

        AddPrescriptionIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getAddPrescriptionWebServiceAdapter());
        return instance;
    }

    private PatientNotificationsIntentService injectPatientNotificationsIntentService(
            PatientNotificationsIntentService instance) {

        PatientNotificationsIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPatientNotificationsWebServiceAdapter());
        return instance;
    }

    private PrescriptionHistoryIntentService injectPrescriptionHistoryIntentService(
            PrescriptionHistoryIntentService instance) {

        // Uses the transaction history adapter; a change to
        // getTransactionHistoryWebServiceAdapter() affects this service alone.
        PrescriptionHistoryIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getTransactionHistoryWebServiceAdapter());
        return instance;
    }

    private RefillsFromListIntentService injectRefillsFromListIntentService(
            RefillsFromListIntentService instance) {

        RefillsFromListIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getRefillsFromListWebServiceAdapter());
        return instance;
    }

    private UpdateRefillVisibilityIntentService injectUpdateRefillVisibilityIntentService(
            UpdateRefillVisibilityIntentService instance) {

        // Reuses the refills-from-list getter, so this service and RefillsFromListIntentService
        // hold different instances of the same adapter class.
        UpdateRefillVisibilityIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getRefillsFromListWebServiceAdapter());
        return instance;
    }

    /**
     * The three fragments get their pharmacy user repo here; their base (AbstractFragment) takes
     * its child fragment injector from the host activity when it attaches.
     */
    private SelectPatientFragment injectSelectPatientFragment(SelectPatientFragment instance) {

        SelectPatientFragment_MembersInjector.injectPharmacyUserRepo(instance, getPharmacyUserRepo());
        return instance;
    }

    private PatientRecentPharmaciesIntentService injectPatientRecentPharmaciesIntentService(
            PatientRecentPharmaciesIntentService instance) {

        // Same pattern as the other services: a full client chain is built and handed over as the
        // adapter's PharmacyApi.
        PatientRecentPharmaciesIntentService_MembersInjector.injectWebServiceAdapter(instance,
                getPatientRecentPharmaciesWebServiceAdapter());
        return instance;
    }

    private ReviewRequestFragment injectReviewRequestFragment(ReviewRequestFragment instance) {

        // Like the other two fragments, one repo request per injection with a single
        // taltelinContext() read.
        ReviewRequestFragment_MembersInjector.injectPharmacyUserRepo(instance, getPharmacyUserRepo());
        return instance;
    }

    private OrderConfirmationFragment injectOrderConfirmationFragment(
            OrderConfirmationFragment instance) {

        OrderConfirmationFragment_MembersInjector.injectPharmacyUserRepo(instance,
                getPharmacyUserRepo());
        return instance;
    }

    /**
     * Dagger Builder class for the generated DaggerPharmacyComponent.
     */
    public static final class Builder {
        /**
         * Optional; stays null until build() fills in a default or pharmacyModule(...) sets it.
         */
        private PharmacyModule pharmacyModule;

        /**
         * Required; build() throws while this is still null.
         */
        private LegacyAppComponent legacyAppComponent;

        /**
         * Private so that builders come only from DaggerPharmacyComponent.builder().
         */
        private Builder() {

        }

        /**
         * May be called more than once; each call returns a new component, and all of them share
         * the module and legacy component references this builder holds at that time.
         */
        public PharmacyComponent build() {

            // The default is stored on the builder, so later builds reuse it unless
            // pharmacyModule(...) is called again first.
            if (pharmacyModule == null) {
                this.pharmacyModule = new PharmacyModule();
            }
            // The message reads com.taltelin.mobile.dagger.LegacyAppComponent must be set, taken
            // from the class's canonical name.
            if (legacyAppComponent == null) {
                throw new IllegalStateException(
                        LegacyAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPharmacyComponent(this);
        }

        /**
         * Provide an instance of PharmacyModule to the builder.
         *
         * @param pharmacyModule The instance of the pharmacy module.
         * @return returns the Builder instance for chaining.
         */
        public Builder pharmacyModule(PharmacyModule pharmacyModule) {

            // A null argument fails here with a NullPointerException; it is not quietly replaced
            // by the default module in build().
            this.pharmacyModule = Preconditions.checkNotNull(pharmacyModule);
            return this;
        }

        /**
         * Provide an instance of the legacy app component.
         *
         * @param legacyAppComponent The legacy app component instance.
         * @return returns the Builder instance for chaining.
         */
        public Builder legacyAppComponent(LegacyAppComponent legacyAppComponent) {

            // Null is rejected here as well, so build() throws IllegalStateException only when
            // this method was never called.
            this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
            return this;
        }

    }
}
