// Stand-in for Tencent COS's CosXmlSimpleService: holds what the uploads need (the context to read
// content Uris, and the credential whose oss_url is the bucket's address).
package com.tencent.cos.xml;

import android.content.Context;

import credential.QCloudCredentialProvider;

public class CosXmlSimpleService {
    final Context context;
    final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig configuration,
            QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
        this.credentialProvider = credentialProvider;
    }

    public Context getContext() {
        return context;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
