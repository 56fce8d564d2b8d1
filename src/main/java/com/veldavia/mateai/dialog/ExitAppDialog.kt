/*
 * Shows an exit confirmation dialog that, for non-VIP users, also loads a native ad into its ad
 * area. initView wires the cancel and confirm buttons and then starts the ad request. The ad
 * callbacks set the ad area's visibility and hand a loaded ad to the template view. Confirming
 * dismisses the dialog, finishes the host activity if one is attached, and then ends the process.
 */
package com.veldavia.mateai.dialog

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.base.BaseDialogFragment.DialogParams
import com.veldavia.mateai.databinding.DialogExitAppBinding
import com.veldavia.mateai.respository.UserRepository

class ExitAppDialog : BaseDialogFragment<DialogExitAppBinding>() {
    override fun createDialogParams(): DialogParams {
        return DialogParams()
    }

    override fun initView() {
        bindClickListeners()
        loadNativeAdIfNeed()
    }

    override fun createBinding(): DialogExitAppBinding {
        return DialogExitAppBinding.inflate(layoutInflater)
    }

    /**
     * VIP users get no ad request, and the ad area is hidden. For everyone else the area keeps its
     * layout state until one of the two callbacks sets it.
     */
    private fun loadNativeAdIfNeed() {
        if (UserRepository.isVip()) {
            binding.clAdArea.visibility = View.GONE
            return
        }
        // The destroy observer is added only once an ad arrives, so a failed load leaves nothing
        // to release.
        NativeAdManager.displayAd(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            onAdReady = { nativeAd ->
                binding.clAdArea.visibility = View.VISIBLE
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(nativeAd)
                // Release the native ad together with the dialog
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        nativeAd.destroy()
                    }
                })
            },
            onAdFailed = {
                binding.clAdArea.visibility = View.GONE
            }
        )
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * activity is null when the dialog is detached, so finish is skipped then, but System.exit
     * still terminates the process.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        activity?.finish()
        System.exit(0)
    }
}
