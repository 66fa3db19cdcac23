/*
 * Supplies ListCardViewModel instances by resolving six Dagger providers, for the Android context,
 * wallet helper, banner card utility, LAFSelectors, wallet data manager and configuration
 * component, and handing them to the view model constructor. The constructor and create only store
 * the providers; nothing is resolved until get runs, and get delegates the actual construction to
 * newInstance.
 */
package com.taltelin.mobile.wallet.ui.listcard;

import android.content.Context;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.wallet.util.BannerCardsUtil;
import com.taltelin.mobile.wallet.util.WalletDataManager;
import com.taltelin.mobile.wallet.util.WalletHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListCardViewModel_Factory implements Factory<ListCardViewModel> {
  /**
   * Context is obtained on each get call like every other dependency, so which Context the view
   * model receives is decided by the provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WalletHelper> walletHelperProvider;

  private final Provider<BannerCardsUtil> bannerCardsUtilProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<WalletDataManager> walletDataManagerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public ListCardViewModel_Factory(Provider<Context> contextProvider,
      Provider<WalletHelper> walletHelperProvider,
      Provider<BannerCardsUtil> bannerCardsUtilProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<WalletDataManager> walletDataManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.contextProvider = contextProvider;
    this.walletHelperProvider = walletHelperProvider;
    this.bannerCardsUtilProvider = bannerCardsUtilProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.walletDataManagerProvider = walletDataManagerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public ListCardViewModel get() {
    // All six providers are called before construction, in the order the constructor expects; a
    // throwing provider aborts the call with no view model created, and each successful call
    // returns a distinct new object.
    return newInstance(contextProvider.get(), walletHelperProvider.get(), bannerCardsUtilProvider.get(), lafSelectorsProvider.get(), walletDataManagerProvider.get(), configurationComponentProvider.get());
  }

  public static ListCardViewModel_Factory create(Provider<Context> contextProvider,
      Provider<WalletHelper> walletHelperProvider,
      Provider<BannerCardsUtil> bannerCardsUtilProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<WalletDataManager> walletDataManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new ListCardViewModel_Factory(contextProvider, walletHelperProvider, bannerCardsUtilProvider, lafSelectorsProvider, walletDataManagerProvider, configurationComponentProvider);
  }

  /**
   * Argument order mirrors the ListCardViewModel constructor, so adding a dependency means
   * updating this signature, the provider fields, create and get together.
   */
  public static ListCardViewModel newInstance(Context context, WalletHelper walletHelper,
      BannerCardsUtil bannerCardsUtil, LAFSelectors lafSelectors,
      WalletDataManager walletDataManager, ConfigurationComponent configurationComponent) {
    return new ListCardViewModel(context, walletHelper, bannerCardsUtil, lafSelectors, walletDataManager, configurationComponent);
  }
}
