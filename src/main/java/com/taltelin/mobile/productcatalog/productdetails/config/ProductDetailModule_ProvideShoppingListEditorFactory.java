/*
 * Supplies a ShoppingListItemEditor2 by calling ProductDetailModule's provideShoppingListEditor
 * with a TaltelinContext taken from an injected provider. Callers either build an instance through
 * create and call get, or use the static provideInstance and proxyProvideShoppingListEditor paths
 * directly. Every path ends in the same null-checked module call.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the shopping list editor, bound through ProductDetailModule and the
 * TaltelinContext provider.
 */
public final class ProductDetailModule_ProvideShoppingListEditorFactory implements Factory<ShoppingListItemEditor2> {
  private final ProductDetailModule module;

  /**
   * The provider is asked on every get call, not once at construction, so each editor receives
   * whatever context the provider returns at that moment.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ProductDetailModule_ProvideShoppingListEditorFactory(ProductDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ShoppingListItemEditor2 get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static ShoppingListItemEditor2 provideInstance(ProductDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideShoppingListEditor(module, taltelinContextProvider.get());
  }

  public static ProductDetailModule_ProvideShoppingListEditorFactory create(
      ProductDetailModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new ProductDetailModule_ProvideShoppingListEditorFactory(module, taltelinContextProvider);
  }

  public static ShoppingListItemEditor2 proxyProvideShoppingListEditor(ProductDetailModule instance,
      TaltelinContext taltelinContext) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideShoppingListEditor(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
