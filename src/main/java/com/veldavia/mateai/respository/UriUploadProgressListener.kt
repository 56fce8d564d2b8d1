/*
 * Passes each COS progress callback for a Uri-based upload straight to the caller's
 * UploadListener, with the complete and target counts unchanged.
 */
package com.veldavia.mateai.respository

import com.tencent.cos.xml.listener.CosXmlProgressListener

class UriUploadProgressListener(
    private val listener: QCloudRepository.UploadListener,
) : CosXmlProgressListener {
    override fun onProgress(complete: Long, target: Long) {
        "onProgress: complete:${complete},target:$target,percent:${if (target > 0) 100 * complete / target else 100}"
        listener.onProgress(complete, target)
    }
}
