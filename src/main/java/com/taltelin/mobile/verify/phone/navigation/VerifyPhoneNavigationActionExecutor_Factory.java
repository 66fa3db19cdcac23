/*
 * Hands out VerifyPhoneNavigationActionExecutor objects through a no-argument factory. create
 * always returns the single shared factory held in InstanceHolder, which the JVM initializes on
 * first use, while get and newInstance build a new executor on every call.
 */
package com.taltelin.mobile.verify.phone.navigation;

import dagger.internal.Factory;

public final class VerifyPhoneNavigationActionExecutor_Factory implements Factory<VerifyPhoneNavigationActionExecutor> {
  @Override
  public VerifyPhoneNavigationActionExecutor get() {
    return newInstance();
  }

  public static VerifyPhoneNavigationActionExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyPhoneNavigationActionExecutor newInstance() {
    return new VerifyPhoneNavigationActionExecutor();
  }

  private static final class InstanceHolder {
    private static final VerifyPhoneNavigationActionExecutor_Factory INSTANCE = new VerifyPhoneNavigationActionExecutor_Factory();
  }
}
