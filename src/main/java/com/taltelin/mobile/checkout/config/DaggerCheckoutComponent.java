/*
 * Implements CheckoutComponent with Dagger's runtime helpers. The nested Builder collects a
 * NetworkComponent, a CheckoutModule and a ClickListCheckout; the constructor then wires a graph
 * of providers once, in initialize. Each inject overload writes presenters, helpers and
 * child-fragment injectors into the activity or fragment it is given. The Flow, ModifyCheckout,
 * CartHelper, CartRepo and contract-bound presenters are memoized per component, so every screen
 * injected through one component shares them, while the other presenters and helpers are built
 * anew on each inject call. Objects owned outside this graph come from the NetworkComponent and
 * are null-checked each time they are fetched.
 */
package com.taltelin.mobile.checkout.config;

import static dagger.internal.Preconditions.checkNotNull;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper_Factory;
import com.taltelin.mobile.analytics.events.modifyorder.ConfirmModifyAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifiedOrderItemDiff_Factory;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderAnalyticsWrapper_Factory;
import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory_Factory;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.cards.AddEditCardFragment;
import com.taltelin.mobile.checkout.cards.AddEditCardFragment_MembersInjector;
import com.taltelin.mobile.checkout.cards.AddEditCardPresenter;
import com.taltelin.mobile.checkout.cards.CardManagementActivity;
import com.taltelin.mobile.checkout.cards.CardManagementActivity_MembersInjector;
import com.taltelin.mobile.checkout.cards.CardManagementPresenter;
import com.taltelin.mobile.checkout.cards.SelectCardFragment;
import com.taltelin.mobile.checkout.cards.SelectCardFragment_MembersInjector;
import com.taltelin.mobile.checkout.cards.SelectCardPresenter;
import com.taltelin.mobile.checkout.controller.CheckoutActivity;
import com.taltelin.mobile.checkout.controller.CheckoutActivityContract;
import com.taltelin.mobile.checkout.controller.CheckoutActivityPresenter_Factory;
import com.taltelin.mobile.checkout.controller.CheckoutActivity_MembersInjector;
import com.taltelin.mobile.checkout.create_order.CheckoutWebServiceAdapter_Factory;
import com.taltelin.mobile.checkout.create_order.CreateOrder_Factory;
import com.taltelin.mobile.checkout.create_order.CurrentOrderRepository_Factory;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.interactors.CreateOrderInteractor_Factory;
import com.taltelin.mobile.checkout.modify_order.ConfirmOrderModification;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider_Factory;
import com.taltelin.mobile.checkout.payment.GooglePaymentsProvider;
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper;
import com.taltelin.mobile.checkout.payment.PaymentCards;
import com.taltelin.mobile.checkout.payment.PaymentFragment;
import com.taltelin.mobile.checkout.payment.PaymentFragment_MembersInjector;
import com.taltelin.mobile.checkout.payment.PaymentPresenter;
import com.taltelin.mobile.checkout.payment.PaymentSummaries;
import com.taltelin.mobile.checkout.payment.WalletService;
import com.taltelin.mobile.checkout.release_modification.ReleaseModification_Factory;
import com.taltelin.mobile.checkout.release_order.ReleaseOrderService_Factory;
import com.taltelin.mobile.checkout.release_order.ReleaseOrderV3_Factory;
import com.taltelin.mobile.checkout.release_order.ReleaseOrder_Factory;
import com.taltelin.mobile.checkout.tipamount.TipAmountFragment;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsContract;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsFragment;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsPresenter_Factory;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewContract;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewFragment;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewPresenter_Factory;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewContract;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewFragment;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewPresenter_Factory;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity_MembersInjector;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionFragment;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.itemreview.ItemReviewBottomSheetFragment;
import com.taltelin.mobile.checkout.ui.itemreview.ItemReviewBottomSheetFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginContract;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginPresenter_Factory;
import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.checkout.ui.login.LoginWebService_Factory;
import com.taltelin.mobile.checkout.ui.ordercomplete.CheckoutCompletePresenter_Factory;
import com.taltelin.mobile.checkout.ui.ordercomplete.ModificationCompletePresenter_Factory;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompletePresenter;
import com.taltelin.mobile.checkout.ui.ordercomplete.QuestionsFragment;
import com.taltelin.mobile.checkout.ui.ordercomplete.QuestionsFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodContract;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFragment;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodPresenter_Factory;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedFragment;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedPresenter;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationPresenter;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ItemReviewViewModel;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ItemReviewViewModel_Factory;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutInteractor_Factory;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutViewModel;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutViewModel_Factory;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsContract;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsFragment;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsFragment_MembersInjector;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsPresenter_Factory;
import com.taltelin.mobile.checkout.utils.CheckoutPreferences;
import com.taltelin.mobile.checkout.utils.CheckoutPreferences_Factory;
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper;
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper_Factory;
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder;
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder_Factory;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.modifyorder.ModifyCheckout;
import com.taltelin.mobile.modifyorder.ModifyCheckout_Factory;
import com.taltelin.mobile.modifyorder.ModifyOrderActivity;
import com.taltelin.mobile.modifyorder.ModifyOrderActivity_MembersInjector;
import com.taltelin.mobile.modifyorder.ModifyOrderPresenter;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentFragment;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentFragment_MembersInjector;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentPresenter;
import com.taltelin.mobile.modifyorder.review.ModifyReviewFragment;
import com.taltelin.mobile.modifyorder.review.ModifyReviewFragment_MembersInjector;
import com.taltelin.mobile.modifyorder.review.ModifyReviewPresenter;
import com.taltelin.mobile.modifyorder.review.ModifyReviewPresenter_Factory;
import com.taltelin.mobile.orderprocessing.CheckoutToolbarFragment;
import com.taltelin.mobile.orderprocessing.CheckoutToolbarFragment_MembersInjector;
import com.taltelin.mobile.orderprocessing.ModifyPaymentToolbarFragment;
import com.taltelin.mobile.orderprocessing.ModifyPaymentToolbarFragment_MembersInjector;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;
import com.taltelin.mobile.util.fraud_check.FraudCheckServiceImpl_Factory;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every field below is assigned exactly once, inside initialize, and only read afterwards. Two
 * components built separately therefore never share memoized instances. Within one component, a
 * memoized provider hands the same object to every screen it injects.
 */
