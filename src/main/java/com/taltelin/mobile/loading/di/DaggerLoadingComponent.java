/*
 * Injects a LoadingActivity's members from a parent LegacyAppComponent. The Builder must be given
 * a non-null LegacyAppComponent before build(), which copies it into the new component. Each
 * inject call then asks that parent for the configuration component and the Taltelin context and
 * passes them to the activity's members injector. Nothing is cached here, so every inject call
 * queries the parent again.
 */
package com.taltelin.mobile.loading.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.loading.LoadingActivity;
import com.taltelin.mobile.loading.LoadingActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Dagger2 implementation of {@link LoadingComponent}.
 */
public final class DaggerLoadingComponent implements LoadingComponent {
  /**
   * The only dependency; set once by initialize and read on every inject call.
   */
  private LegacyAppComponent legacyAppComponent;

  private DaggerLoadingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.legacyAppComponent = builder.legacyAppComponent;
  }

  @Override
  public void inject(LoadingActivity injectee) {
    // The instance returned by injectLoadingActivity is not used here; injection happens in place
    // on the activity.
    injectLoadingActivity(injectee);
  }

  /**
   * Members are injected in a fixed order, configuration component first, then the Taltelin context;
   * each value must be non-null or injection fails before the activity is touched further.
   */
  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    LoadingActivity_MembersInjector.injectConfigurationComponent(
        instance,
        Preconditions.checkNotNull(
            legacyAppComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    LoadingActivity_MembersInjector.injectTaltelinContext(
        instance,
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LegacyAppComponent legacyAppComponent;

    private Builder() {}

    public LoadingComponent build() {
      // The setter already rejects null through checkNotNull, so this only catches a builder whose
      // legacyAppComponent(...) was never called.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(
            LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoadingComponent(this);
    }

    public Builder legacyAppComponent(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
