/*
 * Models a search error body whose detail is either a string or a list, on top of the shared error
 * fields of BaseErrorResponse. getDetailMessage turns that detail into one display message.
 */
package com.taltelin.mobile.util.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The detail of a search error response comes in two different structures:
 * 1) a list of field names with messages
 * 2) a single string
 * To support both cases, the detail field is kept untyped.
 */
class SearchErrorResponse(
    @Expose
    @SerializedName(value = "detail", alternate = ["details"])
    val details: Any,
    transactionId: String,
    correlationId: String,
    httpStatus: Int,
    appErrorCode: String
) : BaseErrorResponse(
    transactionId,
    correlationId,
    httpStatus,
    appErrorCode
) {

    /**
     * Helper method to get/build the actual error message to be displayed
     */
    fun getDetailMessage(): String {
        val detailItems = details as? List<*>
        val strMessage = details as? String
        // A string detail is used as is, while a list is joined with commas, so a list of two
        // messages gives "a, b".
        val msg = strMessage ?: detailItems?.joinToString(", ") { item ->
            (item as? DetailItem)?.message ?: (item as? Map<*, *>)?.get("message")?.toString() ?: item.toString()
        }

        // A detail of any other shape, such as a number, falls back to the default message.
        return msg ?: DEFAULT_ERROR_MSG
    }

    class DetailItem(
        @Expose
        val fieldName: String,
        @Expose
        val message: String
    )

    companion object {
        const val DEFAULT_ERROR_MSG =
            "We are experiencing technical difficulties. Please try to view this feature again in " +
                "a few moments."
    }
}
