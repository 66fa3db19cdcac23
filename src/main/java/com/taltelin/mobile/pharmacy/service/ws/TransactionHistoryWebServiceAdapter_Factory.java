/*
 * Dagger factory that builds a TransactionHistoryWebServiceAdapter from a PharmacyApi supplied
 * through a Provider; get delegates to the static provideInstance, so each call to get constructs
 * a new adapter.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionHistoryWebServiceAdapter_Factory implements Factory<TransactionHistoryWebServiceAdapter> {
  private final Provider<PharmacyApi> apiProvider;

  public TransactionHistoryWebServiceAdapter_Factory(Provider<PharmacyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final TransactionHistoryWebServiceAdapter get() {
    return provideInstance(apiProvider);
  }

  public static TransactionHistoryWebServiceAdapter provideInstance(
      Provider<PharmacyApi> apiProvider) {
    // The provider is asked for the PharmacyApi only when an adapter is built, not when the
    // factory is created.
    return new TransactionHistoryWebServiceAdapter(apiProvider.get());
  }

  public static TransactionHistoryWebServiceAdapter_Factory create(
      Provider<PharmacyApi> apiProvider) {
    return new TransactionHistoryWebServiceAdapter_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold a PharmacyApi build an adapter without going through a
   * provider.
   */
  public static TransactionHistoryWebServiceAdapter newTransactionHistoryWebServiceAdapter(
      PharmacyApi api) {
    return new TransactionHistoryWebServiceAdapter(api);
  }
}
