/*
 * Fills StartOnboardingHelper's dataLoader field from a provider stored at construction.
 * injectMembers asks the provider for a value on each call, while the static injectDataLoader
 * assigns a given loader directly without an injector.
 */
package com.taltelin.mobile.onboarding;

import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartOnboardingHelper_MembersInjector
        implements MembersInjector<StartOnboardingHelper>
{
    private final Provider<OnboardingDataLoader> dataLoaderProvider;

    public StartOnboardingHelper_MembersInjector(
            Provider<OnboardingDataLoader> dataLoaderProvider)
    {
        this.dataLoaderProvider = dataLoaderProvider;
    }

    public static MembersInjector<StartOnboardingHelper> create(
            Provider<OnboardingDataLoader> dataLoaderProvider)
    {
        return new StartOnboardingHelper_MembersInjector(dataLoaderProvider);
    }

    @Override
    public final void injectMembers(StartOnboardingHelper instance)
    {
        // Whether helpers share a loader depends on how the provider behind get() is scoped.
        injectDataLoader(instance, dataLoaderProvider.get());
    }

    public static void injectDataLoader(
            StartOnboardingHelper instance,
            OnboardingDataLoader dataLoader)
    {
        // This is a direct field write, so the field must stay accessible from this package.
        instance.dataLoader = dataLoader;
    }
}
