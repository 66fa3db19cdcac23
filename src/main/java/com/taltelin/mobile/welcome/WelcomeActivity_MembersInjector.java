/*
 * Gives a WelcomeActivity its TaltelinContext. injectMembers asks the provider for a value each
 * time it runs and hands it to the static injectTaltelinContext, which writes the activity field
 * directly.
 */
package com.taltelin.mobile.welcome;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the taltelinContext field on a WelcomeActivity from a provider.
 */
@SuppressWarnings("all")
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WelcomeActivity_MembersInjector(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new WelcomeActivity_MembersInjector(taltelinContextProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectTaltelinContext(instance, taltelinContextProvider.get());
  }

  public static void injectTaltelinContext(WelcomeActivity instance,
      TaltelinContext taltelinContext) {
    // This is a plain field write with no null check, and it needs the field to be visible from
    // this package.
    instance.taltelinContext = taltelinContext;
  }
}
