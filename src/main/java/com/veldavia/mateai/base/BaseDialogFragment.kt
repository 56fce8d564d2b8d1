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
import c.a_2
import com.gyf.immersionbar.ImmersionBar
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import f5.b_2
import h.c1_2
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Field

abstract class BaseDialogFragment<VB : b_2> : DialogFragment() {

    lateinit var mBinding: VB
    lateinit var dialogParams: DialogParams

    abstract fun createBinding(): VB
    abstract fun createDialogParams(): DialogParams
    abstract fun initView()

    @c1_2
    open fun onEvent(event: Any?) {}

    @a_2("CheckResult")
    private fun subscribeEvents() {
        g6.a_2.a()
            .j(Any::class.java)
            .n6(Schedulers.e())
            .x4(dm.b_2.e())
            .w0(tk.a_2.a(AndroidLifecycle(this).b))
            .i6 { event -> onEvent(event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Params and binding are set here, before onViewCreated and onStart read these lateinit
        // fields.
        subscribeEvents()
        dialogParams = createDialogParams()
        mBinding = createBinding()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart because the dialog's window exists by then. Both
        // dialog and window may be null, hence the safe calls.
        applyWindowParams()
    }

    fun applyWindowParams() {
        val params = dialogParams
        dialog?.setCancelable(params.cancelable)
        dialog?.setCanceledOnTouchOutside(params.canceledOnTouchOutside)

        val window = dialog?.window
        val lp = dialog?.window?.attributes

        lp?.width = params.width
        lp?.height = params.height
        lp?.gravity = params.gravity

        // A transparent background and zero decor padding make the content fill exactly the size
        // given in params.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The attributes are reassigned so the edited width, height and gravity take effect.
        window?.attributes = lp
        // 设置窗口动画（支持自定义动画 ID）
        params.windowAnimations?.let { window?.setWindowAnimations(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ImmersionBar is applied only when params ask for it, and always before initView.
        if (dialogParams.immersive) {
            ImmersionBar.z3(this)
                .b1()
        }
        initView()
    }

    fun show(manager: FragmentManager) {
        // The tag is the simple class name, so each dialog class uses one tag.
        show(manager, this.javaClass.simpleName)
    }

    // 通过反射重置 DialogFragment 的显示状态，再用事务添加自身
    fun showDialogSafely(manager: FragmentManager, tag: String?) {
        // Each reflective write fails on its own. A missing or inaccessible field is only logged,
        // and the add still runs.
        var mDismissed: Field?
        try {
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

        // An IllegalStateException from the transaction is logged and swallowed, so the dialog may
        // just not appear.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.r()
        } catch (ignored: IllegalStateException) {
            ignored.printStackTrace()
        }
    }

    /**
     * By default the dialog is centered, wraps content both ways, is cancelable by back and
     * outside touch, and is not immersive. Setters return this for chaining, e.g.
     * DialogParams().gravity(Gravity.BOTTOM).size(w, h).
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
        fun size(w: Int, h: Int) = apply {
            width = w; height = h
        }

        fun windowAnimations(value: Int) = apply { windowAnimations = value }
    }
}
