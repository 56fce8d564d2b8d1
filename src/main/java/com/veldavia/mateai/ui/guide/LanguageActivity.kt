/*
 * Language picker shown before the guide: it lists languages through a LanguageAdapter, shows a
 * native ad and, on apply, stores the chosen language and moves on to GuideActivity. initViews
 * sets things up in order: status bar, list, click handling, back-press callback, native ad, and
 * finally an interstitial preload. The preload gives the interstitial time to load before
 * GuideFragment3's continue button calls InterAdManager.showAdIfAvailable. CancelAdapt marks this
 * activity to be excluded from AutoSize screen adaptation.
 */
package com.veldavia.mateai.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.adapter.LanguageAdapter
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityLanguageBinding
import com.veldavia.mateai.manager.LanguageUtil
import com.veldavia.mateai.respository.UserRepository
import com.google.android.ads.nativetemplates.R
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.autosize.internal.CancelAdapt

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() , CancelAdapt{
    /**
     * Created lazily on first access, which is setupRecyclerView; the apply handler later reads
     * its items to find the selection.
     */
    val languageAdapter by lazy { LanguageAdapter() }
    override fun createBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    fun loadAd() {
        if (UserRepository.isVip()) {
            binding.clAdArea.visibility = View.GONE
            return
        }
        // For non-VIP users the ad is bound into the template, its call-to-action button is
        // relabeled, and the ad is tied to this activity's lifecycle.
        NativeAdManager.displayAd(this,"YOUR_LANGUAGE_NATIVE_AD_UNIT_ID", onAdReady = {
            binding.clAdArea.visibility = View.VISIBLE
            binding.adTemplate.visibility = View.VISIBLE
            binding.adTemplate.setNativeAd(it)
            binding.adTemplate.findViewById<AppCompatButton>(R.id.cta)?.apply {
                // The button is looked up by the native-templates resource id; the safe call skips
                // relabeling when the template has no such view.
                this.text = "APPLY NOW"
            }

            // Destroy the native ad together with this screen
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    it.destroy()
                }
            })
        }, onAdFailed = {
            binding.clAdArea.visibility = View.GONE
        })
    }

    fun setupEvents() {
        binding.ivApply.setOnClickListener {
            // Takes the first item marked selected; if none is selected the tap does nothing and
            // the picker stays open.
            val language = languageAdapter.items.find { it.isSelected }?.language
                ?: return@setOnClickListener
            // The language is stored before GuideActivity starts, so the guide opens under the new
            // choice.
            LanguageUtil.setLanguage(language)
            GuideActivity.start(this)
            // Finishing removes the picker from the back stack, so back from the guide does not
            // return here.
            finish()
        }
    }

    fun setupStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    fun setupRecyclerView() {
        binding.rcyLanguage.adapter = languageAdapter
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupRecyclerView()
        setupEvents()
        addBackPressedCallback()
        loadAd()
        // Preloaded at the end of setup, once the ad and list work has been started.
        InterAdManager.preloadAd()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }
}
