package com.taltelin.mobile.modality.domain.contract

import com.google.gson.JsonObject
import com.taltelin.mobile.modality.domain.Modality

/**
 * The outcome of a modality preferences, options or set-active call.
 */
sealed class ModalityResult {
    /**
     * The modalities of the answer, with the answer's JSON when it is a preferences answer.
     */
    data class Modalities(
        val modalities: List<Modality>,
        val jsonObject: JsonObject? = null
    ) : ModalityResult()

    data class Failure(
        val statusCode: Int? = null,
        val errorMessage: String? = null
    ) : ModalityResult()
}
