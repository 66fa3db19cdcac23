package com.taltelin.mobile.store.domain

import com.taltelin.mobile.store.contract.EsbgConfigurationContract
import java.time.LocalTime
import java.time.format.DateTimeParseException

/**
 * A store's scan-bag-go settings: whether the store offers it and, when it does not run all day,
 * its daily hours ("HH:mm").
 */
data class EsbgConfiguration(
    val storeHasESBG: Boolean,
    val esbgOpenTime: String? = null,
    val esbgCloseTime: String? = null
) {

    /**
     * Whether scan-bag-go can be used at [now]: the store offers it and [now] lies within its
     * hours (hours that pass midnight, e.g. 22:00 to 02:00, included).
     */
    @JvmOverloads
    fun isESBGOpen(now: LocalTime = LocalTime.now()): Boolean {
        if (!storeHasESBG) return false
        val open = parse(esbgOpenTime) ?: return true
        val close = parse(esbgCloseTime) ?: return true
        return if (open <= close) now >= open && now < close else now >= open || now < close
    }

    private fun parse(time: String?): LocalTime? = try {
        time?.takeIf { it.isNotBlank() }?.let { LocalTime.parse(it) }
    } catch (e: DateTimeParseException) {
        null
    }

    companion object {
        /** A missing answer means no scan-bag-go. */
        fun fromContract(contract: EsbgConfigurationContract?): EsbgConfiguration =
            EsbgConfiguration(
                storeHasESBG = contract?.storeHasESBG ?: false,
                esbgOpenTime = contract?.esbgOpenTime,
                esbgCloseTime = contract?.esbgCloseTime
            )
    }
}
