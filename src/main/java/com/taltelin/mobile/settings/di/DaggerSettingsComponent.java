/*
 * Injects SettingsFragment and SupportLogFragment using objects exposed by a LegacyAppComponent.
 * The Builder requires that parent component. Each injection asks the parent afresh for a
 * TaltelinContext and the fragment injector maps, and checks that each is non-null. Nothing is
 * stored apart from the parent, so every inject call creates a new presenter and a new
 * child-fragment injector.
 */
package com.taltelin.mobile.settings.di;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.settings.SettingsFragment;
import com.taltelin.mobile.settings.SettingsFragment_MembersInjector;
import com.taltelin.mobile.settings.SettingsPresenter;
import com.taltelin.mobile.settings.supportlog.SupportLogFragment;
import com.taltelin.mobile.settings.supportlog.SupportLogFragment_MembersInjector;
import com.taltelin.mobile.settings.supportlog.SupportLogPresenter;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Set once in initialize from the builder. Every dependency below is drawn from it.
   */
  private LegacyAppComponent legacyAppComponent;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static SettingsComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Each map is checked on every call. If the parent returns null, checkNotNull throws a
    // NullPointerException with the given message.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsPresenter getSettingsPresenter() {
    // A new presenter on each call, so each injected fragment gets its own instance.
    return new SettingsPresenter(Preconditions.checkNotNull(
        legacyAppComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private SupportLogPresenter getSupportLogPresenter() {
    return new SupportLogPresenter(Preconditions.checkNotNull(
        legacyAppComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
  }

  @Override
  public void inject(SettingsFragment instance) {
    injectSettingsFragment(instance);
  }

  @Override
  public void inject(SupportLogFragment instance) {
    injectSupportLogFragment(instance);
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // Fills the fragment's child-fragment injector field and then its presenter field, and returns
    // the same instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    SettingsFragment_MembersInjector.injectSettingsPresenter(instance, getSettingsPresenter());
    return instance;
  }

  private SupportLogFragment injectSupportLogFragment(SupportLogFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    SupportLogFragment_MembersInjector.injectPresenter(instance, getSupportLogPresenter());
    return instance;
  }

  private static final class Builder implements SettingsComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    @Override
    public SettingsComponent build() {
      // Fails at build time if appComponent was never called, rather than at the first injection.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent legacyAppComponent) {
      // Rejects null at once, so the check in build only catches the case where appComponent was
      // never called.
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
