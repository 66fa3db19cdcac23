/*
 * Welcome-screen component that takes its bindings from a LegacyAppComponent. The Builder must
 * receive that component before build(), and initialize copies it in. inject then reads the
 * TaltelinContext from the legacy component at injection time and passes it to
 * WelcomeActivity_MembersInjector.
 */
package com.taltelin.mobile.welcome.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.welcome.WelcomeActivity;
import com.taltelin.mobile.welcome.WelcomeActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerWelcomeComponent implements WelcomeComponent {
  private LegacyAppComponent legacyAppComponent;

  private DaggerWelcomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // The context is read again on every injection. A null result throws NullPointerException with
    // this message instead of being stored.
    WelcomeActivity_MembersInjector
        .injectTaltelinContext(
            instance, 
            Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LegacyAppComponent legacyAppComponent;

    private Builder() {
    }

    public WelcomeComponent build() {
      // A missing legacy component fails here, at build time, rather than at the first inject
      // call.
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeComponent(this);
    }

    public Builder legacyAppComponent(LegacyAppComponent legacyAppComponent) {
      // Null is rejected at once with NullPointerException.
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
