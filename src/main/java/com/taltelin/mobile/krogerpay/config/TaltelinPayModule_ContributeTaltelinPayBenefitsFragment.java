/*
 * Links the benefits fragment class to a builder in the class-keyed fragment injector map. The
 * subcomponent that builder creates is fragment-scoped and injects a single fragment instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.FragmentScope;
import com.taltelin.mobile.krogerpay.ui.benefits.TaltelinPayBenefitsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TaltelinPayBenefitsFragment through the dagger.android
 * support fragment map.
 */
@Module(subcomponents = {
    TaltelinPayModule_ContributeTaltelinPayBenefitsFragment.TaltelinPayBenefitsFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeTaltelinPayBenefitsFragment {
  // Private so the class is never instantiated; only its annotations and abstract members are
  // used.
  private TaltelinPayModule_ContributeTaltelinPayBenefitsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TaltelinPayBenefitsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TaltelinPayBenefitsFragmentSubcomponent.Builder builder);

  // Fragment scope ties scoped bindings to one subcomponent, so they last only as long as the
  // fragment that was injected with them.
  @FragmentScope
  @Subcomponent
  public interface TaltelinPayBenefitsFragmentSubcomponent extends AndroidInjector<TaltelinPayBenefitsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaltelinPayBenefitsFragment> {
    }
  }
}
