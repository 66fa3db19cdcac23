/*
 * Lets Retrofit serve methods declared to return Unit by closing the response body without reading
 * it. Every other return type is left to other converter factories.
 */
package com.taltelin.mobile.usageanalytics.android.api

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Adds support for Retrofit service methods with Unit return type.
 */
internal class UnitConverterFactory : Converter.Factory() {
  override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) : Converter<ResponseBody, *>? {
    // Returning null tells Retrofit that this factory does not handle the type.
    return if(type.equals(Unit::class.java)) UnitConverter else null
  }

  private object UnitConverter : Converter<ResponseBody, Unit> {
    override fun convert(value: ResponseBody) {
      value.close()
    }
  }
}
