package com.taltelin.mobile.context;

import android.content.Context;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;

/**
 * The app-wide context: the Android application context, the banner the app runs as, its
 * preferences and version, and its components, handed out by class.
 */
public class TaltelinContext {

    private final Context applicationContext;
    private final TaltelinBanner banner;
    private final TaltelinPreferencesManager preferencesManager;
    private final TaltelinVersion version;
    private final ComponentManager componentManager;

    public TaltelinContext(Context applicationContext, TaltelinBanner banner, TaltelinVersion version) {
        this.applicationContext = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
        this.banner = banner;
        this.version = version;
        this.preferencesManager = new TaltelinPreferencesManager(this.applicationContext);
        this.componentManager = new ComponentManager(this);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public TaltelinBanner getBanner() {
        return banner;
    }

    public TaltelinPreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    public TaltelinVersion getVersion() {
        return version;
    }

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    /**
     * The component of the given class, or implementing the given interface.
     */
    public <T> T getComponent(Class<T> componentClass) {
        return componentManager.getComponent(componentClass);
    }

    /**
     * Whether analytics still go through the app's own Adobe client: true while the
     * SERVER_ANALYTICS bootstrap feature is off.
     */
    public boolean isStillUsingAppAdobeAnalytics() {
        return !ConfigurationClient.isBootstrapFeatureEnabled(this,
                BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS);
    }
}
