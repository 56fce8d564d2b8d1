/*
 * Base for binding-backed fragments. onCreateView builds the binding, and onViewCreated calls
 * initView and subscribes onEvent to the RxBus. Each onResume logs a Firebase screen_view named
 * after the runtime class. A debounced loading dialog lives in the child fragment manager.
 */
package com.veldavia.mateai.base

import com.veldavia.mateai.MateAiApp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import com.veldavia.mateai.dialog.LoadingDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.viewbinding.ViewBinding
import androidx.annotation.UiThread
import com.veldavia.mateai.utils.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    val className = this.javaClass.simpleName
    private val dialogTag = "LoadingDialog"
    var lastShowTime: Long = 0

    abstract fun createBinding(): VB

    @UiThread
    open fun onEvent(event: Any) {}

    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        // Binding to viewLifecycleOwner disposes the subscription when the view is destroyed
        // rather than when the fragment is.
        RxBus.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(viewLifecycleOwner).bindToLifecycle())
            .subscribe { event ->
                onEvent(event)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before subscribeEvents, so events only arrive once views are set up. The
        // subscription ends with the view, so a recreated view subscribes once again, not twice.
        initView()
        subscribeEvents()
    }

    abstract fun initView()

    override fun onResume() {
        super.onResume()
        // Screen name and class are both the simple class name, and an event is logged on every
        // resume, including returns from other screens.
        var bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.javaClass.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun showLoadingDialog() {
        // Same 500 ms debounce as in the activity. The dialog sits in childFragmentManager, so
        // only this fragment finds and dismisses it.
        if (System.currentTimeMillis() - lastShowTime < 500) {
            return
        }
        val dialog = childFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog

        if (dialog == null) {
            lastShowTime = System.currentTimeMillis()
            LoadingDialog().show(childFragmentManager, dialogTag)
        } else {
            // An instance that is still added is removed before it is shown again under the same
            // tag.
            if (dialog.isAdded) {
                childFragmentManager.beginTransaction().remove(dialog).commit()
            }
            lastShowTime = System.currentTimeMillis()
            dialog.show(childFragmentManager, dialogTag)
        }
    }

    fun dismissLoadingDialog() {
        val dialog = childFragmentManager.findFragmentByTag(dialogTag) as? LoadingDialog
        // Does nothing when no LoadingDialog is attached. The state-loss variant avoids a throw
        // after state is saved.
        dialog?.dismissAllowingStateLoss()
    }
}
