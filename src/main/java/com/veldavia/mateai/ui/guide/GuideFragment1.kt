/*
 * Shows the first onboarding page. Its continue button asks the host GuideActivity to go to the
 * next page. Creating the view logs a visit event and styles the status and navigation bars. After
 * the fragment resumes, it requests a native ad unless the user is VIP. On success the ad is
 * shown, and it is destroyed when this fragment's lifecycle reaches onDestroy. On failure the ad
 * area is hidden.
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
import com.veldavia.mateai.databinding.FragmentGuide1Binding
import com.veldavia.mateai.respository.UserRepository
import com.gyf.immersionbar.ImmersionBar

class GuideFragment1 : BaseFragment<FragmentGuide1Binding>() {

    override fun createBinding(): FragmentGuide1Binding {
        return FragmentGuide1Binding.inflate(layoutInflater)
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
     * The as? cast gives null under any other host activity, so the click then does nothing.
     */
    private fun onContinueClick(view: View) {
        (requireActivity() as? GuideActivity)?.goToNextPage()
    }

    private fun showNativeAdIfNeed() {
        // VIP users get the ad area hidden and no ad request at all.
        if (UserRepository.isVip()) {
            binding.clAdArea.visibility = View.GONE
            return
        }
        // The first lambda gets the loaded ad as it. The second runs on failure and leaves the ad
        // area collapsed.
        NativeAdManager.displayAd(
            this,
            "YOUR_GUIDE1_NATIVE_AD_UNIT_ID",
            {
                binding.clAdArea.visibility = View.VISIBLE
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(it)
                // The observer is bound to the fragment lifecycle, not the view lifecycle, so the
                // ad is released only when the fragment itself is destroyed.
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
        // This event is logged every time initView runs, not just once per install.
        FirebaseAnalytics.getInstance(MateAiApp.instance)
            .logEvent("visit_Launch_Page1", null)
        initStatusBar()
        bindContinueButton()

        // FragmentStateAdapter keeps off-screen pages below RESUMED, so the ad is requested only
        // once this page is the one in view.
        lifecycleScope.launchWhenResumed {
            showNativeAdIfNeed()
        }
    }

    companion object {
        fun newInstance(): GuideFragment1 {
            return GuideFragment1()
        }
    }
}
