/*
 * Three chat states; declaration order gives ordinals IDLE 0, LOADING 1, WAITING 2.
 */
package com.veldavia.mateai.constant

enum class ChatStatus {
    IDLE, LOADING, WAITING
}
