/*
 * Dagger component that gets its executor and TaltelinContext from a required LegacyAppComponent.
 * The builder must receive that component before build; the component then forwards both values
 * from it and rejects a null result with a NullPointerException. inject creates a fresh
 * DumpLogInteractor from those values on every call and assigns it through the members injector.
 */
package com.taltelin.mobile.dump_log.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.dump_log.components.DumpLogManagerComponent;
import com.taltelin.mobile.dump_log.components.DumpLogManagerComponent_MembersInjector;
import com.taltelin.mobile.dump_log.interactor.DumpLogInteractor;

import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Dagger component that takes its executor and TaltelinContext from a LegacyAppComponent.
 */
public final class DaggerDumpLogDaggerComponent implements DumpLogDaggerComponent {
  /**
   * Set once from the builder in initialize and used for every later lookup.
   */
  private LegacyAppComponent legacyAppComponent;

  private DaggerDumpLogDaggerComponent(DaggerDumpLogDaggerComponent.Builder builder) {
    initialize(builder);
  }

  public static DumpLogDaggerComponent.Builder builder() {
    return new DaggerDumpLogDaggerComponent.Builder();
  }

  /**
   * No caching: every injection builds a new interactor, with the executor and context read again
   * at that moment.
   */
  private DumpLogInteractor getDumpLogInteractor() {
    return new DumpLogInteractor(
        Preconditions.checkNotNull(legacyAppComponent.executor(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final DaggerDumpLogDaggerComponent.Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
  }

  @Override
  public TaltelinContext taltelinContext() {
    return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Executor executor() {
    return Preconditions.checkNotNull(legacyAppComponent.executor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(DumpLogManagerComponent dumpLogManagerComponent) {
    injectDumpLogManagerComponent(dumpLogManagerComponent);
  }

  private DumpLogManagerComponent injectDumpLogManagerComponent(
      DumpLogManagerComponent instance) {
    DumpLogManagerComponent_MembersInjector.injectInteractor(instance, getDumpLogInteractor());
    return instance;
  }

  private static final class Builder implements DumpLogDaggerComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    @Override
    public DumpLogDaggerComponent build() {
      // Without appComponent, build throws IllegalStateException instead of yielding a component
      // that would fail on first use.
      if(legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDumpLogDaggerComponent(this);
    }

    @Override
    public DaggerDumpLogDaggerComponent.Builder appComponent(
        LegacyAppComponent legacyAppComponent) {
      // A null argument is rejected here with a NullPointerException, before build is reached.
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
