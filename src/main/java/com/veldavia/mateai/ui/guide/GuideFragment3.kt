package com.veldavia.mateai.ui.guide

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
import analytics.Analytics
import holder.AppHolder

class GuideFragment3 : BaseFragment<FragmentGuide3Binding>() {
    companion object {
        fun newInstance(): GuideFragment3 {
            return GuideFragment3()
        }
    }
    override fun initView() {
        Analytics.getInstance(AppHolder.instance).logEvent("visit_Launch_Page3", null)
        setupStatusBar()
        setUpEvents()
        lifecycleScope.e { showNativeAdIfNeed() }
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .Y2(binding.statusView)
            .V2(false, 0.2f)
            .v1(R.color.color_home_nav)
            .b1()
    }

    private fun openMainActivity(){
        startActivity(MainActivity::class.java)
        requireActivity().finish()
    }
    private fun setUpEvents() {
        binding.ivContinue.setOnClickListener {
            AppPrefs.hasShowWelcomeGuidePage = true

            InterAdManager.instance.showAdIfAvailable(requireActivity()) {
                openMainActivity()
            }
        }
    }

    private fun showNativeAdIfNeed() {
        if (UserRepository.instance.isVip()) {
            binding.clAdArea.visibility = View.GONE
            return
        }
        NativeAdManager.instance.displayAd(this,"YOUR_GUIDE_NATIVE_AD_UNIT_ID", onAdLoaded = {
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
