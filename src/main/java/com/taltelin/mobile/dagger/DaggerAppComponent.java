package com.taltelin.mobile.dagger;

import android.content.Context;
import android.accounts.AccountManager;
import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.communications.service.CommunicationsIntentService;
import com.taltelin.mobile.communications.service.CommunicationsIntentService_MembersInjector;
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule;
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule_ProvideCommunicationsApiFactory;
import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter_Factory;
import com.taltelin.mobile.service.CommunicationsModule_ContributeMobileCommunicationService;
import com.taltelin.mobile.cart.service.CartSyncAction;
import com.taltelin.mobile.checkout.di.CheckoutActivitiesModule_ContributeAboutLockerPickupActivity;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.ui.lockerpickup.learnmore.AboutLockerPickupActivity;
import com.taltelin.mobile.wyzerr.WyzerrActivity;
import com.taltelin.mobile.digitalcoupons.refinement.view.CouponFilterAndSortActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity_MembersInjector;
import com.taltelin.mobile.customerfeedback.AppFeedbackFragmentActivity;
import com.taltelin.mobile.BrandSelectionActivity;
import com.taltelin.mobile.giftcard.buyandmanage.BuyAndManageGiftCardsActivity;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;
import com.taltelin.mobile.moreinfo.FaqFragmentActivity;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.krogerpay.TaltelinPayActivity;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;
import com.taltelin.mobile.wyzerr.WyzerrModule_ContributeWyzerrActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import com.taltelin.mobile.coupon.common.util.CouponPreferences;
import com.taltelin.mobile.coupon.onboarding.FeatureOnboarding;
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor;
import com.taltelin.mobile.couponsreformation.di.PendingCouponModule_ProvidePendingCouponDaoFactory;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.google.gson.Gson;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.home.logout.SignOutPreferencesManager;
import com.taltelin.mobile.home.logout.SignOutPreferencesManager_Factory;
import com.taltelin.mobile.modality.ModalityProvider;
import com.taltelin.mobile.shoppinglist.action.ShoppingListReset;
import com.taltelin.mobile.shoppinglist.action.ShoppingListResetImp;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.singlesignon.auth.AccountManagerInteractor;
import com.taltelin.mobile.singlesignon.util.SSOUtil;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.taltelin.mobile.util.syncmanager.ShoppingListSyncAction;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager.SyncAction;

import androidx.lifecycle.ViewModel;

import com.taltelin.bedrock.telemetry.Telemetry;
import com.taltelin.mobile.AppBuildInfoComponent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.FeatureSetComponent;
import com.taltelin.mobile.MyApplication;
import com.taltelin.mobile.MyApplication_MembersInjector;
import com.taltelin.mobile.bootstrap.BootstrapServiceRepository;
import com.taltelin.mobile.bootstrap.config.BootstrapModule_ProvideBootstrapServiceFactory;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.BuildInfoComponent;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.espot.EspotService;
import com.taltelin.mobile.espot.di.ESpotModule;
import com.taltelin.mobile.espot.util.EspotAnalyticsWrapper;
import com.taltelin.mobile.fragments.common.NavigationMenuActionExecutor_Factory;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.home.dagger.HomeFragmentModule_ContributeHomeActivity;
import com.taltelin.mobile.home.dagger.ModalityFragmentModule_ContributeBottomSheetModalityFragment;
import com.taltelin.mobile.home.dagger.ModalityFragmentModule_ContributeModalityCardFragment;
import com.taltelin.mobile.home.shopinstoremode.ShopInStoreModeViewModel;
import com.taltelin.mobile.home.shopinstoremode.ShopInStoreModeViewModel_Factory;
import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.instore.service.InStoreExperienceDetection;
import com.taltelin.mobile.instore.utils.InStoreModalityManager;
import com.taltelin.mobile.instore.utils.InStoreSwitcher;
import com.taltelin.mobile.instore.utils.StoreConfigurationManager;
import com.taltelin.mobile.modality.di.UserModalityModule;
import com.taltelin.mobile.modality.service.LAFServiceManager;
import com.taltelin.mobile.modality.view.ModalityBottomSheetFragment;
import com.taltelin.mobile.modality.view.ModalityCardFragment;
import com.taltelin.mobile.polygongeofences.di.PolygonGeofenceModule;
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.ui.dialog.AbstractBottomSheetDialogFragment_MembersInjector;
import com.taltelin.mobile.home.logout.SignOutManager;
import com.taltelin.mobile.home.viewmodel.HomeActivityViewModel;
import com.taltelin.mobile.home.viewmodel.HomeActivityViewModel_Factory;
import com.taltelin.mobile.instore.dagger.InStoreModule;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.instorereservation.InStoreReservationManager;
import com.taltelin.mobile.mypurchases.activeorders.network.ActiveOrdersProvider;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesApi;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor;
import com.taltelin.mobile.mypurchases.common.network.SimpleStoreFetcher;
import com.taltelin.mobile.navigation.NavigationFeatureModule_ContributeBottomNavigationFragment;
import com.taltelin.mobile.navigation.NavigationFeatureModule_ContributeNavigationDrawerFragment;
import com.taltelin.mobile.navigation.NavigationModule;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;
import com.taltelin.mobile.ui.navigation.Navigation;
import com.taltelin.mobile.ui.navigation.NavigationMenuAction;
import com.taltelin.mobile.ui.navigation.NavigationViewModel;
import com.taltelin.mobile.ui.navigation.NavigationViewModel_Factory;
import com.taltelin.mobile.ui.navigation.SelectedNavigationItem;
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalytics;
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalyticsImpl;
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigationFragment;
import com.taltelin.mobile.ui.navigation.drawer.NavigationDrawerFragment;
import com.taltelin.mobile.home.logout.SignOutManager_Factory;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.http.NetworkModule_ProvideBaseUrlFactory;
import com.taltelin.mobile.krogerabacus.AbacusClient;
import com.taltelin.mobile.krogerabacus.AbacusLogger_Factory;
import com.taltelin.mobile.krogerabacus.AbacusModule;
import com.taltelin.mobile.krogerabacus.ErrorCache;
import com.taltelin.mobile.krogerabacus.ErrorConverter;
import com.taltelin.mobile.krogerabacus.ScenarioFactory;
import com.taltelin.mobile.krogerabacus.TelemeterProxy;
import com.taltelin.mobile.loading.CCPAUtil;
import com.taltelin.mobile.loading.LoadingActivity;
import com.taltelin.mobile.loading.LoadingActivityViewModel;
import com.taltelin.mobile.loading.LoadingActivityViewModel_Factory;
import com.taltelin.mobile.loading.LoadingActivity_MembersInjector;
import com.taltelin.mobile.loading.di.LoadingActivityModule_ContributeLoadingActivity;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.modality.room.ModalityRepository;
import com.taltelin.mobile.modality.service.LAFServiceManager_Factory;
import com.taltelin.mobile.modality.utils.ModalityConverter;
import com.taltelin.mobile.modality.utils.ModalityPrefsParser;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.StoreManagerComponent_Factory;
import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager;
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager_Factory;
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore;
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore_Factory;
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll;
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll_Factory;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager_Factory;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.usageanalytics.AnalyticManager;
import com.taltelin.mobile.usageanalytics.android.TaltelinMobileAnalyticPublisherBuilder;
import com.taltelin.mobile.util.BootstrapNotifier;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.analyticsmanager.HttpServiceErrorEventComponent;
import com.taltelin.mobile.analyticsmanager.HttpServiceErrorEventComponent_Factory;
import com.taltelin.mobile.dump_log.components.DumpLogManagerComponent;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.fraudcheck.InAuthFraudLogging;
import com.taltelin.mobile.util.fraudcheck.InAuthFraudService;
import com.taltelin.mobile.util.fraudcheck.ThreatMetrixFraudService;

import com.taltelin.mobile.service.CustomerActionModule_ContributeAlternateIdsIntentService;
import com.taltelin.mobile.user.service.UpdateAlternateIdsIntentService;
import com.taltelin.mobile.user.service.UpdateAlternateIdsIntentService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeContactInfoIntentService;
import com.taltelin.mobile.user.service.UpdateContactInfoIntentService;
import com.taltelin.mobile.user.service.UpdateContactInfoIntentService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeEmailAddressIntentService;
import com.taltelin.mobile.user.service.UpdateEmailAddressIntentService;
import com.taltelin.mobile.user.service.UpdateEmailAddressIntentService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeUserContactInfoIntentService;
import com.taltelin.mobile.user.service.UserContactInfoIntentService;
import com.taltelin.mobile.user.service.UserContactInfoIntentService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeUpdateShopperCardService;
import com.taltelin.mobile.user.service.UpdateShopperCardService;
import com.taltelin.mobile.user.service.UpdateShopperCardService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeRegistrationService;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.registration.service.RegistrationIntentService_MembersInjector;
import com.taltelin.mobile.rewards.service.RewardsApi;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.service.ws.VirtualShopperCardWebServiceAdapter;
import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.cuckoo.flagship.FlagshipCuckooConfig;
import com.taltelin.mobile.cuckoo.flagship.ForceEnabledCuckooConfig;
import com.taltelin.mobile.cuckoo.settings.CuckooSettingsModule;
import com.taltelin.mobile.itemcache.dagger.ItemCacheModule;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService_MembersInjector;
import com.taltelin.mobile.itemcache.service.ItemCacheRefreshAction;
import com.taltelin.mobile.modality.ModalityChangedAction;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService_MembersInjector;
import com.taltelin.mobile.shoppinglist.di.AisleLocationModule;
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackWebServiceAdapter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.cart.service.CartActionIntentService_MembersInjector;
import com.taltelin.mobile.cart.service.CartSyncHelper;
import com.taltelin.mobile.cart.service.GetCartIntentService;
import com.taltelin.mobile.cart.service.GetCartIntentService_MembersInjector;
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService;
import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService;
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService_MembersInjector;
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService;
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService_MembersInjector;
import com.taltelin.mobile.preferredstore.di.PreferredStoreServiceModule_ContributePreferredStoreServiceModule;
import com.taltelin.mobile.preferredstore.service.PreferredStoreService;
import com.taltelin.mobile.preferredstore.service.PreferredStoreService_MembersInjector;
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi;
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreWebServiceAdapter;
import com.taltelin.mobile.productcatalog.service.ProductCatalogService;
import com.taltelin.mobile.rewards.di.RewardsModule;
import com.taltelin.mobile.rewards.di.RewardsModule_ProvideCustomerProfileApiFactory;
import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter;
import com.taltelin.mobile.service.RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService;
import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory;
import commons.dagger.EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService;
import commons.dagger.EnrichedProductCouponModule_ContributeEnrichedProductCatalogService;
import commons.dagger.EnrichedProductCouponModule_ContributeProductCatalogService;
import dagger.internal.MapBuilder;
import kotlinx.coroutines.Dispatchers;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.inject.Provider;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.SearchComponentActivity;
import com.taltelin.mobile.home.search.ModifyOrderSearchActivity;
import com.taltelin.mobile.home.search.filter.FilterSearchItemsActivity;
import com.taltelin.mobile.home.search.filter.DepartmentsFilterActivity;
import com.taltelin.mobile.home.search.filter.FilterSelectionActivity;
import com.taltelin.mobile.home.search.filter.FilterSelectionNoOptionsActivity;
import com.taltelin.mobile.search.category.ui.CategoriesActivity;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity_MembersInjector;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductCouponListActivity;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerActivity;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesValuesActivity;
import com.taltelin.mobile.extradetails.NutritionalInfoActivity;
import com.taltelin.mobile.extradetails.NutritionalServingOptionActivity;
import com.taltelin.mobile.extradetails.RomanceCopyActivity;

