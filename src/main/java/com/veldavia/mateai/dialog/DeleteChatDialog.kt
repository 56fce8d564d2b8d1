/*
 * Asks the user to confirm deleting a chat, in a dialog sized from the screen width; only the yes
 * button runs the constructor callback.
 */
package com.veldavia.mateai.dialog

import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogDeleteChatBinding
import com.blankj.utilcode.util.ScreenUtils

class DeleteChatDialog(var confirmCallback:() ->Unit = {}) : BaseDialogFragment<DialogDeleteChatBinding>() {

    override fun createBinding() = DialogDeleteChatBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        // The width is 78% of the screen width and the height is 65% of that width, both truncated
        // to ints; a 1080 px wide screen gives 842 by 547.
        val finalWidth = (ScreenUtils.getScreenWidth() * 0.78f).toInt()
        return DialogParams().apply {
            cancelable = true
            width = finalWidth
            height = (finalWidth * 0.65f).toInt()
        }
    }

    override fun initView() {
        binding.tvNo.setOnClickListener { onNoClick(it) }
        binding.tvYes.setOnClickListener { onYesClick(it) }
    }

    fun onNoClick(view: View?) {
        dismiss()
    }

    // The dismiss is requested before the callback runs, the reverse of the order used by the
    // other confirm dialogs here.
    fun onYesClick(view: View?) {
        dismiss()
        confirmCallback.invoke()
    }
}
