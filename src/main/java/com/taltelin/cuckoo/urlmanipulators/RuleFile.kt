/*
 * Reads the rules file of a URL manipulator: a JSON object of rules by request path pattern (a
 * regular expression matched against the whole path). A blank or missing file holds no rules.
 */
package com.taltelin.cuckoo.urlmanipulators

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException

internal fun readRules(filePath: String, readFile: (String) -> String): JsonObject {
    if (filePath.isBlank()) {
        return JsonObject()
    }
    return try {
        JsonParser.parseString(readFile(filePath)).asJsonObject
    } catch (e: IOException) {
        JsonObject()
    }
}

internal fun JsonObject.ruleFor(path: String) =
    entrySet().firstOrNull { (pattern, _) -> Regex(pattern).matches(path) }?.value
