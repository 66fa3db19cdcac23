/*
 * Gives PatientSelectorFragment an Android injector. A fragment-scoped subcomponent with no extra
 * modules performs the injection. Its Factory is contributed into the class-keyed injector factory
 * map, and Dagger picks it from there by the fragment's class whenever the fragment is injected.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di;

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.patientlist.PatientSelectorFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger Module for {@link PatientSelectorFragment}.
 */
@dagger.Module(subcomponents =
        PatientProfileFragmentModule_ContributePatientSelectorFragment.PatientSelectorFragmentSubcomponent.class)
public abstract class PatientProfileFragmentModule_ContributePatientSelectorFragment {
    private PatientProfileFragmentModule_ContributePatientSelectorFragment() { }

    @FragmentScope
    @Subcomponent()
    public interface PatientSelectorFragmentSubcomponent extends AndroidInjector<PatientSelectorFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PatientSelectorFragment> { }
    }

    /**
     * Without this entry, looking up PatientSelectorFragment in the injector map would find no
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(PatientSelectorFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PatientSelectorFragmentSubcomponent.Factory
                                                                        builder);
}
