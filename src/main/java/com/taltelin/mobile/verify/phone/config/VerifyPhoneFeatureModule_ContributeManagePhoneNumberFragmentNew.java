/*
 * Registers an injector for ManagePhoneNumberFragment with dagger.android. The binding puts this
 * fragment's subcomponent factory into the injector map under the fragment's class. When the
 * fragment asks to be injected, the map lookup returns that factory, which creates a
 * fragment-scoped subcomponent built from the view-model, user-service and accounts-service
 * modules and fills the fragment's injected members.
 */
package com.taltelin.mobile.verify.phone.config;

import com.taltelin.mobile.accounts.service.AccountsServiceModule;
import com.taltelin.mobile.ui.dagger.FragmentScope;
import com.taltelin.mobile.user.di.UserServiceModule;
import com.taltelin.mobile.verifyphone.config.VerifyPhoneViewModelModule;
import com.taltelin.mobile.verifyphone.ui.ManagePhoneNumberFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VerifyPhoneFeatureModule_ContributeManagePhoneNumberFragmentNew.ManagePhoneNumberFragmentSubcomponent.class
)
public abstract class VerifyPhoneFeatureModule_ContributeManagePhoneNumberFragmentNew {
  /**
   * The private constructor keeps this abstract holder from being instantiated; only its
   * annotations and abstract binding are used.
   */
  private VerifyPhoneFeatureModule_ContributeManagePhoneNumberFragmentNew() {}

  @Binds
  @IntoMap
  @ClassKey(ManagePhoneNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManagePhoneNumberFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = {
      VerifyPhoneViewModelModule.class,
      UserServiceModule.class,
      AccountsServiceModule.class
  })
  public interface ManagePhoneNumberFragmentSubcomponent extends AndroidInjector<ManagePhoneNumberFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ManagePhoneNumberFragment> {}
  }
}
