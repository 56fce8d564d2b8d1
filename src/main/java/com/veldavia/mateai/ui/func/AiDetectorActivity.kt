/*
 * Runs a screen where the user types or pastes text, then either checks it for AI authorship or
 * rewrites it, with each action gated by a usage unlock check. A single EditDetail object holds
 * the original text, the result text and which of the two the editor is showing. The text watcher,
 * the switch button, the full-screen edit dialog and saved instance state all read and write that
 * object. Both actions go to AiDetectViewModel, and its eventFlow emits four outcomes that close
 * the loading dialog and update the percentages or the result text.
 */
package com.veldavia.mateai.ui.func

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.constant.FuncType
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.ActivityAiDetectBinding
import com.veldavia.mateai.dialog.FullEditDialog
import com.veldavia.mateai.dialog.IntroFuncDialog
import com.veldavia.mateai.dialog.NoFreeDialog
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.ClipboardHelper
import com.veldavia.mateai.viewmodel.AiDetectViewModel
import com.veldavia.mateai.viewmodel.ScanResult.ContentResult
import com.veldavia.mateai.viewmodel.ScanResult.DetectionResult
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@SuppressLint("SetTextI18n")
class AiDetectorActivity : BaseActivity<ActivityAiDetectBinding>() {
    private val viewModel: AiDetectViewModel by
            viewModels()

