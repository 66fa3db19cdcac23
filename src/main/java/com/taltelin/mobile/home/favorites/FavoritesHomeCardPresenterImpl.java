/*
 * Presenter that picks which state the favorites home card shows. updateView does nothing while no
 * view is attached. Otherwise an authenticated user gets the favorites-present or empty state, and
 * anyone else gets the signed-out state.
 */
package com.taltelin.mobile.home.favorites;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

public class FavoritesHomeCardPresenterImpl implements FavoritesHomeCardPresenter {

    private FavoritesHomeView view;
    private TaltelinContext taltelinContext;

    public FavoritesHomeCardPresenterImpl(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    public void attachView(@NonNull FavoritesHomeView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void updateView(boolean favoritesPresent) {
        if (view != null) {
            // Authentication is read from the context's user manager component on every call, so a
            // sign-in between calls changes the result.
            if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
                view.renderFavoritesPresentState(favoritesPresent);

            } else {
                view.renderUnAuthState();
            }
        }
    }
}
