/*
 * Fills a YellowTagItemsFragment's dependency fields for Dagger, using one Provider per
 * dependency. The constructor and the static create method only store the ten providers, and
 * nothing is fetched until injectMembers runs. injectMembers then calls get() on each provider and
 * hands the value to a matching static setter, starting with the Android injector field that
 * AbstractFragment_MembersInjector sets. Each static setter writes straight to a field of the
 * fragment, so those fields must be visible from this package, and the setters can also be called
 * on their own to set a single field.
 */
package com.taltelin.mobile.yellowtag.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.analytics.DisplayAlertAnalyticsWrapper;
import com.taltelin.mobile.analytics.EngageModalityDrawerAnalyticsWrapper;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productmanager.ProductManager;
import com.taltelin.mobile.shoppinglist.analytics.AddToListAnalyticsBuilder;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class YellowTagItemsFragment_MembersInjector implements MembersInjector<YellowTagItemsFragment> {

  /**
   * Each provider is held for the injector's whole life and is asked for a value once for every
   * injectMembers call, not once when the injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EngageModalityDrawerAnalyticsWrapper> engageModalityAnalyticsWrapperProvider;

  private final Provider<AddToListAnalyticsBuilder> addToListAnalyticsBuilderProvider;

  private final Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider;

  private final Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Executor> executorProvider;

  /**
   * Only stores the providers and calls none of them, so building an injector never creates a
   * dependency; a null provider would fail only later, when injectMembers calls get() on it.
   */
  public YellowTagItemsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EngageModalityDrawerAnalyticsWrapper> engageModalityAnalyticsWrapperProvider,
      Provider<AddToListAnalyticsBuilder> addToListAnalyticsBuilderProvider,
      Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Executor> executorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mProductManagerProvider = mProductManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.engageModalityAnalyticsWrapperProvider = engageModalityAnalyticsWrapperProvider;
    this.addToListAnalyticsBuilderProvider = addToListAnalyticsBuilderProvider;
    this.displayAlertAnalyticsWrapperProvider = displayAlertAnalyticsWrapperProvider;
    this.productCouponAnalyticActionManagerProvider = productCouponAnalyticActionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Static factory that forwards the providers in the same order to the constructor; the argument
   * order must match the field each provider is meant for.
   */
  public static MembersInjector<YellowTagItemsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EngageModalityDrawerAnalyticsWrapper> engageModalityAnalyticsWrapperProvider,
      Provider<AddToListAnalyticsBuilder> addToListAnalyticsBuilderProvider,
      Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Executor> executorProvider) {
    return new YellowTagItemsFragment_MembersInjector(androidInjectorProvider, mProductManagerProvider, viewModelFactoryProvider, engageModalityAnalyticsWrapperProvider, addToListAnalyticsBuilderProvider, displayAlertAnalyticsWrapperProvider, productCouponAnalyticActionManagerProvider, analyticsManagerProvider, lafSelectorsProvider, executorProvider);
  }

  @Override
  public void injectMembers(YellowTagItemsFragment instance) {
    // The inherited Android injector field is set first, through the parent class's injector, and
    // the fragment's own fields follow, one provider get() per field.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMProductManager(instance, mProductManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEngageModalityAnalyticsWrapper(instance, engageModalityAnalyticsWrapperProvider.get());
    injectAddToListAnalyticsBuilder(instance, addToListAnalyticsBuilderProvider.get());
    injectDisplayAlertAnalyticsWrapper(instance, displayAlertAnalyticsWrapperProvider.get());
    injectProductCouponAnalyticActionManager(instance, productCouponAnalyticActionManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
    // The executor is the last field set, so once injectMembers returns every listed field of the
    // fragment holds a value from its provider.
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes; the method is static so the field can
   * be set without building a whole injector.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.mProductManager")
  public static void injectMProductManager(YellowTagItemsFragment instance,
      ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }

  /**
   * Stores the ViewModel factory on the fragment as given; building ViewModels with it is left to
   * the fragment.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.viewModelFactory")
  public static void injectViewModelFactory(YellowTagItemsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes a plain field assignment with no null check, so a null from the provider ends up in the
   * field unchanged.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.engageModalityAnalyticsWrapper")
  public static void injectEngageModalityAnalyticsWrapper(YellowTagItemsFragment instance,
      EngageModalityDrawerAnalyticsWrapper engageModalityAnalyticsWrapper) {
    instance.engageModalityAnalyticsWrapper = engageModalityAnalyticsWrapper;
  }

  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.addToListAnalyticsBuilder")
  public static void injectAddToListAnalyticsBuilder(YellowTagItemsFragment instance,
      AddToListAnalyticsBuilder addToListAnalyticsBuilder) {
    instance.addToListAnalyticsBuilder = addToListAnalyticsBuilder;
  }

  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.displayAlertAnalyticsWrapper")
  public static void injectDisplayAlertAnalyticsWrapper(YellowTagItemsFragment instance,
      DisplayAlertAnalyticsWrapper displayAlertAnalyticsWrapper) {
    instance.displayAlertAnalyticsWrapper = displayAlertAnalyticsWrapper;
  }

  /**
   * Same pattern as the other setters: one field, one value, no other side effects.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.productCouponAnalyticActionManager")
  public static void injectProductCouponAnalyticActionManager(YellowTagItemsFragment instance,
      ProductCouponAnalyticActionManager productCouponAnalyticActionManager) {
    instance.productCouponAnalyticActionManager = productCouponAnalyticActionManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.analyticsManager")
  public static void injectAnalyticsManager(YellowTagItemsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The field and type name LAFSelectors are used as they stand.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.lafSelectors")
  public static void injectLafSelectors(YellowTagItemsFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }

  /**
   * Stores the Executor the fragment uses; which threads it runs tasks on depends on the binding
   * that supplies it.
   */
  @InjectedFieldSignature("com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment.executor")
  public static void injectExecutor(YellowTagItemsFragment instance, Executor executor) {
    instance.executor = executor;
  }
}
