/*
 * Dagger factory for EditAddressPresenter, which takes no dependencies, so a single shared factory
 * instance is enough.
 */
package com.taltelin.mobile.registration.edit_address;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAddressPresenter_Factory implements Factory<EditAddressPresenter> {
  private static final EditAddressPresenter_Factory INSTANCE = new EditAddressPresenter_Factory();

  @Override
  public final EditAddressPresenter get() {
    // get, provideInstance and newEditAddressPresenter each construct a new presenter, so every
    // call returns a distinct object.
    return provideInstance();
  }

  public static EditAddressPresenter provideInstance() {
    return new EditAddressPresenter();
  }

  public static EditAddressPresenter_Factory create() {
    return INSTANCE;
  }

  public static EditAddressPresenter newEditAddressPresenter() {
    return new EditAddressPresenter();
  }
}
