/*
 * Builds and holds the registration screens' Dagger object graph, then fills the presenter and
 * fragment-injector fields of one activity and seven fragment types. The builder must receive a
 * LegacyAppComponent, and the constructor runs initialize() once to wire a provider chain for
 * every presenter. Each public inject method hands off to a private helper. The helper first gives
 * the target a fresh DispatchingAndroidInjector made from the app component's maps, then sets its
 * presenter from a memoizing provider. As a result, all targets that ask for the same contract
 * share one presenter for as long as this component lives.
 */
package com.taltelin.mobile.registration.config;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;
import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepositoryImpl_Factory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.registration.RegistrationActivity;
import com.taltelin.mobile.registration.RegistrationActivity_MembersInjector;
import com.taltelin.mobile.registration.RegistrationContract;
import com.taltelin.mobile.registration.RegistrationPresenter_Factory;
import com.taltelin.mobile.registration.account_info.AccountInfoContract;
import com.taltelin.mobile.registration.account_info.AccountInfoPresenter_Factory;
import com.taltelin.mobile.registration.account_info.AccountRegistrationFragment;
import com.taltelin.mobile.registration.account_info.AccountRegistrationFragment_MembersInjector;
import com.taltelin.mobile.registration.edit_address.EditAddressContract;
import com.taltelin.mobile.registration.edit_address.EditAddressFragment;
import com.taltelin.mobile.registration.edit_address.EditAddressFragment_MembersInjector;
import com.taltelin.mobile.registration.edit_address.EditAddressPresenter_Factory;
import com.taltelin.mobile.registration.loyalty.LoyaltyContract;
import com.taltelin.mobile.registration.loyalty.LoyaltyFragment;
import com.taltelin.mobile.registration.loyalty.LoyaltyFragment_MembersInjector;
import com.taltelin.mobile.registration.loyalty.LoyaltyPresenter_Factory;
import com.taltelin.mobile.registration.review.OptInAndReviewContract;
import com.taltelin.mobile.registration.review.OptInAndReviewFragment;
import com.taltelin.mobile.registration.review.OptInAndReviewFragment_MembersInjector;
import com.taltelin.mobile.registration.review.OptInAndReviewPresenter_Factory;
import com.taltelin.mobile.registration.select_store.EnterAddressContract;
import com.taltelin.mobile.registration.select_store.EnterAddressFragment;
import com.taltelin.mobile.registration.select_store.EnterAddressFragment_MembersInjector;
import com.taltelin.mobile.registration.select_store.EnterAddressPresenter_Factory;
import com.taltelin.mobile.registration.select_store.FindMoreStoresContract;
import com.taltelin.mobile.registration.select_store.FindMoreStoresFragment;
import com.taltelin.mobile.registration.select_store.FindMoreStoresFragment_MembersInjector;
import com.taltelin.mobile.registration.select_store.FindMoreStoresPresenter_Factory;
import com.taltelin.mobile.registration.select_store.SelectStoreContract;
import com.taltelin.mobile.registration.select_store.SelectStoreFragment;
import com.taltelin.mobile.registration.select_store.SelectStoreFragment_MembersInjector;
import com.taltelin.mobile.registration.select_store.SelectStorePresenter_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Read on every inject call to fetch the fragment injector maps, so it must stay non-null after
   * initialize().
   */
  private LegacyAppComponent legacyAppComponent;

  /**
   * Each presenter provider below is wrapped by DoubleCheck, so the first get() builds the
   * instance and every later get() returns that same object.
   */
  private Provider<SelectStoreContract.Presenter> bindSelectStorePresenterProvider;

  private Provider<FindMoreStoresContract.Presenter> bindCustomSearchStorePresenterProvider;

  private Provider<AccountInfoContract.Presenter> bindAccountInfoPresenterProvider;

  private LegacyAppComponentTaltelinContextProvider taltelinContextProvider;

  /**
   * Unwrapped factory that would build a new LoyaltyPresenter on each get(). Injection only uses
   * the DoubleCheck wrapper around it.
   */
  private LoyaltyPresenter_Factory loyaltyPresenterProvider;

  private Provider<LoyaltyContract.Presenter> bindLoyaltyPresenterProvider;

  private Provider<OptInAndReviewContract.Presenter> bindOptInAndReviewPresenterProvider;

  private Provider<ResolveAddressRepository> bindResolveAddressRepositoryProvider;

  /**
   * Unwrapped factory for EnterAddressPresenter. It holds the scoped repository provider, and
   * injection only reaches it through bindEnterPresenterProvider.
   */
  private EnterAddressPresenter_Factory enterAddressPresenterProvider;

  private Provider<EnterAddressContract.Presenter> bindEnterPresenterProvider;

  private Provider<EditAddressContract.Presenter> bindEditAddressPresenterProvider;

  private Provider<RegistrationContract.Presenter> bindRegistrationPresenterProvider;

  /**
   * Only Builder.build() calls this, after checking that the app component was set.
   */
  private DaggerRegistrationComponent(Builder builder) {
    initialize(builder);

  }

  public static RegistrationComponent.Builder builder() {
    return new DaggerRegistrationComponent.Builder();
  }

  /**
   * Builds a new injector on each call rather than caching one. Either map accessor returning null
   * raises NullPointerException with the given message.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions
        .checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Framework-fragment counterpart of the method above, used only when injecting
   * RegistrationActivity.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFrameworkFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions
        .checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: taltelinContextProvider must exist before the loyalty factory, and the resolve
   * address repository provider before the enter address factory, or those factories would capture
   * null.
   */
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    // The raw Provider cast lets a factory of the concrete presenter fill a field typed to its
    // contract interface. No presenter is created here, only on the first get().
    this.bindSelectStorePresenterProvider = DoubleCheck.provider((Provider) SelectStorePresenter_Factory.create());
    this.bindCustomSearchStorePresenterProvider = DoubleCheck.provider((Provider) FindMoreStoresPresenter_Factory.create());
    this.bindAccountInfoPresenterProvider = DoubleCheck.provider((Provider) AccountInfoPresenter_Factory.create());
    // Reads taltelinContext lazily on each get(), so the app component is only asked for it when a
    // loyalty presenter is first built.
    this.taltelinContextProvider = new LegacyAppComponentTaltelinContextProvider(builder.legacyAppComponent);
    // The factory keeps the context provider and asks it for a TaltelinContext each time it builds
    // a presenter.
    this.loyaltyPresenterProvider = LoyaltyPresenter_Factory.create(taltelinContextProvider);
    this.bindLoyaltyPresenterProvider = DoubleCheck.provider((Provider) loyaltyPresenterProvider);
    this.bindOptInAndReviewPresenterProvider = DoubleCheck.provider((Provider) OptInAndReviewPresenter_Factory.create());
    this.bindResolveAddressRepositoryProvider = DoubleCheck.provider((Provider) ResolveAddressRepositoryImpl_Factory.create());
    // Because the repository provider is memoized, every EnterAddressPresenter built here receives
    // the same ResolveAddressRepository instance.
    this.enterAddressPresenterProvider = EnterAddressPresenter_Factory.create(bindResolveAddressRepositoryProvider);
    this.bindEnterPresenterProvider = DoubleCheck.provider((Provider) enterAddressPresenterProvider);
    this.bindEditAddressPresenterProvider = DoubleCheck.provider((Provider) EditAddressPresenter_Factory.create());
    this.bindRegistrationPresenterProvider = DoubleCheck.provider((Provider) RegistrationPresenter_Factory.create());
  }

  /**
   * Each inject overload only forwards to its matching private helper.
   */
  @Override
  public void inject(SelectStoreFragment selectStoreFragment) {
    injectSelectStoreFragment(selectStoreFragment);
  }

  @Override
  public void inject(FindMoreStoresFragment findMoreStoresFragment) {
    injectFindMoreStoresFragment(findMoreStoresFragment);
  }

  @Override
  public void inject(AccountRegistrationFragment accountInfoFragment) {
    injectAccountRegistrationFragment(accountInfoFragment);
  }

  @Override
  public void inject(LoyaltyFragment loyaltyFragment) {
    injectLoyaltyFragment(loyaltyFragment);
  }

  @Override
  public void inject(OptInAndReviewFragment optInAndReviewFragment) {
    injectOptInAndReviewFragment(optInAndReviewFragment);
  }

  @Override
  public void inject(EnterAddressFragment enterAddressFragment) {
    injectEnterAddressFragment(enterAddressFragment);
  }

  @Override
  public void inject(EditAddressFragment editAddressFragment) {
    injectEditAddressFragment(editAddressFragment);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  /**
   * Step order in every helper: inject the child fragment injector, then the presenter. For
   * example, injecting two SelectStoreFragment instances gives them two separate injectors but the
   * same presenter object.
   */
  private SelectStoreFragment injectSelectStoreFragment(SelectStoreFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    SelectStoreFragment_MembersInjector.injectPresenter(instance, bindSelectStorePresenterProvider.get());
    return instance;
  }

  private FindMoreStoresFragment injectFindMoreStoresFragment(FindMoreStoresFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    FindMoreStoresFragment_MembersInjector.injectPresenter(instance, bindCustomSearchStorePresenterProvider.get());
    return instance;
  }

  private AccountRegistrationFragment injectAccountRegistrationFragment(AccountRegistrationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    AccountRegistrationFragment_MembersInjector.injectPresenter(instance, bindAccountInfoPresenterProvider.get());
    return instance;
  }

  private LoyaltyFragment injectLoyaltyFragment(LoyaltyFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // The first call here builds the loyalty presenter, which triggers taltelinContext(). A null
    // context surfaces as a NullPointerException at this point.
    LoyaltyFragment_MembersInjector.injectPresenter(instance, bindLoyaltyPresenterProvider.get());
    return instance;
  }

  private OptInAndReviewFragment injectOptInAndReviewFragment(OptInAndReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    OptInAndReviewFragment_MembersInjector.injectPresenter(instance, bindOptInAndReviewPresenterProvider.get());
    return instance;
  }

  private EnterAddressFragment injectEnterAddressFragment(EnterAddressFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // The first call builds both the repository and the presenter. Later calls reuse both.
    EnterAddressFragment_MembersInjector.injectPresenter(instance, bindEnterPresenterProvider.get());
    return instance;
  }

  private EditAddressFragment injectEditAddressFragment(EditAddressFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    EditAddressFragment_MembersInjector.injectPresenter(instance, bindEditAddressPresenterProvider.get());
    return instance;
  }

  /**
   * The activity receives support and framework fragment injectors, each built fresh, before its
   * presenter is set.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    RegistrationActivity_MembersInjector.injectPresenter(instance, bindRegistrationPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the single required dependency. Calling build() more than once yields separate
   * components with separate presenter instances.
   */
  private static final class Builder implements RegistrationComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    @Override
    public RegistrationComponent build() {
      // Fails fast when appComponent() was never called, so a half-wired graph is never built.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent component) {
      // A null argument is rejected here with NullPointerException instead of being deferred to
      // build().
      this.legacyAppComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the app component's taltelinContext() accessor into a Provider. A null result throws
   * NullPointerException on each get().
   */
  private static class LegacyAppComponentTaltelinContextProvider
      implements Provider<TaltelinContext> {
    private final LegacyAppComponent legacyAppComponent;

    /**
     * Stores only the reference. The context itself is fetched on each get().
     */
    LegacyAppComponentTaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
