package com.veldavia.mateai.bean.user

/**
 * deviceLogin's answer: the uid the server gave this device.
 */
data class DeviceLoginBean(val uid: String = "")
