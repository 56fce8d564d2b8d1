package com.veldavia.mateai.respository

import com.tencent.cos.xml.listener.CosXmlProgressListener

/**
 * Passes byte counts from the COS SDK to the UploadListener without changing them.
 */
class PhotoUploadProgressListener(
    private val listener: QCloudRepository.UploadListener,
) : CosXmlProgressListener {
    override fun onProgress(complete: Long, target: Long) {
        "onProgress: complete:${complete},target:$target,percent:${100 * complete / target}"
        listener.onProgress(complete, target)
    }
}
