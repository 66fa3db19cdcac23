/*
 * Supplies InternalViewModel objects built by their no-argument constructor. create() returns the
 * one shared factory on every call, while get(), provideInstance() and newInternalViewModel() each
 * construct a new object per call.
 */
package com.taltelin.mobile.registrationnew.fragments;

import dagger.internal.Factory;

public final class InternalViewModel_Factory implements Factory<InternalViewModel> {
  private static final InternalViewModel_Factory INSTANCE = new InternalViewModel_Factory();

  @Override
  public InternalViewModel get() {
    return provideInstance();
  }

  public static InternalViewModel provideInstance() {
    return new InternalViewModel();
  }

  public static InternalViewModel_Factory create() {
    return INSTANCE;
  }

  public static InternalViewModel newInternalViewModel() {
    return new InternalViewModel();
  }
}
