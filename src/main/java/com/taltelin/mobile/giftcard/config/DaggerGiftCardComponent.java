/*
 * Wires the gift card screens to objects supplied by a NetworkComponent. The executor,
 * post-execution thread and Retrofit come from that component, and everything else is built fresh
 * by the private get methods whenever an inject method runs. Nothing is cached, so each injection
 * gets new presenters, a new GiftCards and a new service from retrofit.create. The Builder must
 * receive a NetworkComponent before build, while build creates the GiftCardModule itself. Every
 * value taken from the network component is null-checked, so a null there fails with a
 * NullPointerException at injection time rather than later.
 */
package com.taltelin.mobile.giftcard.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.giftcard.balance.BalanceFragment;
import com.taltelin.mobile.giftcard.balance.BalanceFragment_MembersInjector;
import com.taltelin.mobile.giftcard.balance.BalancePresenter;
import com.taltelin.mobile.giftcard.balance.GiftCardAnalyticsWrapper;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity_MembersInjector;
import com.taltelin.mobile.giftcard.balance.GiftCardBalancePresenter;
import com.taltelin.mobile.giftcard.balance.GiftCardFormFragment;
import com.taltelin.mobile.giftcard.balance.GiftCardFormFragment_MembersInjector;
import com.taltelin.mobile.giftcard.balance.GiftCardFormPresenter;
import com.taltelin.mobile.giftcard.balance.GiftCardService;
import com.taltelin.mobile.giftcard.balance.GiftCards;
import com.taltelin.mobile.giftcard.ocr.CaptureFragment;
import com.taltelin.mobile.giftcard.ocr.CaptureFragment_MembersInjector;
import com.taltelin.mobile.giftcard.ocr.CapturePresenter;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public final class DaggerGiftCardComponent implements GiftCardComponent {
  /**
   * Used only to create GiftCardService; it is set once in initialize.
   */
  private GiftCardModule giftCardModule;

  /**
   * Supplies the executor, post-execution thread, Retrofit, taltelinContext and injector maps;
   * Builder.build requires it.
   */
  private NetworkComponent networkComponent;

  private DaggerGiftCardComponent(DaggerGiftCardComponent.Builder builder) {
    initialize(builder);
  }

  public static GiftCardComponent.Builder builder() {
    return new DaggerGiftCardComponent.Builder();
  }

  @Override
  public Executor executor() {
    // Re-exposes the network component's executor so that components depending on this one can ask
    // for it; a null value throws instead of being returned.
    return Preconditions.checkNotNull(
        networkComponent.executor(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(
        networkComponent.postExecutionThread(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(
        networkComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method");
  }

  private DispatchingAndroidInjector<Fragment>
      getDispatchingAndroidInjectorOfFragment() {
    // Builds a new injector on every call from the two support-fragment maps, so the activity and
    // each fragment below receive their own instance.
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Preconditions.checkNotNull(
        networkComponent.fakeSupportFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        networkComponent.fakeSupportFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFrameworkFragment() {
    // Works like the support version but for android.app.Fragment; only the activity's
    // framework-fragment injector uses it.
    return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(Preconditions.checkNotNull(
        networkComponent.fakeFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        networkComponent.fakeFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private GiftCardBalancePresenter getGiftCardBalancePresenter() {
    return new GiftCardBalancePresenter(Preconditions.checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private GiftCardAnalyticsWrapper getGiftCardAnalyticsWrapper() {
    return new GiftCardAnalyticsWrapper(Preconditions.checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private CapturePresenter getCapturePresenter() {
    // Each capture presenter gets its own analytics wrapper, built from a new taltelinContext
    // lookup.
    return new CapturePresenter(getGiftCardAnalyticsWrapper());
  }

  private GiftCardService getGiftCardService() {
    // Calls the module method through the factory's static proxy, which adds the non-null check on
    // the created service.
    return GiftCardModule_ProvideGiftCardServiceFactory.proxyProvideGiftCardService(giftCardModule, Preconditions.checkNotNull(
        networkComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private GiftCards getGiftCards() {
    // The executor and post-execution thread come from the network component, and the service is
    // created anew for this GiftCards.
    return new GiftCards(Preconditions.checkNotNull(
        networkComponent.executor(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        networkComponent.postExecutionThread(),
        "Cannot return null from a non-@Nullable component method"), getGiftCardService());
  }

  private BalancePresenter getBalancePresenter() {
    // GiftCards and the analytics wrapper are built separately here, so this presenter shares
    // neither with the capture presenter.
    return new BalancePresenter(getGiftCards(), getGiftCardAnalyticsWrapper());
  }

  /**
   * Only copies the builder's fields; build has already ensured that networkComponent is set and
   * giftCardModule is non-null.
   */
  private void initialize(final DaggerGiftCardComponent.Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.giftCardModule = builder.giftCardModule;
  }

  @Override
  public void inject(GiftCardBalanceActivity activity) {
    injectGiftCardBalanceActivity(activity);
  }

  private GiftCardBalanceActivity injectGiftCardBalanceActivity(
      GiftCardBalanceActivity instance) {
    // The activity receives both fragment injectors plus its presenter, and all three are new
    // objects on every call.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    GiftCardBalanceActivity_MembersInjector.injectPresenter(instance, getGiftCardBalancePresenter());
    return instance;
  }

  @Override
  public void inject(CaptureFragment fragment) {
    injectCaptureFragment(fragment);
  }

  private CaptureFragment injectCaptureFragment(CaptureFragment instance) {
    // Child fragments of the capture screen are injected through this fresh support-fragment
    // injector.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CaptureFragment_MembersInjector.injectPresenter(instance, getCapturePresenter());
    return instance;
  }

  @Override
  public void inject(BalanceFragment fragment) {
    injectBalanceFragment(fragment);
  }

  private BalanceFragment injectBalanceFragment(BalanceFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    BalanceFragment_MembersInjector.injectPresenter(instance, getBalancePresenter());
    return instance;
  }

  @Override
  public void inject(GiftCardFormFragment fragment) {
    injectGiftCardFormFragment(fragment);
  }

  private GiftCardFormFragment injectGiftCardFormFragment(GiftCardFormFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // The form presenter takes no dependencies, so it is constructed directly rather than through
    // a get method.
    GiftCardFormFragment_MembersInjector.injectPresenter(instance, new GiftCardFormPresenter());
    return instance;
  }

  private static final class Builder implements GiftCardComponent.Builder {
    private GiftCardModule giftCardModule;

    private NetworkComponent networkComponent;

    @Override
    public GiftCardComponent build() {
      // This builder has no setter for the module, so this default is always the one used.
      if (this.giftCardModule == null) {
        this.giftCardModule = new GiftCardModule();
      }
      // Fails fast with the NetworkComponent class name when build is called before
      // networkComponent(...).
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGiftCardComponent(this);
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument throws at once instead of surviving until build.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }
}
