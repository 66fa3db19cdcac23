/*
 * Creates CardManagementPresenter objects, which need no dependencies. One stateless factory
 * INSTANCE is therefore shared, and create() always returns it, while get(), provideInstance() and
 * newCardManagementPresenter() each make a fresh presenter.
 */
package com.taltelin.mobile.checkout.cards;

import dagger.internal.Factory;

public final class CardManagementPresenter_Factory implements Factory<CardManagementPresenter> {
  private static final CardManagementPresenter_Factory INSTANCE = new CardManagementPresenter_Factory();

  @Override
  public CardManagementPresenter get() {
    return provideInstance();
  }

  public static CardManagementPresenter provideInstance() {
    return new CardManagementPresenter();
  }

  public static CardManagementPresenter_Factory create() {
    return INSTANCE;
  }

  public static CardManagementPresenter newCardManagementPresenter() {
    return new CardManagementPresenter();
  }
}
