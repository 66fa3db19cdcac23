/*
 * Fills the taltelinContext field of a DescriptiveAttributeService through Dagger's
 * MembersInjector; the constructor and create only keep the provider.
 */
package com.taltelin.mobile.productcatalog.productdetails.service;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DescriptiveAttributeService_MembersInjector implements MembersInjector<DescriptiveAttributeService> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public DescriptiveAttributeService_MembersInjector(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  public static MembersInjector<DescriptiveAttributeService> create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new DescriptiveAttributeService_MembersInjector(taltelinContextProvider);
  }

  @Override
  public final void injectMembers(DescriptiveAttributeService instance) {
    // The provider's get() is called on every injection, so what each instance receives depends on
    // how that provider is scoped.
    injectTaltelinContext(instance, taltelinContextProvider.get());
  }

  public static void injectTaltelinContext(DescriptiveAttributeService instance,
      TaltelinContext taltelinContext) {
    // Writes the field directly, so the field must stay reachable from this package.
    instance.taltelinContext = taltelinContext;
  }
}
