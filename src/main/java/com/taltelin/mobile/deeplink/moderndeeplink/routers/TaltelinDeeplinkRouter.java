package com.taltelin.mobile.deeplink.moderndeeplink.routers;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.deeplink.routers.DeeplinkRouter;

/**
 * Provides default implementation of useful functions. Extend this for any new routers made to get
 * these defaults.
 */
public abstract class TaltelinDeeplinkRouter implements TaltelinContextProvider, DeeplinkRouter {

    /**
     * Shared context that subclasses use to build intents and check visibility.
     */
    protected TaltelinContext mTaltelinContext;
    /**
     * A separate matcher per instance, filled from loadMatcher during construction.
     */
    protected UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Static and shared by every router. It is empty until setsDeeplinkAuthority is called, and
     * web URIs registered before that use the empty authority.
     */
    protected static String sDeeplinkAuthority = "";
    protected static final String WEB_AUTHORITY_PREFIX = "www.";

    public TaltelinDeeplinkRouter(@NonNull TaltelinContext taltelinContext) {
        this.mTaltelinContext = taltelinContext;
        // This calls a subclass override before the subclass constructor body runs, so loadMatcher
        // must rely only on constants and the static authority.
        loadMatcher();
    }

    /**
     * Sub-class is responsible for providing paths to match for the {@link #sURIMatcher}.
     */
    protected abstract void loadMatcher();

    /**
     * Sub-class is responsible for handling the scenario in which no routes are matched.
     * 
     * @return the default route to go to, empty routing intent will result in nothing being done.
     */
    @Nullable
    protected abstract DeeplinkRoute getDefaultRoute();

    /**
     * Sub-class is responsible for determining whether the feature the route corresponds to is
     * visible.
     * 
     * @return true if route's feature is visible, false otherwise.
     */
    protected abstract boolean isFeatureVisible();

    /**
     * Helper method for determining if a feature is visible or not.
     * 
     * @param viewId id of the navigation item for the feature
     * @return true if this feature is visible, false otherwise.
     */
    protected boolean checkFeatureVisibility(int viewId) {
        ApplicationNavigationItem anItem = ApplicationNavigationFactory
                .getApplicationNavigationItemById(viewId);

        // Assumes the factory returns a non-null item for the id. A null item throws here.
        return anItem.getVisibilityPolicy().getVisibility(mTaltelinContext) == View.VISIBLE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handlesIntent(Intent intent) {
        // Intents without data are never claimed, so they fall through to the default router.
        if (intent == null || intent.getData() == null) {
            return false;
        }

        // The whole URI string is lowercased before matching, so uppercase hosts or paths still
        // match the lowercase patterns. Path values such as search terms lose their case only for
        // this check.
        if (sURIMatcher
                .match(Uri.parse(intent.getDataString().toLowerCase())) != UriMatcher.NO_MATCH) {
            // A pattern match alone is not enough. A hidden feature declines the intent, and later
            // routers get a chance.
            return isFeatureVisible();
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        return this.mTaltelinContext;
    }

    /**
     * Sets the deeplink authority.
     *
     * @param authority the authority
     */
    public static void setsDeeplinkAuthority(String authority) {
        sDeeplinkAuthority = authority;
    }

    /**
     * Gets the web authority with prefix.
     *
     * @return the web authority with prefix
     */
    private String getWebAuthorityWithPrefix() {
        return WEB_AUTHORITY_PREFIX + sDeeplinkAuthority;
    }

    /**
     * Adds a web uri to matcher.
     *
     * @param path the path to add
     * @param match the valued returned when a uri matches
     */
    protected void addWebUriToLoader(String path, int match) {
        // register both the bare and the "www."-prefixed authority
        sURIMatcher.addURI(sDeeplinkAuthority, path, match);
        // Both forms share the same match code.
        sURIMatcher.addURI(getWebAuthorityWithPrefix(), path, match);
    }

    /**
     * Adds an app uri to matcher.
     *
     * @param authority taltelin authority
     * @param path the path to add
     * @param match the valued returned when a uri matches
     */
    protected void addAppUriToLoader(String authority, String path, int match) {
        // The authority is a custom app scheme host, independent of the banner authority.
        sURIMatcher.addURI(authority, path, match);
    }
}
