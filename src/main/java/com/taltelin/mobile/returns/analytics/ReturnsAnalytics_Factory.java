/*
 * Supplies ReturnsAnalytics objects to the dependency graph: create wraps a Telemeter provider in
 * a factory, and each get asks that provider for a Telemeter and passes it to newInstance, which
 * builds a fresh ReturnsAnalytics.
 */
package com.taltelin.mobile.returns.analytics;

import com.taltelin.bedrock.telemetry.Telemeter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnsAnalytics_Factory implements Factory<ReturnsAnalytics> {
  private final Provider<Telemeter> telemeterProvider;

  public ReturnsAnalytics_Factory(Provider<Telemeter> telemeterProvider) {
    this.telemeterProvider = telemeterProvider;
  }

  @Override
  public ReturnsAnalytics get() {
    // No instance is cached here, so two get calls give two objects.
    return newInstance(telemeterProvider.get());
  }

  public static ReturnsAnalytics_Factory create(Provider<Telemeter> telemeterProvider) {
    return new ReturnsAnalytics_Factory(telemeterProvider);
  }

  public static ReturnsAnalytics newInstance(Telemeter telemeter) {
    return new ReturnsAnalytics(telemeter);
  }
}
