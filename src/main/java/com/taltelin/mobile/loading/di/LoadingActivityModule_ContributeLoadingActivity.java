package com.taltelin.mobile.loading.di;

import com.taltelin.mobile.loading.LoadingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoadingActivityModule_ContributeLoadingActivity.LoadingActivitySubcomponent.class)
public abstract class LoadingActivityModule_ContributeLoadingActivity {
  private LoadingActivityModule_ContributeLoadingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoadingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoadingActivitySubcomponent.Factory factory);

  @Subcomponent(modules = LoadingViewModelModule.class)
  public interface LoadingActivitySubcomponent extends AndroidInjector<LoadingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoadingActivity> {
    }
  }
}
