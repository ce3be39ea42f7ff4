package me.dorbenix.dorbenix.networking

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiInterface {
    /**
     * The caller passes a full url, which Retrofit uses in place of the base url.
     */
    @GET
    fun getFiltersJSON(@Url url: String): Call<JsonObject>

    /**
     * Streams an effect archive, so it is not held in memory while it downloads.
     */
    @Streaming
    @GET
    suspend fun downloadFilter(@Url url: String): Response<ResponseBody>
}