public final class DaggerCheckoutComponent implements CheckoutComponent {
  /**
   * Wraps the activity presenter factory in DoubleCheck, so the first get builds the presenter and
   * every later get returns that same instance. Injecting CheckoutActivity twice into one
   * component therefore reuses one presenter.
   */
  private Provider<CheckoutActivityContract.Presenter> bindCheckoutActivityPresenterProvider;

  /**
   * InstanceFactory around the builder's ClickListCheckout, so every get returns exactly the
   * object passed to Builder.withCheckout.
   */
  private Provider<ClickListCheckout> withCheckoutProvider;

  /**
   * One Flow per component, created on first get under DoubleCheck's locking. Presenters, toolbar
   * fragments and view models all read this single instance, which makes it the main piece of
   * state shared across checkout screens.
   */
  private Provider<Flow> provideFlowProvider;

  /**
   * Not memoized: each get asks the NetworkComponent for its context again and throws
   * NullPointerException if that call returns null.
   */
  private TaltelinContextProvider taltelinContextProvider;

  /**
   * SingleCheck memoizes the first CartRepo without DoubleCheck's locking. Two threads racing on
   * the very first get may each build one, but after that the stored instance is returned.
   */
  private Provider<CartRepo> provideCartRepoProvider;

  /**
   * One CartHelper per component under the same SingleCheck rule. It is built from the shared
   * CartRepo above, so every presenter and ProductManager sees the same cart state.
   */
  private Provider<CartHelper> cartHelperProvider;

  private ConfigurationComponentProvider configurationComponentProvider;

  private Provider<OrderMethodContract.Presenter> bindOrderMethodPresenterProvider;

  private Provider<CheckoutWebViewContract.Presenter> bindCheckoutWebviewPresenterProvider;

  private Provider<AgeRestrictedItemsContract.Presenter> bindAgeRestrictedItemsPresenterProvider;

  private Provider<UnresolvedItemsContract.Presenter> bindUnresolvedItemsPresenterProvider;

  /**
   * The same object that withCheckoutProvider returns. It is read directly by the get* helpers
   * that build presenters by hand rather than through factories.
   */
  private ClickListCheckout withCheckout;

  /**
   * Unscoped factory: each get builds a new ItemReviewViewModel from the shared ClickListCheckout
   * and CartHelper. It is reached only through the view model map.
   */
  private ItemReviewViewModel_Factory itemReviewViewModelProvider;

  private ThirdPartyItemFalloutInteractor_Factory thirdPartyItemFalloutInteractorProvider;

  private DetachableResultsReceiverProvider detachableResultsReceiverProvider;

  /**
   * Unscoped factory for the fallout view model. Each get builds a new one, while the Flow,
   * CartHelper and ClickListCheckout it receives are the shared instances.
   */
  private ThirdPartyItemFalloutViewModel_Factory thirdPartyItemFalloutViewModelProvider;

  /**
   * Source of everything this graph does not build itself: context, banner, preferences,
   * configuration, Retrofit, executors and the fragment injector maps. Each direct call on it
   * below is wrapped in checkNotNull.
   */
  private NetworkComponent networkComponent;

  /**
   * Passed to the module's proxy methods by getCheckoutService and getWalletService. Those helpers
   * call the module afresh each time, with no caching here.
   */
  private CheckoutModule checkoutModule;

  /**
   * Raw, unscoped presenter factory. Screens reach the presenter only through
   * bindCheckoutActivityPresenterProvider, which adds the memoization.
   */
  private CheckoutActivityPresenter_Factory checkoutActivityPresenterProvider;

  private UnresolvedItemsPresenter_Factory unresolvedItemsPresenterProvider;

  private AgeRestrictedItemsPresenter_Factory ageRestrictedItemsPresenterProvider;

  private Provider<CartReviewContract.Presenter> bindCartReviewPresenterProvider;

  private Provider<LoginService> bindLoginServiceProvider;

  private LoginWebService_Factory loginWebServiceProvider;

  private Provider<FraudCheckService> bindFraudCheckServiceProvider;

  private CartReviewPresenter_Factory cartReviewPresenterProvider;

  private CreateOrderInteractor_Factory createOrderInteractorProvider;

  private FraudCheckServiceImpl_Factory fraudCheckServiceImplProvider;

  private OrderMethodPresenter_Factory orderMethodPresenterProvider;

  private Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private CheckoutUrlHelper_Factory checkoutUrlHelperProvider;

  private RetrofitProvider retrofitProvider;

  private TaltelinBannerProvider taltelinBannerProvider;

  /**
   * Unscoped: each get calls the module's checkout-service method with the current Retrofit. Every
   * interactor, web-service adapter and presenter built from it asks again.
   */
  private CheckoutModule_ProvideCheckoutServiceFactory provideCheckoutServiceProvider;

  private Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  /**
   * Factory used only by the login presenter's factory. The payment and card presenters build
   * their CustomerProfileProvider by hand in getCustomerProfileProvider instead.
   */
  private CustomerProfileProvider_Factory customerProfileProvider;

  private PreferencesManagerProvider preferencesManagerProvider;

  private CheckoutLoginPresenter_Factory checkoutLoginPresenterProvider;

  private Provider<CheckoutLoginContract.Presenter> bindCheckoutLoginPresenterProvider;

