/*
 * Declares the pharmacy sign-in component: it depends on LegacyAppComponent, installs
 * FingerprintModule, is scoped with PharmacySigninScope, and is built by passing the app component
 * to its Builder before it injects PharmacySigninFragmentActivity.
 */
package com.taltelin.mobile.pharmacy.signin.dagger;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.di.FingerprintModule;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;

import dagger.Component;

/**
 * Dagger component for pharmacy sign in
 */
@PharmacySigninScope
@Component(dependencies = { LegacyAppComponent.class }, modules = { FingerprintModule.class })
public interface PharmacySigninComponent {

  @Component.Builder
  interface Builder {
    Builder appComponent(LegacyAppComponent appComponent);
    PharmacySigninComponent build();
  }

  /**
   * @param activity, PharmacySigninFragmentActivity
   */
  void inject(PharmacySigninFragmentActivity activity);
}
