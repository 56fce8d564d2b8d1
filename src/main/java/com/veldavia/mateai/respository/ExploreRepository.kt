/*
 * Wraps four explore-screen API calls as flows: each method builds a new BodyMap, adds its request
 * fields, calls putSign after them, and passes the matching ApiService call to requestAsFlow. The
 * caller collects the resulting Flow of ApiResponse. Item ids are supplied by the caller, while
 * the uid comes from AppPrefs.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.bean.ai.ExploreList
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.AppPrefs
import com.google.gson.JsonElement
import com.veldavia.mateai.net.ApiClient
import kotlinx.coroutines.flow.Flow

object ExploreRepository {

    fun getExploreContent(): Flow<ApiResponse<ExploreList>> {
        val params = BodyMap()
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.getExploreContent(params)
        }
    }

    fun getCollectList(): Flow<ApiResponse<List<FunctionItem>>> {
        val params = BodyMap()
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.getCollectList(params)
        }
    }

    fun cancelCollect(id: String): Flow<ApiResponse<JsonElement>> {
        val params = BodyMap()
        params.put("id", id)
        // Only cancelCollect sends the stored uid; collectFunction sends the item id alone. The
        // uid is read when this method is called, not when the flow is collected.
        params.put("uid", AppPrefs.getUid())
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.cancelCollect(params)
        }
    }

    fun collectFunction(id: String): Flow<ApiResponse<JsonElement>> {
        val params = BodyMap()
        params.put("id", id)
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.collectFunction(params)
        }
    }

}
