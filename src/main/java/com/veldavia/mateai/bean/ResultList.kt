/*
 * Generic holder of one list of T, empty by default.
 */
package com.veldavia.mateai.bean

data class ResultList<T>(
    val list: List<T> = emptyList()
)
