/*
 * Fills the two injected fields of BaseOnboardingDialogFragment from providers stored at
 * construction. injectMembers takes one value from each provider per call and assigns the helper
 * first, then the loader. The static inject methods each assign a single field directly and need
 * no injector instance.
 */
package com.taltelin.mobile.onboarding;

import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOnboardingDialogFragment_MembersInjector
        implements MembersInjector<BaseOnboardingDialogFragment>
{
    private final Provider<StartOnboardingHelper>
            startOnboardingHelperProvider;

    private final Provider<OnboardingDataLoader> dataLoaderProvider;

    public BaseOnboardingDialogFragment_MembersInjector(
            Provider<StartOnboardingHelper> startOnboardingHelperProvider,
            Provider<OnboardingDataLoader> dataLoaderProvider)
    {
        this.startOnboardingHelperProvider = startOnboardingHelperProvider;
        this.dataLoaderProvider = dataLoaderProvider;
    }

    public static MembersInjector<BaseOnboardingDialogFragment> create(
            Provider<StartOnboardingHelper> startOnboardingHelperProvider,
            Provider<OnboardingDataLoader> dataLoaderProvider)
    {
        return new BaseOnboardingDialogFragment_MembersInjector(
                startOnboardingHelperProvider, dataLoaderProvider);
    }

    @Override
    public final void injectMembers(BaseOnboardingDialogFragment instance)
    {
        // get() is called on every injection, so whether fragments share instances depends on how
        // each provider is scoped.
        injectStartOnboardingHelper(instance, startOnboardingHelperProvider.get());
        injectDataLoader(instance, dataLoaderProvider.get());
    }

    public static void injectStartOnboardingHelper(
            BaseOnboardingDialogFragment instance,
            StartOnboardingHelper startOnboardingHelper)
    {
        // This assigns the protected field directly, so the injector must stay in the fragment's
        // package.
        instance.startOnboardingHelper = startOnboardingHelper;
    }

    public static void injectDataLoader(
            BaseOnboardingDialogFragment instance,
            OnboardingDataLoader dataLoader)
    {
        instance.dataLoader = dataLoader;
    }
}
