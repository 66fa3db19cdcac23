/*
 * Wires injection for ModalityCardFragment. A fragment-scoped subcomponent installing
 * UserModalityModule is declared, and its factory is added to the injector map under the
 * fragment's class. Because every subcomponent instance has its own fragment scope, each card
 * fragment gets its own copies of any scoped bindings.
 */
package com.taltelin.mobile.home.dagger;

import com.taltelin.mobile.modality.di.UserModalityModule;
import com.taltelin.mobile.modality.view.ModalityCardFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declaring the subcomponent on the module is what places it under the parent graph.
 */
@dagger.Module(subcomponents = ModalityFragmentModule_ContributeModalityCardFragment.ModalityCardFragmentSubcomponent.class)
public abstract class ModalityFragmentModule_ContributeModalityCardFragment {
  /**
   * The class is never instantiated and only holds the binding declaration.
   */
  private ModalityFragmentModule_ContributeModalityCardFragment() {}

  /**
   * The key is ModalityCardFragment.class, so lookup is by exact class. A duplicate entry for that
   * key would be rejected at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(ModalityCardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ModalityCardFragmentSubcomponent.Factory factory);

  /**
   * Generated subcomponent for {@link ModalityCardFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = UserModalityModule.class)
  public interface ModalityCardFragmentSubcomponent extends AndroidInjector<ModalityCardFragment> {
    /**
     * {@link Subcomponent.Factory} for {@link ModalityCardFragmentSubcomponent}.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ModalityCardFragment> {
    }
  }
}
