/*
 * Supplies OptInAndReviewPresenter to Dagger through a single shared factory whose get,
 * provideInstance and newOptInAndReviewPresenter each build a new presenter with its no-argument
 * injected constructor.
 */
package com.taltelin.mobile.registration.review;

import dagger.internal.Factory;

public final class OptInAndReviewPresenter_Factory implements Factory<OptInAndReviewPresenter> {
  /**
   * Stateless, so one instance serves every create() call.
   */
  private static final OptInAndReviewPresenter_Factory INSTANCE = new OptInAndReviewPresenter_Factory();

  @Override
  public final OptInAndReviewPresenter get() {
    return provideInstance();
  }

  public static OptInAndReviewPresenter provideInstance() {
    return new OptInAndReviewPresenter();
  }

  public static OptInAndReviewPresenter_Factory create() {
    return INSTANCE;
  }

  public static OptInAndReviewPresenter newOptInAndReviewPresenter() {
    return new OptInAndReviewPresenter();
  }
}
