package com.veldavia.mateai.manager

/**
 * Sealed, so a when over these states can be exhaustive.
 */
sealed class ChatState {

    sealed class ChatStatus2 : ChatState(){
        data class ChatTokenOutOfLimit(val msg:String):ChatStatus2()
        data object ChatSendFailed:ChatStatus2()
        data object ChatEnd:ChatStatus2()
        data object ChatTimeout : ChatStatus2()
        data class Chatting(val content:String,val reasonContent:String):ChatStatus2()
        /**
         * Not a data class, so equal code and message still compare unequal.
         */
        class ChatError(val code:Int,val msg:String):ChatStatus2()
    }
    data object FirstConnected:ChatState()
    data object ReConnected:ChatState()
    data object Disconnected:ChatState()
    
    data object ConnectFailed:ChatState()


}
