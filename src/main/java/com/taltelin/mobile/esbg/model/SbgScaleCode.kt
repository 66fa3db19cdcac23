/*
 * What a store scale's code carries. The scale prints or shows a GS1 element string (a GS1
 * DataBar Expanded or GS1-128 code): the net weight in pounds (AI 320n, six digits with n
 * decimals), the weighed product's GTIN (AI 01) and, when it has one, the scale's serial number
 * (AI 21). A code without a net weight is no scale's.
 */
package com.taltelin.mobile.esbg.model

data class SbgScaleCode(
    val weight: Double,
    val scaleId: String?,
    val gtin: String?
) {
    companion object {
        private const val GROUP_SEPARATOR = '\u001d'

        /** The two-digit AIs of fixed length, with the length of their data. */
        private val FIXED_LENGTH = mapOf("00" to 18, "01" to 14, "02" to 14, "11" to 6, "12" to 6,
            "13" to 6, "15" to 6, "16" to 6, "17" to 6, "20" to 2)

        /** The two-digit AIs of variable length, whose data ends at a group separator. */
        private val VARIABLE_LENGTH = setOf("10", "21", "22", "30", "37")

        /** The scale code that [code] is, or null when it is not a GS1 element string with a net weight in pounds. */
        fun parse(code: String): SbgScaleCode? {
            val fields = elementStrings(code.removePrefix("]C1").removePrefix("]e0")) ?: return null
            val weightField = fields.entries.firstOrNull { it.key.startsWith("320") } ?: return null
            val weight = weightField.value.toBigDecimal().movePointLeft(weightField.key[3] - '0')
            return SbgScaleCode(weight.toDouble(), fields["21"], fields["01"])
        }

        private fun elementStrings(data: String): Map<String, String>? {
            val fields = mutableMapOf<String, String>()
            var i = 0
            while (i < data.length) {
                if (data[i] == GROUP_SEPARATOR) {
                    i++
                    continue
                }
                val ai2 = data.substring(i, minOf(i + 2, data.length))
                val ai: String
                val end: Int
                when {
                    ai2 in FIXED_LENGTH -> {
                        ai = ai2
                        end = i + 2 + FIXED_LENGTH.getValue(ai2)
                    }
                    ai2.length == 2 && ai2 >= "31" && ai2 <= "36" -> {
                        ai = data.substring(i, minOf(i + 4, data.length))
                        end = i + 10
                    }
                    ai2 in VARIABLE_LENGTH -> {
                        ai = ai2
                        end = data.indexOf(GROUP_SEPARATOR, i).let { if (it < 0) data.length else it }
                    }
                    else -> return null
                }
                if (end > data.length) return null
                val value = data.substring(i + ai.length, end)
                if (!ai.all(Char::isDigit) || (ai !in setOf("10", "21", "22") && !value.all(Char::isDigit))) return null
                fields[ai] = value
                i = end
            }
            return fields.takeIf { it.isNotEmpty() }
        }
    }
}
