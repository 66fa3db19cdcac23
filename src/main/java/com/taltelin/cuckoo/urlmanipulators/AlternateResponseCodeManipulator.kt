/*
 * Serves a request with an alternate HTTP code when the settings ask for that code: the rules file
 * maps a path pattern to the alternate codes it has, each with its data file, e.g.
 * {"/v1/orders": {"500": "mock-data/orders/error.json"}}; the codes asked for are the config's
 * conditionalMockCodes.
 */
package com.taltelin.cuckoo.urlmanipulators

import android.content.Context
import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.cuckoo.MockTarget
import okhttp3.Request

class AlternateResponseCodeManipulator(
    private val context: Context,
    private val cuckooConfig: CuckooConfig,
    alternateResponseCodesFilePath: String,
    readFile: (String) -> String
) : UrlManipulator {

    private val rules by lazy { readRules(alternateResponseCodesFilePath, readFile) }

    override fun manipulate(request: Request, target: MockTarget): MockTarget {
        val codes = rules.ruleFor(request.url().encodedPath())?.asJsonObject ?: return target
        val asked = cuckooConfig.conditionalMockCodes.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val code = asked.firstOrNull { codes.has(it) } ?: return target
        return MockTarget(codes.get(code).asString, code.toInt())
    }
}
