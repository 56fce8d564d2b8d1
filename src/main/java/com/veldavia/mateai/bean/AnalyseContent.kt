/*
 * Holds one content string that defaults to empty.
 */
package com.veldavia.mateai.bean

data class AnalyseContent(
    val content: String = ""
)
