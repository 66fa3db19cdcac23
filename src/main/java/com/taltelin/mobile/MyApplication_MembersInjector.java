package com.taltelin.mobile;

import com.taltelin.mobile.context.TaltelinComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Map;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider;

  public MyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.componentFactoriesProvider = componentFactoriesProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Map<Class<?>, Provider<TaltelinComponent>>> componentFactoriesProvider) {
    return new MyApplication_MembersInjector(androidInjectorProvider, componentFactoriesProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectComponentFactories(instance, componentFactoriesProvider.get());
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
}
