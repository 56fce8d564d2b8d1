/*
 * A bare two-value tag with no data or behaviour of its own.
 */
package com.veldavia.mateai.manager

/**
 * How a user without quota can get more: by watching an ad, or only by VIP.
 */
enum class GetFreeUseType {
    Ad, VIP
}
