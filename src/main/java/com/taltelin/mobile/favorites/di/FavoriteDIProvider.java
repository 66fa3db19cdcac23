package com.taltelin.mobile.favorites.di;

import com.taltelin.mobile.cart.config.CartComponentProvider;

/**
 * The class for managing and providing the favorites dependency injection component
 *
 */
public class FavoriteDIProvider {

  /**
   * Built on the first getDagger call and then reused; the check-then-set below has no locking.
   */
  private static FavoritesComponent dagger;
  private static FavoriteDIProvider ourInstance = new FavoriteDIProvider();

  /**
   * The singleton instance
   *
   * @return the single instance of the DIProvider for favorites
   */
  public static FavoriteDIProvider getInstance() {
    return ourInstance;
  }

  private FavoriteDIProvider() {
  }

  /**
   * Gets dagger component
   *
   * @return the dependency injection component
   */
  public static FavoritesComponent getDagger() {
    // The cart component is fetched only on this first call, so later changes to it do not reach
    // the cached component.
    if (dagger == null) {
      dagger = DaggerFavoritesComponent.builder()
          .cartComponent(CartComponentProvider.INSTANCE.getComponent())
          .build();
    }
    return dagger;
  }
}
