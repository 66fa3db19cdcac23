/*
 * Mock interceptor for the Substitutions API. Requests whose URL ends in the fixed suffix go
 * straight to the parent's mock lookup. Every other request is copied with a rewritten URL, so the
 * parent resolves mock data by that URL instead.
 */
package com.taltelin.mobile.substitutions.network

import com.taltelin.cuckoo.ProvideMockResponseInterceptor
import com.taltelin.cuckoo.jsonmanipulators.JsonManipulator
import com.taltelin.cuckoo.urlmanipulators.UrlManipulator
import okhttp3.Request
import okhttp3.Response

/**
 * Substitutions specific Interceptor that will rewrite any given URL that doesn't end with 9999999999999990401,
 * replacing its last six characters with "token" before generating the mock response.
 */
public class SubstitutionsProvideMockResponseInterceptor(
  jsonManipulators: List<JsonManipulator> = emptyList(),
  urlManipulators: List<UrlManipulator> = emptyList(),
  getJson: (String) -> String
) : ProvideMockResponseInterceptor(jsonManipulators, urlManipulators, getJson) {
  override fun generateResponse(request: Request): Response? {
    val urlString = request.url().toString()
    return if (urlString.endsWith("9999999999999990401")) {
      super.generateResponse(request)
    } else {
      // The whole URL string is used, query included. For example, ".../abc123" becomes
      // ".../token".
      val rootPath = urlString.dropLast(6)
      val newUrlString = "${rootPath}token"

      // Headers, method and body are copied, so only the URL differs from the incoming request.
      val replacementRequest = Request.Builder()
          .headers(request.headers())
          .method(request.method(), request.body())
          .url(newUrlString)
          .build()

      super.generateResponse(replacementRequest)
    }
  }
}
