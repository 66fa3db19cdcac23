package com.taltelin.mobile.mypurchases.common.network

/**
 * Retrofit interface of the my purchases web service (built by MyPurchasesNetworkModule).
 */
interface MyPurchasesApi
