/*
 * Fills the dependency fields of a SplitWindowCaptureActivity from six Providers kept since
 * construction. injectMembers first passes the android injector to the superclass's injector, then
 * calls get() once on each remaining Provider and hands the result to a static setter that assigns
 * one activity field. Nothing is resolved before injectMembers, and each call to it requests fresh
 * values from every Provider.
 */
package com.taltelin.mobile.scan;

import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.fragments.common.AbstractFragmentActivity_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplitWindowCaptureActivity_MembersInjector
    implements MembersInjector<SplitWindowCaptureActivity> {
  /**
   * Used only through AbstractFragmentActivity_MembersInjector, which sets the inherited field,
   * not a field declared on this activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  /**
   * Only keeps references; no Provider is asked for a value until injectMembers, so building this
   * object has no side effects on the dependency graph.
   */
  public SplitWindowCaptureActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
  }

  /**
   * Static factory matching the constructor argument for argument; both must change together when
   * a field is added.
   */
  public static MembersInjector<SplitWindowCaptureActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    return new SplitWindowCaptureActivity_MembersInjector(androidInjectorProvider, lafSelectorsProvider, configurationComponentProvider, productRepositoryProvider, taltelinUserManagerComponentProvider, taltelinBannerProvider);
  }

  @Override
  public void injectMembers(SplitWindowCaptureActivity instance) {
    // The inherited field is set before the activity's own fields, so the superclass part is
    // filled first.
    AbstractFragmentActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // One get() per Provider, in this fixed order; an exception from a Provider leaves the
    // remaining fields below it unset.
    injectLafSelectors(instance, lafSelectorsProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectTaltelinUserManagerComponent(instance, taltelinUserManagerComponentProvider.get());
    injectTaltelinBanner(instance, taltelinBannerProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.SplitWindowCaptureActivity.lafSelectors")
  public static void injectLafSelectors(SplitWindowCaptureActivity instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.SplitWindowCaptureActivity.configurationComponent")
  public static void injectConfigurationComponent(SplitWindowCaptureActivity instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.SplitWindowCaptureActivity.productRepository")
  public static void injectProductRepository(SplitWindowCaptureActivity instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.SplitWindowCaptureActivity.taltelinUserManagerComponent")
  public static void injectTaltelinUserManagerComponent(SplitWindowCaptureActivity instance,
      TaltelinUserManagerComponent taltelinUserManagerComponent) {
    instance.taltelinUserManagerComponent = taltelinUserManagerComponent;
  }

  /**
   * The setter writes the field without checks: a null value is stored, and a null instance throws
   * NullPointerException.
   */
  @InjectedFieldSignature("com.taltelin.mobile.scan.SplitWindowCaptureActivity.taltelinBanner")
  public static void injectTaltelinBanner(SplitWindowCaptureActivity instance,
      TaltelinBanner taltelinBanner) {
    // Direct field write, so this field must stay visible to this package for the line to compile.
    instance.taltelinBanner = taltelinBanner;
  }
}