  private CurrentOrderRepository_Factory currentOrderRepositoryProvider;

  private CheckoutModule_ProvideGsonFactory provideGsonProvider;

  private CheckoutWebServiceAdapter_Factory checkoutWebServiceAdapterProvider;

  private CreateOrder_Factory createOrderProvider;

  private WebUrlJsHolder_Factory webUrlJsHolderProvider;

  private CheckoutWebViewPresenter_Factory checkoutWebViewPresenterProvider;

  private ExecutorProvider executorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ReleaseOrderService_Factory releaseOrderServiceProvider;

  private ReleaseOrderV3_Factory releaseOrderV3Provider;

  private ReleaseOrder_Factory releaseOrderProvider;

  private OrderCompleteAnalyticsWrapper_Factory orderCompleteAnalyticsWrapperProvider;

  /**
   * Unscoped factory, read only through the DoubleCheck.lazy wrapper in getOrderCompletePresenter.
   * A checkout-complete presenter is built only when an order-complete screen asks for one.
   */
  private CheckoutCompletePresenter_Factory checkoutCompletePresenterProvider;

  /**
   * One ModifyCheckout per component under DoubleCheck, shared by the modify-order, review,
   * payment and modification-complete presenters.
   */
  private Provider<ModifyCheckout> modifyCheckoutProvider;

  private ReleaseModification_Factory releaseModificationProvider;

  private ModifyOrderAnalyticsWrapper_Factory modifyOrderAnalyticsWrapperProvider;

  /**
   * Same lazy pattern as the checkout-complete factory. Each OrderCompletePresenter builds at most
   * one of these, and only if it asks.
   */
  private ModificationCompletePresenter_Factory modificationCompletePresenterProvider;

  /**
   * Reached only through Builder.build, which has already rejected missing inputs. Every provider
   * therefore exists before any inject method can be called.
   */
  private DaggerCheckoutComponent(DaggerCheckoutComponent.Builder builder) {
    initialize(builder);

  }