/**
 * Dagger2 implementation of {@link AppComponent}, written in the form of the generated components:
 * the injectors of the app's activities by class, and the app's components by class.
 */
public final class DaggerAppComponent implements AppComponent {
  private final NetworkComponent networkComponent;

  private Provider<LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory>
      loadingActivitySubcomponentFactoryProvider;

  private Provider<HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>
      homeActivitySubcomponentFactoryProvider;

  private Provider<NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory>
      navigationDrawerFragmentSubcomponentFactoryProvider;

  private Provider<NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent.Factory>
      bottomNavigationFragmentSubcomponentFactoryProvider;

  private Provider<CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent.Builder>
      updateAlternateIdsIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent.Builder>
      updateContactInfoIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent.Builder>
      updateEmailAddressIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent.Builder>
      userContactInfoIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent.Builder>
      updateShopperCardServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent.Builder>
      registrationIntentServiceSubcomponentBuilderProvider;
  private Provider<RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent.Builder>
      loyaltyRewardsWebviewServiceSubcomponentBuilderProvider;

  private Provider<PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent.Builder>
      preferredStoreServiceSubcomponentBuilderProvider;

  private Provider<EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent.Builder>
      productCatalogServiceSubcomponentBuilderProvider;

  private Provider<EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent.Builder>
      enrichedProductCatalogServiceSubcomponentBuilderProvider;

  private Provider<EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent.Builder>
      enrichedCouponUPCIntentServiceSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<CartActionIntentService>> cartActionIntentServiceInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CouponFilterAndSortActivity>>
      couponFilterAndSortActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<YellowTagItemsActivity>> yellowTagItemsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AppFeedbackFragmentActivity>>
      appFeedbackFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<BrandSelectionActivity>>
      brandSelectionActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<BuyAndManageGiftCardsActivity>>
      buyAndManageGiftCardsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CartActivity>>
      cartActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CircularsActivity>>
      circularsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CouponsTabActivity>>
      couponsTabActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CustomerServiceFragmentActivity>>
      customerServiceFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FaqFragmentActivity>>
      faqFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyCardActivity>>
      loyaltyCardActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyRewardsWebviewActivity>>
      loyaltyRewardsWebviewActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<MyAccountFragmentActivity>>
      myAccountFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyHomeActivity>>
      pharmacyHomeActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ProfileCommunityRewardsFragmentActivity>>
      profileCommunityRewardsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PurchaseHistoryTabbedActivity>>
      purchaseHistoryTabbedActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RecipesMainActivity>>
      recipesMainActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SettingsFragmentActivity>>
      settingsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ShoppingListActivity>>
      shoppingListActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<StoreLocatorFragmentActivity>>
      storeLocatorFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TaltelinPayActivity>>
      taltelinPayActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<GetCartIntentService>> getCartIntentServiceInjectorFactoryProvider;
  private Provider<WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.Factory>
      wyzerrActivitySubcomponentFactoryProvider;

  private Provider<CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.Factory>
      aboutLockerPickupActivitySubcomponentFactoryProvider;
  private Provider<ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent.Factory>
      modalityCardFragmentSubcomponentFactoryProvider;

  private Provider<ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent.Factory>
      modalityBottomSheetFragmentSubcomponentFactoryProvider;

  private Provider<InStoreModalityManager> inStoreModalityManagerProvider;

  private Provider<InStoreExperienceDetection> inStoreExperienceDetectionProvider;
  private Provider<CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.Builder>
      communicationsIntentServiceSubcomponentBuilderProvider;
  private Provider<AndroidInjector.Factory<ItemCacheIntentService>>
      itemCacheIntentServiceInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AisleLocationFeedbackIntentService>>
      aisleLocationFeedbackIntentServiceInjectorFactoryProvider;

  private Provider<ModalityPrefsParser> modalityPrefsParserProvider;

  private Provider<BannerAnalytics> bannerAnalyticsProvider;

  private Provider<ModalityRepository> modalityRepositoryProvider;

  private Provider<ErrorCache> errorCacheProvider;

  private Provider<StoreManagerComponent> storeManagerComponentProvider;

  private Provider<OrderAheadLocalStore> orderAheadLocalStoreProvider;

  private Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider;

  private Provider<AndroidInjector.Factory<HomeSearchComponentActivity>>
      homeSearchComponentActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<SearchComponentActivity>>
      searchComponentActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<ModifyOrderSearchActivity>>
      modifyOrderSearchActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<FilterSearchItemsActivity>>
      filterSearchItemsActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<DepartmentsFilterActivity>>
      departmentsFilterActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<FilterSelectionActivity>>
      filterSelectionActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<FilterSelectionNoOptionsActivity>>
      filterSelectionNoOptionsActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<CategoriesActivity>>
      categoriesActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<ProductDetailFragmentActivity>>
      productDetailFragmentActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<ProductCouponListActivity>>
      productCouponListActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<DescriptiveAttributesPickerActivity>>
      descriptiveAttributesPickerActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<DescriptiveAttributesValuesActivity>>
      descriptiveAttributesValuesActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<NutritionalInfoActivity>>
      nutritionalInfoActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<NutritionalServingOptionActivity>>
      nutritionalServingOptionActivityInjectorFactoryProvider;
  private Provider<AndroidInjector.Factory<RomanceCopyActivity>>
      romanceCopyActivityInjectorFactoryProvider;

