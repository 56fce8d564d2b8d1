/*
 * Uploads a local file to a Tencent COS bucket using short-lived credentials fetched from the
 * backend. Each upload method first gets an encrypted STS token through getStsToken. It decrypts
 * the token with a key and IV taken from string resources, parses the result into a
 * QCloudCredential, and builds a new COS service and TransferManager from that credential's region
 * and bucket. It then starts the upload and suspends until one of the result listener classes
 * resumes it. Progress and outcome reach the caller only through UploadListener. The two methods
 * differ in their input (a content Uri or a file path), in how the object key is named, and in
 * which listener classes they attach.
 */
package com.veldavia.mateai.respository

import android.net.Uri
import android.util.Log
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.bean.QCloudCredential
import com.veldavia.mateai.bean.StsDecryptedToken
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.CryptoUtils
import com.veldavia.mateai.utils.FileNameUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import credential.QCloudCredentialProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.suspendCancellableCoroutine
import com.veldavia.mateai.net.ApiClient
import java.io.File
import java.util.UUID

/**
 * 腾讯存储库
 */
object QCloudRepository {

    const val TAG = "QCloudRepository"

    /**
     * Both upload methods return Unit, so these callbacks are how the caller learns the result;
     * onUploadSuccess receives the URL built from oss_url and the object key.
     */
    interface UploadListener {
        fun onProgress(complete: Long, target: Long) // 上传进度回调
        fun onUploadSuccess(accessUrl: String, fileName: String) // 上传成功成功回调
        fun onUploadFailure()// 上传失败回调
    }

    /**
     * 获取密钥
     */
    fun getStsToken(): Flow<ApiResponse<StsDecryptedToken>> {
        val body = BodyMap()
        // The request body has no fields except what putSign adds.
        body.putSign()
        return requestAsFlow {
            ApiClient.apiService.getStsToken(body)
        }
    }

    /**
     * 上传文件
     */
    suspend fun uploadFileByUri(
        uri: Uri,

        upLoadListener: UploadListener
    ) {

        try {
            //获取密钥
            val stsResponse = getStsToken().last()

            // last() collects the whole flow and keeps only its final emission; an empty flow
            // makes last() throw NoSuchElementException, which the catch below turns into
            // onUploadFailure.
            if (stsResponse is ApiResponse.Success) {

                val securityToken = stsResponse.content

                val encryptStr = securityToken.encryptStr
                // The decrypted text must be JSON that fits QCloudCredential; if it is malformed,
                // Gson throws and the catch reports a failure.
                val decrypt = CryptoUtils.decryptData(
                    encryptStr,
                    MateAiApp.instance.getString(R.string.sts_decrypt_key),
                    MateAiApp.instance.getString(R.string.sts_decrypt_iv)
                )

                val gson = Gson()
                val qCloudCredential =
                    gson.fromJson(decrypt, QCloudCredential::class.java)

                val cosCredentialProvider = QCloudCredentialProvider(qCloudCredential)

                // The service uses HTTPS and the region of this token, and a new instance is built
                // for every upload.
                val serviceConfig =
                    CosXmlServiceConfig.Builder().setRegion(qCloudCredential.region).isHttps(true)
                        .builder()

                val cosXmlSimpleService = CosXmlSimpleService(
                    MateAiApp.instance,
                    serviceConfig,
                    cosCredentialProvider
                )

//获取高级上传对象
                val transferConfig: TransferConfig = TransferConfig.Builder().build()

//初始化 TransferManager
                val transferManager = TransferManager(cosXmlSimpleService, transferConfig)


//存储桶名称
                val bucket: String = qCloudCredential.bucket

                val fileName = FileNameUtils.getFileNameFromUri(
                    MateAiApp.instance,
                    uri
                )

                // Millis plus a random UUID keep keys distinct even when names repeat, e.g.
                // cat.png becomes MateAI/Android/<millis>_<uuid>_cat.png.
                val cosPath =
                    "MateAI/Android/${System.currentTimeMillis()}_${UUID.randomUUID()}_${fileName}"


                Log.d(TAG, "fileName：${fileName},cosPath:${cosPath}")

//上传文件
                val cosXmlUploadTask =
                    transferManager.upload(bucket, cosPath, uri, null) //直接上传

                // Suspends until a result listener resumes cont. Success and failure both resume
                // with Unit, so this method returns normally either way.
                suspendCancellableCoroutine { cont ->

                    // 设置进度监听
                    cosXmlUploadTask.setCosXmlProgressListener(
                        UriUploadProgressListener(upLoadListener)
                    )

                    // 设置返回结果回调示例
                    cosXmlUploadTask.setCosXmlResultListener(
                        UriUploadResultListener(
                            qCloudCredential,
                            cosPath,
                            upLoadListener,
                            fileName,
                            cont
                        )
                    )

                    // Cancelling the calling coroutine also cancels the COS task, so the transfer
                    // is stopped rather than left running.
                    cont.invokeOnCancellation {
                        cosXmlUploadTask.cancel()
                    }
                }
            } else {
                // 图片失败
                upLoadListener.onUploadFailure()
            }
        } catch (e: Exception) {
            // Failures in token fetch, decryption, parsing or task setup end up here; the failure
            // callback is then run on the main dispatcher.
            Log.e(TAG, "uploadFile failed: ${e.message}")
            withContext(Dispatchers.Main) {
                upLoadListener.onUploadFailure()
            }
        }
    }

