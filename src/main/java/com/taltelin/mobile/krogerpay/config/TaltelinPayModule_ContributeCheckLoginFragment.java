/*
 * Registers how CheckoutLoginFragment instances are injected. A fragment-scoped subcomponent's
 * builder is placed in the fragment injector map under that class. When the fragment asks to be
 * injected, its class selects this builder, which creates a subcomponent for that one instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment;
import com.taltelin.mobile.dagger.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
    TaltelinPayModule_ContributeCheckLoginFragment.CheckoutLoginFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeCheckLoginFragment {
  // Private constructor: the class only carries declarations and is never instantiated.
  private TaltelinPayModule_ContributeCheckLoginFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CheckoutLoginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CheckoutLoginFragmentSubcomponent.Builder builder);

  // The subcomponent lists no modules of its own, so the fragment sees only bindings inherited
  // from the parent component.
  @FragmentScope
  @Subcomponent
  public interface CheckoutLoginFragmentSubcomponent extends AndroidInjector<CheckoutLoginFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckoutLoginFragment> {
    }
  }
}
