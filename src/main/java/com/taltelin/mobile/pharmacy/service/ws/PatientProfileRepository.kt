/*
 * Reports whether the signed-in patient's pharmacy profile is active by running a blocking API
 * call on the IO dispatcher. Every failure path, whether an error status, an empty body or a
 * thrown exception, collapses to false.
 */
package com.taltelin.mobile.pharmacy.service.ws

import com.taltelin.mobile.util.log.Log
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PatientProfileRepository to call the patientProfileActive API
 */
class PatientProfileRepository @Inject constructor(val api: PharmacyApi) {

    companion object {
        const val TAG = "PatientProfileRepository"
    }

    /**
     * Calls execute() synchronously, so it is reached only through isPatientProfileActive, which
     * moves it onto Dispatchers.IO.
     */
    private fun callPatientProfileActive(): Boolean {
        return try {
            val profileActiveCall = api.getPatientProfileActive()
            val profileActiveResponse = profileActiveCall.execute()
            if (profileActiveResponse.isSuccessful) {
                val patientProfileActive =
                    profileActiveResponse.body()
                return patientProfileActive?.activeIndicator ?: false
            }
            false
        } catch (e: Exception) {
            Log.d(TAG, e.message)
            false
        }
    }

    suspend fun isPatientProfileActive(): Boolean {
        return withContext(Dispatchers.IO) {
            callPatientProfileActive()
        }
    }
}
