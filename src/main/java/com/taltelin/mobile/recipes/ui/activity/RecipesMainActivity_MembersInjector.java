/*
 * Injects a RecipesMainActivity for Dagger in one pass. The two fragment injectors required by its
 * DaggerAppCompatActivity base are set through that base's helpers. Then the view-model factory,
 * analytics manager and RecipesUtil are written directly into the activity's own fields. All five
 * values come from providers stored at construction, and each provider is queried once per
 * injectMembers call. The direct writes need those fields to be visible to this class, which sits
 * in the activity's package.
 */
package com.taltelin.mobile.recipes.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.recipes.util.RecipesUtil;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RecipesMainActivity_MembersInjector implements MembersInjector<RecipesMainActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    /**
     * The last three providers serve fields of RecipesMainActivity. Unlike the detail activity's
     * injector, there is no navigator manager here, and a RecipesUtil is injected instead.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

    private final Provider<RecipesUtil> utilProvider;

    public RecipesMainActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider,
            Provider<RecipesUtil> utilProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.recipesAnalyticsManagerProvider = recipesAnalyticsManagerProvider;
        this.utilProvider = utilProvider;
    }

    public static MembersInjector<RecipesMainActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider,
            Provider<RecipesUtil> utilProvider) {
        // Builds a new injector on every call with nothing cached, so callers that want one shared
        // injector should keep the result.
        return new RecipesMainActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider,
                viewModelFactoryProvider, recipesAnalyticsManagerProvider, utilProvider);
    }

    @Override
    public void injectMembers(RecipesMainActivity instance) {
        // Five provider lookups, one per field. If any get() throws, the fields set before it
        // remain assigned and the rest keep whatever they held.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
        injectUtil(instance, utilProvider.get());
    }

    /**
     * Static helpers let a caller set one field without any providers. Values, including null, are
     * stored without checks.
     */
    public static void injectViewModelFactory(RecipesMainActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRecipesAnalyticsManager(RecipesMainActivity instance,
                                                     RecipesAnalyticsManager recipesAnalyticsManager) {
        instance.recipesAnalyticsManager = recipesAnalyticsManager;
    }

    /**
     * Assigns the activity's util field directly. Calling it again replaces the previous
     * RecipesUtil.
     */
    public static void injectUtil(RecipesMainActivity instance, RecipesUtil util) {
        instance.util = util;
    }
}
