/*
 * Supplies the activity's injected dependencies from three providers: the support and framework
 * fragment dispatching injectors, which DaggerAppCompatActivity's injector sets, and the shopping
 * list repository. injectMembers takes a value from each provider at call time, writes the first
 * two through the base class's static injectors, then sets the repository field directly. The
 * static injectShoppingListRepository can set the repository alone, which works because the field
 * has default access and this class shares its package.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ListOfShoppingListsActivity_MembersInjector
    implements MembersInjector<ListOfShoppingListsActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public ListOfShoppingListsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<ListOfShoppingListsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ListOfShoppingListsActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        shoppingListRepositoryProvider);
  }

  @Override
  public final void injectMembers(ListOfShoppingListsActivity instance) {
    // Base-class fields are filled first, then this activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
  }

  /**
   * Writes straight to the field, which needs the same package because the field has default
   * access.
   */
  public static void injectShoppingListRepository(
      ListOfShoppingListsActivity instance, ShoppingListRepository shoppingListRepository) {
    instance.shoppingListRepository = shoppingListRepository;
  }
}
