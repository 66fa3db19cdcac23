package com.taltelin.mobile.home.dagger

import com.taltelin.mobile.modality.di.UserModalityModule
import com.taltelin.mobile.modality.view.ModalityBottomSheetFragment
import com.taltelin.mobile.modality.view.ModalityCardFragment
import com.taltelin.mobile.ui.dagger.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The modality card that home and the favorites show, and the bottom sheet it opens.
 */
@Module
abstract class ModalityFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = [UserModalityModule::class])
    abstract fun contributeModalityCardFragment(): ModalityCardFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [UserModalityModule::class])
    abstract fun contributeBottomSheetModalityFragment(): ModalityBottomSheetFragment
}
