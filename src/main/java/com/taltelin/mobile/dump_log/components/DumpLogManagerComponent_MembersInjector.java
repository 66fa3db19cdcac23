/*
 * Dagger members injector that fills the interactor field of a DumpLogManagerComponent.
 * injectMembers draws a value from the provider on each call, while the static injectInteractor
 * lets the generated component assign one it built itself.
 */
package com.taltelin.mobile.dump_log.components;

import com.taltelin.mobile.dump_log.interactor.DumpLogInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DumpLogManagerComponent_MembersInjector
    implements MembersInjector<DumpLogManagerComponent> {
  private final Provider<DumpLogInteractor> interactorProvider;

  public DumpLogManagerComponent_MembersInjector(Provider<DumpLogInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DumpLogManagerComponent> create(
      Provider<DumpLogInteractor> interactorProvider) {
    return new DumpLogManagerComponent_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DumpLogManagerComponent instance) {
    // Each call asks the provider again, so the provider alone decides whether instances are
    // shared.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(DumpLogManagerComponent instance,
      DumpLogInteractor interactor) {
    instance.interactor = interactor;
  }
}
