/*
 * Supplies the injector for AllergiesListFragment: a fragment-scoped subcomponent with no modules
 * of its own. Its Factory is bound into the class-keyed map of Android injector factories, so
 * injecting the fragment finds that Factory by the fragment's class.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di;

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies.AllergiesListFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module for {@link AllergiesListFragment}.
 */
@dagger.Module(subcomponents =
        PatientProfileFragmentModule_ContributeAllergiesListFragment.AllergiesListFragmentSubcomponent.class)
public abstract class PatientProfileFragmentModule_ContributeAllergiesListFragment {
    private PatientProfileFragmentModule_ContributeAllergiesListFragment() { }

    @FragmentScope
    @Subcomponent()
    public interface AllergiesListFragmentSubcomponent extends AndroidInjector<AllergiesListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AllergiesListFragment> { }
    }

    @Binds
    @IntoMap
    @ClassKey(AllergiesListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AllergiesListFragmentSubcomponent.Factory builder);
}
