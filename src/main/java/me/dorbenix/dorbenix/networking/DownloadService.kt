package me.dorbenix.dorbenix.networking

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one Retrofit instance. Every call passes a full url, so the base url only completes
 * the builder.
 */
object DownloadService {
    /**
     * Built on first use and then shared; lazy is synchronized, so concurrent first calls still
     * build only one instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://filters.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getInstance(): Retrofit {
        return retrofit
    }
}
