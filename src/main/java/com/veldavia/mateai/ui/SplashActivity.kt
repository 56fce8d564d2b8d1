/*
 * Launch screen that picks the next page. VIP users go straight to MainActivity. Others get GDPR
 * consent first when this activity is the task root, then wait for an interstitial ad. loadInterAd
 * starts the load and checks it every 200 ms from a lifecycleScope flow. A failure, a fresh ad
 * while the app is in the foreground, or the 13-second limit ends the checks and leads to
 * decideNextPage. Each navigation helper calls finish after starting the next screen.
 */
package com.veldavia.mateai.ui

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.InterstitialAdManager
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.guide.LanguageActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.GdprUtil
import com.veldavia.mateai.utils.kt.startActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SplashActivity : AppCompatActivity() {

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideStatusBar()
        setContentView(R.layout.activity_splash)
        //启动加载动画
        findViewById<ImageView>(R.id.ivLoad).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))

        //按照规则打开页面
        if (UserRepository.isVip()) {
            // The return keeps VIP users out of the consent and ad path.
            startMainActivity()
            return
        }

        if (isTaskRoot) {
            //任务根页面：先请求gdpr，回调后加载广告
            GdprUtil.requestConsent(this) {
                loadInterAd()
            }
        } else if (!isTaskRoot) {
            //非任务根页面：直接加载广告
            loadInterAd()
        }
    }

    fun startMainActivity() {
        startActivity(MainActivity::class.java)
        finish()
    }

    fun openLanguageActivity() {
        LanguageActivity.start(this)
        finish()
    }

    fun openVipActivity() {
        VipActivity.start(this, PayScene.SPLASH)
        finish()
    }

    fun hideStatusBar() {
        // Set before setContentView, so the layout can draw under the status bar area.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    //已展示过引导页则进入商业化页面，否则进入语言页面
    private fun decideNextPage() {
        if (AppPrefs.hasShowWelcomeGuidePage) {
            openVipActivity()
        } else {
            openLanguageActivity()
        }
    }

    fun loadInterAd() {
        // The variable is nullable and mutable so the onEach lambda can cancel the job that
        // launchIn returns.
        var adJob: Job? = null
        var timer = 0L
        adJob = flow {
            // 66 ticks. The timer is bumped and emitted before each delay, so it reads 200, 400, …
            // up to 13,200.
            for (i in 65 downTo 0) {
                timer += 200
                emit(timer)
                delay(200)
            }
        }.onStart {
            // The load is started once, before the first tick is emitted.
            InterstitialAdManager.loadAd()
        }.onEach {
            if (InterstitialAdManager.isFailed()) {
                Log.d(TAG, "加载失败,时间：$it")
                adJob?.cancel()
                decideNextPage()
            } else if (InterstitialAdManager.hasFreshAd() && MateAiApp.instance.inForeground) {
                Log.d(TAG, "加载成功,时间：$it")
                adJob?.cancel()
                //展示插屏广告，回调后进入下一页面
                InterstitialAdManager.showAd(this@SplashActivity) {
                    decideNextPage()
                }
            } else if (it == 13000L) {
                Log.d(TAG, "加载超时,时间：$it")
                adJob?.cancel()
                decideNextPage()
            } else {
                Log.d(TAG, "加载中,时间：$it")
            }
        }.onCompletion {

        }.launchIn(lifecycleScope)
    }
}
