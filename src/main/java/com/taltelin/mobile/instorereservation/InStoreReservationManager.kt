package com.taltelin.mobile.instorereservation

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages the user's in-store reservations; the active orders provider is handed one.
 */
@Singleton
class InStoreReservationManager @Inject constructor()
