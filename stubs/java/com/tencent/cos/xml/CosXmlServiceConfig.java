// Stand-in for Tencent COS's CosXmlServiceConfig (com.tencent.qcloud:cosxml, not served). Where the
// objects go is not derived from it: the stand-in uploads to the credential's oss_url.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    public static class Builder {
        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
