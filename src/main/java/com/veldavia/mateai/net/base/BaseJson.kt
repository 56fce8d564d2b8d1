/*
 * Generic envelope that Gson parses each ApiService answer into; T is that endpoint's content
 * type.
 */
package com.veldavia.mateai.net.base

/**
 * Every server answer: {"header":{"status":0,"msg":""},"content":...}; status 0 means success.
 */
data class BaseJson<T>(val header: Header, val content: T) {
    data class Header(val status: Int, val msg: String)
}
