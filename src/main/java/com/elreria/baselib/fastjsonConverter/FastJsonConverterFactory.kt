/*
 * Retrofit converter factory that accepts every request and response type and ignores annotations,
 * so Retrofit never consults a converter factory registered after it. Responses go to
 * JsonResponseBodyConverter with the target type, and requests go to FastJsonRequestBodyConverter.
 * The private constructor leaves create() as the only way to obtain one.
 */
package com.elreria.baselib.fastjsonConverter

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import unnamed.JsonResponseBodyConverter

class FastJsonConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return JsonResponseBodyConverter<Any>(type)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return FastJsonRequestBodyConverter<Any>()
    }

    companion object {

        fun create(): FastJsonConverterFactory {
            return FastJsonConverterFactory()
        }
    }
}
