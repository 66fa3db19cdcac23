package com.taltelin.mobile.shoppinglist.data.repository;

/**
 * The shopping list repository under the package its newer callers name; the lists and their items
 * are read and written by {@link com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl}.
 */
public interface ShoppingListRepository
        extends com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository {
}
