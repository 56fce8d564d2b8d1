/*
 * Sorts sessions newest first by comparing the date of each session's last chat, with the
 * arguments swapped for descending order.
 */
package com.veldavia.mateai.ui.history.activity

import com.veldavia.mateai.bean.ai.SessionBean

class LastChatComparator : Comparator<SessionBean> {
    override fun compare(
        o1: SessionBean,
        o2: SessionBean
    ): Int {
        val last1 = o1.chats.last().date
        val last2 = o2.chats.last().date
        return compareValues(last2, last1)
    }

}
