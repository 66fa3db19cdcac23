package com.taltelin.mobile.http;

import android.content.ContentResolver;
import android.content.Context;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.dagger.AndroidInjectorShim;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.oauth.manager.OAuthTokenManager;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.Component;

import java.util.concurrent.Executor;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * Dagger component of the network module. Provides retrofit {@link
 * Retrofit} instances to the rest of the modules.
 *
 */
@NetworkScope
@Component(dependencies = {LegacyAppComponent.class}, modules = NetworkModule.class)
public interface NetworkComponent extends AndroidInjectorShim {

    /**
     * The {@code Retrofit} instance for regular API calls.
     */
    Retrofit retrofit();

    /**
     * Returns the OAuth token manager.
     */
    OAuthTokenManager oAuthTokenManager();

    /**
     * Gets the {@code Retrofit} instance used for OAuth calls.
     *
     * @return The OAuth {@code Retrofit} instance.
     */
    @Named("OAuthRetrofit")
    Retrofit oAuthRetrofit();

    /**
     * Injects the members of the OAuth intent service.
     *
     * @param oAuthIntentService
     */
    void inject(OAuthIntentService oAuthIntentService);

    /**
     * Return Taltelin context for external-referenced classes as well.
     * @return Taltelin Context
     */
    TaltelinContext taltelinContext();

    /**
     * Return Taltelin banner for external-referenced classes as well.
     * @return Taltelin Banner
     */
    TaltelinBanner taltelinBanner();

    /**
     * Return configuration for external-referenced classes as well.
     * @return Configuration Component
     */
    ConfigurationComponent configurationComponent();

    /**
     * Return preferences manager for external-referenced classes as well.
     * @return Preferences Manager
     */
    TaltelinPreferencesManager preferencesManager();

    /**
     * Return executor for external-referenced classes as well.
     * @return Executor
     */
    Executor executor();

    /**
     * Return post execution thread for external-referenced classes as well.
     * @return Post Execution Thread
     */
    PostExecutionThread postExecutionThread();

    /**
     * Return detachable results receiver for external-referenced classes as well.
     * @return Detachable Results Receiver
     */
    DetachableResultsReceiver detachableResultsReceiver();

    // Exposed so components depending on this one can reach the app context without depending on
    // the app component.
    Context context();

    // Exposed for the same reason as the context.
    ContentResolver contentResolver();

    /**
     * Return scoped taltelinUserManagerComponent for external-referenced classes as well.
     * @return TaltelinUserManagerComponent
     */
    TaltelinUserManagerComponent taltelinUserManagerComponent();

    // Raw here: the generated components hand these maps to dagger-android 2.21, whose
    // DispatchingAndroidInjector takes them untyped.
    @SuppressWarnings("rawtypes") java.util.Map fakeSupportFragmentInjectorMapProvider();
    @SuppressWarnings("rawtypes") java.util.Map fakeSupportFragmentStringMapProvider();
    @SuppressWarnings("rawtypes") java.util.Map fakeFragmentInjectorMapProvider();
    @SuppressWarnings("rawtypes") java.util.Map fakeFragmentStringMapProvider();

    /** A dagger {@code Component.builder} that builds custom instances of {@code NetworkComponents}. */
    @Component.Builder
    interface Builder {

        /**
         * Set the App level component.
         *
         * @param legacyAppComponent Dagger APP level component
         * @return Network-scoped dagger component builder
         */
        Builder appComponent(LegacyAppComponent legacyAppComponent);

        /**
         * Builds a custom instances of {@code NetworkComponent}.
         *
         * @return an instance of {@code NetworkComponent}.
         */
        NetworkComponent build();
    }
}
