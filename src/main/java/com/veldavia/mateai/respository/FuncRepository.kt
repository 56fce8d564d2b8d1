/*
 * Sends signed requests to the backend and exposes each result as a Flow of ApiResponse states.
 * Text-to-image sends a fixed-parameter body and leaves loading and error wrapping to
 * requestAsFlow. File analysis does that wrapping itself: it uploads a multipart body whose file
 * part streams from a content Uri, then maps the header status to Success or Error.
 */
package com.veldavia.mateai.respository

import android.net.Uri
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.bean.AnalyseContent
import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.net.base.ApiException
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.FileNameUtils
import com.veldavia.mateai.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source

object FuncRepository {

    fun textToImage(prompt: String): Flow<ApiResponse<Text2Image>> {
        // Only the prompt varies; model, size and response format are the same on every call.
        val params = BodyMap().apply {
            put("prompt", prompt)
            put("model", "dall-e-2")
            put("size", "512x512")
            put("response_format", "url")
            putSign()
        }
        return requestAsFlow {
            ApiClient.apiService.textToImage(params)
        }
    }

    fun analyseFile(uri: Uri): Flow<ApiResponse<AnalyseContent>> {
        val params = BodyMap().apply { putSign() }
        return flow<ApiResponse<AnalyseContent>> {
            // Loading is emitted before any I/O, so collectors see it even if building the part or
            // the call throws.
            emit(ApiResponse.Loading)
            val file = createRequestBody(uri)
            val partMap = mutableMapOf<String, RequestBody>()
            for (param in params) {
                val key = param.key
                val description = param.value.toRequestBody("text/plain".toMediaTypeOrNull())
                partMap[key] = description
            }
            val response = ApiClient.apiService.analyseFile(file, partMap)
            // Status 0 means success; any other status becomes an Error carrying the header
            // message and that status.
            if (response.header.status == 0) {
                emit(ApiResponse.Success(response.content))
            } else {
                val exception = ApiException(
                    Throwable(response.header.msg),
                    response.header.status
                )
                emit(ApiResponse.Error(exception))
            }
        }.catch { e ->
            val ex = ApiException.handleException(e)
            // Exceptions from upstream, such as the network call, are mapped by handleException
            // and emitted as Error instead of failing the flow.
            emit(ApiResponse.Error(ex!!))
        }
    }

    private suspend fun createRequestBody(uri: Uri): MultipartBody.Part {
        val context = MateAiApp.instance
        // Only the filename lookup runs here; file bytes are read later, when the body is written.
        return withContext(Dispatchers.IO) {
            val filename = FileNameUtils.getFileName(context, uri)
            MultipartBody.Part.createFormData("file", filename, object : RequestBody() {
                override fun contentType() = "application/octet-stream".toMediaTypeOrNull()

                // Streams the file content straight from the content resolver.
                override fun writeTo(sink: BufferedSink) {
                    // A new stream is opened on each write and closed by use; a null stream leaves
                    // the part empty.
                    context.contentResolver.openInputStream(uri)?.source()?.use(sink::writeAll)
                }
            })
        }
    }

}
