/*
 * Models the states a chat session reports: connection lifecycle objects at the top level, and
 * per-reply outcomes nested under ChatStatus so that a when can match either level exhaustively.
 */
package com.veldavia.mateai.manager

sealed class ChatState {

    sealed class ChatStatus : ChatState(){
        data class ChatTokenOutOfLimit(val msg:String):ChatStatus()
        data object ChatSendFailed:ChatStatus()
        data object ChatEnd:ChatStatus()
        data object ChatTimeout : ChatStatus()
        data class Chatting(val content:String,val reasonContent:String):ChatStatus()
        /**
         * Unlike its siblings, this is not a data class, so two instances compare by identity.
         */
        class ChatError(val code:Int,val msg:String):ChatStatus()
    }
    data object FirstConnected:ChatState()
    data object ReConnected:ChatState()
    data object Disconnected:ChatState()
    
    data object ConnectFailed:ChatState()


}
