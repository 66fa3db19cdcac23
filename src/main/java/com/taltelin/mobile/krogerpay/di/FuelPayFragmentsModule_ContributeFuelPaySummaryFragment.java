/*
 * Registers FuelPaySummaryFragment with dagger.android. The map entry lets a
 * DispatchingAndroidInjector find this fragment's subcomponent factory by class and use it to
 * inject the fragment.
 */
package com.taltelin.mobile.krogerpay.di;

import com.taltelin.mobile.espot.di.ESpotToaModule;
import com.taltelin.mobile.krogerpay.fuelpay.ui.FuelPaySummaryFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory for FuelPaySummaryFragment
 */
@dagger.Module(subcomponents = FuelPayFragmentsModule_ContributeFuelPaySummaryFragment.FuelPaySummaryFragmentSubcomponent.class)
public
abstract class FuelPayFragmentsModule_ContributeFuelPaySummaryFragment {
	/**
	 * The class is only read for its annotations, so the private constructor keeps it from ever
	 * being instantiated.
	 */
	private FuelPayFragmentsModule_ContributeFuelPaySummaryFragment() {}
	@Binds
	@IntoMap
	@ClassKey(FuelPaySummaryFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FuelPaySummaryFragmentSubcomponent.Factory builder);

	/**
	 * FragmentScope bindings in this subcomponent, including those from ESpotToaModule, are shared
	 * within one subcomponent instance, and the factory creates one for each fragment it injects.
	 */
	@FragmentScope
	@Subcomponent(modules = {ESpotToaModule.class})
	public interface FuelPaySummaryFragmentSubcomponent extends AndroidInjector<FuelPaySummaryFragment>{
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<FuelPaySummaryFragment>{}
	}
}
