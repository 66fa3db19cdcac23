/*
 * Adapts LifecycleModule's provideProcessLifecycleOwner method to Dagger's Factory interface, so a
 * component can get the LifecycleOwner through get() or through the static helper.
 */
package com.taltelin.mobile.modality;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleModule_ProvideProcessLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final LifecycleModule module;

  public LifecycleModule_ProvideProcessLifecycleOwnerFactory(LifecycleModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideProcessLifecycleOwner(module);
  }

  public static LifecycleModule_ProvideProcessLifecycleOwnerFactory create(LifecycleModule module) {
    return new LifecycleModule_ProvideProcessLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideProcessLifecycleOwner(LifecycleModule instance) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessLifecycleOwner());
  }
}
