/*
 * Makes ValidatePhoneNumberFragment injectable through dagger.android. Its subcomponent factory is
 * bound into the class-keyed injector map, so injecting that fragment selects this factory. The
 * factory then builds a FragmentScope subcomponent from the view-model, user-service and
 * accounts-service modules, and objects scoped there live as long as that one injection graph.
 */
package com.taltelin.mobile.verify.phone.config;

import com.taltelin.mobile.accounts.service.AccountsServiceModule;
import com.taltelin.mobile.ui.dagger.FragmentScope;
import com.taltelin.mobile.user.di.UserServiceModule;
import com.taltelin.mobile.verifyphone.config.VerifyPhoneViewModelModule;
import com.taltelin.mobile.verifyphone.ui.ValidatePhoneNumberFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VerifyPhoneFeatureModule_ContributeValidatePhoneNumberFragment.ValidatePhoneNumberFragmentSubcomponent.class
)
public abstract class VerifyPhoneFeatureModule_ContributeValidatePhoneNumberFragment {
  /**
   * The private constructor blocks instantiation; only the annotations and the abstract binding
   * method matter.
   */
  private VerifyPhoneFeatureModule_ContributeValidatePhoneNumberFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ValidatePhoneNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ValidatePhoneNumberFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = {
      VerifyPhoneViewModelModule.class,
      UserServiceModule.class,
      AccountsServiceModule.class
  })
  public interface ValidatePhoneNumberFragmentSubcomponent extends AndroidInjector<ValidatePhoneNumberFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ValidatePhoneNumberFragment> {}
  }
}
