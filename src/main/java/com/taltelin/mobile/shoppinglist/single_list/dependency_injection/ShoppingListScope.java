package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scoping annotation for shopping list module.
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface ShoppingListScope {
}
