/*
 * Screen for composing a custom AI command from a name, a description and an instruction, then
 * saving it. parseIntent starts a coroutine that builds the shared AiCommandEntity with a fresh
 * session id and fills it and the fields from intent extras. Text watchers then copy each trimmed
 * field into that entity, and InstructionLengthFilter caps the instruction and drives its counter.
 * The icon picker and inspiration screens return through result launchers. onCreateClick checks
 * the three entity fields, saves the entity and shows the success dialog.
 */
package com.veldavia.mateai.ui.diy

import com.google.firebase.analytics.FirebaseAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import entity.AiCommandEntity
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.bean.ai.AiCommandItem
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.databinding.ActivityCreateCommandBinding
import com.veldavia.mateai.dialog.CreateCommandSuccessDialog
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.respository.CommandRepository
import com.veldavia.mateai.utils.ChatUtil
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.shortToast
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CreateCommandActivity : BaseActivity<ActivityCreateCommandBinding>() {

    /**
     * Read from LAUNCH_FROM_TASK_KEY in parseIntent; stays false when the extra is absent.
     */
    internal var launchFromTaskPage: Boolean = false
    /**
     * Assigned only inside the coroutine in parseIntent, after generateSessionId returns, so the
     * watchers check isInitialized before touching it.
     */
    internal lateinit var aiCommandEntity: AiCommandEntity

    /**
     * Both launchers are registered as field initializers, so they exist before the activity
     * starts, which the Activity Result API requires.
     */
    private val iconPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onIconResult(it) }

    private val inspirationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onInstructionItemResult(it) }

    /**
     * Title and description replace the current text, but the prompt is appended to the
     * instruction. All three setText/append calls reach the text watchers, which copy the values
     * into the entity. The appended prompt also passes through InstructionLengthFilter and may be
     * cut short.
     */
    private fun onInstructionItemResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return

        val item = data.getParcelableExtra<AiCommandItem>(AiInstructionsActivity.EXTRA_INSTRUCTION_DATA)
        item?.let {
            binding.etAppName.setText(item.title)
            binding.etDescription.setText(item.app_prompt ?: "")
            binding.etInstruction.append(item.prompt)
        }
    }

    override fun createBinding() = ActivityCreateCommandBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        parseIntent()

        initStatusBar()

        setUpEvents()
    }

    private fun parseIntent() {
        if (intent.hasExtra(LAUNCH_FROM_TASK_KEY)) {
            launchFromTaskPage = intent.getBooleanExtra(LAUNCH_FROM_TASK_KEY, false)
        }

        lifecycleScope.launch {
            val sessionId = ChatRepository.generateSessionId()
            // ICON13 is the icon until the user picks another in SelectIconActivity.
            val entity = AiCommandEntity(diyIcon = DiyIcon.ICON13, sessionId = sessionId)
            aiCommandEntity = entity

            if (intent.hasExtra(PROMPT_KEY)) {
                // The !! relies on hasExtra; a prompt extra stored as null would throw here.
                val prompt = intent.getStringExtra(PROMPT_KEY)!!
                entity.prompt = prompt
                binding.etInstruction.setText(prompt)
            }

            // This runs after the prompt extra is applied, so when both extras are present the
            // item's prompt wins. Entity fields are set directly as well as through the views, so
            // they hold the values even if the watchers are not attached yet.
            if (intent.hasExtra(AI_COMMAND_ITEM_KEY)) {
                val item = intent.getParcelableExtra<AiCommandItem>(AI_COMMAND_ITEM_KEY)!!
                entity.title = item.title
                entity.description = item.app_prompt ?: ""
                entity.prompt = item.prompt

                binding.etAppName.setText(item.title)
                binding.etDescription.setText(item.app_prompt ?: "")
                binding.etInstruction.setText(item.prompt)
            }
        }

    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun setUpEvents() {
        binding.ivBack.setOnClickListener { onBackClick(it) }

        binding.ivIcon.setOnClickListener { onIconClick(it) }

        // The counter shows the trimmed length, so "  Hi " shows "2/40". Nothing here stops input
        // past 40.
        binding.etAppName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (this@CreateCommandActivity::aiCommandEntity.isInitialized) {
                    aiCommandEntity.title = s.toString().trim()
                    binding.tvNameLimit.setText("${aiCommandEntity.title.length}/40")
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (this@CreateCommandActivity::aiCommandEntity.isInitialized) {
                    aiCommandEntity.description = s.toString().trim()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Assigning filters replaces any filters set in the layout, so the instruction limit comes
        // only from InstructionLengthFilter, counted with ChatUtil.getTextLength.
        val INSTRUCTION_MAX_LENGTH = 1500
        binding.etInstruction.filters = arrayOf(InstructionLengthFilter(INSTRUCTION_MAX_LENGTH, this))
        binding.etInstruction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The filter updates the counter on each edit it sees; this watcher only resets the
            // counter to zero once the field is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (this@CreateCommandActivity::aiCommandEntity.isInitialized) {
                    aiCommandEntity.prompt = s.toString().trim()
                    if (s.isNullOrEmpty()) {
                        binding.tvInstructionLimit.setText("0/$INSTRUCTION_MAX_LENGTH")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Shared by the instruction and description fields so a scrollable field can scroll inside
        // its scrolling parent.
        val onEditTextTouchListener = View.OnTouchListener { v, event -> onEditTextTouch(v, event) }

        binding.etInstruction.setOnTouchListener(onEditTextTouchListener)
        binding.etDescription.setOnTouchListener(onEditTextTouchListener)

        binding.clFindInspirations.setOnClickListener {
            onFindInspirationsClick(it)
        }

        binding.tvCreate.setOnClickListener { onCreateClick(it) }

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onIconClick(v: View) {
        iconPickerLauncher.launch(Intent(this, SelectIconActivity::class.java))
    }

    private fun onEditTextTouch(v: View?, event: MotionEvent): Boolean {
        val editText = v as EditText
        // While the text can scroll, the parent is told not to take over the gesture. ACTION_UP
        // hands control back. Returning false lets the EditText handle the event as usual.
        if (canScrollText(editText)) {
            editText.parent.requestDisallowInterceptTouchEvent(true)
        }
        // ACTION_MASK removes the pointer-index bits, so only the action type is compared.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            editText.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    private fun onIconResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A missing result intent gives 0.
            val iconRes = result.data?.getIntExtra(SelectIconActivity.EXTRA_ICON, 0) ?: 0
            binding.ivIcon.setImageResource(iconRes)
            // first throws if no DiyIcon entry has this iconRes, for example when iconRes is 0.
            aiCommandEntity.diyIcon = DiyIcon.entries.first { it.iconRes == iconRes }
        }

    }

    private fun onFindInspirationsClick(v: View) {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("chick_inspiration", null)

        val intent = Intent(this, AiInstructionsActivity::class.java)
        intent.putExtra(AiInstructionsActivity.EXTRA_LAUNCH_FROM_CREATE_PAGE, true)
        inspirationLauncher.launch(intent)
    }

    /**
     * Checks run in the order title, description, prompt, and the first empty one stops with a
     * toast. Values are trimmed by the watchers, so whitespace-only input counts as empty.
     */
    private fun onCreateClick(v: View) {

        ViewUtils.hideKeyboard(v)

        if (aiCommandEntity.title.isEmpty()) {
            shortToast(this, getString(R.string.empty_app_name_tip))
            return
        }

        if (aiCommandEntity.description.isEmpty()) {
            shortToast(this, getString(R.string.empty_app_detail_tip))
            return
        }

        if (aiCommandEntity.prompt.isEmpty()) {
            shortToast(this, getString(R.string.empty_app_prompt_tip))
            return
        }

        // saveAiCommand runs in the application's scope, so it is not tied to this activity's
        // lifecycle. The saveCommand flow below is collected in lifecycleScope and is cancelled
        // when the activity is destroyed.
        MateAiApp.instance.scope.launch {
            saveAiCommand(this@CreateCommandActivity)
        }

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("diy_create_success", null)

        CommandRepository.saveCommand(aiCommandEntity).launchIn(lifecycleScope)

        // The dialog shows the chosen icon. Its completeCallback is a FinishCreateCommandAction
        // holding this activity.
        val dialog = CreateCommandSuccessDialog.newInstance(aiCommandEntity.diyIcon)

        dialog.completeCallback = FinishCreateCommandAction(this)

        dialog.showDialog(supportFragmentManager)
    }

    private fun initStatusBar() {
        // Light status bar icons; 0.2f is the darkening alpha ImmersionBar applies where dark
        // icons aren't supported.
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(false, 0.2f).init()
    }

    companion object {

        const val PROMPT_KEY: String = "key_prompt"
        const val LAUNCH_FROM_TASK_KEY: String = "key_launch_from_task_page"
        const val AI_COMMAND_ITEM_KEY: String = "key_ai_command_item"

        /**
         * These helpers put the extras that parseIntent reads; launch passes none, so all three
         * fields start empty.
         */
        fun launch(context: Context) {
            val intent = Intent(context, CreateCommandActivity::class.java)
            context.startActivity(intent)
        }

        fun launchWithItem(context: Context, aiCommandItem: AiCommandItem) {
            val intent = Intent(context, CreateCommandActivity::class.java)
            intent.putExtra(AI_COMMAND_ITEM_KEY, aiCommandItem)
            context.startActivity(intent)
        }

        fun launchWithPrompt(context: Context, prompt: String) {
            val intent = Intent(context, CreateCommandActivity::class.java)
            intent.putExtra(PROMPT_KEY, prompt)
            context.startActivity(intent)
        }
    }

    /**
     * scrollRange is how far the text layout overflows the visible area. With height 300, paddings
     * of 20 each and a layout height of 500, textHeight is 260 and scrollRange is 240. At scrollY
     * 0 only the downward check holds, so the method returns true. When the text is shorter than
     * the box, scrollRange is negative and both checks are false.
     */
    fun canScrollText(editText: EditText): Boolean {
        val textHeight = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom

        val layout = editText.layout

        val scrollRange = layout.height - textHeight

        // 内容高度与可见高度相同时无法滚动
        if (scrollRange == 0) {
            return false
        }

        // 检查是否滚动到顶部
        val canScrollUp = editText.scrollY > 0
        // 检查是否滚动到底部
        val canScrollDown = editText.scrollY < scrollRange - 1

        return canScrollUp || canScrollDown
    }


    /**
     * dest is the whole current text, including any span dstart..dend being replaced, so
     * currentLen counts it all. At 1500 of 1500 every insertion returns "" and is blocked. At
     * 1490, source is passed to ChatUtil.truncateToLength with 10. The pair's first value is what
     * gets inserted, and its second value is added to the counter.
     */
    class InstructionLengthFilter(val maxLength: Int, private val activity: CreateCommandActivity) : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            // 获取当前已输入文本
            val currentText = dest?.toString() ?: ""

            // 计算当前文本长度
            val currentLen = ChatUtil.getTextLength(currentText)

            // 如果已超过限制，不允许输入
            if (currentLen >= maxLength) {
                return ""
            }

            // 计算可添加的最大长度
            val remainingLen = maxLength - currentLen

            val truncatedSource: String
            val addedLen: Int

            val sourceStr = source.toString()
            val truncateResult = ChatUtil.truncateToLength(sourceStr, remainingLen)

            truncatedSource = truncateResult.first
            addedLen = truncateResult.second

            // The counter is set here, before the edit is applied, so it shows the expected total
            // after the insertion.
            activity.binding.tvInstructionLimit.setText("${currentLen + addedLen}/$maxLength")

            // 返回截断后的文本
            return truncatedSource
        }
    }
}
