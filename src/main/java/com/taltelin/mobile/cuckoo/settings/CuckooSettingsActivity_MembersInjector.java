package com.taltelin.mobile.cuckoo.settings;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CuckooSettingsActivity_MembersInjector implements MembersInjector<CuckooSettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  public CuckooSettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
  }

  public static MembersInjector<CuckooSettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CuckooConfig> cuckooConfigProvider) {
    return new CuckooSettingsActivity_MembersInjector(androidInjectorProvider, cuckooConfigProvider);
  }

  @Override
  public void injectMembers(CuckooSettingsActivity instance) {
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCuckooConfig(instance, cuckooConfigProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.cuckoo.settings.CuckooSettingsActivity.cuckooConfig")
  public static void injectCuckooConfig(CuckooSettingsActivity instance, CuckooConfig cuckooConfig) {
    instance.cuckooConfig = cuckooConfig;
  }
}
