/*
 * Drives a fake typing effect: a collector cuts the text at each emitted index, so a 6-character
 * text takes about 450 ms.
 */
package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mock 打字：每隔 150ms 发出下一个截取位置（步长 2）
 */
internal suspend fun FlowCollector<Int>.mockTyping(text: String) {
    // A 6-character text emits 1, 3, 5; length 0 or 1 emits nothing.
    for (i in 1 until text.length step 2) {
        emit(i)
        delay(150)
    }
}
