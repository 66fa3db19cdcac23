/*
 * Makes VerifyPhoneNumberActivity injectable through dagger.android. The binding maps the
 * activity's class to this subcomponent's factory, so injecting the activity looks up that
 * factory. The factory then creates an ActivityScope subcomponent from the view-model,
 * user-service and accounts-service modules, which supplies the activity's dependencies.
 */
package com.taltelin.mobile.verify.phone.config;

import com.taltelin.mobile.accounts.service.AccountsServiceModule;
import com.taltelin.mobile.ui.dagger.ActivityScope;
import com.taltelin.mobile.user.di.UserServiceModule;
import com.taltelin.mobile.verifyphone.config.VerifyPhoneViewModelModule;
import com.taltelin.mobile.verifyphone.ui.VerifyPhoneNumberActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = VerifyPhoneFeatureModule_ContributeVerifyPhoneNumberActivity.VerifyPhoneNumberActivitySubcomponent.class
)
public abstract class VerifyPhoneFeatureModule_ContributeVerifyPhoneNumberActivity {
  /**
   * The private constructor blocks instantiation, since only the annotations and the abstract
   * binding are used.
   */
  private VerifyPhoneFeatureModule_ContributeVerifyPhoneNumberActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VerifyPhoneNumberActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyPhoneNumberActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = {
      VerifyPhoneViewModelModule.class,
      UserServiceModule.class,
      AccountsServiceModule.class
  })
  public interface VerifyPhoneNumberActivitySubcomponent extends AndroidInjector<VerifyPhoneNumberActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VerifyPhoneNumberActivity> {}
  }
}
