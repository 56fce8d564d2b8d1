/*
 * Base for dialogs described by a binding and a DialogParams. onCreateView subscribes to the RxBus
 * and reads the params and binding. onViewCreated may apply ImmersionBar, then calls initView.
 * onStart copies the cancel flags, size, gravity, a transparent background and any animation onto
 * the window. showDialogSafely sets DialogFragment's internal show flags by reflection and then
 * adds the fragment through a transaction.
 */
package com.veldavia.mateai.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.annotation.SuppressLint
import com.gyf.immersionbar.ImmersionBar
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.viewbinding.ViewBinding
import androidx.annotation.UiThread
import com.veldavia.mateai.utils.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Field

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    lateinit var binding: VB
    lateinit var dialogParams: DialogParams

    abstract fun createBinding(): VB
    abstract fun createDialogParams(): DialogParams
    abstract fun initView()

    @UiThread
    open fun onEvent(event: Any?) {}

    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        RxBus.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .subscribe { event -> onEvent(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialogParams must be assigned here, because onViewCreated and onStart read it and both
        // run later.
        subscribeEvents()
        dialogParams = createDialogParams()
        binding = createBinding()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window settings are reapplied each time the dialog becomes
        // visible.
        applyWindowParams()
    }

    fun applyWindowParams() {
        val params = dialogParams
        dialog?.setCancelable(params.cancelable)
        dialog?.setCanceledOnTouchOutside(params.canceledOnTouchOutside)

        val window = dialog?.window
        // The attributes are edited and then written back through window.attributes so the window
        // applies them. Every step is skipped when there is no dialog.
        val lp = dialog?.window?.attributes

        lp?.width = params.width
        lp?.height = params.height
        lp?.gravity = params.gravity

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Removes the decor padding so the content fills the size set above.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = lp
        // 设置窗口动画（支持自定义动画 ID）
        params.windowAnimations?.let { window?.setWindowAnimations(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialogParams.immersive) {
            ImmersionBar.with(this)
                .init()
        }
        initView()
    }

    fun showDialog(manager: FragmentManager, tag: String? = this.javaClass.simpleName) {
        // The tag is the simple class name unless one is given, so each dialog class uses one tag.
        show(manager, tag)
    }

    // 通过反射重置 DialogFragment 的显示状态，再用事务添加自身
    fun showDialogSafely(manager: FragmentManager, tag: String?) {
        var mDismissed: Field?
        try {
            // Setting mDismissed to false and mShownByMe to true matches what DialogFragment.show
            // sets, which the direct transaction below would skip. If a field is missing, the
            // stack trace is printed and the method goes on.
            mDismissed =
                DialogFragment::class.java
                    .getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        var mShownByMe: Field?
        try {
            mShownByMe =
                DialogFragment::class.java
                    .getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // The add still goes through after the host has saved its state. An
            // IllegalStateException is only printed.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Chainable settings read by applyWindowParams and onViewCreated. The defaults give a
     * centered, wrap-content, cancelable dialog.
     */
    class DialogParams {
        var gravity: Int = Gravity.CENTER
        var windowAnimations: Int? = null
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var immersive: Boolean = false
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = true

        fun cancelable(value: Boolean) = apply { cancelable = value }
        fun canceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
        fun immersive(value: Boolean) = apply { immersive = value }
        fun gravity(value: Int) = apply { gravity = value }
        /**
         * Takes pixel sizes or constants such as MATCH_PARENT, which go straight into the window
         * attributes.
         */
        fun size(w: Int, h: Int) = apply {
            width = w; height = h
        }

        fun windowAnimations(value: Int) = apply { windowAnimations = value }
    }
}
