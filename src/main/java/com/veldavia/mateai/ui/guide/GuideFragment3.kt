/*
 * Third onboarding screen: it logs a page visit, styles the status bar, waits for the continue tap
 * and fills a native ad slot. Tapping continue records that the welcome guide was shown. It then
 * hands control to InterAdManager, whose completion callback opens MainActivity and finishes the
 * host activity, so back does not return to the guide. The native ad request is skipped for VIP
 * users, and a loaded ad is destroyed when this fragment's lifecycle ends.
 */
package com.veldavia.mateai.ui.guide

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.databinding.FragmentGuide3Binding
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.kt.startActivity
import com.gyf.immersionbar.ImmersionBar

class GuideFragment3 : BaseFragment<FragmentGuide3Binding>() {
    companion object {
        fun newInstance(): GuideFragment3 {
            return GuideFragment3()
        }
    }
    override fun initView() {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_Launch_Page3", null)
        setupStatusBar()
        setUpEvents()
        // launchWhenResumed holds the block until the fragment is RESUMED, so no ad request is
        // made while the screen is only created or in the background.
        lifecycleScope.launchWhenResumed { showNativeAdIfNeed() }
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.color_home_nav)
            .init()
    }

    private fun openMainActivity(){
        startActivity(MainActivity::class.java)
        // Finishing the host activity after starting MainActivity removes the whole guide from the
        // back stack.
        requireActivity().finish()
    }
    private fun setUpEvents() {
        binding.ivContinue.setOnClickListener {
            // The flag is saved on tap, before the interstitial attempt, not after MainActivity
            // has opened.
            AppPrefs.hasShowWelcomeGuidePage = true

            // Navigation happens only inside this callback, so the interstitial, if one is shown,
            // comes before MainActivity.
            InterAdManager.showAdIfAvailable(requireActivity()) {
                openMainActivity()
            }
        }
    }

    private fun showNativeAdIfNeed() {
        if (UserRepository.isVip()) {
            // VIP users see no ad area at all, and no ad is requested.
            binding.clAdArea.visibility = View.GONE
            return
        }
        // onAdReady shows both the container and the template before binding the ad; onAdFailed
        // collapses the whole container.
        NativeAdManager.displayAd(this,"YOUR_GUIDE_NATIVE_AD_UNIT_ID", onAdReady = {
            binding.clAdArea.visibility = View.VISIBLE
            binding.adTemplate.visibility = View.VISIBLE
            binding.adTemplate.setNativeAd(it)
            // Destroy the native ad together with this screen
            lifecycle.addObserver(object : DefaultLifecycleObserver{
                override fun onDestroy(owner: LifecycleOwner) {
                    it.destroy()
                }
            })
        }, onAdFailed = {
            binding.clAdArea.visibility = View.GONE
        })
    }

    override fun createBinding(): FragmentGuide3Binding {
        return FragmentGuide3Binding.inflate(layoutInflater)
    }
}
