/*
 * Fetches patient notifications synchronously and turns every outcome into a
 * NotificationServiceResult, so callers branch on Success or Failure instead of catching
 * exceptions.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce

import androidx.annotation.WorkerThread
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.pharmacy.newnotifications.serivce.model.NotificationsResponse
import com.taltelin.mobile.util.app.BaseErrorResponse
import com.taltelin.mobile.util.app.ErrorResponse
import javax.inject.Inject

class NotificationsService @Inject constructor(
    private val api: NotificationsApi
) {

    @WorkerThread
    fun getNotifications(): NotificationServiceResult {
        return try {
            // execute() blocks the calling thread until the response arrives, which is why the
            // method is marked @WorkerThread.
            val response: Response<NotificationsResponse, ErrorResponse> = api.getPatientNotifications().execute()

            if (response.isSuccessful) {
                NotificationServiceResult.Success(
                    response = response.body()
                )
            } else {
                val errorResponse: BaseErrorResponse? = response.error()

                // Uses the status from the parsed error body when there is one and falls back to
                // the HTTP code otherwise. For example, a 500 response with no error body gives
                // 500.
                NotificationServiceResult.Failure(
                    responseCode = errorResponse?.httpStatus ?: response.code()
                )
            }
        } catch (e: Exception) {
            // Any exception thrown by the call or while handling its result maps to -1, a value no
            // HTTP status uses.
            NotificationServiceResult.Failure(
                responseCode = -1
            )
        }
    }

    sealed class NotificationServiceResult {
        data class Success(val response: NotificationsResponse) : NotificationServiceResult()
        data class Failure(val responseCode: Int) : NotificationServiceResult()
    }
}
