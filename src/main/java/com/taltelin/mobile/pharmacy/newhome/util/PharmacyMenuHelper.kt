/*
 * Checks on the IO dispatcher whether the patient profile is active. It runs the API call
 * synchronously and turns a failed response, a missing body or any exception into false.
 */
package com.taltelin.mobile.pharmacy.newhome.util

import com.taltelin.mobile.pharmacy.newhome.service.PatientProfileApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PharmacyMenuHelper @Inject constructor(private val patientProfileApi: PatientProfileApi) {



    suspend fun isPatientProfileActive(): Boolean = withContext(Dispatchers.IO) {
        try {

            val response = patientProfileApi.isPatientProfileActive().execute()

            if (response.isSuccessful && response.body()?.isActive == true){
                true
            }
            else false

        } catch (e: Exception) {
            false
        }
    }

}
