/*
 * Declares the PharmacyScope component that takes shared objects from NetworkComponent and its own
 * bindings from PharmacyStoreLocModule. Each inject method fills the annotated fields of an object
 * that already exists.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSearchFragment;
import com.taltelin.mobile.pharmacy.addprescription.PickUpLocationSelectFragment;
import com.taltelin.mobile.pharmacy.dagger.PharmacyScope;
import com.taltelin.mobile.pharmacy.service.ws.PickUpStoreWebServiceAdapter;

import dagger.Component;

/**
 * Component for pharmacy store locator scoped services
 */
@PharmacyScope
@Component(dependencies = NetworkComponent.class, modules = PharmacyStoreLocModule.class)
public interface PharmacyStoreLocComponent {
  void inject(PickUpLocationSearchFragment view);

  void inject(PickUpLocationSelectFragment view);

  void inject(PickUpStoreWebServiceAdapter view);
}
