// Stand-in for Tencent COS's CosXmlRequest (handed back to the result listener; nothing reads it).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
