/*
 * Wires injection for ModalityBottomSheetFragment. The module registers a fragment-scoped
 * subcomponent that installs UserModalityModule, and puts that subcomponent's factory into the
 * injector map keyed by the fragment's class. The modality card fragment installs the same module
 * in a separate subcomponent, so scoped bindings are not shared between the two fragments.
 */
package com.taltelin.mobile.home.dagger;

import com.taltelin.mobile.modality.di.UserModalityModule;
import com.taltelin.mobile.modality.view.ModalityBottomSheetFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here attaches it as a child of the graph that installs this module.
 */
@dagger.Module(subcomponents = ModalityFragmentModule_ContributeBottomSheetModalityFragment.ModalityBottomSheetFragmentSubcomponent.class)
public abstract class ModalityFragmentModule_ContributeBottomSheetModalityFragment {
  /**
   * The class is not meant to be instantiated; it only holds the abstract binding below.
   */
  private ModalityFragmentModule_ContributeBottomSheetModalityFragment() {}

  /**
   * The factory is bound under ModalityBottomSheetFragment.class. Registering another factory for
   * that same class key would make the build fail on a duplicate map entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ModalityBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ModalityBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Generated subcomponent for {@link ModalityBottomSheetFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = UserModalityModule.class)
  public interface ModalityBottomSheetFragmentSubcomponent extends AndroidInjector<ModalityBottomSheetFragment> {
    /**
     * {@link Subcomponent.Factory} for {@link ModalityBottomSheetFragmentSubcomponent}.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ModalityBottomSheetFragment> {
    }
  }
}
