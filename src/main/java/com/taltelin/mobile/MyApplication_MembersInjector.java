package com.taltelin.mobile;

import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.util.fraudcheck.InAuthFraudService;
import com.taltelin.mobile.util.fraudcheck.ThreatMetrixFraudService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Map;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider;

  private final Provider<BannerAnalytics> bannerAnalyticsProvider;

  private final Provider<InAuthFraudService> inAuthFraudServiceProvider;

  private final Provider<ThreatMetrixFraudService> threatMetrixFraudServiceProvider;

  public MyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider,
      Provider<BannerAnalytics> bannerAnalyticsProvider,
      Provider<InAuthFraudService> inAuthFraudServiceProvider,
      Provider<ThreatMetrixFraudService> threatMetrixFraudServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.componentFactoriesProvider = componentFactoriesProvider;
    this.bannerAnalyticsProvider = bannerAnalyticsProvider;
    this.inAuthFraudServiceProvider = inAuthFraudServiceProvider;
    this.threatMetrixFraudServiceProvider = threatMetrixFraudServiceProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider,
      Provider<BannerAnalytics> bannerAnalyticsProvider,
      Provider<InAuthFraudService> inAuthFraudServiceProvider,
      Provider<ThreatMetrixFraudService> threatMetrixFraudServiceProvider) {
    return new MyApplication_MembersInjector(androidInjectorProvider, componentFactoriesProvider,
        bannerAnalyticsProvider, inAuthFraudServiceProvider, threatMetrixFraudServiceProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectComponentFactories(instance, componentFactoriesProvider.get());
    injectBannerAnalytics(instance, bannerAnalyticsProvider.get());
    injectInAuthFraudService(instance, inAuthFraudServiceProvider.get());
    injectThreatMetrixFraudService(instance, threatMetrixFraudServiceProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.MyApplication.androidInjector")
  public static void injectAndroidInjector(MyApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @InjectedFieldSignature("com.taltelin.mobile.MyApplication.componentFactories")
  public static void injectComponentFactories(MyApplication instance,
      Map<Class<?>, Provider<TaltelinComponent>> componentFactories) {
    instance.componentFactories = componentFactories;
  }

  @InjectedFieldSignature("com.taltelin.mobile.MyApplication.bannerAnalytics")
  public static void injectBannerAnalytics(MyApplication instance, BannerAnalytics bannerAnalytics) {
    instance.bannerAnalytics = bannerAnalytics;
  }

  @InjectedFieldSignature("com.taltelin.mobile.MyApplication.inAuthFraudService")
  public static void injectInAuthFraudService(MyApplication instance,
      InAuthFraudService inAuthFraudService) {
    instance.inAuthFraudService = inAuthFraudService;
  }

  @InjectedFieldSignature("com.taltelin.mobile.MyApplication.threatMetrixFraudService")
  public static void injectThreatMetrixFraudService(MyApplication instance,
      ThreatMetrixFraudService threatMetrixFraudService) {
    instance.threatMetrixFraudService = threatMetrixFraudService;
  }
}
