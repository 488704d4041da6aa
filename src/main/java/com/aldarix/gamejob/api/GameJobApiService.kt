/*
 * Retrofit interface for the community endpoints, with create building the client for it. Each
 * call is a suspend function, and Gson turns the JSON body into the declared response type. The
 * talk and gallery lists take a LastIdx value and the news list a Page number, and each takes a
 * CategoryCode filter.
 */
package com.aldarix.gamejob.api

import android.content.Context

import com.aldarix.gamejob.managers.NetworkManager
import com.aldarix.gamejob.models.CommunityHomeDomain
import com.aldarix.gamejob.models.GalleryListResponse
import com.aldarix.gamejob.models.NewsListResponse
import com.aldarix.gamejob.models.TalkListResponse

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Community API on the app's API host. Every request carries the headers of
 * NetworkManager.getHeader, read again for each call.
 */
interface GameJobApiService {

    @GET("Community/Home")
    suspend fun getCommunityHome(): CommunityHomeDomain

    @GET("Community/Talk/List")
    suspend fun getCommunityTalkList(
        @Query("LastIdx") lastIdx: Int,
        @Query("CategoryCode") categoryCode: Int
    ): TalkListResponse

    @GET("Community/Gallery/List")
    suspend fun getCommunityGalleryList(
        @Query("LastIdx") lastIdx: Int,
        @Query("CategoryCode") categoryCode: Int
    ): GalleryListResponse

    @GET("Community/News/Game/List")
    suspend fun getCommunityNewsList(
        @Query("Page") page: Int,
        @Query("CategoryCode") categoryCode: Int
    ): NewsListResponse

    companion object {
        /**
         * Only the application context is kept, so the client holds no reference to an activity.
         */
        fun create(context: Context): GameJobApiService {
            val appContext = context.applicationContext
            // Runs on every request, so header values that change in NetworkManager are picked up
            // without rebuilding the client.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Null values are left out, since OkHttp rejects them.
                NetworkManager.getHeader(appContext).forEach { (name, value) ->
                    if (value != null) request.header(name, value)
                }
                // Only the request is changed; the response passes through untouched.
                chain.proceed(request.build())
            }.build()

            // The base URL is read once, when create runs. Retrofit rejects a base URL that does
            // not end with "/", so defaultDomain has to end with one.
            return Retrofit.Builder()
                .baseUrl(NetworkManager.newInstance(appContext).defaultDomain)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GameJobApiService::class.java)
        }
    }
}
