package com.taltelin.mobile.pharmacy.signin.dagger;

import android.support.annotation.NonNull;

import com.taltelin.mobile.dagger.LegacyAppComponent;

/**
 * Singleton accessor for PharmacySigninComponent
 */
public enum PharmacySigninComponentProvider {

  INSTANCE;

  private PharmacySigninComponent component;

  /**
   * Get the PharmacySigninComponent, building it on first use
   *
   * @return pharmacy sign in component
   */
  @NonNull
  public PharmacySigninComponent getComponent() {
    // Lazy and not synchronized: two threads reaching this together could each build a component,
    // and the last assignment wins.
    if (component == null) {
      component = DaggerPharmacySigninComponent.builder()
          .appComponent(LegacyAppComponent.Companion.getComponent())
          .build();
    }
    // Same field as component, since this enum has a single constant.
    return INSTANCE.component;
  }
}
