/*
 * Gives screens one setup path: onCreate builds the binding, runs beforeSetContent, sets the
 * content view, calls initViews, then subscribes onEvent to the RxBus on the main thread. onResume
 * may request an interstitial ad. The class also offers a debounced loading dialog, a back-press
 * blocker and hiding the keyboard on touch.
 */
package com.veldavia.mateai.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import android.annotation.SuppressLint
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.dialog.LoadingDialog
import com.veldavia.mateai.ui.SplashActivity
import com.veldavia.mateai.ui.common.WebActivity
import com.veldavia.mateai.ui.guide.GuideActivity
import com.veldavia.mateai.ui.guide.LanguageActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.kt.hideKeyboard
import com.veldavia.mateai.utils.kt.isShouldHideKeyboard
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.viewbinding.ViewBinding
import androidx.annotation.UiThread
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import com.veldavia.mateai.utils.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * binding is only assigned inside onCreate, so reading binding or mBinder before that throws.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    val className: String = this.javaClass.simpleName
    /**
     * Both lazies resolve to this activity, so hostContext, mContext, context and mActivity all
     * return the same object.
     */
    private val contextLazy = lazy { this }
    private val activityLazy = lazy { this }

    val dialogTag = "LoadingDialog"
    var lastShowTime: Long = 0

    val hostContext: Context get() = contextLazy.value
    val mContext: Context get() = contextLazy.value
    val context: Context get() = contextLazy.value
    val mActivity: AppCompatActivity get() = activityLazy.value
    val mBinder: VB get() = binding

    abstract fun createBinding(): VB
    abstract fun initViews(savedInstanceState: Bundle?)

    @RequiresApi(30)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        // Runs before setContentView, so orientation and window changes happen before any layout
        // is attached.
        beforeSetContent()

        setContentView(binding.root)
        initViews(savedInstanceState)
        subscribeEvents()
    }

    @UiThread
    open fun onEvent(event: Any) {}

    @SuppressLint("CheckResult")
    fun subscribeEvents() {
        // Takes every event type on the bus, and bindToLifecycle disposes the subscription at
        // onDestroy because it starts in onCreate.
        RxBus.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .subscribe { event ->
                onEvent(event)
            }
    }

    override fun onResume() {
        super.onResume()
        // A resume within 1000 ms of lastStartTime counts as coming back from the background. For
        // example, at 400 ms home is true and no ad is requested.
        val defTime = System.currentTimeMillis() - MateAiApp.instance.lastStartTime
        var home = defTime < 1000
        if (home) {
            "当前Resume是因为从后台切换前台，所以不应该展示插页广告,${javaClass.simpleName}"
        }
        // The check compares the exact runtime class, so a subclass of a listed screen is not
        // filtered.
        val filterAct = listOf(
            SplashActivity::class.java,
            LanguageActivity::class.java,
            GuideActivity::class.java,
            VipActivity::class.java,
            WebActivity::class.java
        )
        //不在 过滤列表里面的activity 展示 插页
        if (!filterAct.contains(javaClass) && !home) {
            InterAdManager.showAdIfNeed(this)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @CallSuper
    open fun beforeSetContent(fixedPortrait: Boolean = false) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun addBackPressedCallback() {
        // The callback is enabled and does nothing, so back presses are swallowed while this
        // activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { }
        })
    }

    fun showLoadingDialog() {
        // Calls within 500 ms of the last show are ignored, so rapid repeats give one dialog.
        if (System.currentTimeMillis() - lastShowTime < 500) {
            return
        }
        val dialog = supportFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog

        if (dialog == null) {
            lastShowTime = System.currentTimeMillis()
            LoadingDialog().show(supportFragmentManager, dialogTag)
        } else {
            // An instance that is still added is removed first, then shown again under the same
            // tag.
            if (dialog.isAdded) {
                supportFragmentManager.beginTransaction().remove(dialog).commit()
            }
            lastShowTime = System.currentTimeMillis()
            dialog.show(supportFragmentManager, dialogTag)
        }
    }

    fun dismissLoadingDialog() {
        val dialog = supportFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog
        // The state-loss variant lets a dismiss after onSaveInstanceState go through. Nothing
        // happens when no dialog is attached.
        dialog?.dismissAllowingStateLoss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 触摸屏幕时隐藏键盘
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Only on a finger down: when isShouldHideKeyboard approves the focused view and the
            // touch, the keyboard is hidden. The event is always passed on.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
