/*
 * Presenter contract: attach a view, update it by whether favorites exist, then detach it.
 */
package com.taltelin.mobile.home.favorites;

import android.support.annotation.NonNull;

public interface FavoritesHomeCardPresenter {

    void updateView(boolean favoritesPresent);

    void attachView(@NonNull FavoritesHomeView view);
    void detachView();
}
