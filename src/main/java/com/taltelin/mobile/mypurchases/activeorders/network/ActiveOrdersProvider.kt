package com.taltelin.mobile.mypurchases.activeorders.network

import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.instorereservation.InStoreReservationManager
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor
import com.taltelin.mobile.mypurchases.common.network.SimpleStoreFetcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the user's active orders to the home screen and the purchases list.
 */
class ActiveOrdersProvider @Inject constructor(
    private val myPurchasesInteractor: MyPurchasesInteractor,
    private val preferencesManager: TaltelinPreferencesManager,
    private val inStoreReservationManager: InStoreReservationManager,
    private val storeFetcher: SimpleStoreFetcher,
    private val telemeter: Telemeter,
    private val dispatcher: CoroutineDispatcher
)
