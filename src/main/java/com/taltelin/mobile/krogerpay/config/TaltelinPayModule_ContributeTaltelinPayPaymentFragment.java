/*
 * Links the payment fragment class to a builder in the fragment injector map. Injecting that
 * fragment builds a fragment-scoped subcomponent that serves only that instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.FragmentScope;
import com.taltelin.mobile.krogerpay.ui.payment.TaltelinPayPaymentFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TaltelinPayPaymentFragment through the dagger.android
 * support fragment map.
 */
@Module(subcomponents = {
    TaltelinPayModule_ContributeTaltelinPayPaymentFragment.TaltelinPayPaymentFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeTaltelinPayPaymentFragment {
  private TaltelinPayModule_ContributeTaltelinPayPaymentFragment() {}

  // The key is the exact class, so a subclass of the fragment does not match this entry and needs
  // its own.
  @Binds
  @IntoMap
  @ClassKey(TaltelinPayPaymentFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TaltelinPayPaymentFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface TaltelinPayPaymentFragmentSubcomponent extends AndroidInjector<TaltelinPayPaymentFragment> {
    /**
     * Empty body: the inherited builder already supplies the seed instance and build steps that
     * the map entry relies on.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaltelinPayPaymentFragment> {
    }
  }
}
