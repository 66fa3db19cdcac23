/*
 * Rendering callbacks for the favorites home card: the signed-out and favorites-present states,
 * plus starting an item update service.
 */
package com.taltelin.mobile.home.favorites;

import com.taltelin.mobile.itemcache.domain.Item;

public interface FavoritesHomeView {

    void renderUnAuthState();
    void renderFavoritesPresentState(boolean favoritesPresent);
    void startUpdateIntentService(Item item, String boostUuid, String[] bindings);
}
