/*
 * Wraps the community API service so that each call runs on the IO dispatcher, letting callers
 * suspend instead of blocking while the request completes. Each method passes its arguments
 * through unchanged and returns what the service gives back.
 */
package com.aldarix.gamejob.repository

import com.aldarix.gamejob.api.GameJobApiService
import com.aldarix.gamejob.models.CommunityHomeDomain
import com.aldarix.gamejob.models.GalleryListResponse
import com.aldarix.gamejob.models.NewsListResponse
import com.aldarix.gamejob.models.TalkListResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameJobRepository(private val gameJobApiService: GameJobApiService) {

    suspend fun getCommunityHomeData(): CommunityHomeDomain {
        // withContext suspends the caller until the block finishes and rethrows any exception the
        // service call throws.
        return withContext(Dispatchers.IO) {
            gameJobApiService.getCommunityHome()
        }
    }

    suspend fun getCommunityTalkListData(lastIdx: Int, categoryCode: Int): TalkListResponse {
        return withContext(Dispatchers.IO) {
            gameJobApiService.getCommunityTalkList(lastIdx, categoryCode)
        }
    }

    suspend fun getCommunityGalleryListData(lastIdx: Int, categoryCode: Int): GalleryListResponse {
        return withContext(Dispatchers.IO) {
            gameJobApiService.getCommunityGalleryList(lastIdx, categoryCode)
        }
    }

    /**
     * News paging takes a page number, while the talk and gallery lists take a last index.
     */
    suspend fun getCommunityNewsListData(page: Int, categoryCode: Int): NewsListResponse {
        return withContext(Dispatchers.IO) {
            gameJobApiService.getCommunityNewsList(page, categoryCode)
        }
    }
}
