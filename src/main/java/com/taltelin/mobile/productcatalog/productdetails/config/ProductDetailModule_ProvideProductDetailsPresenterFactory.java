/*
 * Exposes ProductDetailModule's presenter method as a Factory and as static entry points. Through
 * provideInstance, get resolves the context and editor providers on each call, but passes the
 * CartHelper provider on unresolved and leaves the module to call it. The component calls
 * proxyProvideProductDetailsPresenter directly with values it has already built.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsContract;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProductDetailModule_ProvideProductDetailsPresenterFactory implements Factory<ProductDetailsContract.Presenter> {
  private final ProductDetailModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ShoppingListItemEditor2> editorProvider;

  // Kept as a Provider rather than a value because the module method takes a Provider<CartHelper>
  // and resolves it itself.
  private final Provider<CartHelper> fulfillableCartHelperProvider;

  public ProductDetailModule_ProvideProductDetailsPresenterFactory(ProductDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListItemEditor2> editorProvider,
      Provider<CartHelper> fulfillableCartHelperProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.editorProvider = editorProvider;
    this.fulfillableCartHelperProvider = fulfillableCartHelperProvider;
  }

  @Override
  public ProductDetailsContract.Presenter get() {
    return provideInstance(module, taltelinContextProvider, editorProvider, fulfillableCartHelperProvider);
  }

  public static ProductDetailsContract.Presenter provideInstance(ProductDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListItemEditor2> editorProvider,
      Provider<CartHelper> fulfillableCartHelperProvider) {
    // Each get() pulls a new context and editor; for example, an editor provider that creates
    // objects yields a different editor for every presenter.
    return proxyProvideProductDetailsPresenter(module, taltelinContextProvider.get(), editorProvider.get(), fulfillableCartHelperProvider);
  }

  public static ProductDetailModule_ProvideProductDetailsPresenterFactory create(
      ProductDetailModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListItemEditor2> editorProvider,
      Provider<CartHelper> fulfillableCartHelperProvider) {
    // create only stores the four arguments; nothing is resolved until get() is called.
    return new ProductDetailModule_ProvideProductDetailsPresenterFactory(module, taltelinContextProvider, editorProvider, fulfillableCartHelperProvider);
  }

  public static ProductDetailsContract.Presenter proxyProvideProductDetailsPresenter(
      ProductDetailModule instance, TaltelinContext context, ShoppingListItemEditor2 editor,
      Provider<CartHelper> fulfillableCartHelperProvider) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProductDetailsPresenter(context, editor, fulfillableCartHelperProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
