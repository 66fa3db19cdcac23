/*
 * Registers NotificationsFragment with Dagger's Android injection: it declares a fragment-scoped
 * subcomponent with no extra modules and binds that subcomponent's factory into the class-keyed
 * injector map.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di;

import com.taltelin.mobile.pharmacy.newnotifications.ui.NotificationsFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = NotificationsFragmentModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.class
)
public abstract class NotificationsFragmentModule_ContributeNotificationsFragment {
  private NotificationsFragmentModule_ContributeNotificationsFragment() {}

  @Binds
  @ClassKey(NotificationsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationsFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}
  }
}
