/*
 * Wires BillingInformationFragment into Dagger's Android injection. A fragment-scoped
 * subcomponent, declared with no modules, injects the fragment. Its Factory enters the class-keyed
 * injector factory map, so a lookup by the fragment's class can build a fresh subcomponent for
 * each injection.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di;

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation.BillingInformationFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module for {@link BillingInformationFragment}.
 */
@dagger.Module(subcomponents =
        PatientProfileFragmentModule_ContributeBillingInformationFragment.BillingInformationFragmentSubcomponent.class)
public abstract class PatientProfileFragmentModule_ContributeBillingInformationFragment {
    private PatientProfileFragmentModule_ContributeBillingInformationFragment() { }

    /**
     * Fragment scope ties scoped bindings to one subcomponent instance, so each injected fragment
     * gets its own.
     */
    @FragmentScope
    @Subcomponent()
    public interface BillingInformationFragmentSubcomponent extends AndroidInjector<BillingInformationFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BillingInformationFragment> { }
    }

    @Binds
    @IntoMap
    @ClassKey(BillingInformationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BillingInformationFragmentSubcomponent.Factory
                                                                       builder);

}
