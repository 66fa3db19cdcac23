/*
 * Starts the deep-link flow and keeps feature flags current while it runs. On creation it loads
 * the user-store component, reads the bootstrap feature cache, and starts a service that refreshes
 * the bootstrap features using that cache. While the activity is resumed, a service event handler
 * listens for the service's completion event and asks the presenter to process the intent that
 * launched the activity. The presenter and home-intent builder come from the overridden provide
 * hooks. All app-level context comes from the Application object, which must act as a
 * TaltelinContextProvider.
 */
package com.taltelin.mobile.deeplink.moderndeeplink.view;

import android.content.Context;
import android.os.Bundle;

import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.CreateHomeIntent;
import com.taltelin.mobile.deeplink.DeeplinkDelegateActivity;
import com.taltelin.mobile.deeplink.moderndeeplink.CreateHomeIntentImpl;
import com.taltelin.mobile.deeplink.moderndeeplink.presenter.DeeplinkDelegatePresenterImpl;
import com.taltelin.mobile.deeplink.presenter.DeeplinkDelegatePresenter;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;

/**
 * The view implementation for the deep linking system.
 *
 */
public class DeeplinkingActivity extends DeeplinkDelegateActivity implements TaltelinContextProvider {

    /**
     * Handler for the bootstrap features service completion.
     */
    ServiceEventHandler bootStrapServiceHandler = new ServiceEventHandler() {
        @SuppressWarnings("unused")
        @HandleService(
            PersistEvent = true,
            RunOnUiThread = true
        )
        public void handleBootstrapRefresh(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent bootstrapFeaturesServiceEvent) {
                // mPresenter may still be null when the event is delivered, so the intent is
                // processed only once a presenter exists.
                if (mPresenter != null) {
                    // getIntent() returns the Intent that started this activity, so the presenter
                    // routes the original deep link with the refreshed features in place.
                    mPresenter.processIntent(getIntent());
                }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start user store creation
        UserStoreManagerComponent userStoreManagerComponent = getTaltelinContext().getComponent(UserStoreManagerComponent.class);
        // Store loading begins before the feature refresh is started, so both run while the deep
        // link is being resolved.
        userStoreManagerComponent.onLoad(getTaltelinContext());

        BootstrapFeatureCache mCache = BootstrapFeatureCache.getInstance();
        // The cached bootstrap features are read before the refresh service is started.
        mCache.getCachedData(getTaltelinContext());

        // We want to start a service to make sure feature flags are up to date.
        startService(BootstrapFeaturesIntentService.buildGetBootstrapWithCacheIntent(this,
                getTaltelinContext().getComponent(FakeHandler.class)));
    }

    @Override
    protected DeeplinkDelegatePresenter providePresenter() {
        return new DeeplinkDelegatePresenterImpl(getTaltelinContext());
    }

    @Override
    protected CreateHomeIntent provideHomeIntent() {
        return new CreateHomeIntentImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the handler active only while
        // the activity is in the foreground.
        bootStrapServiceHandler.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, completion events could still call processIntent on a paused activity.
        bootStrapServiceHandler.unregister();
    }

    @Override
    public Context getAppContext() {
        // The application context is returned so that holders of it do not keep this activity
        // alive.
        return getApplicationContext();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider; otherwise this cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
