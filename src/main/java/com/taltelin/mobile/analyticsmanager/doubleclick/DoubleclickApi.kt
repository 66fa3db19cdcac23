/*
 * Retrofit service that sends a GET to a full caller-supplied URL, with Void as its success type.
 */
package com.taltelin.mobile.analyticsmanager.doubleclick

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface DoubleclickApi {
    @GET
    fun sendDoubleClick(@Url doubleclickUrl:String): Call<Void, ErrorResponse>

}
