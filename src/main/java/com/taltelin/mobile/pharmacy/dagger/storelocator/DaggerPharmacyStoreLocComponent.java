/*
 * Builds the store-locator object graph on top of a NetworkComponent and fills the fields of the
 * pick-up location fragments and the pick-up store adapter. The Builder must receive a
 * NetworkComponent before build. initialize then wraps a Retrofit provider, which reads from that
 * component, in a DoubleCheck provider, so the StoreLocatorService is created once per component
 * instance and shared by every injection. Each inject call builds a fresh child fragment injector.
 * For the search fragment it also builds a fresh presenter and search use case, taking threads,
 * executor and context from the network component at call time.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchFragment;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchFragment_MembersInjector;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchPresenter;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSelectFragment;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.pharmacy.service.ws.FindSimilarPickUpLocations;
import com.taltelin.mobile.pharmacy.service.ws.PickUpStoreWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.PickUpStoreWebServiceAdapter_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPharmacyStoreLocComponent implements PharmacyStoreLocComponent {
  private NetworkComponent networkComponent;
  /**
   * Delegates each get to networkComponent.retrofit(). Because it is wrapped by the DoubleCheck
   * provider below, it is read at most once.
   */
  private NetworkComponentRetrofitProvider retrofitProvider;
  /**
   * Holds the first StoreLocatorService it creates, so the search use case and the web service
   * adapter see the same instance.
   */
  private Provider<StoreLocatorService> providePharmacyStoreLocatorServiceProvider;
  private DaggerPharmacyStoreLocComponent(Builder builder) {
    initialize(builder);
  }
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new dispatching injector over the two fragment maps from the network
   * component. A null map fails fast with a NullPointerException carrying the given message.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Preconditions.checkNotNull(networkComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new use case on each call. The post-execution thread and executor come from the
   * network component, and the service comes from the cached provider.
   */
  private FindSimilarPickUpLocations getFindSimilarPickUpLocations() {
    return new FindSimilarPickUpLocations(Preconditions.checkNotNull(networkComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method"), providePharmacyStoreLocatorServiceProvider.get());
  }

  /**
   * Built fresh for each search fragment injection, so two fragments never share a presenter.
   */
  private PickUpLocationSearchPresenter getPickUpLocationSearchPresenter() {
    return new PickUpLocationSearchPresenter(Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getFindSimilarPickUpLocations());
  }

  /**
   * The Retrofit provider must exist before the service factory captures it. No network object is
   * fetched here; the first service request does that.
   */
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.retrofitProvider = new NetworkComponentRetrofitProvider(builder.networkComponent);
    this.providePharmacyStoreLocatorServiceProvider = DoubleCheck.provider(PharmacyStoreLocModule_ProvidePharmacyStoreLocatorServiceFactory.create(retrofitProvider));
  }

  @Override
  public void inject(PickUpLocationSelectFragment pickUpLocSelectFragment) {
    injectPickUpLocationSelectFragment(pickUpLocSelectFragment);
  }

  @Override
  public void inject(PickUpLocationSearchFragment pickUpLocSearchFragment) {
    injectPickUpLocationSearchFragment(pickUpLocSearchFragment);
  }

  @Override
  public void inject(PickUpStoreWebServiceAdapter tokenWebServiceAdapter) {
    injectPickUpStoreWebServiceAdapter(tokenWebServiceAdapter);
  }

  private PickUpLocationSelectFragment injectPickUpLocationSelectFragment(PickUpLocationSelectFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  /**
   * Sets the child fragment injector first, then a newly built presenter.
   */
  private PickUpLocationSearchFragment injectPickUpLocationSearchFragment(PickUpLocationSearchFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    PickUpLocationSearchFragment_MembersInjector.injectPresenter(instance, getPickUpLocationSearchPresenter());
    return instance;
  }

  private PickUpStoreWebServiceAdapter injectPickUpStoreWebServiceAdapter(PickUpStoreWebServiceAdapter instance) {
    // Every adapter injected by one component instance receives the same service object.
    PickUpStoreWebServiceAdapter_MembersInjector.injectPharmacyStoreLocatorService(instance, providePharmacyStoreLocatorServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkComponent networkComponent;
    private Builder() {
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument is rejected here with a NullPointerException rather than later at build.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public PharmacyStoreLocComponent build() {
      // Reached only when networkComponent was never called, since the setter itself refuses null.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPharmacyStoreLocComponent(this);
    }
  }

  /**
   * Exposes the network component's Retrofit as a Provider so the service factory can take it
   * lazily. A null result throws NullPointerException.
   */
  private static class NetworkComponentRetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent networkComponent;

    NetworkComponentRetrofitProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
