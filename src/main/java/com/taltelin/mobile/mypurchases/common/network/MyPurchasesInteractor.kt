package com.taltelin.mobile.mypurchases.common.network

import javax.inject.Inject

/**
 * Reaches the my purchases web service through [MyPurchasesApi].
 */
class MyPurchasesInteractor @Inject constructor(
    private val myPurchasesApi: MyPurchasesApi
)
