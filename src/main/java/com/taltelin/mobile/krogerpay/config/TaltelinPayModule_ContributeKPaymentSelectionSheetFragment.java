/*
 * Hooks PaymentSelectionSheetFragment into fragment injection. The map entry keyed by that class
 * points at a subcomponent builder. Each subcomponent it builds lives in fragment scope and
 * injects one fragment instance.
 */
package com.taltelin.mobile.krogerpay.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.dagger.FragmentScope;
import com.taltelin.mobile.krogerpay.ui.payment.PaymentSelectionSheetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
    TaltelinPayModule_ContributeKPaymentSelectionSheetFragment.PaymentSelectionSheetFragmentSubcomponent.class
})
public abstract class TaltelinPayModule_ContributeKPaymentSelectionSheetFragment {
  private TaltelinPayModule_ContributeKPaymentSelectionSheetFragment() {}

  // @Binds with @ClassKey adds exactly one map entry; a second entry for the same class elsewhere
  // in the graph would fail the build as a duplicate key.
  @Binds
  @IntoMap
  @ClassKey(PaymentSelectionSheetFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PaymentSelectionSheetFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface PaymentSelectionSheetFragmentSubcomponent extends AndroidInjector<PaymentSelectionSheetFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentSelectionSheetFragment> {
    }
  }
}
