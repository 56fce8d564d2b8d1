// Stand-in for Tencent COS's TransferConfig (the stand-in always puts a file in one request).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
