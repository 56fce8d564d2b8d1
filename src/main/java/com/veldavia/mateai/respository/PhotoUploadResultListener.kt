/*
 * Connects the COS SDK's result callback back to the coroutine suspended in uploadPhotoByRealPath.
 * On failure it calls onUploadFailure and ignores the request and exception details. On success it
 * reports the object's access URL together with the original file name. In both cases it resumes
 * the continuation with Unit, which ends the wait.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.bean.QCloudCredential
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume

class PhotoUploadResultListener(
    private val qCloudCredential: QCloudCredential,
    private val cosPath: String,
    private val listener: QCloudRepository.UploadListener,
    private val fileName: String,
    private val cont: CancellableContinuation<Unit>,
) : CosXmlResultListener {
    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?,
    ) {
        listener.onUploadFailure()
        cont.resume(Unit)
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        // The parts are joined with File.separator, which is '/' on Android, so a key
        // MateAI/Android/k.jpg yields <oss_url>/MateAI/Android/k.jpg.
        val accessUrl =
            "${qCloudCredential.oss_url}" + File.separator + cosPath
        listener.onUploadSuccess(accessUrl, fileName)
        cont.resume(Unit)
    }
}
