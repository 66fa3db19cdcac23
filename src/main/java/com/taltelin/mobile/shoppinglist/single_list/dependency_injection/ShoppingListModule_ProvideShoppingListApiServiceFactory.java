/*
 * Wraps the module's API method as a Provider. Each get() takes the current Retrofit instance and
 * returns the ShoppingListApi proxy it creates, with no caching in this class.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import com.taltelin.mobile.shoppinglist.service.ws.ShoppingListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShoppingListModule_ProvideShoppingListApiServiceFactory implements Factory<ShoppingListApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ShoppingListModule_ProvideShoppingListApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ShoppingListApi get() {
    return provideInstance(retrofitProvider);
  }

  public static ShoppingListApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideShoppingListApiService(retrofitProvider.get());
  }

  /**
   * Static entry point the component uses to obtain this factory for a given Retrofit provider.
   */
  public static ShoppingListModule_ProvideShoppingListApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ShoppingListModule_ProvideShoppingListApiServiceFactory(retrofitProvider);
  }

  /**
   * Rejects a null API instance with a NullPointerException instead of returning it.
   */
  public static ShoppingListApi proxyProvideShoppingListApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ShoppingListModule.provideShoppingListApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
