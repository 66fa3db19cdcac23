/*
 * Declares a Dagger module that registers an injector for NotificationsActivity. The nested
 * subcomponent is activity-scoped and carries the notifications fragment and notifications
 * modules. Its factory is bound into the map that Dagger's Android injection uses, keyed by the
 * activity class.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di;

import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsActivity;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = NotificationsFeatureModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent.class
)
public abstract class NotificationsFeatureModule_ContributeNotificationsActivity {
  private NotificationsFeatureModule_ContributeNotificationsActivity() {}

  /**
   * Maps NotificationsActivity.class to the subcomponent factory, so a dispatching injector can
   * find it when the activity asks to be injected.
   */
  @Binds
  @ClassKey(NotificationsActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(
    modules = {
      NotificationsFragmentModule.class,
      NotificationsModule.class
    }
  )
  public interface NotificationsActivitySubcomponent extends AndroidInjector<NotificationsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsActivity> {}
  }
}
