/*
 * Declares the store-locator bindings: a user repo from the app context, a pharmacy-named
 * Retrofit, the StoreLocatorService and the search presenter binding.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import com.google.gson.Gson;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchContract;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchPresenter;
import com.taltelin.mobile.pharmacy.dagger.PharmacyScope;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class PharmacyStoreLocModule {
  /**
   * Scoped to the component, so it yields one repo per component, looked up from the context by
   * PharmacyUserUtil.
   */
  @PharmacyScope
  @Provides
  static PharmacyUserRepo providePharmacyUserRepo(TaltelinContext taltelinContext) {
    return PharmacyUserUtil.getPharmacyUserRepo(taltelinContext);
  }

  /**
   * Assembles Retrofit from the pharmacy-named client, base URL and Gson, with Gson converting
   * request and response bodies.
   */
  @PharmacyScope
  @Provides
  @Named("pharmacy")
  static Retrofit provideRetrofit(
    @Named("pharmacy") OkHttpClient okHttpClient,
    @Named("pharmacy") HttpUrl baseUrl,
    @Named("pharmacy") Gson gson) {

    return new Retrofit
      .Builder()
      .addConverterFactory(GsonConverterFactory.create(gson))
      .baseUrl(baseUrl)
      .client(okHttpClient)
      .build();
  }
  /**
   * Takes the unnamed Retrofit, not the pharmacy-named one above. The component supplies that
   * unnamed Retrofit from the network component.
   */
  @PharmacyScope
  @Provides
  static StoreLocatorService providePharmacyStoreLocatorService(Retrofit retrofit) {
    return retrofit.create(StoreLocatorService.class);
  }
  /**
   * Lets code that asks for the contract's Presenter receive a PickUpLocationSearchPresenter.
   */
  @Binds
  abstract PickUpLocationSearchContract.Presenter bindPickUpLocationContractPresenter(
    PickUpLocationSearchPresenter pickUpLocationSearchPresenter);

}