    /**
     * 上传文件
     */
    suspend fun uploadPhotoByRealPath(
        photoPath: String,
        upLoadListener: UploadListener
    ) {
        try {
            //获取密钥
            val stsResponse = getStsToken().last()

            if (stsResponse is ApiResponse.Success) {

                val securityToken = stsResponse.content

                val encryptStr = securityToken.encryptStr
                val decrypt = CryptoUtils.decryptData(
                    encryptStr,
                    MateAiApp.instance.getString(R.string.sts_decrypt_key),
                    MateAiApp.instance.getString(R.string.sts_decrypt_iv)
                )

                val gson = Gson()
                val qCloudCredential =
                    gson.fromJson(decrypt, QCloudCredential::class.java)

                val cosCredentialProvider = QCloudCredentialProvider(qCloudCredential)

                val serviceConfig =
                    CosXmlServiceConfig.Builder().setRegion(qCloudCredential.region).isHttps(true)
                        .builder()

                val cosXmlSimpleService = CosXmlSimpleService(
                    MateAiApp.instance,
                    serviceConfig,
                    cosCredentialProvider
                )

//获取高级上传对象
                val transferConfig: TransferConfig = TransferConfig.Builder().build()

//初始化 TransferManager
                val transferManager = TransferManager(cosXmlSimpleService, transferConfig)


//存储桶名称
                val bucket: String = qCloudCredential.bucket

                val uuid = UUID.randomUUID().toString()
                // This name is passed back to onUploadSuccess; the object key takes only its
                // extension.
                val fileName = FileUtils.getFileName(photoPath)
                // 文件扩展名
                val lastIndex = if (fileName.contains(".")) {
                    fileName.lastIndexOf(".")
                } else {
                    -1
                }
                // The extension keeps its leading dot and takes only the text after the last dot:
                // IMG_1.jpeg gives .jpeg, a.tar.gz gives .gz, and a name with no dot gives "", so
                // the key has no suffix.
                val extension = if (lastIndex == -1) {
                    ""
                } else {
                    fileName.substring(lastIndex)
                }


                // The original name is left out of the key, e.g.
                // MateAI/Android/<millis>_<uuid>.jpeg.
                val cosPath = "MateAI/Android/${System.currentTimeMillis()}_${uuid}${extension}"

                val filepath = File(photoPath).toString()

                val cosXmlUploadTask =
                    transferManager.upload(bucket, cosPath, filepath, null) //直接上传

                // Same suspend-and-resume scheme as in uploadFileByUri, but with the Photo
                // listener classes.
                suspendCancellableCoroutine { cont ->

                    // 设置进度监听
                    cosXmlUploadTask.setCosXmlProgressListener(
                        PhotoUploadProgressListener(upLoadListener)
                    )

                    // 设置返回结果回调示例
                    cosXmlUploadTask.setCosXmlResultListener(
                        PhotoUploadResultListener(
                            qCloudCredential,
                            cosPath,
                            upLoadListener,
                            fileName,
                            cont
                        )
                    )

                    cont.invokeOnCancellation {
                        cosXmlUploadTask.cancel()
                    }
                }
            } else {
                // 图片失败
                upLoadListener.onUploadFailure()
            }
        } catch (e: Exception) {
            Log.e(TAG, "uploadFile failed: ${e.message}")
            withContext(Dispatchers.Main) {
                upLoadListener.onUploadFailure()
            }
        }
    }
}
