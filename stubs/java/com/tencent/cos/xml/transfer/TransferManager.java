// Stand-in for Tencent COS's TransferManager: each upload starts at once as a COSXMLUploadTask.
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlSimpleService;

import java.io.File;
import java.io.FileInputStream;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, Uri uri, String uploadId) {
        return COSXMLUploadTask.start(service, cosPath,
                () -> service.getContext().getContentResolver().openInputStream(uri));
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return COSXMLUploadTask.start(service, cosPath, () -> new FileInputStream(new File(srcPath)));
    }
}
