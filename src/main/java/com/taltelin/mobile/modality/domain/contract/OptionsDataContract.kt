package com.taltelin.mobile.modality.domain.contract

import com.google.gson.annotations.SerializedName

/**
 * The body of the modality options answer: {"data": {"modalityOptions": {...}}}.
 */
data class OptionsDataContract(
    @SerializedName("data") val modalityOptionsContract: ModalityOptionsContract
)

data class ModalityOptionsContract(
    @SerializedName("modalityOptions") val modalityDataContract: ModalityOptionsResponseContract
)
