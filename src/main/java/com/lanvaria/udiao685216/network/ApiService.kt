package com.lanvaria.udiao685216.network

import com.lanvaria.udiao685216.module.FishDetailModule
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Each call's relative path is supplied at run time through the {xxxUrl} placeholder, so one
 * method serves every endpoint of the same verb and parameter style.
 */
interface ApiService {

    @GET("Fish/Fish/fishingshow")
    fun getFishDetails(@QueryMap params : Map<String, String?>) : Observable<FishDetailModule>

    /**
     * GET请求 没有查询参数
     * @param headers 请求头
     * @param url 请求url
     */
    @GET("{xxxUrl}")
    fun getMethod(@HeaderMap headers: Map<String, String?>, @Path(value = "xxxUrl", encoded = true) url: String?): Observable<ResponseBody>?

    /**
     * GET请求 拼接查询参数
     * @param headers 请求头
     * @param url 请求url
     * @param options 请求参数
     */
    @GET("{xxxUrl}")
    fun getMethod(
        @HeaderMap headers: Map<String, String?>, @Path(value = "xxxUrl", encoded = true) url: String?,
        @QueryMap options: Map<String, String?>
    ): Observable<ResponseBody>?

    /**
     * POST表单请求
     * @param headers 请求头
     * @param url 请求url
     * @param options 请求参数
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    fun postMethod(
        @HeaderMap headers: Map<String, String?>, @Path(value = "xxxUrl", encoded = true) url: String?,
        @FieldMap options: Map<String, String?>
    ): Observable<ResponseBody>?
}
