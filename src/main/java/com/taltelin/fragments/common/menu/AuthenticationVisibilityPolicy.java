package com.taltelin.fragments.common.menu;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Visibility policy determining whether or not to show this menu display item depending
 * on authentication scheme. If desiredAuthentication is true, the menu item will display
 * only when a user is authenticated.  If desiredAuthentication is false, the menu item will
 * display only when a user is !NOT! authenticated.
 */
public class AuthenticationVisibilityPolicy implements MenuItemVisibilityPolicy {

    /**
     * Shared instances. The policy holds only an immutable flag after construction, so one object
     * can be reused across menu items.
     */
    public static final MenuItemVisibilityPolicy AUTHENTICATED_ONLY = new
            AuthenticationVisibilityPolicy(true);

    public static final MenuItemVisibilityPolicy UNAUTHENTICATED_ONLY = new
            AuthenticationVisibilityPolicy(false);


    private boolean desiredAuthentication;

    public AuthenticationVisibilityPolicy(boolean desiredAuthentication) {
        this.desiredAuthentication = desiredAuthentication;
    }

    /**
     * GONE, not INVISIBLE, so a hidden item takes no layout space. The user manager component must
     * be available from the context.
     */
    @Override
    public int getVisibility(TaltelinContext context) {
        return (context.getComponent(TaltelinUserManagerComponent.class).isAuthenticated() ==
                desiredAuthentication) ? VISIBLE : GONE;
    }
}
