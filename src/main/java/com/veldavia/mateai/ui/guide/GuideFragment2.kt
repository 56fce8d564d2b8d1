/*
 * Shows the second onboarding page and follows the same flow as the first page, with its own event
 * name and ad slot. Continue asks the host GuideActivity to advance. Creating the view logs a
 * visit event and styles the bars. Once resumed, a non-VIP user gets a native ad request. A loaded
 * ad is shown and destroyed when the fragment lifecycle reaches onDestroy, while a failed request
 * hides the ad area.
 */
package com.veldavia.mateai.ui.guide

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.databinding.FragmentGuide2Binding
import com.veldavia.mateai.respository.UserRepository
import com.gyf.immersionbar.ImmersionBar

class GuideFragment2 : BaseFragment<FragmentGuide2Binding>() {

    override fun createBinding(): FragmentGuide2Binding {
        return FragmentGuide2Binding.inflate(layoutInflater)
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.color_home_nav)
            .init()
    }

    private fun bindContinueButton() {
        binding.ivContinue.setOnClickListener(::onContinueClick)
    }

    /**
     * Under a host that is not a GuideActivity the cast gives null and the click is ignored.
     */
    private fun onContinueClick(view: View) {
        (requireActivity() as? GuideActivity)?.goToNextPage()
    }

    private fun showNativeAdIfNeed() {
        // For VIP users the ad area is collapsed and displayAd is never called.
        if (UserRepository.isVip()) {
            binding.clAdArea.visibility = View.GONE
            return
        }
        // The success lambda receives the ad as it, and the failure lambda hides the whole ad
        // area.
        NativeAdManager.displayAd(
            this,
            "YOUR_GUIDE2_NATIVE_AD_UNIT_ID",
            {
                binding.clAdArea.visibility = View.VISIBLE
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(it)
                // The ad's destroy is tied to the fragment lifecycle, so a recreated view keeps no
                // reference to it, but the ad itself lives until the fragment goes.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        it.destroy()
                    }
                })
            },
            {
                binding.clAdArea.visibility = View.GONE
            }
        )
    }

    override fun initView() {
        // Logged on every view creation of this page.
        FirebaseAnalytics.getInstance(MateAiApp.instance)
            .logEvent("visit_Launch_Page2", null)
        initStatusBar()
        bindContinueButton()

        // Off-screen pages stay below RESUMED, so the request waits until this page is current.
        lifecycleScope.launchWhenResumed {
            showNativeAdIfNeed()
        }
    }

    companion object {
        fun newInstance(): GuideFragment2 {
            return GuideFragment2()
        }
    }
}
