/*
 * Turns ModifyModule.Companion.providesYellowTagItemsWebServiceAdapter into a Dagger Factory for
 * YellowTagItemsWebServiceAdapter. The five providers given to create are kept in fields. Each
 * get() asks them for a Retrofit, a Context, a CuckooConfig, a preferences manager and a banner,
 * then passes the five values to the static helper. The helper forwards them to the companion and
 * checks the result for null, so it behaves the same whether get() calls it or other code calls it
 * directly.
 */
package com.taltelin.mobile.modifyorder.di;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.yellowtag.service.ws.YellowTagItemsWebServiceAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModifyModule_Companion_ProvidesYellowTagItemsWebServiceAdapterFactory implements Factory<YellowTagItemsWebServiceAdapter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  private final Provider<TaltelinPreferencesManager> prefsManagerProvider;

  /**
   * The banner is read on each get() call alongside the preferences manager, so an adapter built
   * later receives whatever banner the provider returns at that time.
   */
  private final Provider<TaltelinBanner> taltelinBannerProvider;

  public ModifyModule_Companion_ProvidesYellowTagItemsWebServiceAdapterFactory(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<CuckooConfig> cuckooConfigProvider,
      Provider<TaltelinPreferencesManager> prefsManagerProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
  }

  @Override
  public YellowTagItemsWebServiceAdapter get() {
    // No adapter is kept between calls; each get() runs the companion method again with newly
    // fetched arguments.
    return providesYellowTagItemsWebServiceAdapter(retrofitProvider.get(), contextProvider.get(), cuckooConfigProvider.get(), prefsManagerProvider.get(), taltelinBannerProvider.get());
  }

  public static ModifyModule_Companion_ProvidesYellowTagItemsWebServiceAdapterFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<CuckooConfig> cuckooConfigProvider,
      Provider<TaltelinPreferencesManager> prefsManagerProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    return new ModifyModule_Companion_ProvidesYellowTagItemsWebServiceAdapterFactory(retrofitProvider, contextProvider, cuckooConfigProvider, prefsManagerProvider, taltelinBannerProvider);
  }

  public static YellowTagItemsWebServiceAdapter providesYellowTagItemsWebServiceAdapter(
      Retrofit retrofit, Context context, CuckooConfig cuckooConfig,
      TaltelinPreferencesManager prefsManager, TaltelinBanner taltelinBanner) {
    // Throws NullPointerException through checkNotNullFromProvides if the companion returns null.
    return Preconditions.checkNotNullFromProvides(ModifyModule.Companion.providesYellowTagItemsWebServiceAdapter(retrofit, context, cuckooConfig, prefsManager, taltelinBanner));
  }
}
