/*
 * Sends the release (submit) step of an order modification and turns the outcome into a
 * ReleaseModifyState. releaseModification builds the request body, runs the blocking Retrofit call
 * on the IO dispatcher and hands the result to handleSuccess or handleError. handleError picks a
 * typed error from the server's problem area, and network IOExceptions become a GenericError
 * failure. Every outcome is a ReleaseModifyState, and only exceptions other than IOException
 * escape to the caller.
 */
package com.taltelin.mobile.modifyorder.network

import androidx.annotation.VisibleForTesting
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.http.getSanitizedResponsePath
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modifyorder.datamodel.dto.ModifyReleaseErrorDTO
import com.taltelin.mobile.modifyorder.datamodel.dto.ModifyReleaseResponseDTO
import com.taltelin.mobile.modifyorder.datamodel.dto.ModifyRequestDTO
import com.taltelin.mobile.modifyorder.datamodel.dto.ModifyRequestItem
import com.taltelin.mobile.modifyorder.datamodel.state.ReleaseModifyState
import com.taltelin.mobile.purchasehistory.model.PurchaseType
import com.taltelin.mobile.util.app.DetailItem
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the network calls associated with modifying an order.
 */
class ModifyReleaseInteractor @Inject constructor(
    val api: ModifyAPI,
    val taltelinBanner: TaltelinBanner
) {
    /**
     * Calls a modification request for the given subOrderId.
     * The date of birth is only sent for Instacart purchases.
     */
    suspend fun releaseModification(
        subOrderId: String,
        items: List<ModifyRequestItem>,
        purchaseType: PurchaseType,
        dateOfBirth: LocalDate?,
        modality: Modality
    ): ReleaseModifyState = withContext(Dispatchers.IO) {
        // For a non-Instacart purchase the date is dropped even if one is given, and an Instacart
        // purchase with a null date also sends null.
        val dateString = if (purchaseType.isInstacart) {
            // ISO year-month-day form, so a birth date of 5 March 1990 is sent as "1990-03-05".
            dateOfBirth?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } else {
            null
        }
        val modifyRequest = ModifyRequestDTO(items, dateString)
        try {
            // execute() blocks the thread, which is why the whole body runs inside
            // withContext(Dispatchers.IO); the header tells the server which modality id applies
            // to the request.
            val response = api.releaseModification(
                subOrderId,
                modifyRequest,
                mapOf("Override-Modality-Id" to modality.id)
            ).execute()
            // A 2xx status goes to handleSuccess with the parsed body, and any other status goes
            // to handleError with the parsed error body, the sanitized request path and the status
            // code.
            return@withContext if (response.isSuccessful) {
                handleSuccess(response.body())
            } else {
                handleError(
                    response.error(),
                    response.getSanitizedResponsePath(taltelinBanner),
                    response.code()
                )
            }
        } catch (exception: IOException) {
            // Only IOException is caught here, so other runtime exceptions from the call propagate
            // out of the coroutine.
            return@withContext ReleaseModifyState.Failure(
                GenericError("Unable to make release modification request")
            )
        }
    }

    /**
     * Parses the response form a successful API call into a [ModifyReleaseResponseDTO] object.
     * If the response body is null, return a failure. Otherwise, return a success.
     */
    @VisibleForTesting
    fun handleSuccess(response: ModifyReleaseResponseDTO?): ReleaseModifyState {
        // A 2xx response with an empty body still counts as a failure, so Success always holds a
        // non-null DTO.
        return if (response != null) {
            ReleaseModifyState.Success(response)
        } else {
            ReleaseModifyState.Failure(
                GenericError("Null response returned from modification release")
            )
        }
    }

    /**
     * Parses the response from an unsuccessful API call into one of the predefined error types,
     * depending on the problem area reported by the server.
     */
    @VisibleForTesting
    fun handleError(
        modificationErrorResponse: ModifyReleaseErrorDTO?,
        endPoint: String,
        statusCode: Int
    ): ReleaseModifyState.Failure {
        val detail = modificationErrorResponse?.detail
        // Each branch returns from handleError itself, since let is inline, so control only
        // reaches the fallback below when the error body or its detail is null.
        detail?.let {
            val errorType = detail.problemArea

            // STORE, ITEM, UPC, FEES, RESERVATION and RETRY errors keep the endpoint and status
            // code along with the detail.
            when (
                errorType
            ) {
                DetailItem.ProblemArea.STORE -> {
                    return ReleaseModifyState.Failure(
                        StoreError(body = detail, endpoint = endPoint, statusCode = statusCode)
                    )
                }

                DetailItem.ProblemArea.ITEM -> {
                    return ReleaseModifyState.Failure(
                        ItemError(body = detail, endpoint = endPoint, statusCode = statusCode)
                    )
                }

                DetailItem.ProblemArea.UPC -> {
                    return ReleaseModifyState.Failure(
                        UpcError(body = detail, endpoint = endPoint, statusCode = statusCode)
                    )
                }

                DetailItem.ProblemArea.FEES -> {
                    return ReleaseModifyState.Failure(
                        FeesError(
                            body = detail,
                            endpoint = endPoint,
                            statusCode = statusCode
                        )
                    )
                }

                DetailItem.ProblemArea.RESERVATION -> {
                    return ReleaseModifyState.Failure(
                        ReservationError(
                            body = detail,
                            endpoint = endPoint,
                            statusCode = statusCode
                        )
                    )
                }

                // PAYMENT, MODIFICATION and FRAUD errors carry only the detail body, with no
                // endpoint or status code.
                DetailItem.ProblemArea.PAYMENT -> {
                    return ReleaseModifyState.Failure(PaymentError(body = detail))
                }

                DetailItem.ProblemArea.MODIFICATION -> {
                    return ReleaseModifyState.Failure(
                        ModificationError(body = detail)
                    )
                }

                DetailItem.ProblemArea.FRAUD -> {
                    return ReleaseModifyState.Failure(FraudError(body = detail))
                }

                DetailItem.ProblemArea.RETRY -> {
                    return ReleaseModifyState.Failure(
                        RetryError(body = detail, endpoint = endPoint, statusCode = statusCode)
                    )
                }

                // UNKNOWN keeps the server's message, user-facing message, endpoint and status
                // code, while any other problem area falls to the else branch, which keeps the two
                // messages but drops endpoint and status code.
                DetailItem.ProblemArea.UNKNOWN -> return ReleaseModifyState.Failure(
                    GenericError(
                        errorMessage = detail.errorMessage,
                        userFacingErrorMessage = detail.userFacingMessage,
                        endpoint = endPoint,
                        statusCode = statusCode
                    )
                )
                else -> return ReleaseModifyState.Failure(
                    GenericError(
                        errorMessage = detail.errorMessage,
                        userFacingErrorMessage = detail.userFacingMessage
                    )
                )
            }
        }
        // Reached when the server sent no parsable detail, for example a 500 with an empty body,
        // which gives a generic failure that still records endpoint and status code.
        return ReleaseModifyState.Failure(
            GenericError(
                errorMessage = "Unknown problem with no details",
                endpoint = endPoint,
                statusCode = statusCode
            )
        )
    }
}
