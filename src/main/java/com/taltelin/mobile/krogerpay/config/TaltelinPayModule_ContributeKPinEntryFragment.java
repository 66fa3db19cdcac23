/*
 * Connects the pin entry fragment class to its own injector. The builder is bound into the
 * class-keyed fragment map, and the subcomponent it builds holds only fragment-scoped state for
 * one fragment instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.FragmentScope;
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TaltelinPayPinEntryFragment through the dagger.android
 * fragment injector map.
 */
@Module(subcomponents = {
    TaltelinPayModule_ContributeKPinEntryFragment.TaltelinPayPinEntryFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeKPinEntryFragment {
  private TaltelinPayModule_ContributeKPinEntryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TaltelinPayPinEntryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TaltelinPayPinEntryFragmentSubcomponent.Builder builder);

  // Anything bound in fragment scope is created once per subcomponent, and a new subcomponent is
  // built for each injection, so a recreated fragment gets fresh instances.
  @FragmentScope
  @Subcomponent
  public interface TaltelinPayPinEntryFragmentSubcomponent extends AndroidInjector<TaltelinPayPinEntryFragment> {
    /**
     * Declared as an abstract class rather than an interface so it can extend
     * AndroidInjector.Builder, which is itself abstract.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaltelinPayPinEntryFragment> {
    }
  }
}
