package com.taltelin.mobile.instorereservation.di

import dagger.Module

/**
 * The in-store reservation fragments of the home and search screens. None of them is part of
 * this code base, so the module contributes no injector.
 */
@Module
abstract class InStoreReservationFragmentModule