  /**
   * Returns a fresh Builder each time. Components built from separate builders keep separate
   * memoized instances, such as separate Flows.
   */
  public static CheckoutComponent.Builder builder() {
    return new DaggerCheckoutComponent.Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector for support fragments on every call, from the two maps
   * that the NetworkComponent's fakeSupportFragmentInjectorMapProvider and
   * fakeSupportFragmentStringMapProvider return. Each injected screen gets its own dispatcher over
   * the same maps.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
      checkNotNull(networkComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"),
      checkNotNull(networkComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The framework-fragment counterpart of the injector above, built from the fakeFragment map
   * methods. Only the activity inject methods request it, alongside the support-fragment
   * dispatcher.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidFrameworkFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
      checkNotNull(networkComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"),
      checkNotNull(networkComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call creates two new DoubleCheck.lazy wrappers. The presenter can choose the checkout or
   * the modification variant, and only the one it actually calls get on is ever constructed, at
   * most once per OrderCompletePresenter.
   */
  private OrderCompletePresenter getOrderCompletePresenter() {
    return new OrderCompletePresenter(DoubleCheck.lazy(checkoutCompletePresenterProvider), DoubleCheck.lazy(modificationCompletePresenterProvider));
  }

  /**
   * Builds a new presenter on each call. It pairs a freshly fetched context with the shared
   * ClickListCheckout and the component-wide Flow.
   */
  private OrderNotSubmittedPresenter getOrderNotSubmittedPresenter() {
    return new OrderNotSubmittedPresenter(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), withCheckout, provideFlowProvider.get());
  }

  /**
   * Unscoped, unlike the factory-backed orderCompleteAnalyticsWrapperProvider. Each
   * QuestionsFragment injection gets its own wrapper.
   */
  private OrderCompleteAnalyticsWrapper getOrderCompleteAnalyticsWrapper() {
    return new OrderCompleteAnalyticsWrapper(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new ProductManager per call, but every one of them shares the memoized CartHelper. Item
   * resolution and modify review therefore edit the same cart.
   */
  private ProductManager getProductManager() {
    return new ProductManager(cartHelperProvider.get(), checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built through the presenter's static factory method rather than a provider. Each call yields a
   * new presenter with a new ConfirmModifyAnalyticsWrapper and ProductManager, while the
   * CartHelper, Flow and ModifyCheckout are shared.
   */
  private ModifyReviewPresenter getModifyReviewPresenter() {
    return ModifyReviewPresenter_Factory.newModifyReviewPresenter(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get(), provideFlowProvider.get(), modifyCheckoutProvider.get(), new ConfirmModifyAnalyticsWrapper(), getProductManager());
  }

  /**
   * Calls the module's checkout-service method directly with a null-checked Retrofit. In one
   * PaymentFragment-free path, such as ThirdPartyAuthorizationFragment injection, this runs once
   * per inject.
   */
  private CheckoutService getCheckoutService() {
    return CheckoutModule_ProvideCheckoutServiceFactory.proxyProvideCheckoutService(checkoutModule, checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fetches the post-execution thread and the executor separately, and builds a fresh
   * CheckoutService for this confirmation object.
   */
  private ConfirmOrderModification getConfirmOrderModification() {
    return new ConfirmOrderModification(checkNotNull(networkComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), getCheckoutService(), checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New presenter per injection. Its ConfirmOrderModification is new, while CartHelper, Flow and
   * ModifyCheckout are the component-wide instances.
   */
  private ModifyPaymentPresenter getModifyPaymentPresenter() {
    return new ModifyPaymentPresenter(getConfirmOrderModification(), cartHelperProvider.get(), provideFlowProvider.get(), modifyCheckoutProvider.get());
  }

  /**
   * Only the shared Flow and ModifyCheckout are needed. Injecting ModifyOrderActivity twice yields
   * two presenters reading the same state.
   */
  private ModifyOrderPresenter getModifyOrderPresenter() {
    return new ModifyOrderPresenter(provideFlowProvider.get(), modifyCheckoutProvider.get());
  }

  /**
   * Calls the module's wallet-service method directly with a null-checked Retrofit. There is no
   * provider field for it, so each PaymentCards built here triggers one call.
   */
  private WalletService getWalletService() {
    return CheckoutModule_ProvideWalletServiceFactory.proxyProvideWalletService(checkoutModule, checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call wires a new PaymentCards to the network executor, the post-execution thread and a
   * newly requested WalletService.
   */
  private PaymentCards getPaymentCards() {
    return new PaymentCards(checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(networkComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), getWalletService());
  }

  private PaymentSummaries getPaymentSummaries() {
    return new PaymentSummaries(cartHelperProvider.get());
  }

  /**
   * Builds a separate CustomerProfileProvider per call from the current context, independent of
   * the customerProfileProvider factory field.
   */
  private CustomerProfileProvider getCustomerProfileProvider() {
    return new CustomerProfileProvider(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private PaymentAnalyticsWrapper getPaymentAnalyticsWrapper() {
    return new PaymentAnalyticsWrapper(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private GooglePaymentsProvider getGooglePaymentsProvider() {
    return new GooglePaymentsProvider(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles the payment presenter from fresh helpers plus shared state. One PaymentFragment
   * injection asks the NetworkComponent for its context three times (customer profile, analytics
   * and Google payments) and also fetches the executor, post-execution thread, Retrofit, banner,
   * preferences manager and configuration component once each. The ClickListCheckout and the Flow
   * are the shared instances.
   */
  private PaymentPresenter getPaymentPresenter() {
    return new PaymentPresenter(getPaymentCards(), getPaymentSummaries(), withCheckout, provideFlowProvider.get(), getCustomerProfileProvider(), getPaymentAnalyticsWrapper(), checkNotNull(networkComponent.taltelinBanner(), "Cannot return null from a non-@Nullable component method"), checkNotNull(networkComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method"),  checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"), getGooglePaymentsProvider());
  }

  private CheckoutUrlHelper getCheckoutUrlHelper() {
    return new CheckoutUrlHelper(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private WebUrlJsHolder getWebUrlJsHolder() {
    return new WebUrlJsHolder(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter per AddEditCardFragment, with its own CheckoutUrlHelper and WebUrlJsHolder
   * built from the context, which is fetched three times in total.
   */
  private AddEditCardPresenter getAddEditCardPresenter() {
    return new AddEditCardPresenter(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCheckoutUrlHelper(), getWebUrlJsHolder(), withCheckout);
  }

  /**
   * New PaymentCards, profile provider and analytics wrapper per call. Only the ClickListCheckout
   * is shared with other screens.
   */
  private SelectCardPresenter getSelectCardPresenter() {
    return new SelectCardPresenter(getPaymentCards(), getCustomerProfileProvider(), withCheckout, checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getPaymentAnalyticsWrapper());
  }

  /**
   * Gets its own CheckoutService from getCheckoutService, plus the shared ClickListCheckout and
   * Flow.
   */
  private ThirdPartyAuthorizationPresenter getThirdPartyAuthorizationPresenter() {
    return new ThirdPartyAuthorizationPresenter(checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), withCheckout, getCheckoutService(),provideFlowProvider.get());
  }

  /**
   * Keys the two view model classes to their factories, with an expected size of 2. The raw
   * Provider casts are needed because Provider<ItemReviewViewModel> is not a Provider<ViewModel>
   * under Java's invariant generics. The map is rebuilt on every call, but the factories inside it
   * are the shared fields.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
        .put(ItemReviewViewModel.class, (Provider) itemReviewViewModelProvider)
        .put(ThirdPartyItemFalloutViewModel.class, (Provider) thirdPartyItemFalloutViewModelProvider)
        .build();
  }

  /**
   * Each injected fragment receives a new ProvidingViewModelFactory over a freshly built map.
   * Because the map's factories are unscoped, each view model it creates is a new instance.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters here: each create call receives already-assigned provider fields, so a provider
   * must be set before any later line passes it along. Otherwise a null would be captured and only
   * fail when get is first called. The unchecked suppression covers the raw Provider casts used to
   * bind concrete presenters to their contract interfaces.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerCheckoutComponent.Builder builder) {
    this.networkComponent = builder.networkComponent;
    // Created first because the cart repo, the cart helper and nearly every factory below take it
    // as a dependency.
    this.taltelinContextProvider = new TaltelinContextProvider(builder.networkComponent);
    this.provideCartRepoProvider = SingleCheck.provider(CheckoutModule_ProvideCartRepoFactory.create(builder.checkoutModule, taltelinContextProvider));
    // The CartHelper factory receives the memoized CartRepo, so all CartHelper users share one
    // repository.
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, provideCartRepoProvider));
    this.withCheckoutProvider = InstanceFactory.create(builder.withCheckout);
    this.configurationComponentProvider = new ConfigurationComponentProvider(builder.networkComponent);
    // Flow depends on the ClickListCheckout, the CartHelper and the configuration, so those three
    // providers are assigned just above.
    this.provideFlowProvider = DoubleCheck.provider(CheckoutModule_ProvideFlowFactory.create(builder.checkoutModule, withCheckoutProvider, cartHelperProvider, configurationComponentProvider));
    this.checkoutActivityPresenterProvider = CheckoutActivityPresenter_Factory.create(provideFlowProvider, withCheckoutProvider, taltelinContextProvider, cartHelperProvider, configurationComponentProvider);
    // The raw cast lets the concrete presenter factory stand in for
    // Provider<CheckoutActivityContract.Presenter>. DoubleCheck then keeps one presenter per
    // component.
    this.bindCheckoutActivityPresenterProvider = DoubleCheck.provider((Provider) checkoutActivityPresenterProvider);
    this.unresolvedItemsPresenterProvider = UnresolvedItemsPresenter_Factory.create(taltelinContextProvider, cartHelperProvider, withCheckoutProvider, provideFlowProvider);
    this.bindUnresolvedItemsPresenterProvider = DoubleCheck.provider((Provider) unresolvedItemsPresenterProvider);
    this.ageRestrictedItemsPresenterProvider = AgeRestrictedItemsPresenter_Factory.create(cartHelperProvider, withCheckoutProvider, provideFlowProvider);
    this.bindAgeRestrictedItemsPresenterProvider = DoubleCheck.provider((Provider) ageRestrictedItemsPresenterProvider);
    // DoubleCheck keeps a single CheckoutPreferences, which the order method presenter factory
    // reads.
    this.checkoutPreferencesProvider = DoubleCheck.provider(CheckoutPreferences_Factory.create(taltelinContextProvider));
    this.retrofitProvider = new RetrofitProvider(builder.networkComponent);
    // The Retrofit provider is created just above so this unscoped service factory can fetch
    // Retrofit on each get.
    this.provideCheckoutServiceProvider = CheckoutModule_ProvideCheckoutServiceFactory.create(builder.checkoutModule, retrofitProvider);
    this.fraudCheckServiceImplProvider = FraudCheckServiceImpl_Factory.create(taltelinContextProvider);
    // One FraudCheckService per component, shared by the order method and cart review presenters.
    this.bindFraudCheckServiceProvider = DoubleCheck.provider((Provider) fraudCheckServiceImplProvider);
    this.orderMethodPresenterProvider = OrderMethodPresenter_Factory.create(taltelinContextProvider, cartHelperProvider, checkoutPreferencesProvider, provideFlowProvider, withCheckoutProvider, provideCheckoutServiceProvider, bindFraudCheckServiceProvider);
    this.bindOrderMethodPresenterProvider = DoubleCheck.provider((Provider) orderMethodPresenterProvider);
    // Both thread providers re-fetch from the NetworkComponent on each get. They feed the order,
    // release, modification and fallout interactors.
    this.executorProvider = new ExecutorProvider(builder.networkComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.networkComponent);
    // Unscoped interactor factory: each cart review presenter it backs would get a fresh
    // interactor, but the presenter binding below is memoized, so in practice one is built per
    // component.
    this.createOrderInteractorProvider = CreateOrderInteractor_Factory.create(executorProvider, postExecutionThreadProvider, provideCheckoutServiceProvider);
    this.cartReviewPresenterProvider = CartReviewPresenter_Factory.create(taltelinContextProvider, cartHelperProvider, withCheckoutProvider, provideFlowProvider, bindFraudCheckServiceProvider, createOrderInteractorProvider);
    this.bindCartReviewPresenterProvider = DoubleCheck.provider((Provider) cartReviewPresenterProvider);
    this.taltelinBannerProvider = new TaltelinBannerProvider(builder.networkComponent);
    this.loginWebServiceProvider = LoginWebService_Factory.create(taltelinContextProvider);
    this.bindLoginServiceProvider = DoubleCheck.provider((Provider) loginWebServiceProvider);
    // SingleCheck keeps one FingerprintSigninManager, built with a new FingerprintManager from its
    // own factory.
    this.fingerprintSigninManagerProvider = SingleCheck.provider(FingerprintSigninManager_Factory.create(taltelinContextProvider, FingerprintManager_Factory.create()));
    this.customerProfileProvider = CustomerProfileProvider_Factory.create(taltelinContextProvider);
    this.preferencesManagerProvider = new PreferencesManagerProvider(builder.networkComponent);
    this.checkoutLoginPresenterProvider = CheckoutLoginPresenter_Factory.create(taltelinContextProvider, taltelinBannerProvider, configurationComponentProvider, bindLoginServiceProvider, provideFlowProvider, fingerprintSigninManagerProvider, customerProfileProvider, preferencesManagerProvider);
    this.bindCheckoutLoginPresenterProvider = DoubleCheck.provider((Provider) checkoutLoginPresenterProvider);
    this.currentOrderRepositoryProvider = CurrentOrderRepository_Factory.create(taltelinContextProvider);
    this.provideGsonProvider = CheckoutModule_ProvideGsonFactory.create(builder.checkoutModule);
    // The web-service adapter pulls the context, the module's Gson factory and a checkout service
    // on each construction.
    this.checkoutWebServiceAdapterProvider = CheckoutWebServiceAdapter_Factory.create(taltelinContextProvider, provideGsonProvider, provideCheckoutServiceProvider);
    // CreateOrder combines the current-order repository with the web-service adapter. Only the
    // checkout web view presenter below uses it.
    this.createOrderProvider = CreateOrder_Factory.create(currentOrderRepositoryProvider, checkoutWebServiceAdapterProvider);
    this.webUrlJsHolderProvider = WebUrlJsHolder_Factory.create(taltelinContextProvider);
    this.checkoutUrlHelperProvider = CheckoutUrlHelper_Factory.create(taltelinContextProvider);
    this.checkoutWebViewPresenterProvider = CheckoutWebViewPresenter_Factory.create(createOrderProvider, webUrlJsHolderProvider, cartHelperProvider, taltelinContextProvider, checkoutUrlHelperProvider, provideFlowProvider, withCheckoutProvider);
    this.bindCheckoutWebviewPresenterProvider = DoubleCheck.provider((Provider) checkoutWebViewPresenterProvider);
    this.releaseOrderServiceProvider = ReleaseOrderService_Factory.create(taltelinContextProvider, provideGsonProvider, provideCheckoutServiceProvider);
    // The V3 release path needs the release service, the current-order repository and both thread
    // providers, so those are assigned first.
    this.releaseOrderV3Provider = ReleaseOrderV3_Factory.create(taltelinContextProvider, releaseOrderServiceProvider, currentOrderRepositoryProvider, executorProvider, postExecutionThreadProvider);
    // ReleaseOrder receives releaseOrderV3Provider as a provider, not an instance, so a V3 release
    // object is built only when ReleaseOrder asks for it.
    this.releaseOrderProvider = ReleaseOrder_Factory.create(provideCheckoutServiceProvider, configurationComponentProvider, taltelinBannerProvider, releaseOrderV3Provider, postExecutionThreadProvider);
    this.orderCompleteAnalyticsWrapperProvider = OrderCompleteAnalyticsWrapper_Factory.create(taltelinContextProvider);
    // Checkout-complete presenter factory with ten dependencies. It stays unscoped and is reached
    // through the lazy wrapper in getOrderCompletePresenter.
    this.checkoutCompletePresenterProvider = CheckoutCompletePresenter_Factory.create(releaseOrderProvider, cartHelperProvider, provideFlowProvider, withCheckoutProvider, orderCompleteAnalyticsWrapperProvider, taltelinBannerProvider, preferencesManagerProvider, customerProfileProvider, configurationComponentProvider, taltelinContextProvider);
    // ModifyCheckout has no dependencies. DoubleCheck makes its single instance the shared
    // modification state.
    this.modifyCheckoutProvider = DoubleCheck.provider(ModifyCheckout_Factory.create());
    this.releaseModificationProvider = ReleaseModification_Factory.create(executorProvider, postExecutionThreadProvider, provideCheckoutServiceProvider);
    this.modifyOrderAnalyticsWrapperProvider = ModifyOrderAnalyticsWrapper_Factory.create(ModifiedOrderItemDiff_Factory.create(), ModifyOrderUsageAnalyticsEventFactory_Factory.create());
    // Shares the memoized ModifyCheckout and Flow with the modify presenters, and the
    // order-complete analytics factory with the checkout-complete presenter.
    this.modificationCompletePresenterProvider = ModificationCompletePresenter_Factory.create(cartHelperProvider, taltelinContextProvider, provideFlowProvider, modifyCheckoutProvider, releaseModificationProvider, modifyOrderAnalyticsWrapperProvider, orderCompleteAnalyticsWrapperProvider);
    // These plain references are assigned after the provider wiring. They are read only by get*
    // helpers that run after construction, so the later assignment is harmless.
    this.withCheckout = builder.withCheckout;
    this.checkoutModule = builder.checkoutModule;
    this.itemReviewViewModelProvider = ItemReviewViewModel_Factory.create(withCheckoutProvider, cartHelperProvider);
    this.thirdPartyItemFalloutInteractorProvider = ThirdPartyItemFalloutInteractor_Factory.create(taltelinContextProvider, postExecutionThreadProvider, executorProvider, withCheckoutProvider, cartHelperProvider);
    // Re-fetches the receiver from the NetworkComponent on every get. Only the fallout view model
    // uses it.
    this.detachableResultsReceiverProvider = new DetachableResultsReceiverProvider(builder.networkComponent);
    // Assigned last because it needs the interactor and receiver providers set on the two lines
    // above.
    this.thirdPartyItemFalloutViewModelProvider = ThirdPartyItemFalloutViewModel_Factory.create(taltelinContextProvider, thirdPartyItemFalloutInteractorProvider, provideFlowProvider, cartHelperProvider, detachableResultsReceiverProvider, withCheckoutProvider);
  }

  /**
   * Each public overload only forwards to its private inject method and drops the returned
   * instance, since injection mutates the fragment in place.
   */
  @Override
  public void inject(ItemReviewBottomSheetFragment fragment) {
    injectItemReviewBottomSheetFragment(fragment);
  }

  @Override
  public void inject(ThirdPartyItemFalloutFragment fragment) {
    injectThirdPartyItemFalloutFragment(fragment);
  }

  @Override
  public void inject(UnresolvedItemsFragment fragment) {
    injectUnresolvedItemsFragment(fragment);
  }

  @Override
  public void inject(AgeRestrictedItemsFragment fragment) {
    injectAgeRestrictedItemsFragment(fragment);
  }

  @Override
  public void inject(OrderMethodFragment fragment) {
    injectOrderMethodFragment(fragment);
  }

  @Override
  public void inject(CartReviewFragment fragment) {
    injectCartReviewFragment(fragment);
  }

  @Override
  public void inject(OrderSummaryFragment fragment) {
    injectOrderSummaryFragment(fragment);
  }

  @Override
  public void inject(CheckoutLoginFragment fragment) {
    injectCheckoutLoginFragment(fragment);
  }

  @Override
  public void inject(CheckoutWebViewFragment fragment) {
    injectCheckoutWebViewFragment(fragment);
  }

  @Override
  public void inject(CheckoutActivity activity) {
    injectCheckoutActivity(activity);
  }

  @Override
  public void inject(OrderCompleteFragment fragment) {
    injectOrderCompleteFragment(fragment);
  }

  @Override
  public void inject(OrderNotSubmittedFragment fragment) {
    injectOrderNotSubmittedFragment(fragment);
  }

  @Override
  public void inject(QuestionsFragment fragment) {
    injectQuestionsFragment(fragment);
  }

  @Override
  public void inject(ItemResolutionFragment fragment) {
    injectItemResolutionFragment(fragment);
  }

  @Override
  public void inject(ItemResolutionActivity activity) {
    injectItemResolutionActivity(activity);
  }

  @Override
  public void inject(CheckoutToolbarFragment fragment) {
    injectCheckoutToolbarFragment(fragment);
  }

  @Override
  public void inject(ModifyPaymentToolbarFragment fragment) {
    injectModifyPaymentToolbarFragment(fragment);
  }

  @Override
  public void inject(ModifyReviewFragment fragment) {
    injectModifyReviewFragment(fragment);
  }

  @Override
  public void inject(ModifyPaymentFragment fragment) {
    injectModifyPaymentFragment(fragment);
  }

  @Override
  public void inject(ModifyOrderActivity activity) {
    injectModifyOrderActivity(activity);
  }

  @Override
  public void inject(PaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  @Override
  public void inject(CardManagementActivity activity) {
    injectCardManagementActivity(activity);
  }

  @Override
  public void inject(AddEditCardFragment fragment) {
    injectAddEditCardFragment(fragment);
  }

  @Override
  public void inject(SelectCardFragment fragment) {
    injectSelectCardFragment(fragment);
  }

  /**
   * Unlike every other overload, this one reads no provider, so TipAmountFragment receives no
   * child-fragment injector and no presenter from this component.
   */
  @Override
  public void inject(TipAmountFragment fragment) {
    // Do nothing
  }

  @Override
  public void inject(ThirdPartyAuthorizationFragment fragment) {
    injectThirdPartyAuthorizationFragment(fragment);
  }

  /**
   * Pattern shared by the fragment inject methods: first a new child-fragment dispatcher, then the
   * screen's dependencies, then the same instance is returned. The presenter here is the memoized
   * contract binding, so repeated injections share it.
   */
  private UnresolvedItemsFragment injectUnresolvedItemsFragment(
      UnresolvedItemsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    UnresolvedItemsFragment_MembersInjector.injectMUnresolvedItemsPresenter(instance, bindUnresolvedItemsPresenterProvider.get());
    return instance;
  }

  private AgeRestrictedItemsFragment injectAgeRestrictedItemsFragment(
      AgeRestrictedItemsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    AgeRestrictedItemsFragment_MembersInjector.injectPresenter(instance, bindAgeRestrictedItemsPresenterProvider.get());
    return instance;
  }

  private OrderMethodFragment injectOrderMethodFragment(OrderMethodFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    OrderMethodFragment_MembersInjector.injectPresenter(instance, bindOrderMethodPresenterProvider.get());
    return instance;
  }

  private CartReviewFragment injectCartReviewFragment(CartReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CartReviewFragment_MembersInjector.injectMPresenter(instance, bindCartReviewPresenterProvider.get());
    return instance;
  }

  /**
   * Receives only a child-fragment dispatcher. No presenter or helper is written into this
   * fragment.
   */
  private OrderSummaryFragment injectOrderSummaryFragment(OrderSummaryFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  private CheckoutLoginFragment injectCheckoutLoginFragment(CheckoutLoginFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CheckoutLoginFragment_MembersInjector.injectPresenter(instance, bindCheckoutLoginPresenterProvider.get());
    return instance;
  }

  private CheckoutWebViewFragment injectCheckoutWebViewFragment(CheckoutWebViewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CheckoutWebViewFragment_MembersInjector.injectPresenter(instance, bindCheckoutWebviewPresenterProvider.get());
    return instance;
  }

  /**
   * Activities get both a support and a framework fragment dispatcher, because they can host
   * either kind of fragment. The presenter is the component-wide memoized one.
   */
  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidFrameworkFragmentInjector());
    CheckoutActivity_MembersInjector.injectPresenter(instance, bindCheckoutActivityPresenterProvider.get());
    return instance;
  }

  private OrderCompleteFragment injectOrderCompleteFragment(OrderCompleteFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // Receives a new OrderCompletePresenter on each injection, whose lazies pick between the
    // checkout and the modification completion presenters.
    OrderCompleteFragment_MembersInjector.injectPresenter(instance, getOrderCompletePresenter());
    return instance;
  }

  private OrderNotSubmittedFragment injectOrderNotSubmittedFragment(
      OrderNotSubmittedFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    OrderNotSubmittedFragment_MembersInjector.injectPresenter(instance, getOrderNotSubmittedPresenter());
    return instance;
  }

  private QuestionsFragment injectQuestionsFragment(QuestionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    QuestionsFragment_MembersInjector.injectOrderCompleteAnalyticsWrapper(instance, getOrderCompleteAnalyticsWrapper());
    return instance;
  }

  private ItemResolutionFragment injectItemResolutionFragment(ItemResolutionFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // CartHelper is the memoized one, and getProductManager builds a new ProductManager around
    // that same helper, so both fields point at one cart.
    ItemResolutionFragment_MembersInjector.injectMCartHelper(instance, cartHelperProvider.get());
    ItemResolutionFragment_MembersInjector.injectMProductManager(instance, getProductManager());
    return instance;
  }

  private ItemResolutionActivity injectItemResolutionActivity(ItemResolutionActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidFrameworkFragmentInjector());
    ItemResolutionActivity_MembersInjector.injectMCartHelper(instance, cartHelperProvider.get());
    return instance;
  }

  private CheckoutToolbarFragment injectCheckoutToolbarFragment(CheckoutToolbarFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // Toolbar fragments receive the shared Flow directly, so they observe the same instance the
    // presenters use.
    CheckoutToolbarFragment_MembersInjector.injectFlow(instance, provideFlowProvider.get());
    return instance;
  }

  private ModifyPaymentToolbarFragment injectModifyPaymentToolbarFragment(
      ModifyPaymentToolbarFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ModifyPaymentToolbarFragment_MembersInjector.injectFlow(instance, provideFlowProvider.get());
    return instance;
  }

  private ModifyReviewFragment injectModifyReviewFragment(ModifyReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ModifyReviewFragment_MembersInjector.injectPresenter(instance, getModifyReviewPresenter());
    return instance;
  }

  private ModifyPaymentFragment injectModifyPaymentFragment(ModifyPaymentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ModifyPaymentFragment_MembersInjector.injectPresenter(instance, getModifyPaymentPresenter());
    return instance;
  }

  private ModifyOrderActivity injectModifyOrderActivity(ModifyOrderActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidFrameworkFragmentInjector());
    // Unlike CheckoutActivity, the presenter here is built anew for each injection, but it wraps
    // the same Flow and ModifyCheckout.
    ModifyOrderActivity_MembersInjector.injectPresenter(instance, getModifyOrderPresenter());
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    PaymentFragment_MembersInjector.injectPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private CardManagementActivity injectCardManagementActivity(CardManagementActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidFrameworkFragmentInjector());
    // CardManagementPresenter is created with its no-argument constructor and takes nothing from
    // the graph.
    CardManagementActivity_MembersInjector.injectPresenter(instance, new CardManagementPresenter());
    return instance;
  }

  private AddEditCardFragment injectAddEditCardFragment(AddEditCardFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    AddEditCardFragment_MembersInjector.injectPresenter(instance, getAddEditCardPresenter());
    return instance;
  }

  private SelectCardFragment injectSelectCardFragment(SelectCardFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    SelectCardFragment_MembersInjector.injectPresenter(instance, getSelectCardPresenter());
    // Besides its presenter, this fragment also gets the preferences manager fetched directly from
    // the NetworkComponent and null-checked.
    SelectCardFragment_MembersInjector.injectTaltelinPreferencesManager(instance, checkNotNull(networkComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ThirdPartyAuthorizationFragment injectThirdPartyAuthorizationFragment(
      ThirdPartyAuthorizationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ThirdPartyAuthorizationFragment_MembersInjector.injectPresenter(instance, getThirdPartyAuthorizationPresenter());
    return instance;
  }

  private ItemReviewBottomSheetFragment injectItemReviewBottomSheetFragment(
      ItemReviewBottomSheetFragment instance) {
    // Only the view model factory is written. No child-fragment dispatcher is injected into this
    // bottom sheet.
    ItemReviewBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  private ThirdPartyItemFalloutFragment injectThirdPartyItemFalloutFragment(
      ThirdPartyItemFalloutFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // Gets a child-fragment dispatcher plus its own ProvidingViewModelFactory. Fallout view models
    // it creates each hold the shared Flow and CartHelper.
    ThirdPartyItemFalloutFragment_MembersInjector.injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Holds the three inputs until build. Each setter replaces an earlier value, and build reads
   * whatever is set at that moment.
   */
  private static final class Builder implements CheckoutComponent.Builder {
    private NetworkComponent networkComponent;

    private CheckoutModule checkoutModule;

    private ClickListCheckout withCheckout;

    /**
     * Inputs are checked in a fixed order: module, network component, checkout. If both the module
     * and the network component are missing, the exception names only CheckoutModule's canonical
     * class name. Calling build again on the same builder creates a second, independent component.
     */
    @Override
    public CheckoutComponent build() {
      if (checkoutModule == null) {
        throw new IllegalStateException(CheckoutModule.class.getCanonicalName() + " must be set");
      }

      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }

      if (withCheckout == null) {
        throw new IllegalStateException(ClickListCheckout.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckoutComponent(this);
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // checkNotNull throws NullPointerException right away on a null argument, so build's null
      // checks only catch setters that were never called.
      this.networkComponent = checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder checkoutModule(CheckoutModule checkoutModule) {
      this.checkoutModule = checkNotNull(checkoutModule);
      return this;
    }

    @Override
    public Builder withCheckout(ClickListCheckout withCheckout) {
      // The object stored here becomes the single ClickListCheckout for the whole component,
      // through both withCheckoutProvider and the withCheckout field.
      this.withCheckout = checkNotNull(withCheckout);
      return this;
    }
  }

  /**
   * Adapts the NetworkComponent's executor to a Provider so factories can take it. Each get
   * re-fetches and null-checks it, without caching.
   */
  private static class ExecutorProvider implements Provider<Executor> {
    private final NetworkComponent networkComponent;

    ExecutorProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Executor get() {
      return checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for the post-execution thread: re-fetched on every get and rejected with
   * NullPointerException if null.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final NetworkComponent networkComponent;

    PostExecutionThreadProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public PostExecutionThread get() {
      return checkNotNull(networkComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the results receiver. Each get asks the NetworkComponent again, so the component's own
   * lifetime rules decide whether the instance is shared.
   */
  private static class DetachableResultsReceiverProvider implements Provider<DetachableResultsReceiver> {
    private final NetworkComponent networkComponent;

    DetachableResultsReceiverProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public DetachableResultsReceiver get() {
      return checkNotNull(networkComponent.detachableResultsReceiver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Preferences-manager adapter used by the login and checkout-complete factories. The get*
   * helpers call the NetworkComponent directly instead.
   */
  private static class PreferencesManagerProvider implements Provider<TaltelinPreferencesManager> {
    private final NetworkComponent networkComponent;

    PreferencesManagerProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinPreferencesManager get() {
      return checkNotNull(networkComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Banner adapter for factories. On each get the value is fetched fresh and must be non-null.
   */
  private static class TaltelinBannerProvider implements Provider<TaltelinBanner> {
    private final NetworkComponent networkComponent;

    TaltelinBannerProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinBanner get() {
      return checkNotNull(networkComponent.taltelinBanner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Retrofit to the checkout-service factory. Because it re-fetches on every get, service
   * creation always uses the Retrofit the NetworkComponent returns at that moment.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent networkComponent;

    RetrofitProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Retrofit get() {
      return checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Configuration adapter read by the Flow, activity, login, release and checkout-complete
   * factories. A null return throws with the shared component-method message.
   */
  private static class ConfigurationComponentProvider implements Provider<ConfigurationComponent> {
    private final NetworkComponent networkComponent;

    ConfigurationComponentProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public ConfigurationComponent get() {
      return checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely used adapter: nearly every factory takes it. It fetches the context on each
   * get rather than holding one.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    TaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
