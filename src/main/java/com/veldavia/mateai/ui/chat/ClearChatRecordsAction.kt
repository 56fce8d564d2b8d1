/*
 * Clears the open chat session by emptying the on-screen list and deleting its stored records.
 */
package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.db.MyDataBase
import kotlinx.coroutines.launch

class ClearChatRecordsAction(private val activity: AiChatActivity) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.chatInfoAdapter.setList(emptyList())
            val messageDao = MyDataBase.getDatabase().chatRecordDao()
            // Only rows matching this activity's session id are deleted, so other sessions stay
            // stored.
            messageDao.deleteBySessionId(activity.sessionId)
        }
    }
}
