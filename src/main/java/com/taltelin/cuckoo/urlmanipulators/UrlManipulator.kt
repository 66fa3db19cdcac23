/*
 * Changes where the mock response of a request comes from (its data file and HTTP code).
 */
package com.taltelin.cuckoo.urlmanipulators

import com.taltelin.cuckoo.MockTarget
import okhttp3.Request

interface UrlManipulator {
    fun manipulate(request: Request, target: MockTarget): MockTarget
}
