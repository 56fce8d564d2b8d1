/*
 * Click callback that passes the stored message to CreateCommandActivity.launchWithPrompt;
 * requireContext throws if the fragment is detached.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.ui.diy.CreateCommandActivity

class SaveCommandClick(private val fragment: ChatsFragment, private val msg: String) : () -> Unit {

    override fun invoke() {
        CreateCommandActivity.launchWithPrompt(fragment.requireContext(), msg)
    }

}
