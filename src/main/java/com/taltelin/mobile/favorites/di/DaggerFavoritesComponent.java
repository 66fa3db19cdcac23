/*
 * Builds the favorites dependency graph on top of a cart component. It turns the cart component's
 * context and cart repository into one shared CartHelper, then injects that helper and a
 * ProductManager into both favorites fragments, plus a child fragment injector into the full
 * favorites fragment. The Builder requires the cart component and creates a default
 * AddProductModule when none is set, and initialize wires the providers once. Each inject call
 * builds a ProductManager and injector again, while the CartHelper always comes from the one
 * cached provider.
 */
package com.taltelin.mobile.favorites.di;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.favorites.view.ui.FavoritesFragment;
import com.taltelin.mobile.favorites.view.ui.FavoritesFragment_MembersInjector;
import com.taltelin.mobile.home.favorites.FavoritesBaseFragment_MembersInjector;
import com.taltelin.mobile.home.favorites.FavoritesHomeCardFragment;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule_ProvideAddProductFactory;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class DaggerFavoritesComponent implements FavoritesComponent {

  private CartComponent cartComponent;

  private AddProductModule addProductModule;

  /**
   * Wrapped in SingleCheck, so the first get creates the CartHelper and later gets in this
   * component return that same instance.
   */
  private Provider<CartHelper> cartHelperProvider;

  private TaltelinContextProvider taltelinContextProvider;

  private CartRepoProvider cartRepoProvider;

  private DaggerFavoritesComponent(Builder builder) {
    initialize(builder);
  }

  public static FavoritesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Built anew on each call from the cart component's fragment injector map and string map. A null
   * map from the cart component throws a NullPointerException with the given message.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call goes through the module again with the cart context and the shared CartHelper, so
   * two injections get the same helper but separate calls for the manager.
   */
  private ProductManager getProductManager() {
    return AddProductModule_ProvideAddProductFactory.proxyProvideAddProduct(addProductModule, Preconditions.checkNotNull(cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cartComponent = builder.cartComponent;
    this.addProductModule = builder.addProductModule;
    // These two providers read the cart component on every get, so the CartHelper factory only
    // reaches the cart component when the helper is first requested.
    this.taltelinContextProvider = new TaltelinContextProvider(builder.cartComponent);
    this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
      this.cartHelperProvider =
          SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    injectFavoritesFragment(fragment);
  }

  @Override
  public void inject(FavoritesHomeCardFragment fragment) {
    injectFavoritesHomeCardFragment(fragment);
  }

  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    // Only this fragment receives a child fragment injector; the home card fragment gets just the
    // helper and the manager.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment());
    FavoritesFragment_MembersInjector.injectMProductManager(instance,
        getProductManager());
    FavoritesFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());

    return instance;
  }

  private FavoritesHomeCardFragment injectFavoritesHomeCardFragment(
      FavoritesHomeCardFragment instance) {
    FavoritesBaseFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    FavoritesBaseFragment_MembersInjector.injectMProductManager(instance,
        getProductManager());

    return instance;
  }

  private static final class Builder implements FavoritesComponent.Builder {
    private AddProductModule addProductModule;

    private CartComponent cartComponent;

    @Override
    public FavoritesComponent build() {
      // An unset module is replaced by a default instance, whereas a missing cart component stops
      // the build with an IllegalStateException naming that class.
      if (addProductModule == null) {
        this.addProductModule = new AddProductModule();
      }
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoritesComponent(this);
    }

    @Override
    public Builder cartComponent(CartComponent cartComponent) {
      // Null is rejected here at once, so build can only find the cart component null when this
      // setter was never called.
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }
  }

  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    TaltelinContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(cartComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CartRepoProvider implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    CartRepoProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(cartComponent.cartRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
