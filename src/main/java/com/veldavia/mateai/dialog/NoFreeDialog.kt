/*
 * Offers two ways out of an exhausted free quota. The ad row closes the dialog and plays a reward
 * ad, crediting the reward-ad task only when the ad reports a reward. The other row opens the VIP
 * screen with the QuotaExhausted scene.
 */
package com.veldavia.mateai.dialog

import com.veldavia.mateai.ad.RewardAdManager
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.DialogNoFreeBinding
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.ui.vip.VipActivity

/**
 * 免费次数用完弹窗：watch a reward ad for more free messages, or go to the VIP screen.
 */
class NoFreeDialog : BaseDialogFragment<DialogNoFreeBinding>() {

    override fun createBinding() = DialogNoFreeBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams()
    }

    override fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.clGetFreeMsg.setOnClickListener {
            // Taken before dismiss because the ad callback can run after the fragment has left its
            // activity, when requireActivity would throw.
            val activity = requireActivity()
            dismiss()
            RewardAdManager.displayAd(activity) { reward ->
                if (reward) QuotaRepository.onAdRewarded()
            }
        }
        binding.clLiftingLimit.setOnClickListener {
            VipActivity.start(requireContext(), PayScene.QuotaExhausted)
            dismiss()
        }
    }
}
