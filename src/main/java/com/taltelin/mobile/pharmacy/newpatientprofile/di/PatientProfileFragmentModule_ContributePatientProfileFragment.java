/*
 * Registers the injector for PatientProfileFragment the same way as the other fragment modules.
 * The fragment-scoped subcomponent below injects the fragment, and its Factory goes into the
 * class-keyed map of Android injector factories under PatientProfileFragment.class.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di;

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile.PatientProfileFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger Module for {@link PatientProfileFragment}.
 */
@dagger.Module(subcomponents =
        PatientProfileFragmentModule_ContributePatientProfileFragment.PatientProfileFragmentSubcomponent.class)
public abstract class PatientProfileFragmentModule_ContributePatientProfileFragment {
    /**
     * The private constructor means the class exists only as a Dagger module holding abstract
     * declarations.
     */
    private PatientProfileFragmentModule_ContributePatientProfileFragment() { }

    @FragmentScope
    @Subcomponent()
    public interface PatientProfileFragmentSubcomponent extends AndroidInjector<PatientProfileFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PatientProfileFragment> { }
    }

    /**
     * The map entry's value is the subcomponent Factory, which is returned when the fragment class
     * is looked up.
     */
    @Binds
    @IntoMap
    @ClassKey(PatientProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PatientProfileFragmentSubcomponent.Factory
                                                                        builder);

}
