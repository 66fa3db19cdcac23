package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.v4.app.Fragment;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import javax.inject.Provider;

public final class ProductDetailFragmentActivity_MembersInjector
    implements MembersInjector<ProductDetailFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public ProductDetailFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.bannerProvider = bannerProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<ProductDetailFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new ProductDetailFragmentActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, bannerProvider,
        taltelinUserManagerComponentProvider, lafSelectorsProvider);
  }

  @Override
  public final void injectMembers(ProductDetailFragmentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectTaltelinUserManagerComponent(instance, taltelinUserManagerComponentProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  public static void injectBanner(ProductDetailFragmentActivity instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  public static void injectTaltelinUserManagerComponent(
      ProductDetailFragmentActivity instance,
      TaltelinUserManagerComponent taltelinUserManagerComponent) {
    instance.taltelinUserManagerComponent = taltelinUserManagerComponent;
  }

  public static void injectLafSelectors(
      ProductDetailFragmentActivity instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
