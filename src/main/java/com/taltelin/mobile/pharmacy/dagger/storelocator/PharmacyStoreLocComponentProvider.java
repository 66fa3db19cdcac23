/*
 * Keeps one store-locator component per process in an enum singleton. The first
 * initPharmacyComponent call builds it from the network component provider, and later calls return
 * that same instance.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import android.support.annotation.NonNull;

import com.taltelin.mobile.http.NetworkComponentProvider;

public enum PharmacyStoreLocComponentProvider {
  INSTANCE;

  private PharmacyStoreLocComponent component;

  @NonNull
  public PharmacyStoreLocComponent initPharmacyComponent()  {
    if(component == null) {
      component = DaggerPharmacyStoreLocComponent.builder().networkComponent(
        NetworkComponentProvider.INSTANCE.getComponent()).build();
    }
    return component;
  }
}
