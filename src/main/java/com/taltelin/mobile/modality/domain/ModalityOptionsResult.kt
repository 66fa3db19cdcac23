/*
 * Models the outcome of a modality options lookup as a sealed hierarchy: a wrapped response
 * contract, a general failure, or an address validation failure.
 */
package com.taltelin.mobile.modality.domain

import com.taltelin.mobile.modality.domain.contract.ModalityOptionsResponseContract

sealed class ModalityOptionsResult{
    data class OptionsResponseContract(
        val responseContract: ModalityOptionsResponseContract
    ): ModalityOptionsResult()
    /**
     * Both failure types can be built with no arguments because every field has a default.
     */
    data class Failure(
        val errorCode: Int = 0,
        val errorMessage: String = ""): ModalityOptionsResult()
    data class AddressValidationFailure(
        val errorCode: Int = 0,
        val errorMessage: String = ""
    ) : ModalityOptionsResult()
}
