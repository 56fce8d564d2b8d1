/*
 * Request field map that signs itself. Callers put their own fields and then call putSign last,
 * because the sign covers every field present at that moment.
 */
package com.veldavia.mateai.net.base

import com.blankj.utilcode.util.EncryptUtils
import com.veldavia.mateai.utils.AppPrefs
import java.util.UUID

/**
 * The fields of one request. putSign adds the common fields (device id, uid, time) and the sign:
 * the MD5 of all fields sorted by key as "k=v&k=v"; the server refuses a request whose sign does
 * not match.
 */
class BodyMap : HashMap<String, String>() {

    fun putSign() {
        var deviceId = AppPrefs.getCustomDeviceUuid()
        // The id is made once and persisted, so later requests reuse it.
        if (deviceId.isNullOrEmpty()) {
            deviceId = UUID.randomUUID().toString()
            AppPrefs.setCustomDeviceUuid(deviceId)
        }
        put("device_id", deviceId)
        // A uid the caller already put is kept and signed as given.
        if (!containsKey("uid")) put("uid", AppPrefs.getUid())
        put("timestamp", (System.currentTimeMillis() / 1000).toString())
        // The sign is computed before it is added, so it never covers itself. For example,
        // {title=x} is signed as "device_id=…&timestamp=…&title=x&uid=…", with the timestamp in
        // seconds.
        put("sign", sign(this))
    }

    companion object {
        fun sign(fields: Map<String, String>): String =
            EncryptUtils.encryptMD5ToString(fields.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" })
    }
}
