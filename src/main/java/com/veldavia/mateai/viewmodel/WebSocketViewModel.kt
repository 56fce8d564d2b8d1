/*
 * Ties a WebSocket data source to the ViewModel's scope. The connection opens when the ViewModel
 * is created, events stream out through messages, and reconnect, disconnect and send pass straight
 * through to the source.
 */
package com.veldavia.mateai.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldavia.mateai.manager.WebSocketDataSource
import com.veldavia.mateai.manager.WebSocketEvent
import kotlinx.coroutines.flow.Flow

/**
 * WebSocket ViewModel
 * 管理WebSocket连接生命周期
 */
class WebSocketViewModel : ViewModel() {
    /**
     * The source receives viewModelScope, which is cancelled when the ViewModel is cleared.
     */
    private val dataSource = WebSocketDataSource(viewModelScope)

    val messages: Flow<WebSocketEvent> = dataSource.eventFlow()

    init {
        // ViewModel创建时连接WebSocket
        dataSource.connect()
    }

    fun isConnected(): Boolean = dataSource.isConnected()

    fun reConnect() {
        dataSource.connect()
    }

    fun disconnect() {
        dataSource.disconnect()
    }

    fun sendMessage(message: String) {
        dataSource.send(message)
    }
}
