/*
 * Links the settings fragment class to a builder in the class-keyed fragment injector map. Each
 * injection of that fragment builds a fragment-scoped subcomponent bound to that one instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.FragmentScope;
import com.taltelin.mobile.krogerpay.ui.settings.TaltelinPaySettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TaltelinPaySettingsFragment through the dagger.android
 * support fragment map.
 */
@Module(subcomponents = {
    TaltelinPayModule_ContributeTaltelinPaySettingsFragment.TaltelinPaySettingsFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeTaltelinPaySettingsFragment {
  // Private constructor; the class serves only as a holder for declarations and is never
  // instantiated.
  private TaltelinPayModule_ContributeTaltelinPaySettingsFragment() {}

  // Binds the builder under the fragment's own class key; the map's value type is the general
  // injector factory, so one lookup serves every registered fragment type.
  @Binds
  @IntoMap
  @ClassKey(TaltelinPaySettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TaltelinPaySettingsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface TaltelinPaySettingsFragmentSubcomponent extends AndroidInjector<TaltelinPaySettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaltelinPaySettingsFragment> {
    }
  }
}
