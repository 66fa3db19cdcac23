/*
 * Lets Dagger's Android injection find a subcomponent factory for PatientProfileActivity by its
 * class. The binding puts the subcomponent Factory into a class-keyed multibound map. Injecting
 * the activity looks up that entry and builds a subcomponent from it. The subcomponent then
 * injects the activity, using the fragment and profile modules it installs, all held in activity
 * scope.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.di;

import com.taltelin.mobile.pharmacy.newpatientprofile.ui.PatientProfileActivity;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module for {@link PatientProfileActivity}, whose subcomponent installs the
 * patient profile fragment and feature modules.
 */
@dagger.Module(subcomponents = PatientProfileFeatureModule_ContributePatientProfileActivity.PatientProfileActivitySubcomponent.class)
public abstract class PatientProfileFeatureModule_ContributePatientProfileActivity {
    private PatientProfileFeatureModule_ContributePatientProfileActivity() { }

    /**
     * The entry is keyed by the activity class, so a second entry with the same key would be a
     * duplicate map binding.
     */
    @Binds
    @IntoMap
    @ClassKey(PatientProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PatientProfileActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = {
            PatientProfileFragmentModule.class,
            PatientProfileModule.class})
    public interface PatientProfileActivitySubcomponent extends AndroidInjector<PatientProfileActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PatientProfileActivity> { }
    }
}
