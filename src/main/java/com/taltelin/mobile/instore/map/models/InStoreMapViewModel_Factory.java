/*
 * Supplies InStoreMapViewModel instances for dagger from eleven providers. The constructor and
 * create only store the providers. get() resolves all of them at call time and forwards the values
 * to newInstance, which invokes the view model's constructor. Nothing is cached here, so each
 * get() returns a distinct view model built from whatever the providers hand out at that moment.
 */
package com.taltelin.mobile.instore.map.models;

import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.instore.map.interactors.MapStateChanger;
import com.taltelin.mobile.instore.map.shoppinglist.model.InStoreMapShoppingListHelper;
import com.taltelin.mobile.instore.map.util.PolygonMapUtils;
import com.taltelin.mobile.instore.utils.InStorePreferences;
import com.taltelin.mobile.instore.utils.InStoreSwitcher;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.polygongeofences.api.InStoreImdfEnabledStores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InStoreMapViewModel_Factory implements Factory<InStoreMapViewModel> {
  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<PolygonMapUtils> polygonMapUtilsProvider;

  /**
   * Feeds the TaltelinPreferencesManager argument, third in line. It is separate from
   * inStorePreferencesProvider, which feeds the InStorePreferences argument, tenth in line.
   */
  private final Provider<TaltelinPreferencesManager> preferenceManagerProvider;

  private final Provider<InStoreSwitcher> inStoreSwitcherProvider;

  private final Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider;

  private final Provider<BannerAnalytics> bannerAnalyticsProvider;

  private final Provider<MapStateChanger> mapStateChangerProvider;

  private final Provider<InStoreMapShoppingListHelper> shoppingListHelperProvider;

  private final Provider<InStoreMapFlow> inStoreMapFlowProvider;

  private final Provider<InStorePreferences> inStorePreferencesProvider;

  /**
   * Its name differs from the newInstance parameter firebaseAnalyticsLogger, but it supplies that
   * same value, which is passed last to the constructor.
   */
  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsProvider;

  /**
   * Keeps the eleven providers as given, with no null checks. A null provider surfaces as a
   * NullPointerException only when get() reaches it.
   */
  public InStoreMapViewModel_Factory(Provider<UserModalityManager> userModalityManagerProvider,
      Provider<PolygonMapUtils> polygonMapUtilsProvider,
      Provider<TaltelinPreferencesManager> preferenceManagerProvider,
      Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider,
      Provider<BannerAnalytics> bannerAnalyticsProvider,
      Provider<MapStateChanger> mapStateChangerProvider,
      Provider<InStoreMapShoppingListHelper> shoppingListHelperProvider,
      Provider<InStoreMapFlow> inStoreMapFlowProvider,
      Provider<InStorePreferences> inStorePreferencesProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsProvider) {
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.polygonMapUtilsProvider = polygonMapUtilsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.inStoreSwitcherProvider = inStoreSwitcherProvider;
    this.inStoreImdfEnabledStoresProvider = inStoreImdfEnabledStoresProvider;
    this.bannerAnalyticsProvider = bannerAnalyticsProvider;
    this.mapStateChangerProvider = mapStateChangerProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.inStoreMapFlowProvider = inStoreMapFlowProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public InStoreMapViewModel get() {
    // Resolves the providers in declaration order, userModalityManager first and firebaseAnalytics
    // last. If one throws, the sequence stops and no view model is returned, so objects already
    // created by earlier providers are simply dropped.
    return newInstance(userModalityManagerProvider.get(), polygonMapUtilsProvider.get(), preferenceManagerProvider.get(), inStoreSwitcherProvider.get(), inStoreImdfEnabledStoresProvider.get(), bannerAnalyticsProvider.get(), mapStateChangerProvider.get(), shoppingListHelperProvider.get(), inStoreMapFlowProvider.get(), inStorePreferencesProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no caching or
   * validation.
   */
  public static InStoreMapViewModel_Factory create(
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<PolygonMapUtils> polygonMapUtilsProvider,
      Provider<TaltelinPreferencesManager> preferenceManagerProvider,
      Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider,
      Provider<BannerAnalytics> bannerAnalyticsProvider,
      Provider<MapStateChanger> mapStateChangerProvider,
      Provider<InStoreMapShoppingListHelper> shoppingListHelperProvider,
      Provider<InStoreMapFlow> inStoreMapFlowProvider,
      Provider<InStorePreferences> inStorePreferencesProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsProvider) {
    return new InStoreMapViewModel_Factory(userModalityManagerProvider, polygonMapUtilsProvider, preferenceManagerProvider, inStoreSwitcherProvider, inStoreImdfEnabledStoresProvider, bannerAnalyticsProvider, mapStateChangerProvider, shoppingListHelperProvider, inStoreMapFlowProvider, inStorePreferencesProvider, firebaseAnalyticsProvider);
  }

  /**
   * Lets callers that already hold all eleven dependencies build the view model without providers.
   * Each call creates a new InStoreMapViewModel, with the arguments passed through in the same
   * order.
   */
  public static InStoreMapViewModel newInstance(UserModalityManager userModalityManager,
      PolygonMapUtils polygonMapUtils, TaltelinPreferencesManager preferenceManager,
      InStoreSwitcher inStoreSwitcher, InStoreImdfEnabledStores inStoreImdfEnabledStores,
      BannerAnalytics bannerAnalytics, MapStateChanger mapStateChanger,
      InStoreMapShoppingListHelper shoppingListHelper, InStoreMapFlow inStoreMapFlow,
      InStorePreferences inStorePreferences, FirebaseAnalyticsLogger firebaseAnalyticsLogger) {
    return new InStoreMapViewModel(userModalityManager, polygonMapUtils, preferenceManager, inStoreSwitcher, inStoreImdfEnabledStores, bannerAnalytics, mapStateChanger, shoppingListHelper, inStoreMapFlow, inStorePreferences, firebaseAnalyticsLogger);
  }
}
