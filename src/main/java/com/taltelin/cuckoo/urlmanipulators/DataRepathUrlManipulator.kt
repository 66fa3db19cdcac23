/*
 * Serves a request from another data file: the rules file maps a path pattern to the data file,
 * e.g. {"/v1/orders/.+": "mock-data/orders/order.json"}.
 */
package com.taltelin.cuckoo.urlmanipulators

import com.taltelin.cuckoo.MockTarget
import okhttp3.Request

class DataRepathUrlManipulator(
    repathFilePath: String,
    readFile: (String) -> String
) : UrlManipulator {

    private val rules by lazy { readRules(repathFilePath, readFile) }

    override fun manipulate(request: Request, target: MockTarget): MockTarget {
        val dataPath = rules.ruleFor(request.url().encodedPath()) ?: return target
        return target.copy(dataPath = dataPath.asString)
    }
}
