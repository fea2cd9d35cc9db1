/*
 * Serializes any request value with fastjson's JSON.toJSONString and wraps the resulting string as
 * a body, encoded with the UTF-8 charset declared in the application/json media type.
 */
package com.elreria.baselib.fastjsonConverter

import com.alibaba.fastjson.JSON

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

internal class FastJsonRequestBodyConverter<T> : Converter<T, RequestBody> {

    private val mediaType: MediaType

    init {
        this.mediaType = "application/json; charset=UTF-8".toMediaType()
    }

    override fun convert(value: T): RequestBody? {
        val jsonStr: String = JSON.toJSONString(value)
        return jsonStr.toRequestBody(mediaType)
    }
}
