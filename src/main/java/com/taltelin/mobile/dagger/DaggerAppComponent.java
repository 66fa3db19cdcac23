package com.taltelin.mobile.dagger;

import android.content.Context;
import android.accounts.AccountManager;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsApplicationComponent;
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
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity_MembersInjector;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.thirdpartyintegration.walgreens.di.WalgreensComponentProvider;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.esbg.model.SbgTransferToScoConfirmationViewModel;
import com.taltelin.mobile.esbg.model.SbgTransferToScoConfirmationViewModel_Factory;
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel;
import com.taltelin.mobile.esbg.model.SbgTransferToScoViewModel_Factory;
import com.taltelin.mobile.esbg.service.SbgTransferToScoApi;
import com.taltelin.mobile.esbg.ui.view.SbgTransferToScoActivity;
import com.taltelin.mobile.esbg.ui.view.SbgTransferToScoConfirmationActivity;
import com.taltelin.mobile.instore.ui.controller.InStoreWelcomeActivity;
import com.taltelin.mobile.giftcard.config.GiftCardComponentProvider;
import com.taltelin.mobile.coupon.onboarding.view.cashback.CashBackAwarenessFragmentTwo;
import com.taltelin.mobile.coupon.onboarding.view.redeemedcoupon.RedeemedCouponsFilterOnboardingFragment;
import com.taltelin.mobile.coupon.onboarding.view.FeatureOnboardingFragment;
import com.taltelin.mobile.customerfeedback.AppFeedbackFragmentActivity;
import com.taltelin.mobile.BrandSelectionActivity;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.moreinfo.AboutFragmentActivity;
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.ApplicationActionService_MembersInjector;
import com.taltelin.mobile.giftcard.buyandmanage.BuyAndManageGiftCardsActivity;
import com.taltelin.mobile.cart.ui.cart.CartActivity;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;
import com.taltelin.mobile.customerfeedback.CustomerServiceStoreLocatorFragmentActivity;
import com.taltelin.mobile.moreinfo.FaqFragmentActivity;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.registration.RegistrationActivity;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity;
import com.taltelin.mobile.user.registration.EditAltIdFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkVirtualEntryFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkCompleteFragmentActivity;
import com.taltelin.mobile.user.registration.PreferredStorePickerActivity;
import com.taltelin.mobile.user.registration.ShopperCardScannerActivity;
import com.taltelin.mobile.settings.fingerprint.FingerprintSettingsActivity;
import com.taltelin.mobile.storelocator.details.StoreDetailsPresenter;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity_MembersInjector;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferencesActivity;
import com.taltelin.mobile.myaccount.advertising_options.AdvertisingSettingsActivity;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity_MembersInjector;
import com.taltelin.mobile.myaccount.contact_info.ProfileContactInfoFragmentActivity;
import com.taltelin.mobile.myaccount.login_info.ProfilePasswordFragmentActivity;
import com.taltelin.mobile.myaccount.login_info.ProfileEmailAddressFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.addprescription.OrderConfirmationActivity;
import com.taltelin.mobile.pharmacy.addprescription.PickUpInformationActivity;
import com.taltelin.mobile.pharmacy.addprescription.PrescriptionInformationActivity;
import com.taltelin.mobile.pharmacy.addprescription.ReviewRequestActivity;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyLockedFragmentActivity;
import com.taltelin.mobile.pharmacy.easyfill.EasyFillFragmentActivity;
import com.taltelin.mobile.pharmacy.easyfill.EasyFillSubmitFragmentActivity;
import com.taltelin.mobile.pharmacy.newprescriptionhistory.NewPrescriptionHistoryActivity;
import com.taltelin.mobile.pharmacy.patientnotifications.PatientNotificationsActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientAutoRefillEnrollActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PatientProfileActivity;
import com.taltelin.mobile.pharmacy.patientprofile.PharmacyShopperCardScannerActivity;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileAddressesBillingActivity;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileEditAddressActivity;
import com.taltelin.mobile.pharmacy.patientprofile.allergies.PatientProfileAllergiesActivity;
import com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsActivity;
import com.taltelin.mobile.pharmacy.patientselector.PatientSelectorActivity;
import com.taltelin.mobile.pharmacy.pharmacysettings.PharmacySettingsActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailActivity;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailItemActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPharmacySelectionFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionPrescriberFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptionnew.NewPrescriptionSummaryFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPatientFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPharmaciesFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionPrescriptionsFragmentActivity;
import com.taltelin.mobile.pharmacy.prescriptiontransfer.TransferPrescriptionSummaryFragmentActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsTermsAndConditionsActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.pharmacy.signin.SecurityQuestionFragmentActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListOrderSummaryRetailActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyCommonMessageActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity_MembersInjector;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipeShopIngredientsActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipeBrowseAlternativesActivity;
import com.taltelin.fragments.common.VideoPlayerActivity;
import com.taltelin.mobile.circular.SelectStoreActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemsTabActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.settings.supportlog.SupportLogFragmentActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListModule_ProvidePresenterFactory;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListModule_ProvideShoppingListPresenterFactory;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManagerImpl_Factory;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity;
import com.taltelin.mobile.shoppinglist.aislefeedback.AisleFeedbackFragmentActivity;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity;
import com.taltelin.mobile.cart.sort.CartSortActivity;
import com.taltelin.mobile.favorites.view.controller.FavoritesActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncActionImpl;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.details.StoreDetailFragmentActivity;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.krogerpay.Navigation_Factory;
import com.taltelin.mobile.krogerpay.TaltelinPayActivity;
import com.taltelin.mobile.krogerpay.TaltelinPayPresenter_Factory;
import com.taltelin.mobile.krogerpay.TaltelinPayUser;
import com.taltelin.mobile.krogerpay.service.Communications_Factory;
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryFragment;
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryPresenter;
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryPresenter_Factory;
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryPresenter_MembersInjector;
import com.taltelin.mobile.biometric.TaltelinBiometricManager;
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper_Factory;
import com.taltelin.mobile.communications.service.CommunicationsApi;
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
import com.taltelin.mobile.mypurchases.common.di.MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory;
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
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.optup.analytics.OptUPAnalytics_Factory;
import com.taltelin.mobile.optup.di.OptUPProviderModule;
import com.taltelin.mobile.optup.di.OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory;
import com.taltelin.mobile.optup.di.OptUPProviderModule_ProvideOptUPDatabaseFactory;
import com.taltelin.mobile.optup.di.OptUPProviderModule_ProvideOptUPScoreServiceFactory;
import com.taltelin.mobile.optup.ui.NutritionInsightActivity;
import com.taltelin.mobile.optup.ui.NutritionInsightFragment;
import com.taltelin.mobile.optup.ui.NutritionInsightFragment_MembersInjector;
import com.taltelin.mobile.optup.ui.viewmodel.NutritionInsightViewModel;
import com.taltelin.mobile.optup.ui.viewmodel.NutritionInsightViewModel_Factory;
import com.taltelin.mobile.util.OptUPNavigationHelper;
import com.taltelin.mobile.bestCustomerConnect.service.BestCustomerConnectApi;
import com.taltelin.mobile.bestCustomerConnect.view.BestCustomerConnectActivity;
import com.taltelin.mobile.bestCustomerConnect.view.HowitWorksFragment;
import com.taltelin.mobile.bestCustomerConnect.viewmodel.BestCustomerConnectViewModel;
import com.taltelin.mobile.checkout.config.CheckoutServiceAPIModule;
import com.taltelin.mobile.checkout.config.CheckoutServiceAPIModule_ProvideCheckoutServiceFactory;
import com.taltelin.mobile.checkout.di.WalletServiceModule;
import com.taltelin.mobile.checkout.di.WalletServiceModule_ProvideWalletServiceFactory;
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider;
import com.taltelin.mobile.checkout.payment.PaymentCards;
import com.taltelin.mobile.esbg.builders.SbgSessionBuilder_Factory;
import com.taltelin.mobile.esbg.dagger.EnhancedScanBagGoProviderModule;
import com.taltelin.mobile.esbg.dagger.EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory;
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel;
import com.taltelin.mobile.esbg.model.SbgCheckoutViewModel_Factory;
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel;
import com.taltelin.mobile.esbg.model.SbgPaymentViewModel_Factory;
import com.taltelin.mobile.esbg.ui.view.SbgBagCheckoutFragment;
import com.taltelin.mobile.esbg.ui.view.SbgCheckoutActivity;
import com.taltelin.mobile.esbg.ui.view.SbgCheckoutFragment;
import com.taltelin.mobile.esbg.ui.view.SbgPaymentConfirmFragment;
import com.taltelin.mobile.esbg.model.SbgHomeViewModel_Factory;
import com.taltelin.mobile.esbg.model.SbgProductViewModel_Factory;
import com.taltelin.mobile.esbg.model.SbgScanScaleViewModel_Factory;
import com.taltelin.mobile.esbg.ui.view.SbgScanScaleActivity;
import com.taltelin.mobile.esbg.model.SbgHomeViewModel;
import com.taltelin.mobile.esbg.model.SbgProductViewModel;
import com.taltelin.mobile.esbg.model.SbgScanScaleViewModel;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.dagger.EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory;
import com.taltelin.mobile.esbg.dagger.EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory;
import com.taltelin.mobile.ui.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.couponsreformation.component.PendingCouponComponent;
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
import com.taltelin.mobile.service.CustomerActionModule_ContributeCustomerProfileService;
import com.taltelin.mobile.service.CustomerActionModule_ContributeLoginIntentService;
import com.taltelin.mobile.user.service.LoginIntentService;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.CustomerProfileIntentService_MembersInjector;
import com.taltelin.mobile.user.service.UserContactInfoIntentService;
import com.taltelin.mobile.user.service.UserContactInfoIntentService_MembersInjector;
import com.taltelin.mobile.service.CustomerActionModule_ContributeCustomerProfileService;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.service.CustomerActionModule_ContributeLoginIntentService;
import com.taltelin.mobile.user.service.LoginIntentService;
import com.taltelin.mobile.service.CustomerActionModule_ContributeMappedGUIDIntentService;
import com.taltelin.mobile.user.service.MappedGUIDIntentService;
import com.taltelin.mobile.user.service.CustomerProfileIntentService_MembersInjector;
import com.taltelin.mobile.user.service.MappedGUIDIntentService_MembersInjector;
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
import com.taltelin.mobile.cuckoo.settings.CuckooSettingsActivity;
import com.taltelin.mobile.cuckoo.settings.CuckooSettingsActivity_MembersInjector;
import com.taltelin.mobile.cuckoo.settings.CuckooSettingsModule;
import com.taltelin.mobile.itemcache.dagger.ItemCacheModule;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService_MembersInjector;
import com.taltelin.mobile.itemcache.service.ItemCacheRefreshAction;
import com.taltelin.mobile.preferredstore.PreferredStoreRefreshAction;
import com.taltelin.mobile.modality.ModalityChangedAction;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService_MembersInjector;
import com.taltelin.mobile.shoppinglist.di.AisleLocationModule;
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackWebServiceAdapter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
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
import com.taltelin.mobile.checkout.controller.CheckoutActivity;
import com.taltelin.mobile.checkout.cards.CardManagementActivity;
import com.taltelin.mobile.checkout.ui.itemresolution.ItemResolutionActivity;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryActivity;
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectionActivity;
import com.taltelin.mobile.modifyorder.ModifyOrderActivity;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteSubPageActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryActivity;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.AddAllToCartAcknowledgementActivity;
import com.taltelin.mobile.checkout.CheckoutServiceModule;
import com.taltelin.mobile.checkout.CheckoutServiceModule_ProvideMobileFulfillmentApiFactory;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper_Factory;
import com.taltelin.mobile.checkout.service.MobileFulfillmentModule_ContributeMobileFulfillmentService;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService_MembersInjector;
import com.taltelin.mobile.checkout.service.ws.MobileFulfillmentWebServiceAdapter_Factory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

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

  private Provider<CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent.Builder>
      customerProfileIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent.Builder>
      loginIntentServiceSubcomponentBuilderProvider;

  private Provider<CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent.Builder>
      mappedGUIDIntentServiceSubcomponentBuilderProvider;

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

  private Provider<AndroidInjector.Factory<CouponDetailActivity>>
      couponDetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FeatureOnboardingFragment>>
      featureOnboardingFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RedeemedCouponsFilterOnboardingFragment>>
      redeemedCouponsFilterOnboardingFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CashBackAwarenessFragmentTwo>>
      cashBackAwarenessFragmentTwoInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<WalgreensOnboardingActivity>>
      walgreensOnboardingActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<GiftCardBalanceActivity>>
      giftCardBalanceActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgTransferToScoActivity>>
      sbgTransferToScoActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgTransferToScoConfirmationActivity>>
      sbgTransferToScoConfirmationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CustomerServiceFragmentActivity>>
      customerServiceFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CustomerServiceStoreLocatorFragmentActivity>>
      customerServiceStoreLocatorFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<InStoreWelcomeActivity>>
      inStoreWelcomeActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FaqFragmentActivity>>
      faqFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyCardActivity>>
      loyaltyCardActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyRewardsWebviewActivity>>
      loyaltyRewardsWebviewActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<MyAccountFragmentActivity>>
      myAccountFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoginToApplicationActivity>>
      loginToApplicationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RegistrationActivity>>
      registrationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewRegistrationActivity>>
      newRegistrationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<EditAltIdFragmentActivity>>
      editAltIdFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyLinkOptionsFragmentActivity>>
      loyaltyLinkOptionsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyLinkPhysicalEntryFragmentActivity>>
      loyaltyLinkPhysicalEntryFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyLinkVirtualEntryFragmentActivity>>
      loyaltyLinkVirtualEntryFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<LoyaltyLinkCompleteFragmentActivity>>
      loyaltyLinkCompleteFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PreferredStorePickerActivity>>
      preferredStorePickerActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ShopperCardScannerActivity>>
      shopperCardScannerActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FingerprintSettingsActivity>>
      fingerprintSettingsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<EmailSubscriptionsActivity>>
      emailSubscriptionsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SmsPreferencesActivity>>
      smsPreferencesActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AdvertisingSettingsActivity>>
      advertisingSettingsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<MyStoreActivity>>
      myStoreActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ProfileContactInfoFragmentActivity>>
      profileContactInfoFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ProfilePasswordFragmentActivity>>
      profilePasswordFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ProfileEmailAddressFragmentActivity>>
      profileEmailAddressFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyHomeActivity>>
      pharmacyHomeActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<OrderConfirmationActivity>>
      orderConfirmationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PickUpInformationActivity>>
      pickUpInformationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PrescriptionInformationActivity>>
      prescriptionInformationActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ReviewRequestActivity>>
      reviewRequestActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SelectPatientActivity>>
      selectPatientActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyConfirmationFragmentActivity>>
      pharmacyConfirmationFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyLockedFragmentActivity>>
      pharmacyLockedFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<EasyFillFragmentActivity>>
      easyFillFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<EasyFillSubmitFragmentActivity>>
      easyFillSubmitFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewPrescriptionHistoryActivity>>
      newPrescriptionHistoryActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientNotificationsActivity>>
      patientNotificationsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientAutoRefillEnrollActivity>>
      patientAutoRefillEnrollActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientProfileActivity>>
      patientProfileActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyShopperCardScannerActivity>>
      pharmacyShopperCardScannerActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientProfileAddressesBillingActivity>>
      patientProfileAddressesBillingActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientProfileEditAddressActivity>>
      patientProfileEditAddressActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientProfileAllergiesActivity>>
      patientProfileAllergiesActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientProfileContactsActivity>>
      patientProfileContactsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PatientSelectorActivity>>
      patientSelectorActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacySettingsActivity>>
      pharmacySettingsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyLocatorFragmentActivity>>
      pharmacyLocatorFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyStoreLocatorFragmentActivity>>
      pharmacyStoreLocatorFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PrescriptionDetailActivity>>
      prescriptionDetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PrescriptionDetailItemActivity>>
      prescriptionDetailItemActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewPrescriptionPatientFragmentActivity>>
      newPrescriptionPatientFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewPrescriptionPharmacySelectionFragmentActivity>>
      newPrescriptionPharmacySelectionFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewPrescriptionPrescriberFragmentActivity>>
      newPrescriptionPrescriberFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NewPrescriptionSummaryFragmentActivity>>
      newPrescriptionSummaryFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TransferPrescriptionPatientFragmentActivity>>
      transferPrescriptionPatientFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TransferPrescriptionPharmaciesFragmentActivity>>
      transferPrescriptionPharmaciesFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TransferPrescriptionPrescriptionsFragmentActivity>>
      transferPrescriptionPrescriptionsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TransferPrescriptionSummaryFragmentActivity>>
      transferPrescriptionSummaryFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AutoRefillsActivity>>
      autoRefillsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AutoRefillsTermsAndConditionsActivity>>
      autoRefillsTermsAndConditionsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RefillsFromListActivity>>
      refillsFromListActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacySigninFragmentActivity>>
      pharmacySigninFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SecurityQuestionFragmentActivity>>
      securityQuestionFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RefillsFromListOrderSummaryRetailActivity>>
      refillsFromListOrderSummaryRetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PharmacyCommonMessageActivity>>
      pharmacyCommonMessageActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ProfileCommunityRewardsFragmentActivity>>
      profileCommunityRewardsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PurchaseHistoryTabbedActivity>>
      purchaseHistoryTabbedActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RecipesMainActivity>>
      recipesMainActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RecipesDetailActivity>>
      recipesDetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RecipeShopIngredientsActivity>>
      recipeShopIngredientsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RecipeBrowseAlternativesActivity>>
      recipeBrowseAlternativesActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<VideoPlayerActivity>>
      videoPlayerActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SelectStoreActivity>>
      selectStoreActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<WeeklyAdItemsTabActivity>>
      weeklyAdItemsTabActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<WeeklyAdItemDetailActivity>>
      weeklyAdItemDetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<WeeklyCollectionActivity>>
      weeklyCollectionActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SettingsFragmentActivity>>
      settingsFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SupportLogFragmentActivity>>
      supportLogFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ShoppingListActivity>>
      shoppingListActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<StoreLocatorFragmentActivity>>
      storeLocatorFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<StoreDetailFragmentActivity>>
      storeDetailFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AddressManagementActivity>>
      addressManagementActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TaltelinPayActivity>>
      taltelinPayActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<TaltelinPayPinEntryFragment>>
      taltelinPayPinEntryFragmentInjectorFactoryProvider;

  private Provider<TaltelinPayUser> taltelinPayUserProvider;

  private Provider<AndroidInjector.Factory<ListOfShoppingListsActivity>>
      listOfShoppingListsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ShoppingListSortActivity>>
      shoppingListSortActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SplitWindowCaptureActivity>>
      splitWindowCaptureActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AisleFeedbackFragmentActivity>>
      aisleFeedbackFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FavoritesActivity>>
      favoritesActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CartSortActivity>>
      cartSortActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<GetCartIntentService>> getCartIntentServiceInjectorFactoryProvider;
  private Provider<WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.Factory>
      wyzerrActivitySubcomponentFactoryProvider;

  private Provider<CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.Factory>
      aboutLockerPickupActivitySubcomponentFactoryProvider;
  // checkout and purchase-history: screens that inject their members through their own
  // components, and the fulfillment service
  private Provider<AndroidInjector.Factory<CheckoutActivity>> checkoutActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CardManagementActivity>> cardManagementActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ItemResolutionActivity>> itemResolutionActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<OrderSummaryActivity>> orderSummaryActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ClickListStoreSelectionActivity>> clickListStoreSelectionActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<ModifyOrderActivity>> modifyOrderActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<OrderCompleteSubPageActivity>> orderCompleteSubPageActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PurchaseHistoryActivity>> purchaseHistoryActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<PurchaseDetailsActivity>> purchaseDetailsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<RepurchaseDetailActivity>> repurchaseDetailActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AddAllToCartAcknowledgementActivity>> addAllToCartAcknowledgementActivityInjectorFactoryProvider;

  private Provider<MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent.Builder>
      mobileFulfillmentServiceSubcomponentBuilderProvider;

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

  private Provider<AndroidInjector.Factory<ApplicationActionService>>
      applicationActionServiceInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<UnauthenticatedFragmentActivity>>
      unauthenticatedFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<CuckooSettingsActivity>>
      cuckooSettingsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<AboutFragmentActivity>> aboutFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<FaqDetailFragmentActivity>> faqDetailFragmentActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NutritionInsightActivity>>
      nutritionInsightActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<NutritionInsightFragment>>
      nutritionInsightFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<BestCustomerConnectActivity>>
      bestCustomerConnectActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgScanScaleActivity>>
      sbgScanScaleActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<HowitWorksFragment>>
      howitWorksFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgCheckoutActivity>> sbgCheckoutActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgBagCheckoutFragment>> sbgBagCheckoutFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgCheckoutFragment>> sbgCheckoutFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<SbgPaymentConfirmFragment>> sbgPaymentConfirmFragmentInjectorFactoryProvider;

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
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(47)
        .put(LoadingActivity.class, (Provider) loadingActivitySubcomponentFactoryProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(NavigationDrawerFragment.class, (Provider) navigationDrawerFragmentSubcomponentFactoryProvider)
        .put(BottomNavigationFragment.class, (Provider) bottomNavigationFragmentSubcomponentFactoryProvider)
        .put(UpdateAlternateIdsIntentService.class, (Provider) updateAlternateIdsIntentServiceSubcomponentBuilderProvider)
        .put(UpdateContactInfoIntentService.class, (Provider) updateContactInfoIntentServiceSubcomponentBuilderProvider)
        .put(UpdateEmailAddressIntentService.class, (Provider) updateEmailAddressIntentServiceSubcomponentBuilderProvider)
        .put(UserContactInfoIntentService.class, (Provider) userContactInfoIntentServiceSubcomponentBuilderProvider)
        .put(CustomerProfileIntentService.class, (Provider) customerProfileIntentServiceSubcomponentBuilderProvider)
        .put(LoginIntentService.class, (Provider) loginIntentServiceSubcomponentBuilderProvider)
        .put(MappedGUIDIntentService.class, (Provider) mappedGUIDIntentServiceSubcomponentBuilderProvider)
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
        .put(CouponDetailActivity.class, (Provider) couponDetailActivityInjectorFactoryProvider)
        .put(FeatureOnboardingFragment.class, (Provider) featureOnboardingFragmentInjectorFactoryProvider)
        .put(RedeemedCouponsFilterOnboardingFragment.class, (Provider) redeemedCouponsFilterOnboardingFragmentInjectorFactoryProvider)
        .put(CashBackAwarenessFragmentTwo.class, (Provider) cashBackAwarenessFragmentTwoInjectorFactoryProvider)
        .put(WalgreensOnboardingActivity.class, (Provider) walgreensOnboardingActivityInjectorFactoryProvider)
        .put(GiftCardBalanceActivity.class, (Provider) giftCardBalanceActivityInjectorFactoryProvider)
        .put(SbgTransferToScoActivity.class, (Provider) sbgTransferToScoActivityInjectorFactoryProvider)
        .put(SbgTransferToScoConfirmationActivity.class, (Provider) sbgTransferToScoConfirmationActivityInjectorFactoryProvider)
        .put(CustomerServiceFragmentActivity.class, (Provider) customerServiceFragmentActivityInjectorFactoryProvider)
        .put(CustomerServiceStoreLocatorFragmentActivity.class, (Provider) customerServiceStoreLocatorFragmentActivityInjectorFactoryProvider)
        .put(InStoreWelcomeActivity.class, (Provider) inStoreWelcomeActivityInjectorFactoryProvider)
        .put(FaqFragmentActivity.class, (Provider) faqFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyCardActivity.class, (Provider) loyaltyCardActivityInjectorFactoryProvider)
        .put(LoyaltyRewardsWebviewActivity.class, (Provider) loyaltyRewardsWebviewActivityInjectorFactoryProvider)
        .put(MyAccountFragmentActivity.class, (Provider) myAccountFragmentActivityInjectorFactoryProvider)
        .put(LoginToApplicationActivity.class, (Provider) loginToApplicationActivityInjectorFactoryProvider)
        .put(RegistrationActivity.class, (Provider) registrationActivityInjectorFactoryProvider)
        .put(NewRegistrationActivity.class, (Provider) newRegistrationActivityInjectorFactoryProvider)
        .put(EditAltIdFragmentActivity.class, (Provider) editAltIdFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyLinkOptionsFragmentActivity.class, (Provider) loyaltyLinkOptionsFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyLinkPhysicalEntryFragmentActivity.class, (Provider) loyaltyLinkPhysicalEntryFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyLinkVirtualEntryFragmentActivity.class, (Provider) loyaltyLinkVirtualEntryFragmentActivityInjectorFactoryProvider)
        .put(LoyaltyLinkCompleteFragmentActivity.class, (Provider) loyaltyLinkCompleteFragmentActivityInjectorFactoryProvider)
        .put(PreferredStorePickerActivity.class, (Provider) preferredStorePickerActivityInjectorFactoryProvider)
        .put(ShopperCardScannerActivity.class, (Provider) shopperCardScannerActivityInjectorFactoryProvider)
        .put(FingerprintSettingsActivity.class, (Provider) fingerprintSettingsActivityInjectorFactoryProvider)
        .put(EmailSubscriptionsActivity.class, (Provider) emailSubscriptionsActivityInjectorFactoryProvider)
        .put(SmsPreferencesActivity.class, (Provider) smsPreferencesActivityInjectorFactoryProvider)
        .put(AdvertisingSettingsActivity.class, (Provider) advertisingSettingsActivityInjectorFactoryProvider)
        .put(MyStoreActivity.class, (Provider) myStoreActivityInjectorFactoryProvider)
        .put(ProfileContactInfoFragmentActivity.class, (Provider) profileContactInfoFragmentActivityInjectorFactoryProvider)
        .put(ProfilePasswordFragmentActivity.class, (Provider) profilePasswordFragmentActivityInjectorFactoryProvider)
        .put(ProfileEmailAddressFragmentActivity.class, (Provider) profileEmailAddressFragmentActivityInjectorFactoryProvider)
        .put(PharmacyHomeActivity.class, (Provider) pharmacyHomeActivityInjectorFactoryProvider)
        .put(OrderConfirmationActivity.class, (Provider) orderConfirmationActivityInjectorFactoryProvider)
        .put(PickUpInformationActivity.class, (Provider) pickUpInformationActivityInjectorFactoryProvider)
        .put(PrescriptionInformationActivity.class, (Provider) prescriptionInformationActivityInjectorFactoryProvider)
        .put(ReviewRequestActivity.class, (Provider) reviewRequestActivityInjectorFactoryProvider)
        .put(SelectPatientActivity.class, (Provider) selectPatientActivityInjectorFactoryProvider)
        .put(PharmacyConfirmationFragmentActivity.class, (Provider) pharmacyConfirmationFragmentActivityInjectorFactoryProvider)
        .put(PharmacyLockedFragmentActivity.class, (Provider) pharmacyLockedFragmentActivityInjectorFactoryProvider)
        .put(EasyFillFragmentActivity.class, (Provider) easyFillFragmentActivityInjectorFactoryProvider)
        .put(EasyFillSubmitFragmentActivity.class, (Provider) easyFillSubmitFragmentActivityInjectorFactoryProvider)
        .put(NewPrescriptionHistoryActivity.class, (Provider) newPrescriptionHistoryActivityInjectorFactoryProvider)
        .put(PatientNotificationsActivity.class, (Provider) patientNotificationsActivityInjectorFactoryProvider)
        .put(PatientAutoRefillEnrollActivity.class, (Provider) patientAutoRefillEnrollActivityInjectorFactoryProvider)
        .put(PatientProfileActivity.class, (Provider) patientProfileActivityInjectorFactoryProvider)
        .put(PharmacyShopperCardScannerActivity.class, (Provider) pharmacyShopperCardScannerActivityInjectorFactoryProvider)
        .put(PatientProfileAddressesBillingActivity.class, (Provider) patientProfileAddressesBillingActivityInjectorFactoryProvider)
        .put(PatientProfileEditAddressActivity.class, (Provider) patientProfileEditAddressActivityInjectorFactoryProvider)
        .put(PatientProfileAllergiesActivity.class, (Provider) patientProfileAllergiesActivityInjectorFactoryProvider)
        .put(PatientProfileContactsActivity.class, (Provider) patientProfileContactsActivityInjectorFactoryProvider)
        .put(PatientSelectorActivity.class, (Provider) patientSelectorActivityInjectorFactoryProvider)
        .put(PharmacySettingsActivity.class, (Provider) pharmacySettingsActivityInjectorFactoryProvider)
        .put(PharmacyLocatorFragmentActivity.class, (Provider) pharmacyLocatorFragmentActivityInjectorFactoryProvider)
        .put(PharmacyStoreLocatorFragmentActivity.class, (Provider) pharmacyStoreLocatorFragmentActivityInjectorFactoryProvider)
        .put(PrescriptionDetailActivity.class, (Provider) prescriptionDetailActivityInjectorFactoryProvider)
        .put(PrescriptionDetailItemActivity.class, (Provider) prescriptionDetailItemActivityInjectorFactoryProvider)
        .put(NewPrescriptionPatientFragmentActivity.class, (Provider) newPrescriptionPatientFragmentActivityInjectorFactoryProvider)
        .put(NewPrescriptionPharmacySelectionFragmentActivity.class, (Provider) newPrescriptionPharmacySelectionFragmentActivityInjectorFactoryProvider)
        .put(NewPrescriptionPrescriberFragmentActivity.class, (Provider) newPrescriptionPrescriberFragmentActivityInjectorFactoryProvider)
        .put(NewPrescriptionSummaryFragmentActivity.class, (Provider) newPrescriptionSummaryFragmentActivityInjectorFactoryProvider)
        .put(TransferPrescriptionPatientFragmentActivity.class, (Provider) transferPrescriptionPatientFragmentActivityInjectorFactoryProvider)
        .put(TransferPrescriptionPharmaciesFragmentActivity.class, (Provider) transferPrescriptionPharmaciesFragmentActivityInjectorFactoryProvider)
        .put(TransferPrescriptionPrescriptionsFragmentActivity.class, (Provider) transferPrescriptionPrescriptionsFragmentActivityInjectorFactoryProvider)
        .put(TransferPrescriptionSummaryFragmentActivity.class, (Provider) transferPrescriptionSummaryFragmentActivityInjectorFactoryProvider)
        .put(AutoRefillsActivity.class, (Provider) autoRefillsActivityInjectorFactoryProvider)
        .put(AutoRefillsTermsAndConditionsActivity.class, (Provider) autoRefillsTermsAndConditionsActivityInjectorFactoryProvider)
        .put(RefillsFromListActivity.class, (Provider) refillsFromListActivityInjectorFactoryProvider)
        .put(PharmacySigninFragmentActivity.class, (Provider) pharmacySigninFragmentActivityInjectorFactoryProvider)
        .put(SecurityQuestionFragmentActivity.class, (Provider) securityQuestionFragmentActivityInjectorFactoryProvider)
        .put(RefillsFromListOrderSummaryRetailActivity.class, (Provider) refillsFromListOrderSummaryRetailActivityInjectorFactoryProvider)
        .put(PharmacyCommonMessageActivity.class, (Provider) pharmacyCommonMessageActivityInjectorFactoryProvider)
        .put(ProfileCommunityRewardsFragmentActivity.class, (Provider) profileCommunityRewardsFragmentActivityInjectorFactoryProvider)
        .put(PurchaseHistoryTabbedActivity.class, (Provider) purchaseHistoryTabbedActivityInjectorFactoryProvider)
        .put(RecipesMainActivity.class, (Provider) recipesMainActivityInjectorFactoryProvider)
        .put(RecipesDetailActivity.class, (Provider) recipesDetailActivityInjectorFactoryProvider)
        .put(RecipeShopIngredientsActivity.class, (Provider) recipeShopIngredientsActivityInjectorFactoryProvider)
        .put(RecipeBrowseAlternativesActivity.class, (Provider) recipeBrowseAlternativesActivityInjectorFactoryProvider)
        .put(VideoPlayerActivity.class, (Provider) videoPlayerActivityInjectorFactoryProvider)
        .put(SelectStoreActivity.class, (Provider) selectStoreActivityInjectorFactoryProvider)
        .put(WeeklyAdItemsTabActivity.class, (Provider) weeklyAdItemsTabActivityInjectorFactoryProvider)
        .put(WeeklyAdItemDetailActivity.class, (Provider) weeklyAdItemDetailActivityInjectorFactoryProvider)
        .put(WeeklyCollectionActivity.class, (Provider) weeklyCollectionActivityInjectorFactoryProvider)
        .put(SettingsFragmentActivity.class, (Provider) settingsFragmentActivityInjectorFactoryProvider)
        .put(SupportLogFragmentActivity.class, (Provider) supportLogFragmentActivityInjectorFactoryProvider)
        .put(ShoppingListActivity.class, (Provider) shoppingListActivityInjectorFactoryProvider)
        .put(StoreLocatorFragmentActivity.class, (Provider) storeLocatorFragmentActivityInjectorFactoryProvider)
        .put(StoreDetailFragmentActivity.class, (Provider) storeDetailFragmentActivityInjectorFactoryProvider)
        .put(AddressManagementActivity.class, (Provider) addressManagementActivityInjectorFactoryProvider)
        .put(TaltelinPayActivity.class, (Provider) taltelinPayActivityInjectorFactoryProvider)
        .put(TaltelinPayPinEntryFragment.class, (Provider) taltelinPayPinEntryFragmentInjectorFactoryProvider)
        .put(CheckoutActivity.class, (Provider) checkoutActivityInjectorFactoryProvider)
        .put(CardManagementActivity.class, (Provider) cardManagementActivityInjectorFactoryProvider)
        .put(ItemResolutionActivity.class, (Provider) itemResolutionActivityInjectorFactoryProvider)
        .put(OrderSummaryActivity.class, (Provider) orderSummaryActivityInjectorFactoryProvider)
        .put(ClickListStoreSelectionActivity.class, (Provider) clickListStoreSelectionActivityInjectorFactoryProvider)
        .put(ModifyOrderActivity.class, (Provider) modifyOrderActivityInjectorFactoryProvider)
        .put(OrderCompleteSubPageActivity.class, (Provider) orderCompleteSubPageActivityInjectorFactoryProvider)
        .put(PurchaseHistoryActivity.class, (Provider) purchaseHistoryActivityInjectorFactoryProvider)
        .put(PurchaseDetailsActivity.class, (Provider) purchaseDetailsActivityInjectorFactoryProvider)
        .put(RepurchaseDetailActivity.class, (Provider) repurchaseDetailActivityInjectorFactoryProvider)
        .put(AddAllToCartAcknowledgementActivity.class, (Provider) addAllToCartAcknowledgementActivityInjectorFactoryProvider)
        .put(MobileFulfillmentService.class, (Provider) mobileFulfillmentServiceSubcomponentBuilderProvider)
        .put(ModalityCardFragment.class, (Provider) modalityCardFragmentSubcomponentFactoryProvider)
        .put(ModalityBottomSheetFragment.class, (Provider) modalityBottomSheetFragmentSubcomponentFactoryProvider)
        .put(CommunicationsIntentService.class, (Provider) communicationsIntentServiceSubcomponentBuilderProvider)
        .put(ItemCacheIntentService.class, (Provider) itemCacheIntentServiceInjectorFactoryProvider)
        .put(ListOfShoppingListsActivity.class, (Provider) listOfShoppingListsActivityInjectorFactoryProvider)
        .put(ShoppingListSortActivity.class, (Provider) shoppingListSortActivityInjectorFactoryProvider)
        .put(SplitWindowCaptureActivity.class, (Provider) splitWindowCaptureActivityInjectorFactoryProvider)
        .put(AisleFeedbackFragmentActivity.class, (Provider) aisleFeedbackFragmentActivityInjectorFactoryProvider)
        .put(FavoritesActivity.class, (Provider) favoritesActivityInjectorFactoryProvider)
        .put(CartSortActivity.class, (Provider) cartSortActivityInjectorFactoryProvider)
        .put(AisleLocationFeedbackIntentService.class,
            (Provider) aisleLocationFeedbackIntentServiceInjectorFactoryProvider)
        .put(ApplicationActionService.class, (Provider) applicationActionServiceInjectorFactoryProvider)
        .put(UnauthenticatedFragmentActivity.class,
            (Provider) unauthenticatedFragmentActivityInjectorFactoryProvider)
        .put(CuckooSettingsActivity.class, (Provider) cuckooSettingsActivityInjectorFactoryProvider)
        .put(AboutFragmentActivity.class, (Provider) aboutFragmentActivityInjectorFactoryProvider)
        .put(FaqDetailFragmentActivity.class, (Provider) faqDetailFragmentActivityInjectorFactoryProvider)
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
        .put(NutritionInsightActivity.class, (Provider) nutritionInsightActivityInjectorFactoryProvider)
        .put(NutritionInsightFragment.class, (Provider) nutritionInsightFragmentInjectorFactoryProvider)
        .put(BestCustomerConnectActivity.class, (Provider) bestCustomerConnectActivityInjectorFactoryProvider)
        .put(SbgScanScaleActivity.class, (Provider) sbgScanScaleActivityInjectorFactoryProvider)
        .put(HowitWorksFragment.class, (Provider) howitWorksFragmentInjectorFactoryProvider)
        .put(SbgCheckoutActivity.class, (Provider) sbgCheckoutActivityInjectorFactoryProvider)
        .put(SbgBagCheckoutFragment.class, (Provider) sbgBagCheckoutFragmentInjectorFactoryProvider)
        .put(SbgCheckoutFragment.class, (Provider) sbgCheckoutFragmentInjectorFactoryProvider)
        .put(SbgPaymentConfirmFragment.class, (Provider) sbgPaymentConfirmFragmentInjectorFactoryProvider)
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
        .put(FakeHandler.class, (Provider) new Provider<FakeHandler>() {
          @Override
          public FakeHandler get() {
            return new FakeHandler();
          }
        })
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
        .put(PendingCouponComponent.class, (Provider) new Provider<PendingCouponComponent>() {
          @Override
          public PendingCouponComponent get() {
            return new PendingCouponComponent();
          }
        })
        .put(WeeklyItemsApplicationComponent.class, (Provider) new Provider<WeeklyItemsApplicationComponent>() {
          @Override
          public WeeklyItemsApplicationComponent get() {
            return new WeeklyItemsApplicationComponent();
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
    this.customerProfileIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent.Builder get() {
            return new CustomerProfileIntentServiceSubcomponentBuilder();
          }
        };
    this.loginIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent.Builder get() {
            return new LoginIntentServiceSubcomponentBuilder();
          }
        };
    this.mappedGUIDIntentServiceSubcomponentBuilderProvider =
        new Provider<CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent.Builder>() {
          @Override
          public CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent.Builder get() {
            return new MappedGUIDIntentServiceSubcomponentBuilder();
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
    this.couponDetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CouponDetailActivity>>() {
          @Override
          public AndroidInjector.Factory<CouponDetailActivity> get() {
            return new CouponDetailActivityInjectorFactory();
          }
        };
    this.featureOnboardingFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FeatureOnboardingFragment>>() {
          @Override
          public AndroidInjector.Factory<FeatureOnboardingFragment> get() {
            return new FeatureOnboardingFragmentInjectorFactory();
          }
        };
    this.redeemedCouponsFilterOnboardingFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RedeemedCouponsFilterOnboardingFragment>>() {
          @Override
          public AndroidInjector.Factory<RedeemedCouponsFilterOnboardingFragment> get() {
            return new RedeemedCouponsFilterOnboardingFragmentInjectorFactory();
          }
        };
    this.cashBackAwarenessFragmentTwoInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CashBackAwarenessFragmentTwo>>() {
          @Override
          public AndroidInjector.Factory<CashBackAwarenessFragmentTwo> get() {
            return new CashBackAwarenessFragmentTwoInjectorFactory();
          }
        };
    this.walgreensOnboardingActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<WalgreensOnboardingActivity>>() {
          @Override
          public AndroidInjector.Factory<WalgreensOnboardingActivity> get() {
            return new WalgreensOnboardingActivityInjectorFactory();
          }
        };
    this.giftCardBalanceActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<GiftCardBalanceActivity>>() {
          @Override
          public AndroidInjector.Factory<GiftCardBalanceActivity> get() {
            return new GiftCardBalanceActivityInjectorFactory();
          }
        };
    this.sbgTransferToScoActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgTransferToScoActivity>>() {
          @Override
          public AndroidInjector.Factory<SbgTransferToScoActivity> get() {
            return new SbgTransferToScoActivityInjectorFactory();
          }
        };
    this.sbgTransferToScoConfirmationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgTransferToScoConfirmationActivity>>() {
          @Override
          public AndroidInjector.Factory<SbgTransferToScoConfirmationActivity> get() {
            return new SbgTransferToScoConfirmationActivityInjectorFactory();
          }
        };
    this.customerServiceFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CustomerServiceFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<CustomerServiceFragmentActivity> get() {
            return new CustomerServiceFragmentActivityInjectorFactory();
          }
        };
    this.customerServiceStoreLocatorFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CustomerServiceStoreLocatorFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<CustomerServiceStoreLocatorFragmentActivity> get() {
            return new CustomerServiceStoreLocatorFragmentActivityInjectorFactory();
          }
        };
    this.inStoreWelcomeActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<InStoreWelcomeActivity>>() {
          @Override
          public AndroidInjector.Factory<InStoreWelcomeActivity> get() {
            return new InStoreWelcomeActivityInjectorFactory();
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
    this.loginToApplicationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoginToApplicationActivity>>() {
          @Override
          public AndroidInjector.Factory<LoginToApplicationActivity> get() {
            return new LoginToApplicationActivityInjectorFactory();
          }
        };
    this.registrationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RegistrationActivity>>() {
          @Override
          public AndroidInjector.Factory<RegistrationActivity> get() {
            return new RegistrationActivityInjectorFactory();
          }
        };
    this.newRegistrationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewRegistrationActivity>>() {
          @Override
          public AndroidInjector.Factory<NewRegistrationActivity> get() {
            return new NewRegistrationActivityInjectorFactory();
          }
        };
    this.editAltIdFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<EditAltIdFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<EditAltIdFragmentActivity> get() {
            return new EditAltIdFragmentActivityInjectorFactory();
          }
        };
    this.loyaltyLinkOptionsFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyLinkOptionsFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyLinkOptionsFragmentActivity> get() {
            return new LoyaltyLinkOptionsFragmentActivityInjectorFactory();
          }
        };
    this.loyaltyLinkPhysicalEntryFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyLinkPhysicalEntryFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyLinkPhysicalEntryFragmentActivity> get() {
            return new LoyaltyLinkPhysicalEntryFragmentActivityInjectorFactory();
          }
        };
    this.loyaltyLinkVirtualEntryFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyLinkVirtualEntryFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyLinkVirtualEntryFragmentActivity> get() {
            return new LoyaltyLinkVirtualEntryFragmentActivityInjectorFactory();
          }
        };
    this.loyaltyLinkCompleteFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<LoyaltyLinkCompleteFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<LoyaltyLinkCompleteFragmentActivity> get() {
            return new LoyaltyLinkCompleteFragmentActivityInjectorFactory();
          }
        };
    this.preferredStorePickerActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PreferredStorePickerActivity>>() {
          @Override
          public AndroidInjector.Factory<PreferredStorePickerActivity> get() {
            return new PreferredStorePickerActivityInjectorFactory();
          }
        };
    this.shopperCardScannerActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ShopperCardScannerActivity>>() {
          @Override
          public AndroidInjector.Factory<ShopperCardScannerActivity> get() {
            return new ShopperCardScannerActivityInjectorFactory();
          }
        };
    this.fingerprintSettingsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FingerprintSettingsActivity>>() {
          @Override
          public AndroidInjector.Factory<FingerprintSettingsActivity> get() {
            return new FingerprintSettingsActivityInjectorFactory();
          }
        };
    this.emailSubscriptionsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<EmailSubscriptionsActivity>>() {
          @Override
          public AndroidInjector.Factory<EmailSubscriptionsActivity> get() {
            return new EmailSubscriptionsActivityInjectorFactory();
          }
        };
    this.smsPreferencesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SmsPreferencesActivity>>() {
          @Override
          public AndroidInjector.Factory<SmsPreferencesActivity> get() {
            return new SmsPreferencesActivityInjectorFactory();
          }
        };
    this.advertisingSettingsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AdvertisingSettingsActivity>>() {
          @Override
          public AndroidInjector.Factory<AdvertisingSettingsActivity> get() {
            return new AdvertisingSettingsActivityInjectorFactory();
          }
        };
    this.myStoreActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<MyStoreActivity>>() {
          @Override
          public AndroidInjector.Factory<MyStoreActivity> get() {
            return new MyStoreActivityInjectorFactory();
          }
        };
    this.profileContactInfoFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProfileContactInfoFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<ProfileContactInfoFragmentActivity> get() {
            return new ProfileContactInfoFragmentActivityInjectorFactory();
          }
        };
    this.profilePasswordFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProfilePasswordFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<ProfilePasswordFragmentActivity> get() {
            return new ProfilePasswordFragmentActivityInjectorFactory();
          }
        };
    this.profileEmailAddressFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ProfileEmailAddressFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<ProfileEmailAddressFragmentActivity> get() {
            return new ProfileEmailAddressFragmentActivityInjectorFactory();
          }
        };
    this.pharmacyHomeActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyHomeActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyHomeActivity> get() {
            return new PharmacyHomeActivityInjectorFactory();
          }
        };
    this.orderConfirmationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<OrderConfirmationActivity>>() {
          @Override
          public AndroidInjector.Factory<OrderConfirmationActivity> get() {
            return new OrderConfirmationActivityInjectorFactory();
          }
        };
    this.pickUpInformationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PickUpInformationActivity>>() {
          @Override
          public AndroidInjector.Factory<PickUpInformationActivity> get() {
            return new PickUpInformationActivityInjectorFactory();
          }
        };
    this.prescriptionInformationActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PrescriptionInformationActivity>>() {
          @Override
          public AndroidInjector.Factory<PrescriptionInformationActivity> get() {
            return new PrescriptionInformationActivityInjectorFactory();
          }
        };
    this.reviewRequestActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ReviewRequestActivity>>() {
          @Override
          public AndroidInjector.Factory<ReviewRequestActivity> get() {
            return new ReviewRequestActivityInjectorFactory();
          }
        };
    this.selectPatientActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SelectPatientActivity>>() {
          @Override
          public AndroidInjector.Factory<SelectPatientActivity> get() {
            return new SelectPatientActivityInjectorFactory();
          }
        };
    this.pharmacyConfirmationFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyConfirmationFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyConfirmationFragmentActivity> get() {
            return new PharmacyConfirmationFragmentActivityInjectorFactory();
          }
        };
    this.pharmacyLockedFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyLockedFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyLockedFragmentActivity> get() {
            return new PharmacyLockedFragmentActivityInjectorFactory();
          }
        };
    this.easyFillFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<EasyFillFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<EasyFillFragmentActivity> get() {
            return new EasyFillFragmentActivityInjectorFactory();
          }
        };
    this.easyFillSubmitFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<EasyFillSubmitFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<EasyFillSubmitFragmentActivity> get() {
            return new EasyFillSubmitFragmentActivityInjectorFactory();
          }
        };
    this.newPrescriptionHistoryActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewPrescriptionHistoryActivity>>() {
          @Override
          public AndroidInjector.Factory<NewPrescriptionHistoryActivity> get() {
            return new NewPrescriptionHistoryActivityInjectorFactory();
          }
        };
    this.patientNotificationsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientNotificationsActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientNotificationsActivity> get() {
            return new PatientNotificationsActivityInjectorFactory();
          }
        };
    this.patientAutoRefillEnrollActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientAutoRefillEnrollActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientAutoRefillEnrollActivity> get() {
            return new PatientAutoRefillEnrollActivityInjectorFactory();
          }
        };
    this.patientProfileActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientProfileActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientProfileActivity> get() {
            return new PatientProfileActivityInjectorFactory();
          }
        };
    this.pharmacyShopperCardScannerActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyShopperCardScannerActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyShopperCardScannerActivity> get() {
            return new PharmacyShopperCardScannerActivityInjectorFactory();
          }
        };
    this.patientProfileAddressesBillingActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientProfileAddressesBillingActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientProfileAddressesBillingActivity> get() {
            return new PatientProfileAddressesBillingActivityInjectorFactory();
          }
        };
    this.patientProfileEditAddressActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientProfileEditAddressActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientProfileEditAddressActivity> get() {
            return new PatientProfileEditAddressActivityInjectorFactory();
          }
        };
    this.patientProfileAllergiesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientProfileAllergiesActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientProfileAllergiesActivity> get() {
            return new PatientProfileAllergiesActivityInjectorFactory();
          }
        };
    this.patientProfileContactsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientProfileContactsActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientProfileContactsActivity> get() {
            return new PatientProfileContactsActivityInjectorFactory();
          }
        };
    this.patientSelectorActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PatientSelectorActivity>>() {
          @Override
          public AndroidInjector.Factory<PatientSelectorActivity> get() {
            return new PatientSelectorActivityInjectorFactory();
          }
        };
    this.pharmacySettingsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacySettingsActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacySettingsActivity> get() {
            return new PharmacySettingsActivityInjectorFactory();
          }
        };
    this.pharmacyLocatorFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyLocatorFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyLocatorFragmentActivity> get() {
            return new PharmacyLocatorFragmentActivityInjectorFactory();
          }
        };
    this.pharmacyStoreLocatorFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyStoreLocatorFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyStoreLocatorFragmentActivity> get() {
            return new PharmacyStoreLocatorFragmentActivityInjectorFactory();
          }
        };
    this.prescriptionDetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PrescriptionDetailActivity>>() {
          @Override
          public AndroidInjector.Factory<PrescriptionDetailActivity> get() {
            return new PrescriptionDetailActivityInjectorFactory();
          }
        };
    this.prescriptionDetailItemActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PrescriptionDetailItemActivity>>() {
          @Override
          public AndroidInjector.Factory<PrescriptionDetailItemActivity> get() {
            return new PrescriptionDetailItemActivityInjectorFactory();
          }
        };
    this.newPrescriptionPatientFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewPrescriptionPatientFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<NewPrescriptionPatientFragmentActivity> get() {
            return new NewPrescriptionPatientFragmentActivityInjectorFactory();
          }
        };
    this.newPrescriptionPharmacySelectionFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewPrescriptionPharmacySelectionFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<NewPrescriptionPharmacySelectionFragmentActivity> get() {
            return new NewPrescriptionPharmacySelectionFragmentActivityInjectorFactory();
          }
        };
    this.newPrescriptionPrescriberFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewPrescriptionPrescriberFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<NewPrescriptionPrescriberFragmentActivity> get() {
            return new NewPrescriptionPrescriberFragmentActivityInjectorFactory();
          }
        };
    this.newPrescriptionSummaryFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NewPrescriptionSummaryFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<NewPrescriptionSummaryFragmentActivity> get() {
            return new NewPrescriptionSummaryFragmentActivityInjectorFactory();
          }
        };
    this.transferPrescriptionPatientFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TransferPrescriptionPatientFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<TransferPrescriptionPatientFragmentActivity> get() {
            return new TransferPrescriptionPatientFragmentActivityInjectorFactory();
          }
        };
    this.transferPrescriptionPharmaciesFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TransferPrescriptionPharmaciesFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<TransferPrescriptionPharmaciesFragmentActivity> get() {
            return new TransferPrescriptionPharmaciesFragmentActivityInjectorFactory();
          }
        };
    this.transferPrescriptionPrescriptionsFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TransferPrescriptionPrescriptionsFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<TransferPrescriptionPrescriptionsFragmentActivity> get() {
            return new TransferPrescriptionPrescriptionsFragmentActivityInjectorFactory();
          }
        };
    this.transferPrescriptionSummaryFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TransferPrescriptionSummaryFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<TransferPrescriptionSummaryFragmentActivity> get() {
            return new TransferPrescriptionSummaryFragmentActivityInjectorFactory();
          }
        };
    this.autoRefillsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AutoRefillsActivity>>() {
          @Override
          public AndroidInjector.Factory<AutoRefillsActivity> get() {
            return new AutoRefillsActivityInjectorFactory();
          }
        };
    this.autoRefillsTermsAndConditionsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AutoRefillsTermsAndConditionsActivity>>() {
          @Override
          public AndroidInjector.Factory<AutoRefillsTermsAndConditionsActivity> get() {
            return new AutoRefillsTermsAndConditionsActivityInjectorFactory();
          }
        };
    this.refillsFromListActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RefillsFromListActivity>>() {
          @Override
          public AndroidInjector.Factory<RefillsFromListActivity> get() {
            return new RefillsFromListActivityInjectorFactory();
          }
        };
    this.pharmacySigninFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacySigninFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacySigninFragmentActivity> get() {
            return new PharmacySigninFragmentActivityInjectorFactory();
          }
        };
    this.securityQuestionFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SecurityQuestionFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<SecurityQuestionFragmentActivity> get() {
            return new SecurityQuestionFragmentActivityInjectorFactory();
          }
        };
    this.refillsFromListOrderSummaryRetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RefillsFromListOrderSummaryRetailActivity>>() {
          @Override
          public AndroidInjector.Factory<RefillsFromListOrderSummaryRetailActivity> get() {
            return new RefillsFromListOrderSummaryRetailActivityInjectorFactory();
          }
        };
    this.pharmacyCommonMessageActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<PharmacyCommonMessageActivity>>() {
          @Override
          public AndroidInjector.Factory<PharmacyCommonMessageActivity> get() {
            return new PharmacyCommonMessageActivityInjectorFactory();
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
    this.recipesDetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RecipesDetailActivity>>() {
          @Override
          public AndroidInjector.Factory<RecipesDetailActivity> get() {
            return new RecipesDetailActivityInjectorFactory();
          }
        };
    this.recipeShopIngredientsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RecipeShopIngredientsActivity>>() {
          @Override
          public AndroidInjector.Factory<RecipeShopIngredientsActivity> get() {
            return new RecipeShopIngredientsActivityInjectorFactory();
          }
        };
    this.recipeBrowseAlternativesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<RecipeBrowseAlternativesActivity>>() {
          @Override
          public AndroidInjector.Factory<RecipeBrowseAlternativesActivity> get() {
            return new RecipeBrowseAlternativesActivityInjectorFactory();
          }
        };
    this.videoPlayerActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<VideoPlayerActivity>>() {
          @Override
          public AndroidInjector.Factory<VideoPlayerActivity> get() {
            return new VideoPlayerActivityInjectorFactory();
          }
        };
    this.selectStoreActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SelectStoreActivity>>() {
          @Override
          public AndroidInjector.Factory<SelectStoreActivity> get() {
            return new SelectStoreActivityInjectorFactory();
          }
        };
    this.weeklyAdItemsTabActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<WeeklyAdItemsTabActivity>>() {
          @Override
          public AndroidInjector.Factory<WeeklyAdItemsTabActivity> get() {
            return new WeeklyAdItemsTabActivityInjectorFactory();
          }
        };
    this.weeklyAdItemDetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<WeeklyAdItemDetailActivity>>() {
          @Override
          public AndroidInjector.Factory<WeeklyAdItemDetailActivity> get() {
            return new WeeklyAdItemDetailActivityInjectorFactory();
          }
        };
    this.weeklyCollectionActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<WeeklyCollectionActivity>>() {
          @Override
          public AndroidInjector.Factory<WeeklyCollectionActivity> get() {
            return new WeeklyCollectionActivityInjectorFactory();
          }
        };
    this.settingsFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SettingsFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<SettingsFragmentActivity> get() {
            return new SettingsFragmentActivityInjectorFactory();
          }
        };
    this.supportLogFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SupportLogFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<SupportLogFragmentActivity> get() {
            return new SupportLogFragmentActivityInjectorFactory();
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
    this.storeDetailFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<StoreDetailFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<StoreDetailFragmentActivity> get() {
            return new StoreDetailFragmentActivityInjectorFactory();
          }
        };
    this.addressManagementActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AddressManagementActivity>>() {
          @Override
          public AndroidInjector.Factory<AddressManagementActivity> get() {
            return new AddressManagementActivityInjectorFactory();
          }
        };
    this.taltelinPayActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TaltelinPayActivity>>() {
          @Override
          public AndroidInjector.Factory<TaltelinPayActivity> get() {
            return new TaltelinPayActivityInjectorFactory();
          }
        };
    this.taltelinPayPinEntryFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<TaltelinPayPinEntryFragment>>() {
          @Override
          public AndroidInjector.Factory<TaltelinPayPinEntryFragment> get() {
            return new TaltelinPayPinEntryFragmentInjectorFactory();
          }
        };
    this.taltelinPayUserProvider = DoubleCheck.provider(new Provider<TaltelinPayUser>() {
      @Override
      public TaltelinPayUser get() {
        return new TaltelinPayUser(new TaltelinPreferencesManager(getContext()),
            new CustomerProfileRepository(getTaltelinContext()),
            new TaltelinBiometricManager(getTaltelinContext(), FingerprintManager_Factory.newFingerprintManager()),
            networkComponent.configurationComponent());
      }
    });
    this.listOfShoppingListsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ListOfShoppingListsActivity>>() {
          @Override
          public AndroidInjector.Factory<ListOfShoppingListsActivity> get() {
            return new ListOfShoppingListsActivityInjectorFactory();
          }
        };
    this.shoppingListSortActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ShoppingListSortActivity>>() {
          @Override
          public AndroidInjector.Factory<ShoppingListSortActivity> get() {
            return new ShoppingListSortActivityInjectorFactory();
          }
        };
    this.splitWindowCaptureActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SplitWindowCaptureActivity>>() {
          @Override
          public AndroidInjector.Factory<SplitWindowCaptureActivity> get() {
            return new SplitWindowCaptureActivityInjectorFactory();
          }
        };
    this.aisleFeedbackFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AisleFeedbackFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<AisleFeedbackFragmentActivity> get() {
            return new AisleFeedbackFragmentActivityInjectorFactory();
          }
        };
    this.favoritesActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FavoritesActivity>>() {
          @Override
          public AndroidInjector.Factory<FavoritesActivity> get() {
            return new FavoritesActivityInjectorFactory();
          }
        };
    this.cartSortActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CartSortActivity>>() {
          @Override
          public AndroidInjector.Factory<CartSortActivity> get() {
            return new CartSortActivityInjectorFactory();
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
    this.checkoutActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<CheckoutActivity>>() {
      @Override
      public AndroidInjector.Factory<CheckoutActivity> get() {
        return new CheckoutActivityInjectorFactory();
      }
    };
    this.cardManagementActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<CardManagementActivity>>() {
      @Override
      public AndroidInjector.Factory<CardManagementActivity> get() {
        return new CardManagementActivityInjectorFactory();
      }
    };
    this.itemResolutionActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<ItemResolutionActivity>>() {
      @Override
      public AndroidInjector.Factory<ItemResolutionActivity> get() {
        return new ItemResolutionActivityInjectorFactory();
      }
    };
    this.orderSummaryActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<OrderSummaryActivity>>() {
      @Override
      public AndroidInjector.Factory<OrderSummaryActivity> get() {
        return new OrderSummaryActivityInjectorFactory();
      }
    };
    this.clickListStoreSelectionActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<ClickListStoreSelectionActivity>>() {
      @Override
      public AndroidInjector.Factory<ClickListStoreSelectionActivity> get() {
        return new ClickListStoreSelectionActivityInjectorFactory();
      }
    };
    this.modifyOrderActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<ModifyOrderActivity>>() {
      @Override
      public AndroidInjector.Factory<ModifyOrderActivity> get() {
        return new ModifyOrderActivityInjectorFactory();
      }
    };
    this.orderCompleteSubPageActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<OrderCompleteSubPageActivity>>() {
      @Override
      public AndroidInjector.Factory<OrderCompleteSubPageActivity> get() {
        return new OrderCompleteSubPageActivityInjectorFactory();
      }
    };
    this.purchaseHistoryActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<PurchaseHistoryActivity>>() {
      @Override
      public AndroidInjector.Factory<PurchaseHistoryActivity> get() {
        return new PurchaseHistoryActivityInjectorFactory();
      }
    };
    this.purchaseDetailsActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<PurchaseDetailsActivity>>() {
      @Override
      public AndroidInjector.Factory<PurchaseDetailsActivity> get() {
        return new PurchaseDetailsActivityInjectorFactory();
      }
    };
    this.repurchaseDetailActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<RepurchaseDetailActivity>>() {
      @Override
      public AndroidInjector.Factory<RepurchaseDetailActivity> get() {
        return new RepurchaseDetailActivityInjectorFactory();
      }
    };
    this.addAllToCartAcknowledgementActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<AddAllToCartAcknowledgementActivity>>() {
      @Override
      public AndroidInjector.Factory<AddAllToCartAcknowledgementActivity> get() {
        return new AddAllToCartAcknowledgementActivityInjectorFactory();
      }
    };
    this.mobileFulfillmentServiceSubcomponentBuilderProvider =
        new Provider<MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent.Builder>() {
          @Override
          public MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent.Builder get() {
            return new MobileFulfillmentServiceSubcomponentBuilder();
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
    this.applicationActionServiceInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<ApplicationActionService>>() {
          @Override
          public AndroidInjector.Factory<ApplicationActionService> get() {
            return new ApplicationActionServiceInjectorFactory();
          }
        };
    this.unauthenticatedFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<UnauthenticatedFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<UnauthenticatedFragmentActivity> get() {
            return new UnauthenticatedFragmentActivityInjectorFactory();
          }
        };
    this.cuckooSettingsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CuckooSettingsActivity>>() {
          @Override
          public AndroidInjector.Factory<CuckooSettingsActivity> get() {
            return new CuckooSettingsActivityInjectorFactory();
          }
        };
    this.aboutFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<AboutFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<AboutFragmentActivity> get() {
            return new AboutFragmentActivityInjectorFactory();
          }
        };
    this.faqDetailFragmentActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<FaqDetailFragmentActivity>>() {
          @Override
          public AndroidInjector.Factory<FaqDetailFragmentActivity> get() {
            return new FaqDetailFragmentActivityInjectorFactory();
          }
        };
    this.nutritionInsightActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NutritionInsightActivity>>() {
          @Override
          public AndroidInjector.Factory<NutritionInsightActivity> get() {
            return new NutritionInsightActivityInjectorFactory();
          }
        };
    this.nutritionInsightFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<NutritionInsightFragment>>() {
          @Override
          public AndroidInjector.Factory<NutritionInsightFragment> get() {
            return new NutritionInsightFragmentInjectorFactory();
          }
        };
    this.sbgScanScaleActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgScanScaleActivity>>() {
          @Override
          public AndroidInjector.Factory<SbgScanScaleActivity> get() {
            return new SbgScanScaleActivityInjectorFactory();
          }
        };
    this.bestCustomerConnectActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<BestCustomerConnectActivity>>() {
          @Override
          public AndroidInjector.Factory<BestCustomerConnectActivity> get() {
            return new BestCustomerConnectActivityInjectorFactory();
          }
        };
    this.howitWorksFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<HowitWorksFragment>>() {
          @Override
          public AndroidInjector.Factory<HowitWorksFragment> get() {
            return new HowitWorksFragmentInjectorFactory();
          }
        };
    this.sbgCheckoutActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgCheckoutActivity>>() {
          @Override
          public AndroidInjector.Factory<SbgCheckoutActivity> get() {
            return new SbgCheckoutActivityInjectorFactory();
          }
        };
    this.sbgBagCheckoutFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgBagCheckoutFragment>>() {
          @Override
          public AndroidInjector.Factory<SbgBagCheckoutFragment> get() {
            return new SbgBagCheckoutFragmentInjectorFactory();
          }
        };
    this.sbgCheckoutFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgCheckoutFragment>>() {
          @Override
          public AndroidInjector.Factory<SbgCheckoutFragment> get() {
            return new SbgCheckoutFragmentInjectorFactory();
          }
        };
    this.sbgPaymentConfirmFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SbgPaymentConfirmFragment>>() {
          @Override
          public AndroidInjector.Factory<SbgPaymentConfirmFragment> get() {
            return new SbgPaymentConfirmFragmentInjectorFactory();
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
        SetBuilder.<ModalityChangedAction>newSetBuilder(2).add(getItemCacheRefreshAction())
            .add(new PreferredStoreRefreshAction(getTaltelinContext())).build());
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

  private ShoppingListSyncAction getShoppingListSyncAction() {
    return new ShoppingListSyncActionImpl(getTaltelinContext());
  }

  private ShoppingListRepositoryImpl getShoppingListRepositoryImpl() {
    return new ShoppingListRepositoryImpl(getTaltelinContext(), new ShoppingListDAO(getTaltelinContext()),
        new ShoppingListItemDAO(getTaltelinContext()), new CartItemDAO(getTaltelinContext()));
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
            new MyPurchasesInteractor(MyPurchasesNetworkModule_ProvideMyPurchasesApiFactory.provideMyPurchasesApi(
                networkComponent.retrofit(), getContext(), networkComponent.configurationComponent(), getCuckooConfig())),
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
   * The coupon detail screen (a menu screen like the coupons tabs) gets the fragment injectors and the coupon repository of its members injector; its push onboarding display helper is set by the onboarding component in its onCreate.
   */
  private final class CouponDetailActivityInjectorFactory
      implements AndroidInjector.Factory<CouponDetailActivity> {
    @Override
    public AndroidInjector<CouponDetailActivity> create(CouponDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CouponDetailActivity>() {
        @Override
        public void inject(CouponDetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          CouponDetailActivity_MembersInjector.injectCouponRepository(instance, getCouponRepository());
        }
      };
    }
  }

  /**
   * The feature onboarding pager: its own injector (for its pages) and the feature onboarding store.
   */
  private final class FeatureOnboardingFragmentInjectorFactory
      implements AndroidInjector.Factory<FeatureOnboardingFragment> {
    @Override
    public AndroidInjector<FeatureOnboardingFragment> create(FeatureOnboardingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FeatureOnboardingFragment>() {
        @Override
        public void inject(FeatureOnboardingFragment instance) {
          AbstractFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.featureOnboarding = getFeatureOnboarding();
        }
      };
    }
  }

  /**
   * An onboarding page: the banner picks its artwork.
   */
  private final class RedeemedCouponsFilterOnboardingFragmentInjectorFactory
      implements AndroidInjector.Factory<RedeemedCouponsFilterOnboardingFragment> {
    @Override
    public AndroidInjector<RedeemedCouponsFilterOnboardingFragment> create(RedeemedCouponsFilterOnboardingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RedeemedCouponsFilterOnboardingFragment>() {
        @Override
        public void inject(RedeemedCouponsFilterOnboardingFragment instance) {
          instance.banner = networkComponent.taltelinBanner();
        }
      };
    }
  }

  /**
   * An onboarding page: the banner names its subheaders.
   */
  private final class CashBackAwarenessFragmentTwoInjectorFactory
      implements AndroidInjector.Factory<CashBackAwarenessFragmentTwo> {
    @Override
    public AndroidInjector<CashBackAwarenessFragmentTwo> create(CashBackAwarenessFragmentTwo arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CashBackAwarenessFragmentTwo>() {
        @Override
        public void inject(CashBackAwarenessFragmentTwo instance) {
          instance.taltelinBanner = networkComponent.taltelinBanner();
        }
      };
    }
  }

  /**
   * The gift card balance screen (a drawer screen of the support menu base) is injected by the gift card component its package names: its fragment injectors and presenter.
   */
  private final class GiftCardBalanceActivityInjectorFactory
      implements AndroidInjector.Factory<GiftCardBalanceActivity> {
    @Override
    public AndroidInjector<GiftCardBalanceActivity> create(GiftCardBalanceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<GiftCardBalanceActivity>() {
        @Override
        public void inject(GiftCardBalanceActivity instance) {
          GiftCardComponentProvider.getComponent().inject(instance);
        }
      };
    }
  }

  /**
   * Scan, bag, go's transfer to self-checkout: the bag's DAO, the transfer API on the app's
   * Retrofit and the analytics manager make its view model.
   */
  private final class SbgTransferToScoActivityInjectorFactory
      implements AndroidInjector.Factory<SbgTransferToScoActivity> {
    @Override
    public AndroidInjector<SbgTransferToScoActivity> create(SbgTransferToScoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgTransferToScoActivity>() {
        @Override
        public void inject(SbgTransferToScoActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.banner = networkComponent.taltelinBanner();
          instance.inStoreComponentUtils = getInStoreComponentUtils();
          instance.viewModelFactory = new ProvidingViewModelFactory(
              Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                  SbgTransferToScoViewModel.class, (Provider) new Provider<SbgTransferToScoViewModel>() {
                    @Override
                    public SbgTransferToScoViewModel get() {
                      return SbgTransferToScoViewModel_Factory.newInstance(
                          getSbgBagItemDAO(),
                          networkComponent.retrofit().create(SbgTransferToScoApi.class),
                          getTaltelinContext().getComponent(AnalyticsManager.class));
                    }
                  }));
        }
      };
    }
  }

  private final class SbgTransferToScoConfirmationActivityInjectorFactory
      implements AndroidInjector.Factory<SbgTransferToScoConfirmationActivity> {
    @Override
    public AndroidInjector<SbgTransferToScoConfirmationActivity> create(SbgTransferToScoConfirmationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgTransferToScoConfirmationActivity>() {
        @Override
        public void inject(SbgTransferToScoConfirmationActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = new ProvidingViewModelFactory(
              Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                  SbgTransferToScoConfirmationViewModel.class, (Provider) new Provider<SbgTransferToScoConfirmationViewModel>() {
                    @Override
                    public SbgTransferToScoConfirmationViewModel get() {
                      return SbgTransferToScoConfirmationViewModel_Factory.newInstance(
                          getTaltelinContext().getComponent(AnalyticsManager.class));
                    }
                  }));
        }
      };
    }
  }

  /**
   * The Walgreens onboarding screen (a Dagger support activity) is injected by the Walgreens component its package names: its fragment injectors and the view model factory.
   */
  private final class WalgreensOnboardingActivityInjectorFactory
      implements AndroidInjector.Factory<WalgreensOnboardingActivity> {
    @Override
    public AndroidInjector<WalgreensOnboardingActivity> create(WalgreensOnboardingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<WalgreensOnboardingActivity>() {
        @Override
        public void inject(WalgreensOnboardingActivity instance) {
          WalgreensComponentProvider.INSTANCE.getComponent().inject(instance);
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
  private final class CustomerServiceStoreLocatorFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<CustomerServiceStoreLocatorFragmentActivity> {
    @Override
    public AndroidInjector<CustomerServiceStoreLocatorFragmentActivity> create(CustomerServiceStoreLocatorFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CustomerServiceStoreLocatorFragmentActivity>() {
        @Override
        public void inject(CustomerServiceStoreLocatorFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The in-store welcome (a support DaggerAppCompatActivity through the fragment activity base)
   * gets the fragment injectors of its members injector; its fragment injects itself through the
   * in-store component.
   */
  private final class InStoreWelcomeActivityInjectorFactory
      implements AndroidInjector.Factory<InStoreWelcomeActivity> {
    @Override
    public AndroidInjector<InStoreWelcomeActivity> create(InStoreWelcomeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<InStoreWelcomeActivity>() {
        @Override
        public void inject(InStoreWelcomeActivity instance) {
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
  private final class LoginToApplicationActivityInjectorFactory
      implements AndroidInjector.Factory<LoginToApplicationActivity> {
    @Override
    public AndroidInjector<LoginToApplicationActivity> create(LoginToApplicationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoginToApplicationActivity>() {
        @Override
        public void inject(LoginToApplicationActivity instance) {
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
  private final class RegistrationActivityInjectorFactory
      implements AndroidInjector.Factory<RegistrationActivity> {
    @Override
    public AndroidInjector<RegistrationActivity> create(RegistrationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RegistrationActivity>() {
        @Override
        public void inject(RegistrationActivity instance) {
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
  private final class NewRegistrationActivityInjectorFactory
      implements AndroidInjector.Factory<NewRegistrationActivity> {
    @Override
    public AndroidInjector<NewRegistrationActivity> create(NewRegistrationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewRegistrationActivity>() {
        @Override
        public void inject(NewRegistrationActivity instance) {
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
  private final class EditAltIdFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<EditAltIdFragmentActivity> {
    @Override
    public AndroidInjector<EditAltIdFragmentActivity> create(EditAltIdFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<EditAltIdFragmentActivity>() {
        @Override
        public void inject(EditAltIdFragmentActivity instance) {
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
  private final class LoyaltyLinkOptionsFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyLinkOptionsFragmentActivity> {
    @Override
    public AndroidInjector<LoyaltyLinkOptionsFragmentActivity> create(LoyaltyLinkOptionsFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyLinkOptionsFragmentActivity>() {
        @Override
        public void inject(LoyaltyLinkOptionsFragmentActivity instance) {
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
  private final class LoyaltyLinkPhysicalEntryFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyLinkPhysicalEntryFragmentActivity> {
    @Override
    public AndroidInjector<LoyaltyLinkPhysicalEntryFragmentActivity> create(LoyaltyLinkPhysicalEntryFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyLinkPhysicalEntryFragmentActivity>() {
        @Override
        public void inject(LoyaltyLinkPhysicalEntryFragmentActivity instance) {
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
  private final class LoyaltyLinkVirtualEntryFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyLinkVirtualEntryFragmentActivity> {
    @Override
    public AndroidInjector<LoyaltyLinkVirtualEntryFragmentActivity> create(LoyaltyLinkVirtualEntryFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyLinkVirtualEntryFragmentActivity>() {
        @Override
        public void inject(LoyaltyLinkVirtualEntryFragmentActivity instance) {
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
  private final class LoyaltyLinkCompleteFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<LoyaltyLinkCompleteFragmentActivity> {
    @Override
    public AndroidInjector<LoyaltyLinkCompleteFragmentActivity> create(LoyaltyLinkCompleteFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<LoyaltyLinkCompleteFragmentActivity>() {
        @Override
        public void inject(LoyaltyLinkCompleteFragmentActivity instance) {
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
  private final class PreferredStorePickerActivityInjectorFactory
      implements AndroidInjector.Factory<PreferredStorePickerActivity> {
    @Override
    public AndroidInjector<PreferredStorePickerActivity> create(PreferredStorePickerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PreferredStorePickerActivity>() {
        @Override
        public void inject(PreferredStorePickerActivity instance) {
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
  private final class ShopperCardScannerActivityInjectorFactory
      implements AndroidInjector.Factory<ShopperCardScannerActivity> {
    @Override
    public AndroidInjector<ShopperCardScannerActivity> create(ShopperCardScannerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ShopperCardScannerActivity>() {
        @Override
        public void inject(ShopperCardScannerActivity instance) {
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
  private final class FingerprintSettingsActivityInjectorFactory
      implements AndroidInjector.Factory<FingerprintSettingsActivity> {
    @Override
    public AndroidInjector<FingerprintSettingsActivity> create(FingerprintSettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FingerprintSettingsActivity>() {
        @Override
        public void inject(FingerprintSettingsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class EmailSubscriptionsActivityInjectorFactory
      implements AndroidInjector.Factory<EmailSubscriptionsActivity> {
    @Override
    public AndroidInjector<EmailSubscriptionsActivity> create(EmailSubscriptionsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<EmailSubscriptionsActivity>() {
        @Override
        public void inject(EmailSubscriptionsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          EmailSubscriptionsActivity_MembersInjector.injectCouponRepository(instance, getCouponRepository());
        }
      };
    }
  }

  private final class SmsPreferencesActivityInjectorFactory
      implements AndroidInjector.Factory<SmsPreferencesActivity> {
    @Override
    public AndroidInjector<SmsPreferencesActivity> create(SmsPreferencesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SmsPreferencesActivity>() {
        @Override
        public void inject(SmsPreferencesActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class AdvertisingSettingsActivityInjectorFactory
      implements AndroidInjector.Factory<AdvertisingSettingsActivity> {
    @Override
    public AndroidInjector<AdvertisingSettingsActivity> create(AdvertisingSettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AdvertisingSettingsActivity>() {
        @Override
        public void inject(AdvertisingSettingsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class MyStoreActivityInjectorFactory
      implements AndroidInjector.Factory<MyStoreActivity> {
    @Override
    public AndroidInjector<MyStoreActivity> create(MyStoreActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<MyStoreActivity>() {
        @Override
        public void inject(MyStoreActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          MyStoreActivity_MembersInjector.injectStoreDetailsPresenter(instance,
              new StoreDetailsPresenter(getTaltelinContext()));
        }
      };
    }
  }

  private final class ProfileContactInfoFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<ProfileContactInfoFragmentActivity> {
    @Override
    public AndroidInjector<ProfileContactInfoFragmentActivity> create(ProfileContactInfoFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProfileContactInfoFragmentActivity>() {
        @Override
        public void inject(ProfileContactInfoFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class ProfilePasswordFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<ProfilePasswordFragmentActivity> {
    @Override
    public AndroidInjector<ProfilePasswordFragmentActivity> create(ProfilePasswordFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProfilePasswordFragmentActivity>() {
        @Override
        public void inject(ProfilePasswordFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class ProfileEmailAddressFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<ProfileEmailAddressFragmentActivity> {
    @Override
    public AndroidInjector<ProfileEmailAddressFragmentActivity> create(ProfileEmailAddressFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ProfileEmailAddressFragmentActivity>() {
        @Override
        public void inject(ProfileEmailAddressFragmentActivity instance) {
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
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class OrderConfirmationActivityInjectorFactory
      implements AndroidInjector.Factory<OrderConfirmationActivity> {
    @Override
    public AndroidInjector<OrderConfirmationActivity> create(OrderConfirmationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<OrderConfirmationActivity>() {
        @Override
        public void inject(OrderConfirmationActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PickUpInformationActivityInjectorFactory
      implements AndroidInjector.Factory<PickUpInformationActivity> {
    @Override
    public AndroidInjector<PickUpInformationActivity> create(PickUpInformationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PickUpInformationActivity>() {
        @Override
        public void inject(PickUpInformationActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PrescriptionInformationActivityInjectorFactory
      implements AndroidInjector.Factory<PrescriptionInformationActivity> {
    @Override
    public AndroidInjector<PrescriptionInformationActivity> create(PrescriptionInformationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PrescriptionInformationActivity>() {
        @Override
        public void inject(PrescriptionInformationActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class ReviewRequestActivityInjectorFactory
      implements AndroidInjector.Factory<ReviewRequestActivity> {
    @Override
    public AndroidInjector<ReviewRequestActivity> create(ReviewRequestActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ReviewRequestActivity>() {
        @Override
        public void inject(ReviewRequestActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class SelectPatientActivityInjectorFactory
      implements AndroidInjector.Factory<SelectPatientActivity> {
    @Override
    public AndroidInjector<SelectPatientActivity> create(SelectPatientActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SelectPatientActivity>() {
        @Override
        public void inject(SelectPatientActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyConfirmationFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyConfirmationFragmentActivity> {
    @Override
    public AndroidInjector<PharmacyConfirmationFragmentActivity> create(PharmacyConfirmationFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyConfirmationFragmentActivity>() {
        @Override
        public void inject(PharmacyConfirmationFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyLockedFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyLockedFragmentActivity> {
    @Override
    public AndroidInjector<PharmacyLockedFragmentActivity> create(PharmacyLockedFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyLockedFragmentActivity>() {
        @Override
        public void inject(PharmacyLockedFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class EasyFillFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<EasyFillFragmentActivity> {
    @Override
    public AndroidInjector<EasyFillFragmentActivity> create(EasyFillFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<EasyFillFragmentActivity>() {
        @Override
        public void inject(EasyFillFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class EasyFillSubmitFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<EasyFillSubmitFragmentActivity> {
    @Override
    public AndroidInjector<EasyFillSubmitFragmentActivity> create(EasyFillSubmitFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<EasyFillSubmitFragmentActivity>() {
        @Override
        public void inject(EasyFillSubmitFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class NewPrescriptionHistoryActivityInjectorFactory
      implements AndroidInjector.Factory<NewPrescriptionHistoryActivity> {
    @Override
    public AndroidInjector<NewPrescriptionHistoryActivity> create(NewPrescriptionHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewPrescriptionHistoryActivity>() {
        @Override
        public void inject(NewPrescriptionHistoryActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientNotificationsActivityInjectorFactory
      implements AndroidInjector.Factory<PatientNotificationsActivity> {
    @Override
    public AndroidInjector<PatientNotificationsActivity> create(PatientNotificationsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientNotificationsActivity>() {
        @Override
        public void inject(PatientNotificationsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientAutoRefillEnrollActivityInjectorFactory
      implements AndroidInjector.Factory<PatientAutoRefillEnrollActivity> {
    @Override
    public AndroidInjector<PatientAutoRefillEnrollActivity> create(PatientAutoRefillEnrollActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientAutoRefillEnrollActivity>() {
        @Override
        public void inject(PatientAutoRefillEnrollActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientProfileActivityInjectorFactory
      implements AndroidInjector.Factory<PatientProfileActivity> {
    @Override
    public AndroidInjector<PatientProfileActivity> create(PatientProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientProfileActivity>() {
        @Override
        public void inject(PatientProfileActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyShopperCardScannerActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyShopperCardScannerActivity> {
    @Override
    public AndroidInjector<PharmacyShopperCardScannerActivity> create(PharmacyShopperCardScannerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyShopperCardScannerActivity>() {
        @Override
        public void inject(PharmacyShopperCardScannerActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientProfileAddressesBillingActivityInjectorFactory
      implements AndroidInjector.Factory<PatientProfileAddressesBillingActivity> {
    @Override
    public AndroidInjector<PatientProfileAddressesBillingActivity> create(PatientProfileAddressesBillingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientProfileAddressesBillingActivity>() {
        @Override
        public void inject(PatientProfileAddressesBillingActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientProfileEditAddressActivityInjectorFactory
      implements AndroidInjector.Factory<PatientProfileEditAddressActivity> {
    @Override
    public AndroidInjector<PatientProfileEditAddressActivity> create(PatientProfileEditAddressActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientProfileEditAddressActivity>() {
        @Override
        public void inject(PatientProfileEditAddressActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientProfileAllergiesActivityInjectorFactory
      implements AndroidInjector.Factory<PatientProfileAllergiesActivity> {
    @Override
    public AndroidInjector<PatientProfileAllergiesActivity> create(PatientProfileAllergiesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientProfileAllergiesActivity>() {
        @Override
        public void inject(PatientProfileAllergiesActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientProfileContactsActivityInjectorFactory
      implements AndroidInjector.Factory<PatientProfileContactsActivity> {
    @Override
    public AndroidInjector<PatientProfileContactsActivity> create(PatientProfileContactsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientProfileContactsActivity>() {
        @Override
        public void inject(PatientProfileContactsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PatientSelectorActivityInjectorFactory
      implements AndroidInjector.Factory<PatientSelectorActivity> {
    @Override
    public AndroidInjector<PatientSelectorActivity> create(PatientSelectorActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PatientSelectorActivity>() {
        @Override
        public void inject(PatientSelectorActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacySettingsActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacySettingsActivity> {
    @Override
    public AndroidInjector<PharmacySettingsActivity> create(PharmacySettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacySettingsActivity>() {
        @Override
        public void inject(PharmacySettingsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyLocatorFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyLocatorFragmentActivity> {
    @Override
    public AndroidInjector<PharmacyLocatorFragmentActivity> create(PharmacyLocatorFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyLocatorFragmentActivity>() {
        @Override
        public void inject(PharmacyLocatorFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyStoreLocatorFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyStoreLocatorFragmentActivity> {
    @Override
    public AndroidInjector<PharmacyStoreLocatorFragmentActivity> create(PharmacyStoreLocatorFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyStoreLocatorFragmentActivity>() {
        @Override
        public void inject(PharmacyStoreLocatorFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PrescriptionDetailActivityInjectorFactory
      implements AndroidInjector.Factory<PrescriptionDetailActivity> {
    @Override
    public AndroidInjector<PrescriptionDetailActivity> create(PrescriptionDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PrescriptionDetailActivity>() {
        @Override
        public void inject(PrescriptionDetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PrescriptionDetailItemActivityInjectorFactory
      implements AndroidInjector.Factory<PrescriptionDetailItemActivity> {
    @Override
    public AndroidInjector<PrescriptionDetailItemActivity> create(PrescriptionDetailItemActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PrescriptionDetailItemActivity>() {
        @Override
        public void inject(PrescriptionDetailItemActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class NewPrescriptionPatientFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<NewPrescriptionPatientFragmentActivity> {
    @Override
    public AndroidInjector<NewPrescriptionPatientFragmentActivity> create(NewPrescriptionPatientFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewPrescriptionPatientFragmentActivity>() {
        @Override
        public void inject(NewPrescriptionPatientFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class NewPrescriptionPharmacySelectionFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<NewPrescriptionPharmacySelectionFragmentActivity> {
    @Override
    public AndroidInjector<NewPrescriptionPharmacySelectionFragmentActivity> create(NewPrescriptionPharmacySelectionFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewPrescriptionPharmacySelectionFragmentActivity>() {
        @Override
        public void inject(NewPrescriptionPharmacySelectionFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class NewPrescriptionPrescriberFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<NewPrescriptionPrescriberFragmentActivity> {
    @Override
    public AndroidInjector<NewPrescriptionPrescriberFragmentActivity> create(NewPrescriptionPrescriberFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewPrescriptionPrescriberFragmentActivity>() {
        @Override
        public void inject(NewPrescriptionPrescriberFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class NewPrescriptionSummaryFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<NewPrescriptionSummaryFragmentActivity> {
    @Override
    public AndroidInjector<NewPrescriptionSummaryFragmentActivity> create(NewPrescriptionSummaryFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NewPrescriptionSummaryFragmentActivity>() {
        @Override
        public void inject(NewPrescriptionSummaryFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class TransferPrescriptionPatientFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<TransferPrescriptionPatientFragmentActivity> {
    @Override
    public AndroidInjector<TransferPrescriptionPatientFragmentActivity> create(TransferPrescriptionPatientFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TransferPrescriptionPatientFragmentActivity>() {
        @Override
        public void inject(TransferPrescriptionPatientFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class TransferPrescriptionPharmaciesFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<TransferPrescriptionPharmaciesFragmentActivity> {
    @Override
    public AndroidInjector<TransferPrescriptionPharmaciesFragmentActivity> create(TransferPrescriptionPharmaciesFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TransferPrescriptionPharmaciesFragmentActivity>() {
        @Override
        public void inject(TransferPrescriptionPharmaciesFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class TransferPrescriptionPrescriptionsFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<TransferPrescriptionPrescriptionsFragmentActivity> {
    @Override
    public AndroidInjector<TransferPrescriptionPrescriptionsFragmentActivity> create(TransferPrescriptionPrescriptionsFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TransferPrescriptionPrescriptionsFragmentActivity>() {
        @Override
        public void inject(TransferPrescriptionPrescriptionsFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class TransferPrescriptionSummaryFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<TransferPrescriptionSummaryFragmentActivity> {
    @Override
    public AndroidInjector<TransferPrescriptionSummaryFragmentActivity> create(TransferPrescriptionSummaryFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TransferPrescriptionSummaryFragmentActivity>() {
        @Override
        public void inject(TransferPrescriptionSummaryFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class AutoRefillsActivityInjectorFactory
      implements AndroidInjector.Factory<AutoRefillsActivity> {
    @Override
    public AndroidInjector<AutoRefillsActivity> create(AutoRefillsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AutoRefillsActivity>() {
        @Override
        public void inject(AutoRefillsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class AutoRefillsTermsAndConditionsActivityInjectorFactory
      implements AndroidInjector.Factory<AutoRefillsTermsAndConditionsActivity> {
    @Override
    public AndroidInjector<AutoRefillsTermsAndConditionsActivity> create(AutoRefillsTermsAndConditionsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AutoRefillsTermsAndConditionsActivity>() {
        @Override
        public void inject(AutoRefillsTermsAndConditionsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class RefillsFromListActivityInjectorFactory
      implements AndroidInjector.Factory<RefillsFromListActivity> {
    @Override
    public AndroidInjector<RefillsFromListActivity> create(RefillsFromListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RefillsFromListActivity>() {
        @Override
        public void inject(RefillsFromListActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The pharmacy sign-in screen gets the fragment injectors and the fingerprint sign-in manager of
   * its members injector.
   */
  private final class PharmacySigninFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacySigninFragmentActivity> {
    @Override
    public AndroidInjector<PharmacySigninFragmentActivity> create(PharmacySigninFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacySigninFragmentActivity>() {
        @Override
        public void inject(PharmacySigninFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          PharmacySigninFragmentActivity_MembersInjector.injectFingerprintSigninManager(instance,
              FingerprintSigninManager_Factory.newFingerprintSigninManager(getTaltelinContext(),
                  FingerprintManager_Factory.newFingerprintManager()));
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class SecurityQuestionFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<SecurityQuestionFragmentActivity> {
    @Override
    public AndroidInjector<SecurityQuestionFragmentActivity> create(SecurityQuestionFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SecurityQuestionFragmentActivity>() {
        @Override
        public void inject(SecurityQuestionFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class RefillsFromListOrderSummaryRetailActivityInjectorFactory
      implements AndroidInjector.Factory<RefillsFromListOrderSummaryRetailActivity> {
    @Override
    public AndroidInjector<RefillsFromListOrderSummaryRetailActivity> create(RefillsFromListOrderSummaryRetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RefillsFromListOrderSummaryRetailActivity>() {
        @Override
        public void inject(RefillsFromListOrderSummaryRetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A pharmacy screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors of its members injector.
   */
  private final class PharmacyCommonMessageActivityInjectorFactory
      implements AndroidInjector.Factory<PharmacyCommonMessageActivity> {
    @Override
    public AndroidInjector<PharmacyCommonMessageActivity> create(PharmacyCommonMessageActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PharmacyCommonMessageActivity>() {
        @Override
        public void inject(PharmacyCommonMessageActivity instance) {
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
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class RecipesDetailActivityInjectorFactory
      implements AndroidInjector.Factory<RecipesDetailActivity> {
    @Override
    public AndroidInjector<RecipesDetailActivity> create(RecipesDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RecipesDetailActivity>() {
        @Override
        public void inject(RecipesDetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class RecipeShopIngredientsActivityInjectorFactory
      implements AndroidInjector.Factory<RecipeShopIngredientsActivity> {
    @Override
    public AndroidInjector<RecipeShopIngredientsActivity> create(RecipeShopIngredientsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RecipeShopIngredientsActivity>() {
        @Override
        public void inject(RecipeShopIngredientsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class RecipeBrowseAlternativesActivityInjectorFactory
      implements AndroidInjector.Factory<RecipeBrowseAlternativesActivity> {
    @Override
    public AndroidInjector<RecipeBrowseAlternativesActivity> create(RecipeBrowseAlternativesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RecipeBrowseAlternativesActivity>() {
        @Override
        public void inject(RecipeBrowseAlternativesActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class VideoPlayerActivityInjectorFactory
      implements AndroidInjector.Factory<VideoPlayerActivity> {
    @Override
    public AndroidInjector<VideoPlayerActivity> create(VideoPlayerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<VideoPlayerActivity>() {
        @Override
        public void inject(VideoPlayerActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class SelectStoreActivityInjectorFactory
      implements AndroidInjector.Factory<SelectStoreActivity> {
    @Override
    public AndroidInjector<SelectStoreActivity> create(SelectStoreActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SelectStoreActivity>() {
        @Override
        public void inject(SelectStoreActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class WeeklyAdItemsTabActivityInjectorFactory
      implements AndroidInjector.Factory<WeeklyAdItemsTabActivity> {
    @Override
    public AndroidInjector<WeeklyAdItemsTabActivity> create(WeeklyAdItemsTabActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<WeeklyAdItemsTabActivity>() {
        @Override
        public void inject(WeeklyAdItemsTabActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class WeeklyAdItemDetailActivityInjectorFactory
      implements AndroidInjector.Factory<WeeklyAdItemDetailActivity> {
    @Override
    public AndroidInjector<WeeklyAdItemDetailActivity> create(WeeklyAdItemDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<WeeklyAdItemDetailActivity>() {
        @Override
        public void inject(WeeklyAdItemDetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A support DaggerAppCompatActivity (through the menu base) gets the fragment injectors of its
   * members injector; its own fields are injected by the component its code names.
   */
  private final class WeeklyCollectionActivityInjectorFactory
      implements AndroidInjector.Factory<WeeklyCollectionActivity> {
    @Override
    public AndroidInjector<WeeklyCollectionActivity> create(WeeklyCollectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<WeeklyCollectionActivity>() {
        @Override
        public void inject(WeeklyCollectionActivity instance) {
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

  /** The support log screen that Settings opens, a menu-base screen like Settings. */
  private final class SupportLogFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<SupportLogFragmentActivity> {
    @Override
    public AndroidInjector<SupportLogFragmentActivity> create(SupportLogFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SupportLogFragmentActivity>() {
        @Override
        public void inject(SupportLogFragmentActivity instance) {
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
   * injectors of its members injector, and the list's presenter that the shopping list module provides.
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
          ShoppingListActivity_MembersInjector.injectPresenter(instance,
              ShoppingListModule_ProvideShoppingListPresenterFactory.proxyProvideShoppingListPresenter(
                  getTaltelinContext(), getShoppingListRepositoryImpl(),
                  ListSyncManagerImpl_Factory.newListSyncManagerImpl(getTaltelinContext())));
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
   * The store details screen (a support DaggerAppCompatActivity through the menu base) gets the
   * fragment injectors of the Dagger activity base.
   */
  private final class StoreDetailFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<StoreDetailFragmentActivity> {
    @Override
    public AndroidInjector<StoreDetailFragmentActivity> create(StoreDetailFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<StoreDetailFragmentActivity>() {
        @Override
        public void inject(StoreDetailFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The address screen (a support DaggerAppCompatActivity through the fragment activity base) gets
   * the fragment injectors of the Dagger activity base.
   */
  private final class AddressManagementActivityInjectorFactory
      implements AndroidInjector.Factory<AddressManagementActivity> {
    @Override
    public AndroidInjector<AddressManagementActivity> create(AddressManagementActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AddressManagementActivity>() {
        @Override
        public void inject(AddressManagementActivity instance) {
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
          // The activity scope: one navigation per screen, over the one Taltelin Pay user.
          com.taltelin.mobile.krogerpay.Navigation navigation = Navigation_Factory.newNavigation(networkComponent.configurationComponent(),
              getTaltelinContext().getComponent(TaltelinUserManagerComponent.class),
              taltelinPayUserProvider.get());
          instance.navigation = navigation;
          instance.presenter = TaltelinPayPresenter_Factory.newTaltelinPayPresenter(
              taltelinPayUserProvider.get(), navigation);
        }
      };
    }
  }

  /**
   * Taltelin Pay's PIN screen (in the pay screen and the checkout sign-in): its presenter sends
   * the PIN emails through the communications service.
   */
  private final class TaltelinPayPinEntryFragmentInjectorFactory
      implements AndroidInjector.Factory<TaltelinPayPinEntryFragment> {
    @Override
    public AndroidInjector<TaltelinPayPinEntryFragment> create(TaltelinPayPinEntryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<TaltelinPayPinEntryFragment>() {
        @Override
        public void inject(TaltelinPayPinEntryFragment instance) {
          DaggerFragment_MembersInjector.injectChildFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          TaltelinPayPinEntryPresenter presenter =
              TaltelinPayPinEntryPresenter_Factory.newTaltelinPayPinEntryPresenter(
                  Communications_Factory.newCommunications(getTaltelinContext(), networkComponent.executor(),
                      networkComponent.retrofit().create(CommunicationsApi.class)),
                  PaymentAnalyticsWrapper_Factory.newPaymentAnalyticsWrapper(getTaltelinContext()));
          TaltelinPayPinEntryPresenter_MembersInjector.injectTaltelinPayUser(presenter, taltelinPayUserProvider.get());
          instance.presenter = presenter;
        }
      };
    }
  }

  /**
   * A lists screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors and the members of its members injector.
   */
  private final class ListOfShoppingListsActivityInjectorFactory
      implements AndroidInjector.Factory<ListOfShoppingListsActivity> {
    @Override
    public AndroidInjector<ListOfShoppingListsActivity> create(ListOfShoppingListsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ListOfShoppingListsActivity>() {
        @Override
        public void inject(ListOfShoppingListsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          ListOfShoppingListsActivity_MembersInjector.injectShoppingListRepository(instance,
              getShoppingListRepositoryImpl());
        }
      };
    }
  }

  /**
   * A lists screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors and the members of its members injector.
   */
  private final class ShoppingListSortActivityInjectorFactory
      implements AndroidInjector.Factory<ShoppingListSortActivity> {
    @Override
    public AndroidInjector<ShoppingListSortActivity> create(ShoppingListSortActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ShoppingListSortActivity>() {
        @Override
        public void inject(ShoppingListSortActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          ShoppingListSortActivity_MembersInjector.injectPresenter(instance,
              ShoppingListModule_ProvidePresenterFactory.proxyProvidePresenter(getTaltelinContext()));
        }
      };
    }
  }

  /**
   * A lists screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors and the members of its members injector.
   */
  private final class SplitWindowCaptureActivityInjectorFactory
      implements AndroidInjector.Factory<SplitWindowCaptureActivity> {
    @Override
    public AndroidInjector<SplitWindowCaptureActivity> create(SplitWindowCaptureActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SplitWindowCaptureActivity>() {
        @Override
        public void inject(SplitWindowCaptureActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * A lists screen (a support DaggerAppCompatActivity through the menu base) gets the fragment
   * injectors and the members of its members injector.
   */
  private final class AisleFeedbackFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<AisleFeedbackFragmentActivity> {
    @Override
    public AndroidInjector<AisleFeedbackFragmentActivity> create(AisleFeedbackFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AisleFeedbackFragmentActivity>() {
        @Override
        public void inject(AisleFeedbackFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  /**
   * The favourites screen (an AndroidX menu screen that injects itself) gets the LAF selectors of
   * its members injector.
   */
  private final class FavoritesActivityInjectorFactory
      implements AndroidInjector.Factory<FavoritesActivity> {
    @Override
    public AndroidInjector<FavoritesActivity> create(FavoritesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FavoritesActivity>() {
        @Override
        public void inject(FavoritesActivity instance) {
          FavoritesActivity_MembersInjector.injectLafSelectors(instance, getLAFSelectors());
        }
      };
    }
  }

  /**
   * The cart's sort screen (a support DaggerAppCompatActivity through the menu base) gets the
   * fragment injectors; its presenter comes from the cart component, which it asks itself.
   */
  private final class CartSortActivityInjectorFactory
      implements AndroidInjector.Factory<CartSortActivity> {
    @Override
    public AndroidInjector<CartSortActivity> create(CartSortActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CartSortActivity>() {
        @Override
        public void inject(CartSortActivity instance) {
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

  private final class CustomerProfileIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent.Builder {
    private CustomerProfileIntentService seedInstance;

    @Override
    public void seedInstance(CustomerProfileIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerProfileIntentService.class);
      return new CustomerProfileIntentServiceSubcomponentImpl();
    }
  }

  private final class CustomerProfileIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeCustomerProfileService.CustomerProfileIntentServiceSubcomponent {
    @Override
    public void inject(CustomerProfileIntentService arg0) {
      CustomerProfileIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class LoginIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent.Builder {
    private LoginIntentService seedInstance;

    @Override
    public void seedInstance(LoginIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, LoginIntentService.class);
      return new LoginIntentServiceSubcomponentImpl();
    }
  }

  private final class LoginIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeLoginIntentService.LoginIntentServiceSubcomponent {
    @Override
    public void inject(LoginIntentService arg0) {
      CustomerProfileIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
    }
  }

  private final class MappedGUIDIntentServiceSubcomponentBuilder
      extends CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent.Builder {
    private MappedGUIDIntentService seedInstance;

    @Override
    public void seedInstance(MappedGUIDIntentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MappedGUIDIntentService.class);
      return new MappedGUIDIntentServiceSubcomponentImpl();
    }
  }

  private final class MappedGUIDIntentServiceSubcomponentImpl
      implements CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent {
    @Override
    public void inject(MappedGUIDIntentService arg0) {
      MappedGUIDIntentService_MembersInjector.injectCustomerProfileWebServiceAdapter(arg0, getCustomerProfileWebServiceAdapter());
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

  /*
   * Checkout and purchase-history screens (support DaggerAppCompatActivity through the fragment
   * bases): their presenters come from CheckoutComponent or the purchase history component, which
   * they call themselves; here they get the fragment injectors of their members injector.
   */
  private final class CheckoutActivityInjectorFactory
      implements AndroidInjector.Factory<CheckoutActivity> {
    @Override
    public AndroidInjector<CheckoutActivity> create(CheckoutActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CheckoutActivity>() {
        @Override
        public void inject(CheckoutActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class CardManagementActivityInjectorFactory
      implements AndroidInjector.Factory<CardManagementActivity> {
    @Override
    public AndroidInjector<CardManagementActivity> create(CardManagementActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CardManagementActivity>() {
        @Override
        public void inject(CardManagementActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class ItemResolutionActivityInjectorFactory
      implements AndroidInjector.Factory<ItemResolutionActivity> {
    @Override
    public AndroidInjector<ItemResolutionActivity> create(ItemResolutionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ItemResolutionActivity>() {
        @Override
        public void inject(ItemResolutionActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class OrderSummaryActivityInjectorFactory
      implements AndroidInjector.Factory<OrderSummaryActivity> {
    @Override
    public AndroidInjector<OrderSummaryActivity> create(OrderSummaryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<OrderSummaryActivity>() {
        @Override
        public void inject(OrderSummaryActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class ClickListStoreSelectionActivityInjectorFactory
      implements AndroidInjector.Factory<ClickListStoreSelectionActivity> {
    @Override
    public AndroidInjector<ClickListStoreSelectionActivity> create(ClickListStoreSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ClickListStoreSelectionActivity>() {
        @Override
        public void inject(ClickListStoreSelectionActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class ModifyOrderActivityInjectorFactory
      implements AndroidInjector.Factory<ModifyOrderActivity> {
    @Override
    public AndroidInjector<ModifyOrderActivity> create(ModifyOrderActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<ModifyOrderActivity>() {
        @Override
        public void inject(ModifyOrderActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class OrderCompleteSubPageActivityInjectorFactory
      implements AndroidInjector.Factory<OrderCompleteSubPageActivity> {
    @Override
    public AndroidInjector<OrderCompleteSubPageActivity> create(OrderCompleteSubPageActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<OrderCompleteSubPageActivity>() {
        @Override
        public void inject(OrderCompleteSubPageActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class PurchaseHistoryActivityInjectorFactory
      implements AndroidInjector.Factory<PurchaseHistoryActivity> {
    @Override
    public AndroidInjector<PurchaseHistoryActivity> create(PurchaseHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PurchaseHistoryActivity>() {
        @Override
        public void inject(PurchaseHistoryActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class PurchaseDetailsActivityInjectorFactory
      implements AndroidInjector.Factory<PurchaseDetailsActivity> {
    @Override
    public AndroidInjector<PurchaseDetailsActivity> create(PurchaseDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<PurchaseDetailsActivity>() {
        @Override
        public void inject(PurchaseDetailsActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class RepurchaseDetailActivityInjectorFactory
      implements AndroidInjector.Factory<RepurchaseDetailActivity> {
    @Override
    public AndroidInjector<RepurchaseDetailActivity> create(RepurchaseDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<RepurchaseDetailActivity>() {
        @Override
        public void inject(RepurchaseDetailActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class AddAllToCartAcknowledgementActivityInjectorFactory
      implements AndroidInjector.Factory<AddAllToCartAcknowledgementActivity> {
    @Override
    public AndroidInjector<AddAllToCartAcknowledgementActivity> create(AddAllToCartAcknowledgementActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AddAllToCartAcknowledgementActivity>() {
        @Override
        public void inject(AddAllToCartAcknowledgementActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class MobileFulfillmentServiceSubcomponentBuilder
      extends MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent.Builder {
    private MobileFulfillmentService seedInstance;

    @Override
    public void seedInstance(MobileFulfillmentService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MobileFulfillmentService.class);
      return new MobileFulfillmentServiceSubcomponentImpl();
    }
  }

  private final class MobileFulfillmentServiceSubcomponentImpl
      implements MobileFulfillmentModule_ContributeMobileFulfillmentService.MobileFulfillmentServiceSubcomponent {
    private final CheckoutServiceModule checkoutServiceModule = new CheckoutServiceModule();

    private final CommunicationsProviderModule communicationsProviderModule = new CommunicationsProviderModule();

    @Override
    public void inject(MobileFulfillmentService arg0) {
      MobileFulfillmentService_MembersInjector.injectClickListManager(arg0, getClickListManager());
      MobileFulfillmentService_MembersInjector.injectMobileFulfillmentHelper(arg0,
          MobileFulfillmentHelper_Factory.newMobileFulfillmentHelper(
              MobileFulfillmentWebServiceAdapter_Factory.newMobileFulfillmentWebServiceAdapter(
                  CheckoutServiceModule_ProvideMobileFulfillmentApiFactory.proxyProvideMobileFulfillmentApi(
                      checkoutServiceModule, networkComponent.retrofit())),
              CommunicationsWebServiceAdapter_Factory.newCommunicationsWebServiceAdapter(
                  CommunicationsProviderModule_ProvideCommunicationsApiFactory.proxyProvideCommunicationsApi(
                      communicationsProviderModule, networkComponent.retrofit()),
                  getTaltelinContext())));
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

  private final class ApplicationActionServiceInjectorFactory
      implements AndroidInjector.Factory<ApplicationActionService> {
    @Override
    public AndroidInjector<ApplicationActionService> create(ApplicationActionService arg0) {
      Preconditions.checkNotNull(arg0);
      return new ApplicationActionServiceInjector();
    }
  }

  private final class ApplicationActionServiceInjector
      implements AndroidInjector<ApplicationActionService> {
    private final SearchCategoryModule searchCategoryModule = new SearchCategoryModule();

    @Override
    public void inject(ApplicationActionService instance) {
      ApplicationActionService_MembersInjector.injectClickListManager(instance, getClickListManager());
      ApplicationActionService_MembersInjector.injectSearchCategoryFetcher(instance,
          new SearchCategoryFetcher(Executors.newCachedThreadPool(),
              searchCategoryModule.provideSearchCategoriesApi(networkComponent.retrofit()),
              getSearchCategoryCacheManager(searchCategoryModule)));
      ApplicationActionService_MembersInjector.injectCategoryCacheManager(instance,
          getSearchCategoryCacheManager(searchCategoryModule));
      ApplicationActionService_MembersInjector.injectInStorePreferences(instance,
          InStoreModule.INSTANCE.provideInStorePreferences$app_dranotiaRelease(getContext(), getTaltelinContext()));
    }
  }

  private final class UnauthenticatedFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<UnauthenticatedFragmentActivity> {
    @Override
    public AndroidInjector<UnauthenticatedFragmentActivity> create(UnauthenticatedFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<UnauthenticatedFragmentActivity>() {
        @Override
        public void inject(UnauthenticatedFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class CuckooSettingsActivityInjectorFactory
      implements AndroidInjector.Factory<CuckooSettingsActivity> {
    @Override
    public AndroidInjector<CuckooSettingsActivity> create(CuckooSettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<CuckooSettingsActivity>() {
        @Override
        public void inject(CuckooSettingsActivity instance) {
          CuckooSettingsActivity_MembersInjector.injectCuckooConfig(instance, getCuckooConfig());
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class AboutFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<AboutFragmentActivity> {
    @Override
    public AndroidInjector<AboutFragmentActivity> create(AboutFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<AboutFragmentActivity>() {
        @Override
        public void inject(AboutFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
    }
  }

  private final class FaqDetailFragmentActivityInjectorFactory
      implements AndroidInjector.Factory<FaqDetailFragmentActivity> {
    @Override
    public AndroidInjector<FaqDetailFragmentActivity> create(FaqDetailFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<FaqDetailFragmentActivity>() {
        @Override
        public void inject(FaqDetailFragmentActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
          DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
              (DispatchingAndroidInjector) getDispatchingAndroidInjectorOfObject());
        }
      };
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


  /**
   * The nutrition insight view model of OptUPProviderModule's service and database, with the
   * OptUP analytics, the configuration and the preferences.
   */
  private NutritionInsightViewModel getNutritionInsightViewModel() {
    OptUPProviderModule optUPProviderModule = new OptUPProviderModule();
    return NutritionInsightViewModel_Factory.newInstance(
        OptUPProviderModule_ProvideOptUPScoreServiceFactory.provideOptUPScoreService(optUPProviderModule,
            OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory.provideOptUPScoreApi(networkComponent.retrofit())),
        OptUPProviderModule_ProvideOptUPDatabaseFactory.provideOptUPDatabase(optUPProviderModule, getContext()),
        OptUPAnalytics_Factory.newInstance(bannerAnalyticsProvider.get()),
        networkComponent.configurationComponent(),
        new TaltelinPreferencesManager(getContext()));
  }

  private final class NutritionInsightActivityInjectorFactory
      implements AndroidInjector.Factory<NutritionInsightActivity> {
    @Override
    public AndroidInjector<NutritionInsightActivity> create(NutritionInsightActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NutritionInsightActivity>() {
        @Override
        public void inject(NutritionInsightActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = new ProvidingViewModelFactory(
              Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                  NutritionInsightViewModel.class, (Provider) new Provider<NutritionInsightViewModel>() {
                    @Override
                    public NutritionInsightViewModel get() {
                      return getNutritionInsightViewModel();
                    }
                  }));
        }
      };
    }
  }

  private final class NutritionInsightFragmentInjectorFactory
      implements AndroidInjector.Factory<NutritionInsightFragment> {
    @Override
    public AndroidInjector<NutritionInsightFragment> create(NutritionInsightFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<NutritionInsightFragment>() {
        @Override
        public void inject(NutritionInsightFragment instance) {
          BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          NutritionInsightFragment_MembersInjector.injectNavHelper(instance, new OptUPNavigationHelper());
          NutritionInsightFragment_MembersInjector.injectBanner(instance, networkComponent.taltelinBanner());
          NutritionInsightFragment_MembersInjector.injectNutritionInsightViewModel(instance, getNutritionInsightViewModel());
        }
      };
    }
  }

  /**
   * Scan, bag, go's scale screen: its view model (the preferences and the Firebase analytics
   * logger), the bag's (SbgHomeViewModel, on the bag's DAO) and its weighing sheet's
   * (SbgProductViewModel, on the bag's and the UPC cache's DAOs and the cache file's loader).
   */
  private final class SbgScanScaleActivityInjectorFactory
      implements AndroidInjector.Factory<SbgScanScaleActivity> {
    @Override
    public AndroidInjector<SbgScanScaleActivity> create(SbgScanScaleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgScanScaleActivity>() {
        @Override
        public void inject(SbgScanScaleActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.banner = networkComponent.taltelinBanner();
          instance.inStoreComponentUtils = getInStoreComponentUtils();
          final EnhancedScanBagGoProviderModule enhancedScanBagGoProviderModule = new EnhancedScanBagGoProviderModule();
          final Provider<Context> contextProvider = new Provider<Context>() {
            @Override
            public Context get() {
              return getContext();
            }
          };
          final Provider<SbgBagItemDAO> bagItemDAOProvider =
              EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory.create(
                  enhancedScanBagGoProviderModule, contextProvider);
          instance.viewModelFactory = new ProvidingViewModelFactory(
              MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
                  .put(SbgScanScaleViewModel.class, (Provider) SbgScanScaleViewModel_Factory.create(
                      new Provider<TaltelinPreferencesManager>() {
                        @Override
                        public TaltelinPreferencesManager get() {
                          return new TaltelinPreferencesManager(getContext());
                        }
                      },
                      new Provider<FirebaseAnalyticsLogger>() {
                        @Override
                        public FirebaseAnalyticsLogger get() {
                          return getFirebaseAnalyticsLogger();
                        }
                      }))
                  .put(SbgHomeViewModel.class, (Provider) SbgHomeViewModel_Factory.create(bagItemDAOProvider))
                  .put(SbgProductViewModel.class, (Provider) SbgProductViewModel_Factory.create(bagItemDAOProvider,
                      EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory.create(
                          enhancedScanBagGoProviderModule, contextProvider),
                      EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory.create(
                          enhancedScanBagGoProviderModule, contextProvider)))
                  .build());
        }
      };
    }
  }

  /**
   * Best customer connect: the screen and its how-it-works tab share one view model, which the
   * factory builds when the screen has none yet.
   */
  private ProvidingViewModelFactory getBestCustomerConnectViewModelFactory() {
    return new ProvidingViewModelFactory(
        Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            BestCustomerConnectViewModel.class, (Provider) new Provider<BestCustomerConnectViewModel>() {
              @Override
              public BestCustomerConnectViewModel get() {
                return new BestCustomerConnectViewModel(
                    networkComponent.retrofit().create(BestCustomerConnectApi.class),
                    bannerAnalyticsProvider.get());
              }
            }));
  }

  private final class BestCustomerConnectActivityInjectorFactory
      implements AndroidInjector.Factory<BestCustomerConnectActivity> {
    @Override
    public AndroidInjector<BestCustomerConnectActivity> create(BestCustomerConnectActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<BestCustomerConnectActivity>() {
        @Override
        public void inject(BestCustomerConnectActivity instance) {
          instance.taltelinUserManagerComponent =
              getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);
          instance.viewModelFactory = getBestCustomerConnectViewModelFactory();
        }
      };
    }
  }

  private final class HowitWorksFragmentInjectorFactory
      implements AndroidInjector.Factory<HowitWorksFragment> {
    @Override
    public AndroidInjector<HowitWorksFragment> create(HowitWorksFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<HowitWorksFragment>() {
        @Override
        public void inject(HowitWorksFragment instance) {
          AbstractFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = getBestCustomerConnectViewModelFactory();
        }
      };
    }
  }

  /**
   * The scan-bag-go checkout: the screen and its bag, payment and receipt fragments share the
   * checkout and payment view models, which the factory builds when the screen has none yet.
   */
  private ProvidingViewModelFactory getSbgCheckoutViewModelFactory() {
    return new ProvidingViewModelFactory(
        MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
            .put(SbgCheckoutViewModel.class, (Provider) new Provider<SbgCheckoutViewModel>() {
              @Override
              public SbgCheckoutViewModel get() {
                return SbgCheckoutViewModel_Factory.newInstance(getSbgBagItemDAO());
              }
            })
            .put(SbgPaymentViewModel.class, (Provider) new Provider<SbgPaymentViewModel>() {
              @Override
              public SbgPaymentViewModel get() {
                return SbgPaymentViewModel_Factory.newInstance(
                    new PaymentCards(networkComponent.executor(), networkComponent.postExecutionThread(),
                        WalletServiceModule_ProvideWalletServiceFactory.proxyProvideWalletService(
                            new WalletServiceModule(), networkComponent.retrofit())),
                    new CustomerProfileProvider(getTaltelinContext()),
                    CheckoutServiceAPIModule_ProvideCheckoutServiceFactory.proxyProvideCheckoutService(
                        new CheckoutServiceAPIModule(), networkComponent.retrofit()),
                    getTaltelinContext().getComponent(StoreManagerComponent.class),
                    getSbgBagItemDAO(),
                    SbgSessionBuilder_Factory.newInstance(getContext()));
              }
            })
            .build());
  }

  private com.taltelin.mobile.esbg.repository.SbgBagItemDAO getSbgBagItemDAO() {
    return EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory
        .provideSbgBagItemDAO$app_dranotiaRelease(new EnhancedScanBagGoProviderModule(), getContext());
  }

  private final class SbgCheckoutActivityInjectorFactory
      implements AndroidInjector.Factory<SbgCheckoutActivity> {
    @Override
    public AndroidInjector<SbgCheckoutActivity> create(SbgCheckoutActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgCheckoutActivity>() {
        @Override
        public void inject(SbgCheckoutActivity instance) {
          BaseActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.inStoreComponentUtils = getInStoreComponentUtils();
          instance.viewModelFactory = getSbgCheckoutViewModelFactory();
        }
      };
    }
  }

  private final class SbgBagCheckoutFragmentInjectorFactory implements AndroidInjector.Factory<SbgBagCheckoutFragment> {
    @Override
    public AndroidInjector<SbgBagCheckoutFragment> create(SbgBagCheckoutFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgBagCheckoutFragment>() {
        @Override
        public void inject(SbgBagCheckoutFragment instance) {
          BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = getSbgCheckoutViewModelFactory();
        }
      };
    }
  }

  private final class SbgCheckoutFragmentInjectorFactory implements AndroidInjector.Factory<SbgCheckoutFragment> {
    @Override
    public AndroidInjector<SbgCheckoutFragment> create(SbgCheckoutFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgCheckoutFragment>() {
        @Override
        public void inject(SbgCheckoutFragment instance) {
          BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = getSbgCheckoutViewModelFactory();
        }
      };
    }
  }

  private final class SbgPaymentConfirmFragmentInjectorFactory implements AndroidInjector.Factory<SbgPaymentConfirmFragment> {
    @Override
    public AndroidInjector<SbgPaymentConfirmFragment> create(SbgPaymentConfirmFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AndroidInjector<SbgPaymentConfirmFragment>() {
        @Override
        public void inject(SbgPaymentConfirmFragment instance) {
          BaseFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
          instance.viewModelFactory = getSbgCheckoutViewModelFactory();
        }
      };
    }
  }
}
