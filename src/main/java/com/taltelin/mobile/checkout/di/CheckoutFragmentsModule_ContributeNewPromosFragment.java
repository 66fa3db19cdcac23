/*
 * Lets NewPromosFragment be injected: it declares a fragment-scoped subcomponent for that fragment
 * and puts the subcomponent's factory into a map keyed by the fragment's class, where a
 * dispatching injector looks it up when the fragment asks to be injected.
 */
package com.taltelin.mobile.checkout.di;

import com.taltelin.mobile.checkout.ui.orderreview.newpromos.NewPromosFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that declares the NewPromosFragment subcomponent and binds its factory
 * into the injector map under {@link NewPromosFragment}.
 */
@dagger.Module(subcomponents = CheckoutFragmentsModule_ContributeNewPromosFragment.NewPromosFragmentSubcomponent.class)
public abstract class CheckoutFragmentsModule_ContributeNewPromosFragment {

    /**
     * Private so the abstract module is never instantiated; only its annotations are read.
     */
    private CheckoutFragmentsModule_ContributeNewPromosFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(NewPromosFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewPromosFragmentSubcomponent.Factory builder);


    @FragmentScope
    @Subcomponent
    public interface NewPromosFragmentSubcomponent extends AndroidInjector<NewPromosFragment> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<NewPromosFragment> {
        }
    }

}