  private DaggerAppComponent(NetworkComponent networkComponentParam) {
    this.networkComponent = networkComponentParam;
    initialize(networkComponentParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
        .put(LoadingActivity.class, (Provider) loadingActivitySubcomponentFactoryProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(NavigationDrawerFragment.class, (Provider) navigationDrawerFragmentSubcomponentFactoryProvider)
        .put(BottomNavigationFragment.class, (Provider) bottomNavigationFragmentSubcomponentFactoryProvider)
        .put(UpdateAlternateIdsIntentService.class, (Provider) updateAlternateIdsIntentServiceSubcomponentBuilderProvider)
        .put(UpdateContactInfoIntentService.class, (Provider) updateContactInfoIntentServiceSubcomponentBuilderProvider)
        .put(UpdateEmailAddressIntentService.class, (Provider) updateEmailAddressIntentServiceSubcomponentBuilderProvider)
        .put(UserContactInfoIntentService.class, (Provider) userContactInfoIntentServiceSubcomponentBuilderProvider)
        .put(UpdateShopperCardService.class, (Provider) updateShopperCardServiceSubcomponentBuilderProvider)
        .put(RegistrationIntentService.class, (Provider) registrationIntentServiceSubcomponentBuilderProvider)
        .put(LoyaltyRewardsWebviewService.class, (Provider) loyaltyRewardsWebviewServiceSubcomponentBuilderProvider)
        .put(PreferredStoreService.class, (Provider) preferredStoreServiceSubcomponentBuilderProvider)
        .put(ProductCatalogService.class, (Provider) productCatalogServiceSubcomponentBuilderProvider)
        .put(EnrichedProductCatalogService.class, (Provider) enrichedProductCatalogServiceSubcomponentBuilderProvider)
        .put(EnrichedCouponUPCIntentService.class, (Provider) enrichedCouponUPCIntentServiceSubcomponentBuilderProvider)
        .put(CartActionIntentService.class, (Provider) cartActionIntentServiceInjectorFactoryProvider)
        .put(GetCartIntentService.class, (Provider) getCartIntentServiceInjectorFactoryProvider)
        .put(AboutLockerPickupActivity.class, (Provider) aboutLockerPickupActivitySubcomponentFactoryProvider)
        .put(WyzerrActivity.class, (Provider) wyzerrActivitySubcomponentFactoryProvider)
        .put(CouponFilterAndSortActivity.class, (Provider) couponFilterAndSortActivityInjectorFactoryProvider)
        .put(YellowTagItemsActivity.class, (Provider) yellowTagItemsActivityInjectorFactoryProvider)
        .put(AppFeedbackFragmentActivity.class, (Provider) appFeedbackFragmentActivityInjectorFactoryProvider)
        .put(BrandSelectionActivity.class, (Provider) brandSelectionActivityInjectorFactoryProvider)
        .put(BuyAndManageGiftCardsActivity.class, (Provider) buyAndManageGiftCardsActivityInjectorFactoryProvider)
        .put(CartActivity.class, (Provider) cartActivityInjectorFactoryProvider)
        .put(CircularsActivity.class, (Provider) circularsActivityInjectorFactoryProvider)
        .put(CouponsTabActivity.class, (Provider) couponsTabActivityInjectorFactoryProvider)
        .put(CustomerServiceFragmentActivity.class, (Provider) customerServiceFragmentActivityInjectorFactoryProvider)
        .put(FaqFragmentActivity.class, (Provider) faqFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyCardActivity.class, (Provider) loyaltyCardActivityInjectorFactoryProvider)
        .put(LoyaltyRewardsWebviewActivity.class, (Provider) loyaltyRewardsWebviewActivityInjectorFactoryProvider)
        .put(MyAccountFragmentActivity.class, (Provider) myAccountFragmentActivityInjectorFactoryProvider)
        .put(PharmacyHomeActivity.class, (Provider) pharmacyHomeActivityInjectorFactoryProvider)
        .put(ProfileCommunityRewardsFragmentActivity.class, (Provider) profileCommunityRewardsFragmentActivityInjectorFactoryProvider)
        .put(PurchaseHistoryTabbedActivity.class, (Provider) purchaseHistoryTabbedActivityInjectorFactoryProvider)
        .put(RecipesMainActivity.class, (Provider) recipesMainActivityInjectorFactoryProvider)
        .put(SettingsFragmentActivity.class, (Provider) settingsFragmentActivityInjectorFactoryProvider)
        .put(ShoppingListActivity.class, (Provider) shoppingListActivityInjectorFactoryProvider)
        .put(StoreLocatorFragmentActivity.class, (Provider) storeLocatorFragmentActivityInjectorFactoryProvider)
        .put(TaltelinPayActivity.class, (Provider) taltelinPayActivityInjectorFactoryProvider)
        .put(ModalityCardFragment.class, (Provider) modalityCardFragmentSubcomponentFactoryProvider)
        .put(ModalityBottomSheetFragment.class, (Provider) modalityBottomSheetFragmentSubcomponentFactoryProvider)
        .put(CommunicationsIntentService.class, (Provider) communicationsIntentServiceSubcomponentBuilderProvider)
        .put(ItemCacheIntentService.class, (Provider) itemCacheIntentServiceInjectorFactoryProvider)
        .put(AisleLocationFeedbackIntentService.class,
            (Provider) aisleLocationFeedbackIntentServiceInjectorFactoryProvider)
        .put(HomeSearchComponentActivity.class, (Provider) homeSearchComponentActivityInjectorFactoryProvider)
        .put(SearchComponentActivity.class, (Provider) searchComponentActivityInjectorFactoryProvider)
        .put(ModifyOrderSearchActivity.class, (Provider) modifyOrderSearchActivityInjectorFactoryProvider)
        .put(FilterSearchItemsActivity.class, (Provider) filterSearchItemsActivityInjectorFactoryProvider)
        .put(DepartmentsFilterActivity.class, (Provider) departmentsFilterActivityInjectorFactoryProvider)
        .put(FilterSelectionActivity.class, (Provider) filterSelectionActivityInjectorFactoryProvider)
        .put(FilterSelectionNoOptionsActivity.class, (Provider) filterSelectionNoOptionsActivityInjectorFactoryProvider)
        .put(CategoriesActivity.class, (Provider) categoriesActivityInjectorFactoryProvider)
        .put(ProductDetailFragmentActivity.class, (Provider) productDetailFragmentActivityInjectorFactoryProvider)
        .put(ProductCouponListActivity.class, (Provider) productCouponListActivityInjectorFactoryProvider)
        .put(DescriptiveAttributesPickerActivity.class, (Provider) descriptiveAttributesPickerActivityInjectorFactoryProvider)
        .put(DescriptiveAttributesValuesActivity.class, (Provider) descriptiveAttributesValuesActivityInjectorFactoryProvider)
        .put(NutritionalInfoActivity.class, (Provider) nutritionalInfoActivityInjectorFactoryProvider)
        .put(NutritionalServingOptionActivity.class, (Provider) nutritionalServingOptionActivityInjectorFactoryProvider)
        .put(RomanceCopyActivity.class, (Provider) romanceCopyActivityInjectorFactoryProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private TaltelinContext getTaltelinContext() {
    return Preconditions.checkNotNull(networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  private Context getContext() {
    return Preconditions.checkNotNull(networkComponent.context(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The bindings of {@link TaltelinComponentModule} that the build holds.
   */
  private Map<Class<?>, Provider<TaltelinComponent>> getMapOfClassOfAndProviderOfTaltelinComponent() {
    return MapBuilder.<Class<?>, Provider<TaltelinComponent>>newMapBuilder(13)
        .put(AnalyticsManager.class, (Provider) new Provider<AnalyticsManager>() {
          @Override
          public AnalyticsManager get() {
            return new AnalyticsManager(getTaltelinContext());
          }
        })
        .put(ApplicationEnvironmentComponent.class, (Provider) new Provider<ApplicationEnvironmentComponent>() {
          @Override
          public ApplicationEnvironmentComponent get() {
            return new ApplicationEnvironmentComponent();
          }
        })
        .put(BootstrapNotifier.class, (Provider) new Provider<BootstrapNotifier>() {
          @Override
          public BootstrapNotifier get() {
            return new BootstrapNotifier();
          }
        })
        .put(BuildInfoComponent.class, (Provider) new Provider<AppBuildInfoComponent>() {
          @Override
          public AppBuildInfoComponent get() {
            return new AppBuildInfoComponent(getContext());
          }
        })
        .put(ConfigurationClient.class, (Provider) new Provider<ConfigurationClient>() {
          @Override
          public ConfigurationClient get() {
            return new ConfigurationClient();
          }
        })
        .put(CrashlyticsConfigComponent.class, (Provider) new Provider<CrashlyticsConfigComponent>() {
          @Override
          public CrashlyticsConfigComponent get() {
            return new CrashlyticsConfigComponent();
          }
        })
        .put(DumpLogManagerComponent.class, (Provider) new Provider<DumpLogManagerComponent>() {
          @Override
          public DumpLogManagerComponent get() {
            return new DumpLogManagerComponent();
          }
        })
        .put(FeatureSetComponent.class, (Provider) new Provider<FeatureSetComponent>() {
          @Override
          public FeatureSetComponent get() {
            return new FeatureSetComponent();
          }
        })
        .put(HttpServiceErrorEventComponent.class, (Provider) new Provider<HttpServiceErrorEventComponent>() {
          @Override
          public HttpServiceErrorEventComponent get() {
            return HttpServiceErrorEventComponent_Factory.newInstance(
                getTaltelinContext().getComponent(AnalyticsManager.class), networkComponent.taltelinBanner());
          }
        })
        .put(TaltelinUserManagerComponent.class, (Provider) new Provider<DefaultUserManagerComponent>() {
          @Override
          public DefaultUserManagerComponent get() {
            return new DefaultUserManagerComponent();
          }
        })
        .put(StoreManagerComponent.class, (Provider) storeManagerComponentProvider)
        .put(UserPidComponent.class, (Provider) new Provider<UserPidComponent>() {
          @Override
          public UserPidComponent get() {
            return new UserPidComponent();
          }
        })
        .put(UserStoreManagerComponent.class, (Provider) new Provider<UserStoreManagerComponent>() {
          @Override
          public UserStoreManagerComponent get() {
            return new UserStoreManagerComponent();
          }
        })
        .build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkComponent networkComponentParam) {
    this.loadingActivitySubcomponentFactoryProvider =
        new Provider<LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory>() {
          @Override
          public LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory get() {
            return new LoadingActivitySubcomponentFactory();
          }
        };
    this.homeActivitySubcomponentFactoryProvider =
        new Provider<HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>() {
          @Override
          public HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
            return new HomeActivitySubcomponentFactory();
          }
        };
    this.navigationDrawerFragmentSubcomponentFactoryProvider =
        new Provider<NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory>() {
          @Override
          public NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory get() {
            return new NavigationDrawerFragmentSubcomponentFactory();
          }
        };
    this.bottomNavigationFragmentSubcomponentFactoryProvider =
        new Provider<NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent.Factory>() {
          @Override
          public NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent.Factory get() {
            return new BottomNavigationFragmentSubcomponentFactory();
          }
        };
    this.updateAlternateIdsIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent.Builder get() {
            return new UpdateAlternateIdsIntentServiceSubcomponentBuilder();
          }
        };
    this.updateContactInfoIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent.Builder get() {
            return new UpdateContactInfoIntentServiceSubcomponentBuilder();
          }
        };
    this.updateEmailAddressIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent.Builder get() {
            return new UpdateEmailAddressIntentServiceSubcomponentBuilder();
          }
        };
    this.userContactInfoIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent.Builder get() {
            return new UserContactInfoIntentServiceSubcomponentBuilder();
          }
        };
    this.updateShopperCardServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent.Builder get() {
            return new UpdateShopperCardServiceSubcomponentBuilder();
          }
        };
    this.registrationIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent.Builder get() {
            return new RegistrationIntentServiceSubcomponentBuilder();
          }
        };
    this.loyaltyRewardsWebviewServiceSubcomponentBuilderProvider =
        new Provider<RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent.Builder>() {
          @Override
          public RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent.Builder get() {
            return new LoyaltyRewardsWebviewServiceSubcomponentBuilder();
          }
        };
    this.preferredStoreServiceSubcomponentBuilderProvider =
        new Provider<PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent.Builder>() {
          @Override
          public PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent.Builder get() {
            return new PreferredStoreServiceSubcomponentBuilder();
          }
        };
    this.productCatalogServiceSubcomponentBuilderProvider =
        new Provider<EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent.Builder>() {
          @Override
          public EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent.Builder get() {
            return new ProductCatalogServiceSubcomponentBuilder();
          }
        };
    this.enrichedProductCatalogServiceSubcomponentBuilderProvider =
        new Provider<EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent.Builder>() {
          @Override
          public EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent.Builder get() {
            return new EnrichedProductCatalogServiceSubcomponentBuilder();
          }
        };
    this.enrichedCouponUPCIntentServiceSubcomponentBuilderProvider =
        new Provider<EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent.Builder>() {
          @Override
          public EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent.Builder get() {
            return new EnrichedCouponUPCIntentServiceSubcomponentBuilder();
          }
        };
    this.cartActionIntentServiceInjectorFactoryProvider = new Provider<AndroidInjector.Factory<CartActionIntentService>>() {
      @Override
      public AndroidInjector.Factory<CartActionIntentService> get() {
        return new CartActionIntentServiceInjectorFactory();
      }
    };
    this.couponFilterAndSortActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CouponFilterAndSortActivity>>() {
          @Override
          public AndroidInjector.Factory<CouponFilterAndSortActivity> get() {
            return new CouponFilterAndSortActivityInjectorFactory();
          }
        };
    this.yellowTagItemsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<YellowTagItemsActivity>>() {
          @Override
          public AndroidInjector.Factory<YellowTagItemsActivity> get() {
            return new YellowTagItemsActivityInjectorFactory();
          }
        };
    this.appFeedbackFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AppFeedbackFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<AppFeedbackFragmentActivity> get() {
            return new AppFeedbackFragmentActivityInjectorFactory();
          }
        };
    this.brandSelectionActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<BrandSelectionActivity>>() {
          @Override
          public AndroidInjector.Factory<BrandSelectionActivity> get() {
            return new BrandSelectionActivityInjectorFactory();
          }
        };
    this.buyAndManageGiftCardsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<BuyAndManageGiftCardsActivity>>() {
          @Override
          public AndroidInjector.Factory<BuyAndManageGiftCardsActivity> get() {
            return new BuyAndManageGiftCardsActivityInjectorFactory();
          }
        };
    this.cartActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CartActivity>>() {
          @Override
          public AndroidInjector.Factory<CartActivity> get() {
            return new CartActivityInjectorFactory();
          }
        };
    this.circularsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CircularsActivity>>() {
          @Override
          public AndroidInjector.Factory<CircularsActivity> get() {
            return new CircularsActivityInjectorFactory();
          }
        };
    this.couponsTabActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CouponsTabActivity>>() {
          @Override
          public AndroidInjector.Factory<CouponsTabActivity> get() {
            return new CouponsTabActivityInjectorFactory();
          }
        };
    this.customerServiceFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CustomerServiceFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<CustomerServiceFragmentActivity> get() {
            return new CustomerServiceFragmentActivityInjectorFactory();
          }
        };
    this.faqFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FaqFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<FaqFragmentActivity> get() {
            return new FaqFragmentActivityInjectorFactory();
          }
        };
    this.loyaltyCardActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyCardActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyCardActivity> get() {
            return new LoyaltyCardActivityInjectorFactory();
          }
        };
    this.loyaltyRewardsWebviewActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyRewardsWebviewActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyRewardsWebviewActivity> get() {
            return new LoyaltyRewardsWebviewActivityInjectorFactory();
          }
        };
    this.myAccountFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<MyAccountFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<MyAccountFragmentActivity> get() {
            return new MyAccountFragmentActivityInjectorFactory();
          }
        };
    this.pharmacyHomeActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyHomeActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyHomeActivity> get() {
            return new PharmacyHomeActivityInjectorFactory();
          }
        };
    this.profileCommunityRewardsFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProfileCommunityRewardsFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<ProfileCommunityRewardsFragmentActivity> get() {
            return new ProfileCommunityRewardsFragmentActivityInjectorFactory();
          }
        };
    this.purchaseHistoryTabbedActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PurchaseHistoryTabbedActivity>>() {
          @Override
          public AndroidInjector.Factory<PurchaseHistoryTabbedActivity> get() {
            return new PurchaseHistoryTabbedActivityInjectorFactory();
          }
        };
    this.recipesMainActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RecipesMainActivity>>() {
          @Override
          public AndroidInjector.Factory<RecipesMainActivity> get() {
            return new RecipesMainActivityInjectorFactory();
          }
        };
    this.settingsFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SettingsFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<SettingsFragmentActivity> get() {
            return new SettingsFragmentActivityInjectorFactory();
          }
        };
    this.shoppingListActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ShoppingListActivity>>() {
          @Override
          public AndroidInjector.Factory<ShoppingListActivity> get() {
            return new ShoppingListActivityInjectorFactory();
          }
        };
    this.storeLocatorFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<StoreLocatorFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<StoreLocatorFragmentActivity> get() {
            return new StoreLocatorFragmentActivityInjectorFactory();
          }
        };
    this.taltelinPayActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TaltelinPayActivity>>() {
          @Override
          public AndroidInjector.Factory<TaltelinPayActivity> get() {
            return new TaltelinPayActivityInjectorFactory();
          }
        };
    this.homeSearchComponentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<HomeSearchComponentActivity>>() {
          @Override
          public AndroidInjector.Factory<HomeSearchComponentActivity> get() {
            return new HomeSearchComponentActivityInjectorFactory();
          }
        };
    this.searchComponentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SearchComponentActivity>>() {
          @Override
          public AndroidInjector.Factory<SearchComponentActivity> get() {
            return new SearchComponentActivityInjectorFactory();
          }
        };
    this.modifyOrderSearchActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ModifyOrderSearchActivity>>() {
          @Override
          public AndroidInjector.Factory<ModifyOrderSearchActivity> get() {
            return new ModifyOrderSearchActivityInjectorFactory();
          }
        };
    this.filterSearchItemsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FilterSearchItemsActivity>>() {
          @Override
          public AndroidInjector.Factory<FilterSearchItemsActivity> get() {
            return new FilterSearchItemsActivityInjectorFactory();
          }
        };
    this.departmentsFilterActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<DepartmentsFilterActivity>>() {
          @Override
          public AndroidInjector.Factory<DepartmentsFilterActivity> get() {
            return new DepartmentsFilterActivityInjectorFactory();
          }
        };
    this.filterSelectionActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FilterSelectionActivity>>() {
          @Override
          public AndroidInjector.Factory<FilterSelectionActivity> get() {
            return new FilterSelectionActivityInjectorFactory();
          }
        };
    this.filterSelectionNoOptionsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FilterSelectionNoOptionsActivity>>() {
          @Override
          public AndroidInjector.Factory<FilterSelectionNoOptionsActivity> get() {
            return new FilterSelectionNoOptionsActivityInjectorFactory();
          }
        };
    this.categoriesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CategoriesActivity>>() {
          @Override
          public AndroidInjector.Factory<CategoriesActivity> get() {
            return new CategoriesActivityInjectorFactory();
          }
        };
    this.productDetailFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProductDetailFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<ProductDetailFragmentActivity> get() {
            return new ProductDetailFragmentActivityInjectorFactory();
          }
        };
    this.productCouponListActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProductCouponListActivity>>() {
          @Override
          public AndroidInjector.Factory<ProductCouponListActivity> get() {
            return new ProductCouponListActivityInjectorFactory();
          }
        };
    this.descriptiveAttributesPickerActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<DescriptiveAttributesPickerActivity>>() {
          @Override
          public AndroidInjector.Factory<DescriptiveAttributesPickerActivity> get() {
            return new DescriptiveAttributesPickerActivityInjectorFactory();
          }
        };
    this.descriptiveAttributesValuesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<DescriptiveAttributesValuesActivity>>() {
          @Override
          public AndroidInjector.Factory<DescriptiveAttributesValuesActivity> get() {
            return new DescriptiveAttributesValuesActivityInjectorFactory();
          }
        };
    this.nutritionalInfoActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NutritionalInfoActivity>>() {
          @Override
          public AndroidInjector.Factory<NutritionalInfoActivity> get() {
            return new NutritionalInfoActivityInjectorFactory();
          }
        };
    this.nutritionalServingOptionActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NutritionalServingOptionActivity>>() {
          @Override
          public AndroidInjector.Factory<NutritionalServingOptionActivity> get() {
            return new NutritionalServingOptionActivityInjectorFactory();
          }
        };
    this.romanceCopyActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RomanceCopyActivity>>() {
          @Override
          public AndroidInjector.Factory<RomanceCopyActivity> get() {
            return new RomanceCopyActivityInjectorFactory();
          }
        };
    this.getCartIntentServiceInjectorFactoryProvider = new Provider<AndroidInjector.Factory<GetCartIntentService>>() {
      @Override
      public AndroidInjector.Factory<GetCartIntentService> get() {
        return new GetCartIntentServiceInjectorFactory();
      }
    };
    this.aboutLockerPickupActivitySubcomponentFactoryProvider =
        new Provider<CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.Factory>() {
          @Override
          public CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.Factory get() {
            return new AboutLockerPickupActivitySubcomponentFactory();
          }
        };
    this.wyzerrActivitySubcomponentFactoryProvider =
        new Provider<WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.Factory>() {
          @Override
          public WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.Factory get() {
            return new WyzerrActivitySubcomponentFactory();
          }
        };
    this.modalityCardFragmentSubcomponentFactoryProvider =
        new Provider<ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent.Factory>() {
          @Override
          public ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent.Factory get() {
            return new ModalityCardFragmentSubcomponentFactory();
          }
        };
    this.modalityBottomSheetFragmentSubcomponentFactoryProvider =
        new Provider<ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent.Factory>() {
          @Override
          public ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent.Factory get() {
            return new ModalityBottomSheetFragmentSubcomponentFactory();
          }
        };
    this.inStoreModalityManagerProvider = DoubleCheck.provider(new Provider<InStoreModalityManager>() {
      @Override
      public InStoreModalityManager get() {
        return new InStoreModalityManager(getLAFServiceManager(), getUserModalityManager(),
            new ModalityConverter(), modalityPrefsParserProvider.get(), networkComponentParam.preferencesManager());
      }
    });
    this.inStoreExperienceDetectionProvider = DoubleCheck.provider(new Provider<InStoreExperienceDetection>() {
      @Override
      public InStoreExperienceDetection get() {
        return new InStoreExperienceDetection(
            new NearbyPolygonGeofenceService(getContext(), networkComponentParam.configurationComponent(),
                PolygonGeofenceModule.providePolygonGeofencesApi(networkComponentParam.retrofit())),
            getContext(),
            getInStoreSwitcher(),
            inStoreModalityManagerProvider.get());
      }
    });
    this.communicationsIntentServiceSubcomponentBuilderProvider =
        new Provider<CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.Builder>() {
          @Override
          public CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.Builder get() {
            return new CommunicationsIntentServiceSubcomponentBuilder();
          }
        };
    this.itemCacheIntentServiceInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ItemCacheIntentService>>() {
          @Override
          public AndroidInjector.Factory<ItemCacheIntentService> get() {
            return new ItemCacheIntentServiceInjectorFactory();
          }
        };
    this.aisleLocationFeedbackIntentServiceInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AisleLocationFeedbackIntentService>>() {
          @Override
          public AndroidInjector.Factory<AisleLocationFeedbackIntentService> get() {
            return new AisleLocationFeedbackIntentServiceInjectorFactory();
          }
        };
    this.bannerAnalyticsProvider = DoubleCheck.provider(new Provider<BannerAnalytics>() {
      @Override
      public BannerAnalytics get() {
        return new BannerAnalytics(new AnalyticManager(Collections.singletonList(
            new TaltelinMobileAnalyticPublisherBuilder(getContext(),
                NetworkModule_ProvideBaseUrlFactory.proxyProvideBaseUrl(getTaltelinContext()).toString()).build())));
      }
    });
    this.modalityPrefsParserProvider = DoubleCheck.provider(new Provider<ModalityPrefsParser>() {
      @Override
      public ModalityPrefsParser get() {
        return new ModalityPrefsParser(networkComponentParam.preferencesManager(), new ModalityConverter());
      }
    });
    this.modalityRepositoryProvider = DoubleCheck.provider(new Provider<ModalityRepository>() {
      @Override
      public ModalityRepository get() {
        return new ModalityRepository();
      }
    });
    this.errorCacheProvider = DoubleCheck.provider(new Provider<ErrorCache>() {
      @Override
      public ErrorCache get() {
        return new ErrorCache();
      }
    });
    this.storeManagerComponentProvider = StoreManagerComponent_Factory.create();
    this.orderAheadLocalStoreProvider = DoubleCheck.provider(OrderAheadLocalStore_Factory.create(
        new Provider<TaltelinContext>() {
          @Override
          public TaltelinContext get() {
            return networkComponentParam.taltelinContext();
          }
        }));
    this.orderAheadAvailabilityManagerProvider =
        DoubleCheck.provider(OrderAheadAvailabilityManager_Factory.create());
  }

  private LAFSelectors getLAFSelectors() {
    return new LAFSelectors(modalityPrefsParserProvider.get(), networkComponent.taltelinBanner(),
        getToggles());
  }

  private ItemCacheRefreshAction getItemCacheRefreshAction() {
    return new ItemCacheRefreshAction(getTaltelinContext(), networkComponent.taltelinBanner());
  }

  private CuckooConfig getCuckooConfig() {
    FlagshipCuckooConfig flagshipCuckooConfig = new FlagshipCuckooConfig(getContext());
    return CuckooSettingsModule.Companion.bindCuckooConfig(flagshipCuckooConfig,
        new ForceEnabledCuckooConfig(flagshipCuckooConfig));
  }

  private Toggles getToggles() {
    return new Toggles(networkComponent.configurationComponent());
  }

  private LAFServiceManager getLAFServiceManager() {
    return LAFServiceManager_Factory.newInstance(
        UserModalityModule.provideModalityApi(networkComponent.retrofit()),
        modalityPrefsParserProvider.get(),
        new ModalityConverter(),
        networkComponent.preferencesManager(),
        modalityRepositoryProvider.get(),
        Collections.<ModalityChangedAction>singleton(getItemCacheRefreshAction()));
  }

  private UserModalityManager getUserModalityManager() {
    return new UserModalityManager(
        getLAFServiceManager(),
        modalityPrefsParserProvider.get(),
        new ModalityConverter());
  }

  private InStoreSwitcher getInStoreSwitcher() {
    return new InStoreSwitcher(
        InStoreModule.INSTANCE.provideInStorePreferences$app_dranotiaRelease(getContext(), getTaltelinContext()));
  }

  private InStoreComponentUtils getInStoreComponentUtils() {
    return new InStoreComponentUtils(
        InStoreModule.INSTANCE.provideInStorePreferences$app_dranotiaRelease(getContext(), getTaltelinContext()),
        networkComponent.configurationComponent(),
        networkComponent.taltelinBanner(),
        InStoreModule.INSTANCE.provideInStoreImdfEnabledStores(networkComponent.retrofit()));
  }

  private FirebaseAnalyticsLogger getFirebaseAnalyticsLogger() {
    return new FirebaseAnalyticsLogger(FirebaseAnalytics.getInstance(getContext()),
        getTaltelinContext().getComponent(ConfigurationClient.class));
  }

  private StoreConfigurationManager getStoreConfigurationManager() {
    return new StoreConfigurationManager(
        networkComponent.preferencesManager(),
        networkComponent.retrofit().create(StoreLocatorService.class),
        getFirebaseAnalyticsLogger(),
        getNetworkMonitor(),
        getLAFSelectors());
  }

  private ShopInStoreModeViewModel getShopInStoreModeViewModel() {
    return ShopInStoreModeViewModel_Factory.newInstance(
        getInStoreSwitcher(),
        getTaltelinContext().getComponent(AnalyticsManager.class),
        networkComponent.configurationComponent(),
        inStoreExperienceDetectionProvider.get(),
        getStoreConfigurationManager(),
        networkComponent.preferencesManager(),
        getInStoreComponentUtils(),
        getFirebaseAnalyticsLogger());
  }

  private BootstrapServiceRepository getBootstrapServiceRepository() {
    return new BootstrapServiceRepository(
        BootstrapModule_ProvideBootstrapServiceFactory.proxyProvideBootstrapService(networkComponent.retrofit()),
        getTaltelinContext());
  }

  private CustomerProfileService getCustomerProfileService() {
    return new CustomerProfileService(networkComponent.retrofit().create(CustomerProfileApi.class),
        getTaltelinContext());
  }

  private AbacusClient getAbacusClient() {
    return AbacusModule.Companion.provideAbacusClient(
        getContext(),
        networkComponent.taltelinBanner(),
        AbacusModule.Companion.provideAbacusEnvironment(new MobileServiceSelectorAdapter(getContext())),
        getTaltelinContext().getComponent(ConfigurationClient.class),
        errorCacheProvider.get(),
        AbacusLogger_Factory.newInstance(new TelemeterProxy(Telemetry.INSTANCE), getToggles(),
            errorCacheProvider.get(), new ErrorConverter(), new ScenarioFactory()));
  }

  private ClickListManager getClickListManager() {
    return new ClickListManager(getTaltelinContext(), new FulfillmentOptionCacheFactory());
  }

  private SignOutPreferencesManager getSignOutPreferencesManager() {
    return SignOutPreferencesManager_Factory.newInstance(
        getContext(),
        networkComponent.configurationComponent(),
        new CustomerProfileRepository(getTaltelinContext()),
        networkComponent.taltelinUserManagerComponent(),
        getTaltelinContext().getComponent(UserPidComponent.class),
        networkComponent.preferencesManager(),
        new CouponPreferences(networkComponent.preferencesManager(), new Gson()),
        new UserScopeIds(getTaltelinContext()),
        InStoreModule.INSTANCE.provideInStorePreferences$app_dranotiaRelease(getContext(), getTaltelinContext()),
        new ProductRepository(getEnrichedProductFetcher()),
        new ModalityProvider(modalityPrefsParserProvider.get()),
        getLAFSelectors());
  }

  /**
   * The product fetcher of EnrichedProductCatalogModule's graph: no feature name, monetization off.
   */
  private EnrichedProductFetcher getEnrichedProductFetcher() {
    EnrichedProductFetcher fetcher = new EnrichedProductFetcher(new DescriptiveAttributesDBHelper(),
        new EnrichedProductWebServiceAdapter(), new EnrichedProductWebServiceAdapter(), "", false);
    fetcher.configuration = networkComponent.configurationComponent();
    fetcher.taltelinContext = getTaltelinContext();
    return fetcher;
  }

  private CouponRepository getCouponRepository() {
    CouponWebServiceAdapter couponWebServiceAdapter =
        new CouponWebServiceAdapter(networkComponent.retrofit().create(CouponService.class));
    CouponServiceAnalyticsInteractor couponServiceAnalyticsInteractor = new CouponServiceAnalyticsInteractor();
    return new CouponRepository(
        new CouponAddInteractor(networkComponent.executor(), networkComponent.postExecutionThread(),
            getTaltelinContext(), couponWebServiceAdapter, couponServiceAnalyticsInteractor),
        new CouponRemoveInteractor(networkComponent.executor(), networkComponent.postExecutionThread(),
            getTaltelinContext(), couponWebServiceAdapter, couponServiceAnalyticsInteractor),
        new CouponRefreshInteractor(getTaltelinContext(), networkComponent.executor(),
            networkComponent.postExecutionThread(), couponWebServiceAdapter, couponServiceAnalyticsInteractor),
        new CouponCacheInteractor(getContext().getContentResolver(),
            new CouponPersistor(new CouponRepo(CouponDatabase.getInstance(getContext()), getTaltelinContext())),
            getTaltelinContext(), networkComponent.executor()),
        new CouponActionAnalyticsInteractor(getTaltelinContext(), networkComponent.configurationComponent(),
            getTaltelinContext().getComponent(AnalyticsManager.class),
            getTaltelinContext().getComponent(UserPidComponent.class)),
        couponServiceAnalyticsInteractor,
        new PendingCouponRepository(
            PendingCouponModule_ProvidePendingCouponDaoFactory.proxyProvidePendingCouponDao(getContext()),
            networkComponent.executor()),
        getTaltelinContext());
  }

  private AccountManagerInteractor getAccountManagerInteractor() {
    return new AccountManagerInteractor(AccountManager.get(getContext()), new SSOUtil());
  }

  private FeatureOnboarding getFeatureOnboarding() {
    return new FeatureOnboarding(getContext(), bannerAnalyticsProvider.get());
  }

  private ShoppingListReset getShoppingListReset() {
    return new ShoppingListResetImp(getShoppingListRepo(),
        new ShoppingListRepositoryImpl(getTaltelinContext(), new ShoppingListDAO(getTaltelinContext()),
            new ShoppingListItemDAO(getTaltelinContext()), new CartItemDAO(getTaltelinContext())),
        getSyncTimerManager(), getToggles());
  }

  private SyncAction getCartSyncAction() {
    return new CartSyncAction(getContext());
  }

  /**
   * Nothing implements the lists' sync action while the lists' sync job is out of the build;
   * SyncTimerManager schedules only the cart's.
   */
  private ShoppingListSyncAction getShoppingListSyncAction() {
    return null;
  }

  private SignOutManager getSignOutManager() {
    return SignOutManager_Factory.newInstance(
        getClickListManager(),
        getSignOutPreferencesManager(),
        getCouponRepository(),
        getAccountManagerInteractor(),
        getTaltelinContext().getComponent(CrashlyticsConfigComponent.class),
        getSyncTimerManager(),
        networkComponent.configurationComponent(),
        getFeatureOnboarding(),
        getNetworkMonitor(),
        getUseCaseOrderAheadClearAll(),
        getShoppingListReset());
  }

  private SyncTimerManager getSyncTimerManager() {
    return SyncTimerManager_Factory.newInstance(
        networkComponent.taltelinUserManagerComponent(),
        getCartSyncAction(),
        getShoppingListSyncAction(),
        networkComponent.configurationComponent());
  }

  private NetworkMonitor getNetworkMonitor() {
    return new NetworkMonitor(getContext());
  }

  private UseCaseOrderAheadClearAll getUseCaseOrderAheadClearAll() {
    return UseCaseOrderAheadClearAll_Factory.newInstance(orderAheadLocalStoreProvider.get(),
        orderAheadAvailabilityManagerProvider.get());
  }

  private ShoppingListRepo getShoppingListRepo() {
    return new ShoppingListRepo(getTaltelinContext(), new ShoppingListDAO(getTaltelinContext()),
        new ShoppingListItemDAO(getTaltelinContext()));
  }

  private NavigationMenuAction getNavigationMenuAction() {
    return NavigationMenuActionExecutor_Factory.newInstance(getLAFSelectors(),
        orderAheadAvailabilityManagerProvider.get(), getShoppingListRepo());
  }

  private NavigationAnalytics getNavigationAnalytics() {
    return new NavigationAnalyticsImpl(getContext(), bannerAnalyticsProvider.get());
  }

  /**
   * The view model of the drawer and the bottom navigation, over {@link NavigationModule}'s items.
   */
  private NavigationViewModel getNavigationViewModel(NavigationModule navigationModule) {
    return NavigationViewModel_Factory.newInstance(
        new Navigation(navigationModule.provideNavigationItems(getContext()), new SelectedNavigationItem(),
            navigationModule.provideNavigationMenu(getContext()), navigationModule.provideBottomNavigation()),
        getNavigationAnalytics(), getLAFSelectors(), getNavigationMenuAction());
  }

  private SearchCategoryCacheManager getSearchCategoryCacheManager(SearchCategoryModule searchCategoryModule) {
    return searchCategoryModule.provideCategoriesCacheManager(getTaltelinContext());
  }

  private HomeActivityViewModel getHomeActivityViewModel(ESpotModule eSpotModule,
      SearchCategoryModule searchCategoryModule) {
    Telemeter telemeter = Telemetry.INSTANCE;
    return HomeActivityViewModel_Factory.newInstance(
        getContext(),
        networkComponent.taltelinBanner(),
        new EspotAnalyticsWrapper(),
        new ActiveOrdersProvider(
            new MyPurchasesInteractor(networkComponent.retrofit().create(MyPurchasesApi.class)),
            networkComponent.preferencesManager(),
            new InStoreReservationManager(),
            new SimpleStoreFetcher(),
            telemeter,
            Dispatchers.getIO()),
        networkComponent.preferencesManager(),
        new EspotService(eSpotModule.provideEspotApi(networkComponent.retrofit())),
        getToggles(),
        telemeter,
        networkComponent.taltelinUserManagerComponent(),
        getInStoreComponentUtils(),
        getSignOutManager(),
        new SearchCategoryFetcher(Executors.newCachedThreadPool(),
            searchCategoryModule.provideSearchCategoriesApi(networkComponent.retrofit()),
            getSearchCategoryCacheManager(searchCategoryModule)),
        getSearchCategoryCacheManager(searchCategoryModule),
        getLAFSelectors());
  }

  private LoadingActivityViewModel getLoadingActivityViewModel() {
    return LoadingActivityViewModel_Factory.newInstance(
        getBootstrapServiceRepository(),
        getUserModalityManager(),
        getLAFSelectors(),
        networkComponent.taltelinUserManagerComponent(),
        networkComponent.preferencesManager(),
        getCustomerProfileService(),
        getAbacusClient());
  }

  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    MyApplication_MembersInjector.injectComponentFactories(instance, getMapOfClassOfAndProviderOfTaltelinComponent());
    MyApplication_MembersInjector.injectBannerAnalytics(instance, bannerAnalyticsProvider.get());
    MyApplication_MembersInjector.injectInAuthFraudService(instance, new InAuthFraudService(
        getTaltelinContext().getComponent(ApplicationEnvironmentComponent.class), getContext(),
        new InAuthFraudLogging()));
    MyApplication_MembersInjector.injectThreatMetrixFraudService(instance,
        new ThreatMetrixFraudService(getContext()));
    return instance;
  }

  private CartRetrofitEndPoint getCartRetrofitEndPoint() {
    return networkComponent.retrofit().create(CartRetrofitEndPoint.class);
  }

  private CartSyncHelper getCartSyncHelper() {
    return new CartSyncHelper(getTaltelinContext(), networkComponent.preferencesManager());
  }

  private final class LoyaltyRewardsWebviewServiceSubcomponentBuilder
      extends RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent.Builder {
    private LoyaltyRewardsWebviewService seedInstance;

    @Override
    public void seedInstance(LoyaltyRewardsWebviewService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, LoyaltyRewardsWebviewService.class);
      return new LoyaltyRewardsWebviewServiceSubcomponentImpl();
    }
  }

  private final class LoyaltyRewardsWebviewServiceSubcomponentImpl
      implements RewardsInjectionModule_ContributeLoyaltyRewardsWebViewService.LoyaltyRewardsWebviewServiceSubcomponent {
    @Override
    public void inject(LoyaltyRewardsWebviewService arg0) {
      LoyaltyRewardsWebviewService_MembersInjector.injectRewardsWebviewWebServiceAdapter(arg0,
          new RewardsWebviewWebServiceAdapter(getTaltelinContext(),
              RewardsModule_ProvideCustomerProfileApiFactory.proxyProvideCustomerProfileApi(new RewardsModule(),
                  networkComponent.retrofit())));
    }
  }

  private final class PreferredStoreServiceSubcomponentBuilder
      extends PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent.Builder {
    private PreferredStoreService seedInstance;

    @Override
    public void seedInstance(PreferredStoreService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PreferredStoreService.class);
      return new PreferredStoreServiceSubcomponentImpl();
    }
  }

  private final class PreferredStoreServiceSubcomponentImpl
      implements PreferredStoreServiceModule_ContributePreferredStoreServiceModule.PreferredStoreServiceSubcomponent {
    @Override
    public void inject(PreferredStoreService arg0) {
      PreferredStoreService_MembersInjector.injectPreferredStoreWebServiceAdapter(arg0,
          new PreferredStoreWebServiceAdapter(networkComponent.retrofit().create(PreferredStoreApi.class),
              getTaltelinContext()));
    }
  }

  private final class ProductCatalogServiceSubcomponentBuilder
      extends EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent.Builder {
    private ProductCatalogService seedInstance;

    @Override
    public void seedInstance(ProductCatalogService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProductCatalogService.class);
      return new ProductCatalogServiceSubcomponentImpl();
    }
  }

  /**
   * ProductCatalogService has no injected members.
   */
  private final class ProductCatalogServiceSubcomponentImpl
      implements EnrichedProductCouponModule_ContributeProductCatalogService.ProductCatalogServiceSubcomponent {
    @Override
    public void inject(ProductCatalogService arg0) {}
  }

  private final class EnrichedProductCatalogServiceSubcomponentBuilder
      extends EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent.Builder {
    private EnrichedProductCatalogService seedInstance;

    @Override
    public void seedInstance(EnrichedProductCatalogService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EnrichedProductCatalogService.class);
      return new EnrichedProductCatalogServiceSubcomponentImpl();
    }
  }

  private final class EnrichedProductCatalogServiceSubcomponentImpl
      implements EnrichedProductCouponModule_ContributeEnrichedProductCatalogService.EnrichedProductCatalogServiceSubcomponent {
    @Override
    public void inject(EnrichedProductCatalogService arg0) {
      EnrichedProductCatalogService_MembersInjector.injectEnrichedProductFetcher(arg0, getEnrichedProductFetcher());
    }
  }

  private final class EnrichedCouponUPCIntentServiceSubcomponentBuilder
      extends EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent.Builder {
    private EnrichedCouponUPCIntentService seedInstance;

    @Override
    public void seedInstance(EnrichedCouponUPCIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EnrichedCouponUPCIntentService.class);
      return new EnrichedCouponUPCIntentServiceSubcomponentImpl();
    }
  }

  private final class EnrichedCouponUPCIntentServiceSubcomponentImpl
      implements EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService.EnrichedCouponUPCIntentServiceSubcomponent {
    @Override
    public void inject(EnrichedCouponUPCIntentService arg0) {
      EnrichedCouponUPCIntentService_MembersInjector.injectAdapter(arg0,
          EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory
              .proxyProvidesCouponUPCWebServiceAdapter(new EnrichedProductCatalogModule(), getEnrichedProductFetcher()));
    }
  }

  /**
   * The cart's services inject themselves through the app (DaggerIntentService), with the members
   * that CartComponent gives them.
   */
  private final class CartActionIntentServiceInjectorFactory
      implements AndroidInjector.Factory<CartActionIntentService> {
    @Override
    public AndroidInjector<CartActionIntentService> create(CartActionIntentService arg0) {
      return new AndroidInjector<CartActionIntentService>() {
        @Override
        public void inject(CartActionIntentService instance) {
          CartActionIntentService_MembersInjector.injectCartRetrofitEndPoint(instance, getCartRetrofitEndPoint());
          CartActionIntentService_MembersInjector.injectProductFetcher(instance, getEnrichedProductFetcher());
          CartActionIntentService_MembersInjector.injectUserModalityManager(instance, getUserModalityManager());
          CartActionIntentService_MembersInjector.injectCartSyncHelper(instance, getCartSyncHelper());
          CartActionIntentService_MembersInjector.injectBanner(instance, networkComponent.taltelinBanner());
          CartActionIntentService_MembersInjector.injectStoreManagerComponent(instance,
              getTaltelinContext().getComponent(StoreManagerComponent.class));
          CartActionIntentService_MembersInjector.injectConfigurationComponent(instance,
              networkComponent.configurationComponent());
        }
      };
    }
  }

  /**
   * The coupon lists' filter and sort screen (a support DaggerAppCompatActivity) gets the fragment
   * injectors of its members injector.
   */
  private final class CouponFilterAndSortActivityInjectorFactory
      implements AndroidInjector.Factory<CouponFilterAndSortActivity> {
    @Override
    public AndroidInjector<CouponFilterAndSortActivity> create(CouponFilterAndSortActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CouponFilterAndSortActivity>() {
        @Override
        public void inject(CouponFilterAndSortActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The yellow tag items screen, a navigation activity like home: the injector, the menu action,
   * the navigation view model's factory and the bootstrap notifier.
   */
  private final class YellowTagItemsActivityInjectorFactory
      implements AndroidInjector.Factory<YellowTagItemsActivity> {
    @Override
    public AndroidInjector<YellowTagItemsActivity> create(YellowTagItemsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<YellowTagItemsActivity>() {
        @Override
        public void inject(YellowTagItemsActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.navigationMenuAction = getNavigationMenuAction();
          instance.viewModelFactory = getNavigationViewModelFactory(new NavigationModule());
          instance.bootstrapNotifier = getTaltelinContext().getComponent(BootstrapNotifier.class);
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class AppFeedbackFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<AppFeedbackFragmentActivity> {
    @Override
    public AndroidInjector<AppFeedbackFragmentActivity> create(AppFeedbackFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AppFeedbackFragmentActivity>() {
        @Override
        public void inject(AppFeedbackFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class BrandSelectionActivityInjectorFactory
      implements AndroidInjector.Factory<BrandSelectionActivity> {
    @Override
    public AndroidInjector<BrandSelectionActivity> create(BrandSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<BrandSelectionActivity>() {
        @Override
        public void inject(BrandSelectionActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class BuyAndManageGiftCardsActivityInjectorFactory
      implements AndroidInjector.Factory<BuyAndManageGiftCardsActivity> {
    @Override
    public AndroidInjector<BuyAndManageGiftCardsActivity> create(BuyAndManageGiftCardsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<BuyAndManageGiftCardsActivity>() {
        @Override
        public void inject(BuyAndManageGiftCardsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class CartActivityInjectorFactory
      implements AndroidInjector.Factory<CartActivity> {
    @Override
    public AndroidInjector<CartActivity> create(CartActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CartActivity>() {
        @Override
        public void inject(CartActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class CircularsActivityInjectorFactory
      implements AndroidInjector.Factory<CircularsActivity> {
    @Override
    public AndroidInjector<CircularsActivity> create(CircularsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CircularsActivity>() {
        @Override
        public void inject(CircularsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector. Its members injector also sets the coupon repository; the push onboarding display helper
   * has no provider in this component and stays unset.
   */
  private final class CouponsTabActivityInjectorFactory
      implements AndroidInjector.Factory<CouponsTabActivity> {
    @Override
    public AndroidInjector<CouponsTabActivity> create(CouponsTabActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CouponsTabActivity>() {
        @Override
        public void inject(CouponsTabActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          CouponsTabActivity_MembersInjector.injectCouponRepository(instance, getCouponRepository());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class CustomerServiceFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<CustomerServiceFragmentActivity> {
    @Override
    public AndroidInjector<CustomerServiceFragmentActivity> create(CustomerServiceFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CustomerServiceFragmentActivity>() {
        @Override
        public void inject(CustomerServiceFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class FaqFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<FaqFragmentActivity> {
    @Override
    public AndroidInjector<FaqFragmentActivity> create(FaqFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FaqFragmentActivity>() {
        @Override
        public void inject(FaqFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class LoyaltyCardActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyCardActivity> {
    @Override
    public AndroidInjector<LoyaltyCardActivity> create(LoyaltyCardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyCardActivity>() {
        @Override
        public void inject(LoyaltyCardActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class LoyaltyRewardsWebviewActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyRewardsWebviewActivity> {
    @Override
    public AndroidInjector<LoyaltyRewardsWebviewActivity> create(LoyaltyRewardsWebviewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyRewardsWebviewActivity>() {
        @Override
        public void inject(LoyaltyRewardsWebviewActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class MyAccountFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<MyAccountFragmentActivity> {
    @Override
    public AndroidInjector<MyAccountFragmentActivity> create(MyAccountFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<MyAccountFragmentActivity>() {
        @Override
        public void inject(MyAccountFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyHomeActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyHomeActivity> {
    @Override
    public AndroidInjector<PharmacyHomeActivity> create(PharmacyHomeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyHomeActivity>() {
        @Override
        public void inject(PharmacyHomeActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class ProfileCommunityRewardsFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<ProfileCommunityRewardsFragmentActivity> {
    @Override
    public AndroidInjector<ProfileCommunityRewardsFragmentActivity> create(ProfileCommunityRewardsFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProfileCommunityRewardsFragmentActivity>() {
        @Override
        public void inject(ProfileCommunityRewardsFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PurchaseHistoryTabbedActivityInjectorFactory
      implements AndroidInjector.Factory<PurchaseHistoryTabbedActivity> {
    @Override
    public AndroidInjector<PurchaseHistoryTabbedActivity> create(PurchaseHistoryTabbedActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PurchaseHistoryTabbedActivity>() {
        @Override
        public void inject(PurchaseHistoryTabbedActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector. Its members injector's view model factory, recipes analytics manager and recipes util have
   * no provider in this component and stay unset.
   */
  private final class RecipesMainActivityInjectorFactory
      implements AndroidInjector.Factory<RecipesMainActivity> {
    @Override
    public AndroidInjector<RecipesMainActivity> create(RecipesMainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RecipesMainActivity>() {
        @Override
        public void inject(RecipesMainActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class SettingsFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<SettingsFragmentActivity> {
    @Override
    public AndroidInjector<SettingsFragmentActivity> create(SettingsFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SettingsFragmentActivity>() {
        @Override
        public void inject(SettingsFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector. Its members injector's presenter has no provider in this component and stays unset.
   */
  private final class ShoppingListActivityInjectorFactory
      implements AndroidInjector.Factory<ShoppingListActivity> {
    @Override
    public AndroidInjector<ShoppingListActivity> create(ShoppingListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ShoppingListActivity>() {
        @Override
        public void inject(ShoppingListActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector. Its members injector's store locator presenter has no provider in this component and stays
   * unset.
   */
  private final class StoreLocatorFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<StoreLocatorFragmentActivity> {
    @Override
    public AndroidInjector<StoreLocatorFragmentActivity> create(StoreLocatorFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<StoreLocatorFragmentActivity>() {
        @Override
        public void inject(StoreLocatorFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A drawer screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class TaltelinPayActivityInjectorFactory
      implements AndroidInjector.Factory<TaltelinPayActivity> {
    @Override
    public AndroidInjector<TaltelinPayActivity> create(TaltelinPayActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TaltelinPayActivity>() {
        @Override
        public void inject(TaltelinPayActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class GetCartIntentServiceInjectorFactory implements AndroidInjector.Factory<GetCartIntentService> {
    @Override
    public AndroidInjector<GetCartIntentService> create(GetCartIntentService arg0) {
      return new AndroidInjector<GetCartIntentService>() {
        @Override
        public void inject(GetCartIntentService instance) {
          GetCartIntentService_MembersInjector.injectCartRetrofitEndPoint(instance, getCartRetrofitEndPoint());
          GetCartIntentService_MembersInjector.injectSyncTimerManager(instance, getSyncTimerManager());
          GetCartIntentService_MembersInjector.injectCartSyncHelper(instance, getCartSyncHelper());
          GetCartIntentService_MembersInjector.injectTaltelinBanner(instance, networkComponent.taltelinBanner());
          GetCartIntentService_MembersInjector.injectLafSelectors(instance, getLAFSelectors());
          GetCartIntentService_MembersInjector.injectContext(instance, getContext());
          GetCartIntentService_MembersInjector.injectConfigurationComponent(instance,
              networkComponent.configurationComponent());
        }
      };
    }
  }

  private static final class Builder implements AppComponent.Builder {
    private NetworkComponent networkComponent;

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new DaggerAppComponent(networkComponent);
    }
  }

  private final class LoadingActivitySubcomponentFactory
      implements LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.Factory {
    @Override
    public LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent create(LoadingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoadingActivitySubcomponentImpl();
    }
  }

  private final class LoadingActivitySubcomponentImpl
      implements LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent {
    private LoadingActivitySubcomponentImpl() {
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          LoadingActivityViewModel.class, (Provider) new Provider<LoadingActivityViewModel>() {
            @Override
            public LoadingActivityViewModel get() {
              return getLoadingActivityViewModel();
            }
          });
    }

    @Override
    public void inject(LoadingActivity arg0) {
      injectLoadingActivity(arg0);
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      LoadingActivity_MembersInjector.injectConfigurationComponent(instance,
          Preconditions.checkNotNull(networkComponent.configurationComponent(),
              "Cannot return null from a non-@Nullable component method"));
      LoadingActivity_MembersInjector.injectViewModelFactory(instance,
          new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel()));
      LoadingActivity_MembersInjector.injectTaltelinContext(instance, getTaltelinContext());
      LoadingActivity_MembersInjector.injectBootstrapNotifier(instance,
          getTaltelinContext().getComponent(BootstrapNotifier.class));
      LoadingActivity_MembersInjector.injectBanner(instance, networkComponent.taltelinBanner());
      LoadingActivity_MembersInjector.injectCcpaUtil(instance,
          new CCPAUtil(networkComponent.configurationComponent()));
      LoadingActivity_MembersInjector.injectBootstrapRepository(instance, getBootstrapServiceRepository());
      LoadingActivity_MembersInjector.injectSignOutManager(instance, getSignOutManager());
      LoadingActivity_MembersInjector.injectPreferencesManager(instance, networkComponent.preferencesManager());
      LoadingActivity_MembersInjector.injectAbacusClient(instance, getAbacusClient());
      return instance;
    }
  }

  private final class HomeActivitySubcomponentFactory
      implements HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory {
    @Override
    public HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent create(HomeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeActivitySubcomponentImpl();
    }
  }

  private final class HomeActivitySubcomponentImpl
      implements HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent {
    private final ESpotModule eSpotModule = ESpotModule.INSTANCE;

    private final SearchCategoryModule searchCategoryModule = new SearchCategoryModule();

    private final NavigationModule navigationModule = new NavigationModule();

    private HomeActivitySubcomponentImpl() {
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(HomeActivityViewModel.class, (Provider) new Provider<HomeActivityViewModel>() {
            @Override
            public HomeActivityViewModel get() {
              return getHomeActivityViewModel(eSpotModule, searchCategoryModule);
            }
          })
          .put(ShopInStoreModeViewModel.class, (Provider) new Provider<ShopInStoreModeViewModel>() {
            @Override
            public ShopInStoreModeViewModel get() {
              return getShopInStoreModeViewModel();
            }
          })
          .put(NavigationViewModel.class, (Provider) new Provider<NavigationViewModel>() {
            @Override
            public NavigationViewModel get() {
              return getNavigationViewModel(navigationModule);
            }
          })
          .build();
    }

    @Override
    public void inject(HomeActivity arg0) {
      injectHomeActivity(arg0);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      instance.navigationMenuAction = getNavigationMenuAction();
      instance.viewModelFactory = new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      instance.bootstrapNotifier = getTaltelinContext().getComponent(BootstrapNotifier.class);
      return instance;
    }
  }

  /**
   * The navigation fragments share their activity's {@link NavigationViewModel}: the factory they
   * get builds it when the activity has not yet.
   */
  private ProvidingViewModelFactory getNavigationViewModelFactory(final NavigationModule navigationModule) {
    return new ProvidingViewModelFactory(
        Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            NavigationViewModel.class, (Provider) new Provider<NavigationViewModel>() {
              @Override
              public NavigationViewModel get() {
                return getNavigationViewModel(navigationModule);
              }
            }));
  }

  private final class NavigationDrawerFragmentSubcomponentFactory
      implements NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.Factory {
    @Override
    public NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent create(
        NavigationDrawerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationDrawerFragmentSubcomponentImpl();
    }
  }

  private final class NavigationDrawerFragmentSubcomponentImpl
      implements NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent {
    private final NavigationModule navigationModule = new NavigationModule();

    @Override
    public void inject(NavigationDrawerFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      instance.setBanner(networkComponent.taltelinBanner());
      instance.setViewModelFactory(getNavigationViewModelFactory(navigationModule));
      instance.setNavigationAnalytics(getNavigationAnalytics());
    }
  }

  private final class BottomNavigationFragmentSubcomponentFactory
      implements NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent.Factory {
    @Override
    public NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent create(
        BottomNavigationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BottomNavigationFragmentSubcomponentImpl();
    }
  }

  private final class BottomNavigationFragmentSubcomponentImpl
      implements NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent {
    private final NavigationModule navigationModule = new NavigationModule();

    @Override
    public void inject(BottomNavigationFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      instance.setViewModelFactory(getNavigationViewModelFactory(navigationModule));
    }
  }

  private CustomerProfileWebServiceAdapter getCustomerProfileWebServiceAdapter() {
    return new CustomerProfileWebServiceAdapter(networkComponent.retrofit().create(RewardsApi.class),
        networkComponent.retrofit().create(CustomerProfileApi.class));
  }

  private VirtualShopperCardWebServiceAdapter getVirtualShopperCardWebServiceAdapter() {
    return new VirtualShopperCardWebServiceAdapter(getTaltelinContext(),
        networkComponent.retrofit().create(RewardsApi.class), networkComponent.configurationComponent());
  }

  private final class UpdateAlternateIdsIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent.Builder {
    private UpdateAlternateIdsIntentService seedInstance;

    @Override
    public void seedInstance(UpdateAlternateIdsIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateAlternateIdsIntentService.class);
      return new UpdateAlternateIdsIntentServiceSubcomponentImpl();
    }
  }

  private final class UpdateAlternateIdsIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent {
    @Override
    public void inject(UpdateAlternateIdsIntentService arg0) {
      UpdateAlternateIdsIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class UpdateContactInfoIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent.Builder {
    private UpdateContactInfoIntentService seedInstance;

    @Override
    public void seedInstance(UpdateContactInfoIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateContactInfoIntentService.class);
      return new UpdateContactInfoIntentServiceSubcomponentImpl();
    }
  }

  private final class UpdateContactInfoIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent {
    @Override
    public void inject(UpdateContactInfoIntentService arg0) {
      UpdateContactInfoIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class UpdateEmailAddressIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent.Builder {
    private UpdateEmailAddressIntentService seedInstance;

    @Override
    public void seedInstance(UpdateEmailAddressIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateEmailAddressIntentService.class);
      return new UpdateEmailAddressIntentServiceSubcomponentImpl();
    }
  }

  private final class UpdateEmailAddressIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent {
    @Override
    public void inject(UpdateEmailAddressIntentService arg0) {
      UpdateEmailAddressIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class UserContactInfoIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent.Builder {
    private UserContactInfoIntentService seedInstance;

    @Override
    public void seedInstance(UserContactInfoIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, UserContactInfoIntentService.class);
      return new UserContactInfoIntentServiceSubcomponentImpl();
    }
  }

  private final class UserContactInfoIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeUserContactInfoIntentService.UserContactInfoIntentServiceSubcomponent {
    @Override
    public void inject(UserContactInfoIntentService arg0) {
      UserContactInfoIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class UpdateShopperCardServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent.Builder {
    private UpdateShopperCardService seedInstance;

    @Override
    public void seedInstance(UpdateShopperCardService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateShopperCardService.class);
      return new UpdateShopperCardServiceSubcomponentImpl();
    }
  }

  private final class UpdateShopperCardServiceSubcomponentImpl
      implements CustomerActionModule_ContributeUpdateShopperCardService.UpdateShopperCardServiceSubcomponent {
    @Override
    public void inject(UpdateShopperCardService arg0) {
      UpdateShopperCardService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
      UpdateShopperCardService_MembersInjector.injectVirtualShopperCardWebServiceAdapter(arg0, getVirtualShopperCardWebServiceAdapter());
    }
  }

  private final class RegistrationIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent.Builder {
    private RegistrationIntentService seedInstance;

    @Override
    public void seedInstance(RegistrationIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RegistrationIntentService.class);
      return new RegistrationIntentServiceSubcomponentImpl();
    }
  }

  private final class RegistrationIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeRegistrationService.RegistrationIntentServiceSubcomponent {
    @Override
    public void inject(RegistrationIntentService arg0) {
      RegistrationIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
      RegistrationIntentService_MembersInjector.injectVirtualShopperCardWebServiceAdapter(arg0, getVirtualShopperCardWebServiceAdapter());
    }
  }

  private final class WyzerrActivitySubcomponentFactory
      implements WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.Factory {
    @Override
    public WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent create(WyzerrActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WyzerrActivitySubcomponentImpl();
    }
  }

  private final class WyzerrActivitySubcomponentImpl
      implements WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent {
    @Override
    public void inject(WyzerrActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
          (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
    }
  }

  private final class AboutLockerPickupActivitySubcomponentFactory
      implements CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.Factory {
    @Override
    public CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent create(
        AboutLockerPickupActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AboutLockerPickupActivitySubcomponentImpl();
    }
  }

  private final class AboutLockerPickupActivitySubcomponentImpl
      implements CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent {
    @Override
    public void inject(AboutLockerPickupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
          (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
          (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
    }
  }

  private final class ModalityCardFragmentSubcomponentFactory
      implements ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent.Factory {
    @Override
    public ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent create(
        ModalityCardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ModalityCardFragmentSubcomponentImpl();
    }
  }

  private final class ModalityCardFragmentSubcomponentImpl
      implements ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent {
    @Override
    public void inject(ModalityCardFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      instance.userModalityManager = getUserModalityManager();
      instance.lafSelectors = getLAFSelectors();
    }
  }

  private final class ModalityBottomSheetFragmentSubcomponentFactory
      implements ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent.Factory {
    @Override
    public ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent create(
        ModalityBottomSheetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ModalityBottomSheetFragmentSubcomponentImpl();
    }
  }

  private final class ModalityBottomSheetFragmentSubcomponentImpl
      implements ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent {
    @Override
    public void inject(ModalityBottomSheetFragment instance) {
      AbstractBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      instance.userModalityManager = getUserModalityManager();
    }
  }

  private final class CommunicationsIntentServiceSubcomponentBuilder
      extends CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.Builder {
    private CommunicationsIntentService seedInstance;

    @Override
    public void seedInstance(CommunicationsIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CommunicationsIntentService.class);
      return new CommunicationsIntentServiceSubcomponentImpl();
    }
  }

  private final class CommunicationsIntentServiceSubcomponentImpl
      implements CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent {
    private final CommunicationsProviderModule communicationsProviderModule = new CommunicationsProviderModule();

    @Override
    public void inject(CommunicationsIntentService arg0) {
      CommunicationsIntentService_MembersInjector.injectCommunicationsWebServiceAdapter(arg0,
          CommunicationsWebServiceAdapter_Factory.newCommunicationsWebServiceAdapter(
              CommunicationsProviderModule_ProvideCommunicationsApiFactory.proxyProvideCommunicationsApi(
                  communicationsProviderModule, networkComponent.retrofit()),
              getTaltelinContext()));
    }
  }

  private final class ItemCacheIntentServiceInjectorFactory
      implements AndroidInjector.Factory<ItemCacheIntentService> {
    @Override
    public AndroidInjector<ItemCacheIntentService> create(ItemCacheIntentService arg0) {
      Preconditions.checkNotNull(arg0);
      return new ItemCacheIntentServiceInjector();
    }
  }

  private final class ItemCacheIntentServiceInjector implements AndroidInjector<ItemCacheIntentService> {
    @Override
    public void inject(ItemCacheIntentService instance) {
      ItemCacheIntentService_MembersInjector.injectConfiguration(instance,
          networkComponent.configurationComponent());
      ItemCacheIntentService_MembersInjector.injectTaltelinContext(instance, getTaltelinContext());
      ItemCacheIntentService_MembersInjector.injectEnrichedProductFetcher(instance,
          ItemCacheModule.Companion.providerEnrichedProductFetcher(
              ItemCacheModule.Companion.providesRecommendedItemsWebServiceAdapter(
                  networkComponent.retrofit(), getContext(), networkComponent.configurationComponent(),
                  getCuckooConfig(), networkComponent.taltelinBanner()),
              networkComponent.configurationComponent(), getContext()));
    }
  }

  private final class AisleLocationFeedbackIntentServiceInjectorFactory
      implements AndroidInjector.Factory<AisleLocationFeedbackIntentService> {
    @Override
    public AndroidInjector<AisleLocationFeedbackIntentService> create(
        AisleLocationFeedbackIntentService arg0) {
      Preconditions.checkNotNull(arg0);
      return new AisleLocationFeedbackIntentServiceInjector();
    }
  }

  private final class AisleLocationFeedbackIntentServiceInjector
      implements AndroidInjector<AisleLocationFeedbackIntentService> {
    @Override
    public void inject(AisleLocationFeedbackIntentService instance) {
      AisleLocationFeedbackIntentService_MembersInjector.injectAisleLocationFeedbackWebServiceAdapter(
          instance, new AisleLocationFeedbackWebServiceAdapter(getTaltelinContext(),
              new AisleLocationModule().providesAisleLocationFeedbackApi(networkComponent.retrofit())));
    }
  }
  /**
   * A search screen (a support DaggerAppCompatActivity through the menu base) gets the fragment injectors here; its search fields come from its own search component (getComponent()).
   */
  private final class HomeSearchComponentActivityInjectorFactory
      implements AndroidInjector.Factory<HomeSearchComponentActivity> {
    @Override
    public AndroidInjector<HomeSearchComponentActivity> create(HomeSearchComponentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<HomeSearchComponentActivity>() {
        @Override
        public void inject(HomeSearchComponentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A search screen: the fragment injectors here, its search fields from the shopping list component (getComponent()).
   */
  private final class SearchComponentActivityInjectorFactory
      implements AndroidInjector.Factory<SearchComponentActivity> {
    @Override
    public AndroidInjector<SearchComponentActivity> create(SearchComponentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SearchComponentActivity>() {
        @Override
        public void inject(SearchComponentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A search screen: the fragment injectors here, its search fields from the shopping list component (getComponent()).
   */
  private final class ModifyOrderSearchActivityInjectorFactory
      implements AndroidInjector.Factory<ModifyOrderSearchActivity> {
    @Override
    public AndroidInjector<ModifyOrderSearchActivity> create(ModifyOrderSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ModifyOrderSearchActivity>() {
        @Override
        public void inject(ModifyOrderSearchActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The search filter screen: the fragment injectors here, its presenter from its filter component.
   */
  private final class FilterSearchItemsActivityInjectorFactory
      implements AndroidInjector.Factory<FilterSearchItemsActivity> {
    @Override
    public AndroidInjector<FilterSearchItemsActivity> create(FilterSearchItemsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FilterSearchItemsActivity>() {
        @Override
        public void inject(FilterSearchItemsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The department filter screen: the fragment injectors here, its presenter from its department filter component.
   */
  private final class DepartmentsFilterActivityInjectorFactory
      implements AndroidInjector.Factory<DepartmentsFilterActivity> {
    @Override
    public AndroidInjector<DepartmentsFilterActivity> create(DepartmentsFilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<DepartmentsFilterActivity>() {
        @Override
        public void inject(DepartmentsFilterActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A screen of the search filter (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class FilterSelectionActivityInjectorFactory
      implements AndroidInjector.Factory<FilterSelectionActivity> {
    @Override
    public AndroidInjector<FilterSelectionActivity> create(FilterSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FilterSelectionActivity>() {
        @Override
        public void inject(FilterSelectionActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A screen of the search filter (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class FilterSelectionNoOptionsActivityInjectorFactory
      implements AndroidInjector.Factory<FilterSelectionNoOptionsActivity> {
    @Override
    public AndroidInjector<FilterSelectionNoOptionsActivity> create(FilterSelectionNoOptionsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FilterSelectionNoOptionsActivity>() {
        @Override
        public void inject(FilterSelectionNoOptionsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The categories screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class CategoriesActivityInjectorFactory
      implements AndroidInjector.Factory<CategoriesActivity> {
    @Override
    public AndroidInjector<CategoriesActivity> create(CategoriesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CategoriesActivity>() {
        @Override
        public void inject(CategoriesActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The product detail screen (through the menu base) gets the fragment injectors and the banner, user manager and location selectors of its members injector.
   */
  private final class ProductDetailFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<ProductDetailFragmentActivity> {
    @Override
    public AndroidInjector<ProductDetailFragmentActivity> create(ProductDetailFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProductDetailFragmentActivity>() {
        @Override
        public void inject(ProductDetailFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          ProductDetailFragmentActivity_MembersInjector.injectBanner(instance, networkComponent.taltelinBanner());
          ProductDetailFragmentActivity_MembersInjector.injectTaltelinUserManagerComponent(instance,
              networkComponent.taltelinUserManagerComponent());
          ProductDetailFragmentActivity_MembersInjector.injectLafSelectors(instance, getLAFSelectors());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class ProductCouponListActivityInjectorFactory
      implements AndroidInjector.Factory<ProductCouponListActivity> {
    @Override
    public AndroidInjector<ProductCouponListActivity> create(ProductCouponListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProductCouponListActivity>() {
        @Override
        public void inject(ProductCouponListActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class DescriptiveAttributesPickerActivityInjectorFactory
      implements AndroidInjector.Factory<DescriptiveAttributesPickerActivity> {
    @Override
    public AndroidInjector<DescriptiveAttributesPickerActivity> create(DescriptiveAttributesPickerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<DescriptiveAttributesPickerActivity>() {
        @Override
        public void inject(DescriptiveAttributesPickerActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class DescriptiveAttributesValuesActivityInjectorFactory
      implements AndroidInjector.Factory<DescriptiveAttributesValuesActivity> {
    @Override
    public AndroidInjector<DescriptiveAttributesValuesActivity> create(DescriptiveAttributesValuesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<DescriptiveAttributesValuesActivity>() {
        @Override
        public void inject(DescriptiveAttributesValuesActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class NutritionalInfoActivityInjectorFactory
      implements AndroidInjector.Factory<NutritionalInfoActivity> {
    @Override
    public AndroidInjector<NutritionalInfoActivity> create(NutritionalInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NutritionalInfoActivity>() {
        @Override
        public void inject(NutritionalInfoActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class NutritionalServingOptionActivityInjectorFactory
      implements AndroidInjector.Factory<NutritionalServingOptionActivity> {
    @Override
    public AndroidInjector<NutritionalServingOptionActivity> create(NutritionalServingOptionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NutritionalServingOptionActivity>() {
        @Override
        public void inject(NutritionalServingOptionActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A product detail screen (a support DaggerAppCompatActivity) gets the fragment injectors.
   */
  private final class RomanceCopyActivityInjectorFactory
      implements AndroidInjector.Factory<RomanceCopyActivity> {
    @Override
    public AndroidInjector<RomanceCopyActivity> create(RomanceCopyActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RomanceCopyActivity>() {
        @Override
        public void inject(RomanceCopyActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

}
