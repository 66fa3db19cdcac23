package com.taltelin.mobile.http;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared factory instance serves every request; each get() still
 * builds a new call adapter factory.
 */
public final class ErrorHandlingCallAdapter_Factory_Factory
    implements Factory<ErrorHandlingCallAdapter.Factory> {
  private static final ErrorHandlingCallAdapter_Factory_Factory INSTANCE =
      new ErrorHandlingCallAdapter_Factory_Factory();

  @Override
  public ErrorHandlingCallAdapter.Factory get() {
    return provideInstance();
  }

  public static ErrorHandlingCallAdapter.Factory provideInstance() {
    return new ErrorHandlingCallAdapter.Factory();
  }

  public static ErrorHandlingCallAdapter_Factory_Factory create() {
    return INSTANCE;
  }

  public static ErrorHandlingCallAdapter.Factory newFactory() {
    return new ErrorHandlingCallAdapter.Factory();
  }
}
