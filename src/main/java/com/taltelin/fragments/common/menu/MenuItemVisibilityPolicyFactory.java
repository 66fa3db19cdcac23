/*
 * Static helpers that build composite visibility policies, each placing an authentication
 * requirement first and a further check second. Since the composite stops at the first GONE, the
 * second check is skipped whenever the authentication state does not match.
 */
package com.taltelin.fragments.common.menu;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;

public class MenuItemVisibilityPolicyFactory {

    /**
     * Pairs AUTHENTICATED_ONLY or UNAUTHENTICATED_ONLY with a single-flag bootstrap policy; for
     * example, true plus a feature whose flag is off gives GONE even for a signed-in user.
     */
    public static MenuItemVisibilityPolicy createAuthenticatedBootstrapMenuVisibilityPolicy(boolean isDesiredAuthentication, BootstrapFeatureWrapper.BootstrapFeature featureId) {
        BootstrapMenuItemVisibilityPolicy bootstrapPolicy = new BootstrapMenuItemVisibilityPolicy(featureId);
        MenuItemVisibilityPolicy authenticationPolicy = isDesiredAuthentication ?
                AuthenticationVisibilityPolicy.AUTHENTICATED_ONLY : AuthenticationVisibilityPolicy.UNAUTHENTICATED_ONLY;
        return new CompositeMenuItemVisibilityPolicy<>(authenticationPolicy, bootstrapPolicy);
    }

    /**
     * Builds the same pairing of the chosen authentication policy and a single-flag bootstrap
     * check, so its result behaves like the method above.
     */
    public static MenuItemVisibilityPolicy createAuthenticatedBootstrapMenuVisibilityPolicyWithoutToggle(boolean isDesiredAuthentication, BootstrapFeatureWrapper.BootstrapFeature featureId) {
        BootstrapMenuItemVisibilityPolicy bootstrapPolicy = new BootstrapMenuItemVisibilityPolicy(featureId);
        MenuItemVisibilityPolicy authenticationPolicy = isDesiredAuthentication ?
                AuthenticationVisibilityPolicy.AUTHENTICATED_ONLY : AuthenticationVisibilityPolicy.UNAUTHENTICATED_ONLY;
        return new CompositeMenuItemVisibilityPolicy<>(authenticationPolicy, bootstrapPolicy);
    }

    /**
     * Signed-out users get GONE before the store lookup in ClickListStoreVisibilityPolicy runs.
     */
    public static MenuItemVisibilityPolicy createClickListMenuVisibilityPolicy() {
        return new CompositeMenuItemVisibilityPolicy<>(AuthenticationVisibilityPolicy.AUTHENTICATED_ONLY, new ClickListStoreVisibilityPolicy());
    }

    /**
     * The order-history policy is only consulted for authenticated users.
     */
    public static MenuItemVisibilityPolicy createOrderHistoryMenuVisibilityPolicy() {
        return new CompositeMenuItemVisibilityPolicy<>(AuthenticationVisibilityPolicy.AUTHENTICATED_ONLY, new OrderHistoryMenuItemVisibilityPolicy());
    }

}