    /**
     * Shared editing state: the watcher writes each keystroke into originalContent or
     * resultsContents depending on isEditOriginal, so the mode flag must be set before the
     * editor's text is replaced.
     */
    private var editDetail = EditDetail()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AiDetectorActivity::class.java))
        }
    }

    @Parcelize
    data class EditDetail(
            var originalContent: String = "",
            var resultsContents: String = "",
            var isEditOriginal: Boolean = true
    ) : Parcelable

    override fun createBinding(): ActivityAiDetectBinding {
        return ActivityAiDetectBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initStatusBar()
        subscribeUiData()
        setUpEvents()
        // After a rotation both texts and the mode come back before the box restores its own text,
        // so the watcher stores that text in the field it belongs to.
        savedInstanceState?.getParcelable<EditDetail>("editDetail")?.let {
            editDetail = it
            // The switch shows once a result exists or the result view is open; for example, a
            // fresh screen with no result keeps it hidden.
            binding.clSwitch.isVisible = !it.isEditOriginal || it.resultsContents.isNotEmpty()
            updateEditorContent()
        }

        if (AppPrefs.isNeedShowAiDetectGuide()) {
            val introFuncDialog = IntroFuncDialog.newInstance(FuncType.AI_DETECTOR)
            introFuncDialog.showDialog(supportFragmentManager)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpEvents() {

        binding.ivBack.setOnClickListener(::onBackClick)

        binding.tvFreeMsgNum.setOnClickListener(::onFreeMsgClick)

        binding.editText.setOnTouchListener(::onEditTextTouch)

        // Caps the editor at 5000 characters, which matches the denominator of the counter below.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(5000))

        binding.editText.addTextChangedListener(
                object :
                        TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Counts what is in the editor now, e.g. 120 typed characters read
                        // "120/5000".
                        binding.tvWordCounts.text = "${binding.editText.length()}/5000"
                        binding.ivDelete.isVisible = s.toString().isNotEmpty()
                        // Routes the text to the field of whichever view is shown, so setText
                        // calls elsewhere also pass through here and overwrite that field.
                        if (editDetail.isEditOriginal) {
                            editDetail.originalContent = s.toString()
                        } else {
                            editDetail.resultsContents = s.toString()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
        )

        binding.clCopy.setOnClickListener(::onCopyClick)
        binding.clFull.setOnClickListener(::onFullEditClick)
        binding.clSwitch.setOnClickListener(::onSwitchClick)
        binding.ivDelete.setOnClickListener(::onClearClick)
        binding.tvCheckForAi.setOnClickListener(::onCheckForAiClick)
        binding.tvHumanizeNow.setOnClickListener(::onHumanizeClick)
    }

    // 调用1：针对核心功能按钮 1 (例如：检测 AI)
    private fun onCheckForAiClick(view: View) {
        val currentContent = binding.editText.text.toString()
        // Empty input stops here, before checkUnlockThen, so no unlock is consumed.
        if (currentContent.isEmpty()) return
        checkUnlockThen {
            // The loading dialog opened here is closed by each of the four event branches in
            // subscribeUiData.
            showLoadingDialog()
            viewModel.submitAiCheck(currentContent)
        }
    }

    // 调用2：针对核心功能按钮 2 (例如：Humanize/去除 AI 味)
    private fun onHumanizeClick(view: View) {
        val currentContent = binding.editText.text.toString()
        // Same gate as the AI check; only the view model call differs.
        if (currentContent.isEmpty()) return
        checkUnlockThen {
            showLoadingDialog()
            viewModel.submitHumanize(currentContent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in initViews.
        outState.putParcelable("editDetail", editDetail)
    }

    private fun onBackClick(v: View) {
        this.finish()
    }

    private fun onFreeMsgClick(v: View) {
        TaskActivity.start(context)
    }

    /**
     * Always returns false, so the EditText still handles the touch itself for cursor placement
     * and its own scrolling.
     */
    private fun onEditTextTouch(v: View, event: MotionEvent): Boolean {
        return when (v.id) {
            R.id.editText -> {
                // 在触摸事件开始时，要求父视图不拦截触摸事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                // 在触摸事件结束时，允许父视图再次拦截触摸事件，以便系统可以处理其他手势（例如：滚动）
                if (event.action == MotionEvent.ACTION_UP) {
                    // Hands interception back to the parent when the finger lifts.
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            else -> false
        }
    }

    private fun onCopyClick(v: View) {
        // Copies whatever the editor currently shows, original or result.
        ClipboardHelper.copyToPasteBoard(this, binding.editText.text.toString())
    }

    private fun onFullEditClick(v: View) {
        // The dialog receives the current EditDetail, and on dismiss the one it returns replaces
        // the field before the editor is redrawn.
        val fullEditDialog = FullEditDialog.newInstance(editDetail)
        fullEditDialog.onDismissCallback = {
            editDetail = it
            updateEditorContent()
        }
        fullEditDialog.showDialog(supportFragmentManager)
    }

    private fun onSwitchClick(v: View) {
        // 原文与结果互相切换
        if (editDetail.isEditOriginal) {
            // The flag flips before setText so the watcher stores the shown text in
            // resultsContents rather than overwriting originalContent.
            editDetail.isEditOriginal = false
            binding.editText.setText(editDetail.resultsContents)
            // The label names the view a tap would switch to, not the one on screen.
            binding.tvSwitch.setText(R.string.original)
        } else {
            // Same ordering in reverse: the mode is set to original before the original text is
            // loaded.
            editDetail.isEditOriginal = true
            binding.editText.setText(editDetail.originalContent)
            binding.tvSwitch.setText(R.string.results)
        }
    }

    private fun onClearClick(v: View) {
        // Through the watcher, this empties only the field of the current mode, and the other text
        // is kept.
        binding.editText.setText("")
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.statusView)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

    // 检查使用权限，可用时执行 nextAction
    fun checkUnlockThen(nextAction: () -> Unit) {
        // Each allowed type consumes one unlock before nextAction runs, whatever the request's
        // outcome later is.
        when (val type = ChatUseManager.getChatUnlockType()) {
            ChatUnlockType.VIP,
            ChatUnlockType.FREE_TRIAL_OF_EACH_DAY,
            ChatUnlockType.FREE_TRIAL_OF_DAY_TASK -> {
                ChatUseManager.consumeUnlock(type)
                nextAction()
            }
            // With quota used up, nothing is submitted: the user gets either the no-free dialog or
            // the VIP screen, and any type not listed falls through to an empty branch.
            ChatUnlockType.FREE_QUOTA_EXHAUSTED -> {
                Firebase.analytics.logEvent("free_quota_exhausted", null)
                if (QuotaRepository.hasFreeQuota()) {
                    NoFreeDialog().showDialog(supportFragmentManager)
                } else {
                    VipActivity.start(this, PayScene.QuotaExhausted)
                }
            }
            else -> {}
        }
    }

    // 按当前编辑模式刷新编辑框内容与切换按钮文字
    fun updateEditorContent() {
        // The setText here fires the watcher, which writes the same text back into the current
        // mode's field, so callers must set isEditOriginal first.
        if (editDetail.isEditOriginal) {
            // 显示待检测原文模式
            binding.editText.setText(editDetail.originalContent)
            binding.tvSwitch.setText(R.string.results)
        } else {
            // 显示检测结果模式
            binding.editText.setText(editDetail.resultsContents)
            binding.tvSwitch.setText(R.string.original)
        }
    }

    fun subscribeUiData() {
        UserRepository.vipLiveData.observe(this) {
            // Re-evaluated on every VIP change: the badge shows only while the task config is
            // active and the user is not VIP.
            binding.tvFreeMsgNum.isVisible = AppPrefs.taskConfig.isActive && !UserRepository.isVip()
        }

        QuotaRepository.taskStateLiveData.observe(this) {
            it?.let {
                // A null task state leaves the previous count on screen.
                binding.tvFreeMsgNum.setText("${it.remainingTimesToday}")
            }
        }

        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.eventFlow.collect { eventState ->
                when (eventState) {
                    // ➔ 检测请求失败路由
                    is DetectionResult.DetectionError -> {
                        dismissLoadingDialog()
                        ToastUtils.showShort(eventState.errorMessage)
                    }

                    // ➔ 检测请求成功路由
                    is DetectionResult.DetectionSuccess -> {
                        // Detection only restyles the score area; the editor text and mode stay
                        // unchanged.
                        dismissLoadingDialog()

                        // 更新 UI 样式与百分比
                        val colorWhite = Color.WHITE

                        //百分比
                        binding.tvAiPercent.setTextColor(colorWhite)
                        binding.tvAI.setTextColor(colorWhite)
                        binding.tvHumanPercent.setTextColor(colorWhite)
                        binding.tvHuman.setTextColor(colorWhite)
                        // 赋值百分比，这里没做颜色适配，全部统一显示为白色了
                        binding.tvAiPercent.text = "${eventState.aiPercent}%"
                        binding.tvHumanPercent.text = "${eventState.humanPercent}%"

                        // 切换背景图
                        binding.ivDetectorBg.setImageResource(R.mipmap.detection_bg_end)

                    }

                    // ➔ 内容处理请求失败路由
                    is ContentResult.ContentError -> {
                        dismissLoadingDialog()
                        ToastUtils.showShort(eventState.errorMessage)
                    }

                    // ➔ 内容处理成功路由
                    is ContentResult.ContentSuccess -> {
                        dismissLoadingDialog()

                        // Switching to the result view before storing the content makes
                        // updateEditorContent load resultsContents, and its setText writes the
                        // same text back through the watcher.
                        editDetail.isEditOriginal = false
                        // Shows the switch so the user can return to the original text.
                        binding.clSwitch.isVisible = true
                        // 将返回的结果写入编辑数据
                        editDetail.resultsContents = eventState.content
                        // 刷新编辑器
                        updateEditorContent()
                    }
                }
            }
        }
    }
}
