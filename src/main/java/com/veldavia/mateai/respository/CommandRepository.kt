/*
 * Keeps DIY characters in two places. save writes one entity to the local database, and
 * getCommandsFlow exposes the DAO's stream of all of them. saveCommand and reportCommandClick send
 * signed requests to the server, wrapped by requestAsFlow.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.google.gson.JsonElement
import com.veldavia.mateai.net.ApiClient
import entity.AiCommandEntity
import kotlinx.coroutines.flow.Flow

object CommandRepository {

    fun getCommandsFlow(): Flow<List<AiCommandEntity>> {
        return MyDataBase.getDatabase().commandDao().getAllCommands()
    }

    /**
     * The one local insert of a created character.
     */
    suspend fun save(entity: AiCommandEntity) {
        MyDataBase.getDatabase().commandDao().insertRecord(entity)
    }

    /**
     * Reports a created character to the server; it does not touch the database.
     */
    fun saveCommand(entity: AiCommandEntity): Flow<ApiResponse<JsonElement>> {
        val params = BodyMap()
        params.put("title", entity.title)
        // The description is sent under app_prompt.
        params.put("app_prompt", entity.description)
        params.put("prompt", entity.prompt)
        // Signed here, so the timestamp is taken when saveCommand is called, not when the returned
        // flow runs the request.
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.saveCommand(params)
        }
    }

    fun reportCommandClick(id: String): Flow<ApiResponse<JsonElement>> {
        val params = BodyMap()
        params.put("id", id)
        params.putSign()
        return requestAsFlow {
            ApiClient.apiService.reportCommandClick(params)
        }
    }
}
