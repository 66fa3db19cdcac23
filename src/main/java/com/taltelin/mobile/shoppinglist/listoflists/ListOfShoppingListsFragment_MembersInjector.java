/*
 * Fills in the dependencies of a ListOfShoppingListsFragment from two providers: injectMembers
 * first gives the fragment its child fragment injector through DaggerFragment_MembersInjector,
 * then assigns shoppingListRepository. Each injectMembers call asks both providers again with
 * get(), so the providers decide whether instances are shared between fragments. The static
 * injectShoppingListRepository writes the package-private field directly, so this class must stay
 * in the fragment's package.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ListOfShoppingListsFragment_MembersInjector implements MembersInjector<ListOfShoppingListsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public ListOfShoppingListsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ListOfShoppingListsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ListOfShoppingListsFragment_MembersInjector(childFragmentInjectorProvider, shoppingListRepositoryProvider);
  }

  @Override
  public final void injectMembers(ListOfShoppingListsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
  }

  public static void injectShoppingListRepository(ListOfShoppingListsFragment instance,
      ShoppingListRepository shoppingListRepository) {
    instance.shoppingListRepository = shoppingListRepository;
  }
}
