/*
 * Holds a single GiftCardComponent for the process, created lazily on the first getComponent call
 * from the network component that NetworkComponentProvider exposes at that moment.
 */
package com.taltelin.mobile.giftcard.config;

import android.support.annotation.NonNull;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * The component provider for dependency injection.
 */
public class GiftCardComponentProvider {

  /**
   * Singleton instance of this component provider.
   */
  private static GiftCardComponentProvider INSTANCE;

  /**
   * This instance's dependency injection component.
   */
  private final GiftCardComponent component =
      DaggerGiftCardComponent.builder()
          .networkComponent(
              NetworkComponentProvider.INSTANCE.getComponent()
          )
          .build();

  /**
   * Singleton constructor.
   */
  private GiftCardComponentProvider() {
  }

  /**
   * Singleton getter.
   *
   * @return the gift card component of the current {@link GiftCardComponentProvider}.
   */
  @NonNull
  public static GiftCardComponent getComponent() {
    // The component is built when this instance is created, so the network component must be
    // available before the first call.
    if (INSTANCE == null) {
      INSTANCE = new GiftCardComponentProvider();
    }

    return INSTANCE.component;
  }

}
