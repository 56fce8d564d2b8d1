package com.veldavia.mateai.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import c.a_2
import com.veldavia.mateai.dialog.LoadingDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import f5.b_2
import h.c1_2
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseFragment<VB : b_2> : Fragment() {
    lateinit var mBinding: VB
    val className = this.javaClass.simpleName
    private val dialogTag = "LoadingDialog"
    var lastShowTime: Long = 0

    abstract fun createBinding(): VB

    @c1_2
    open fun onEvent(event: Any) {}

    @a_2("CheckResult")
    private fun subscribeEvents() {
        g6.a_2.a()
            .j(Any::class.java)
            .n6(Schedulers.e())
            .x4(dm.b_2.e())
            .w0(tk.a_2.a(AndroidLifecycle(this).b))
            .i6 { event ->
                onEvent(event)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = createBinding()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before subscribeEvents, so events only arrive once views are set up.
        initView()
        subscribeEvents()
    }

    abstract fun initView()

    override fun onResume() {
        super.onResume()
        var bundle = Bundle()
        // A screen_view event is logged on every resume, with the class name as both screen name
        // and class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.javaClass.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
        se.a_2.b(zg.b_2.a).c(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun showLoadingDialog() {
        // This uses the same 500 ms throttle as the activity. The dialog lives in
        // childFragmentManager, so the activity's dismissLoadingDialog cannot find it.
        if (System.currentTimeMillis() - lastShowTime < 500) {
            return
        }
        val dialog = childFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog

        if (dialog == null) {
            lastShowTime = System.currentTimeMillis()
            LoadingDialog().show(childFragmentManager, dialogTag)
        } else {
            if (dialog.isAdded) {
                childFragmentManager.beginTransaction().B(dialog).q()
            }
            lastShowTime = System.currentTimeMillis()
            dialog.show(childFragmentManager, dialogTag)
        }
    }

    fun dismissLoadingDialog() {
        val dialog = childFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog
        // If no loading dialog is attached, nothing happens.
        dialog?.dismissAllowingStateLoss()
    }
}
