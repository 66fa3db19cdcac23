/*
 * An OkHttp interceptor that answers requests with mock data instead of the network. The request's
 * path names the data file (mock-data/<path>.json), the URL manipulators change the file and code
 * by their rules, the JSON manipulators fill the data in; a request without a data file goes on to
 * the network.
 */
package com.taltelin.cuckoo

import com.taltelin.cuckoo.jsonmanipulators.JsonManipulator
import com.taltelin.cuckoo.urlmanipulators.UrlManipulator
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

open class ProvideMockResponseInterceptor(
    private val jsonManipulators: List<JsonManipulator> = emptyList(),
    private val urlManipulators: List<UrlManipulator> = emptyList(),
    private val getJson: (String) -> String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        generateResponse(chain.request()) ?: chain.proceed(chain.request())

    /**
     * The mock response to the request, or null when there is no mock data for it.
     */
    open fun generateResponse(request: Request): Response? {
        var target = MockTarget(MOCK_DATA_ROOT + request.url().encodedPath().trimEnd('/') + JSON_EXTENSION)
        for (manipulator in urlManipulators) {
            target = manipulator.manipulate(request, target)
        }
        val json = try {
            getJson(target.dataPath)
        } catch (e: IOException) {
            return null
        }
        val body = jsonManipulators.fold(json) { data, manipulator -> manipulator.manipulate(data) }
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(target.code)
            .message("Mock response from " + target.dataPath)
            .body(ResponseBody.create(MediaType.parse(JSON_MEDIA_TYPE), body))
            .build()
    }

    companion object {
        const val MOCK_DATA_ROOT = "mock-data"
        const val JSON_EXTENSION = ".json"
        const val JSON_MEDIA_TYPE = "application/json"
    }
}
