package com.taltelin.mobile.favorites.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The single scope for the dagger component
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface FavoritesScope {}
