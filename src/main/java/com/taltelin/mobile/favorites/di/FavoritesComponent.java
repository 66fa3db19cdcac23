package com.taltelin.mobile.favorites.di;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.favorites.view.ui.FavoritesFragment;
import com.taltelin.mobile.home.favorites.FavoritesHomeCardFragment;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;

import dagger.Component;

/**
 * The component hooks for favorites
 *
 */
@SuppressWarnings("PMD.TooManyMethods")
@FavoritesScope
@Component(
    dependencies = {
        CartComponent.class,
    },
    modules = {
        AddProductModule.class,
    })
public interface FavoritesComponent {

  /**
   * The dagger component builder
   */
  @Component.Builder
  interface Builder {
    /**
     * The cart component
     *
     * @param cartComponent the dependency
     * @return the dagger component builder
     */
    Builder cartComponent(CartComponent cartComponent);

    /**
     * The build function that will be used by the object creator
     *
     * @return the fully built object
     */
    FavoritesComponent build();
  }

  /**
   * The injector for the favorites fragment
   *
   * @param favoritesFragment the fragment
   */
  void inject(FavoritesFragment favoritesFragment);

  /**
   * The injector for the favorites fragment for homepage
   *
   * @param favoritesFragment the fragment
   */
  void inject(FavoritesHomeCardFragment favoritesFragment);
}
