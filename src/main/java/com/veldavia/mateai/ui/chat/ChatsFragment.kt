/*
 * Chat home screen: it shows default questions and a chat list, takes typed, OCR-derived or spoken
 * input, and sends questions through WebSocketViewModel, whose message flow is collected by
 * SocketEventCollector while the fragment is started. chatStatus gates sending: questions are only
 * sent while it is IDLE, and the opening-line typing holds it at LOADING until done. A send checks
 * the connection, appends the question to the list, then asks ChatUseManager for the unlock type;
 * an exhausted quota appends a prompt card and opens an ad dialog or the VIP page instead. Camera
 * or gallery images go through OcrActivity and come back as input text, and a long press on the
 * voice button records audio that release or an auto-stop job ends and sends for speech-to-text.
 * VIP state, quota, chat model and native ads are observed from repositories to update the top bar
 * and bottom area.
 */
package com.veldavia.mateai.ui.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ai.state.ChatCallback
import app.ai.state.ChatState
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.ad.RewardAdManager
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.FragmentChatsBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.NoFreeDialog
import com.veldavia.mateai.dialog.SaveToDiyDialog
import com.veldavia.mateai.dialog.SelectChatModelDialog
import com.veldavia.mateai.dialog.SelectPhotoDialog
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.manager.GetFreeUseType
import com.veldavia.mateai.manager.TextToSpeechLifecycle
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.chat.adapter.ChatInfoAdapter
import com.veldavia.mateai.ui.chat.adapter.DefaultQuestionAdapter
import com.veldavia.mateai.ui.ocr.OcrActivity
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.BrowserUtils
import com.veldavia.mateai.utils.SoftKeyBoardListener
import com.veldavia.mateai.utils.hideKeyboard
import com.veldavia.mateai.utils.kt.setTextViewStyles
import com.veldavia.mateai.utils.kt.shortToast
import com.veldavia.mateai.viewmodel.WebSocketViewModel
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import entity.ChatRecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import recorder.AudioRecorder
import java.io.File

/**
 * Holds the chat screen's mutable state: chatStatus, the recording job and timestamps, the
 * speaking message and the photo Uri are all read and written on the main thread by the click
 * handlers and coroutines below.
 */
class ChatsFragment : BaseFragment<FragmentChatsBinding>() {

    companion object {
        fun newInstance() = ChatsFragment()
    }

    val viewModel: WebSocketViewModel by viewModels()
    val chatExampleAdapter by lazy { DefaultQuestionAdapter() } // 默认问题列表
    val chatInfoAdapter by lazy { ChatInfoAdapter() } // 聊天消息列表
    /**
     * Added as a lifecycle observer in registerLifecycleObserver, so it receives this fragment's
     * lifecycle callbacks.
     */
    private val ttsLifecycle = TextToSpeechLifecycle() // TTS 朗读管理器
    var currentMessage: ChatState.Message.Answer? = null // 当前正在朗读的消息
    /**
     * Lazy because requireContext() throws before attach; it is first used in onVoiceLongPress,
     * when the fragment is attached.
     */
    private val recordAnim by lazy {
        AnimationUtils.loadAnimation(
            requireContext(), R.anim.scale_anim
        )
    } // 录音动画
    private val audioRecorder by lazy { AudioRecorder() } // 音频录制器
    /**
     * Every recording uses this same cache file, which audioToText uploads after each stop.
     */
    private val audioFile by lazy { File(requireContext().cacheDir, "audio.m4a") } // 音频文件
    /**
     * Tracks the pending auto-stop started in onVoiceLongPress; the ACTION_UP handler only stops
     * recording while this job is still active.
     */
    private var recordJob: Job? = null // 录音 Job
    /**
     * Assigned from ChatRepository.generateSessionId() in initView and written into saved chat
     * records as sessionId.
     */
    var chatId = 0 // 当前聊天会话 ID
    private var recordStartTime = 0L // 录制开始时间
    private var recordEndTime = 0L // 录制结束时间
    var photoUri: Uri? = null // 拍摄照片 Uri
    private var scrollToTopJob: Job? = null // 置顶按钮显示任务
    var chatStatus = ChatStatus.IDLE // 当前聊天状态
    var streamEndCount = 0

    /**
     * 从相机拍照启动器
     */
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success && photoUri != null) {
                // Camera and gallery both hand the image Uri to OcrActivity under "photo_url", and
                // its reply returns through ocrLauncher.
                val intent = Intent(context, OcrActivity::class.java)
                intent.putExtra("photo_url", photoUri)
                ocrLauncher.launch(intent)
            }
        }

    /**
     * 从相册选取图片启动器
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
                val intent = Intent(context, OcrActivity::class.java)
                intent.putExtra("photo_url", result.data?.data!!)
                ocrLauncher.launch(intent)
            }
        }

    /**
     * 从 OCR 返回启动器
     */
    private val ocrLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intentData = result.data
                // Only a non-empty "ocr_result" replaces the input; an empty result keeps what the
                // user had typed, and setting text fires the input TextWatcher, which shows the
                // send button.
                intentData?.getStringExtra("ocr_result")?.let {
                    if (it.isNotEmpty()) {
                        // 将OCR结果填充到输入框
                        binding.clBottom.etInput.setText(it)
                    }
                }
            }
        }

    override fun createBinding(): FragmentChatsBinding {
        return FragmentChatsBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: views and adapters are set up before the observers and flows that write into
     * them, and the TTS observer is registered before any speech can start.
     */
    override fun initView() {
        initStatusBar() // 初始化状态栏
        setUpTitleStyle() // 设置标题样式
        setUpQuestionList() // 初始化默认问题列表
        setUpRcyChat() // 初始化聊天记录列表
        setUpBottomInputView() // 初始化底部输入区域
        setUpTopBarClicks() // 设置顶部按钮点击事件
        registerLifecycleObserver() // 注册生命周期观察者
        subscribeUIData() // 订阅 UI 数据变化
        subscribeWebSocketEvent() // 订阅 WebSocket 事件流
        prepareChatEnvironment() // 检查是否已有聊天记录
        loadChatExample() // 加载默认示例对话
        // launchWhenCreated suspends until the lifecycle is at least CREATED; the session id is
        // set before the native ad loads.
        lifecycleScope.launchWhenCreated {
            chatId = ChatRepository.generateSessionId()
            loadNativeAdIfNeed() // 加载原生广告
        }
    }

    /**
     * 订阅 UI 状态
     */
    fun subscribeUIData() {
        // All three observers use the fragment itself as lifecycle owner, so they stop updating
        // once it is destroyed.
        UserRepository.vipLiveData.observe(this) { // 监听 VIP 状态
            val isVip = UserRepository.isVip()
            binding.ivPro.setImageResource(if (isVip) R.mipmap.tab_ic_vip_act else R.mipmap.tab_ic_vip_def)
            // The free message counter appears only when the task config is active and the user is
            // not VIP, e.g. active task plus VIP hides it.
            binding.tvFreeMsgNum.isVisible = AppPrefs.taskConfig.isActive && !isVip
            binding.tvFreeMsgNum.isEnabled = AppPrefs.getIsTaskButtonClickable()
            binding.tvFreeMsgNum.isClickable = AppPrefs.getIsTaskButtonClickable()
            if (isVip) binding.clBottom.clAdArea.isVisible = false // VIP 隐藏广告
        }

        QuotaRepository.taskStateLiveData.observe(this) { state ->
            state?.let { binding.tvFreeMsgNum.text = it.remainingTimesToday.toString() } // 更新免费剩余次数
        }

        // A null model is ignored; the when has no else branch, so adding a value to GPTChatModel
        // requires a new branch here for this to compile.
        ChatRepository.getChatModel().observe(this) { model ->
            model ?: return@observe
            binding.tvChatModelName.setText(
                when (model) {
                    GPTChatModel.GPT4o -> R.string.gpt_4o
                    GPTChatModel.DEEPSEEK -> R.string.deepseek
                    GPTChatModel.GPT4oMini -> R.string.gpt_4o_mini
                }
            )
        }
    }

    fun setUpTitleStyle() {
        // 设置标题渐变色
        binding.tv1.setTextViewStyles(Color.parseColor("#FF7183FF"), Color.parseColor("#FF6F50EA"))
    }

    /**
     * 初始化状态栏，设置颜色和沉浸式效果
     */
    private fun initStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.color_home_nav).init() // 设置导航栏颜色
    }

    /**
     * 初始化 WebSocket 事件流
     */
    private fun subscribeWebSocketEvent(): Job {
        // launchWhenStarted suspends collection while the fragment is below STARTED and resumes it
        // afterwards, so socket events are only applied to the UI while visible.
        return lifecycleScope.launchWhenStarted {
            viewModel.messages.collect(SocketEventCollector(this@ChatsFragment))
        }
    }

    /**
     * 设置底部输入框及按钮点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpBottomInputView() {
        // The first lambda runs when the keyboard opens with its height, the second when it closes
        // and resets the margin to zero.
        SoftKeyBoardListener().listen(requireActivity(), { height ->
            // 键盘展开时调整输入区域布局
            if (activity == null) return@listen
            // The app bar is collapsed only when there are messages; with an empty list the header
            // stays visible.
            if (chatInfoAdapter.data.isNotEmpty()) {
                binding.appBarLayout.setExpanded(false)
            }
            binding.clBottom.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Lifts the input above the keyboard minus the bottom navigation it already sits
                // over, e.g. keyboard 900 px and navigation 150 px give a 750 px margin.
                bottomMargin = height - requireActivity().findViewById<View>(R.id.bottomNavigation).height
            }
            // Scrolls twice, at 200 ms and again 600 ms later, so the list still ends at the
            // bottom if the layout keeps changing after the first pass.
            lifecycleScope.launch { // 滚动到底部
                delay(200L)
                scrollToBottom()
                delay(600L)
                scrollToBottom()
            }
        }, {
            binding.clBottom.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 0
            }
        })

        binding.clBottom.etInput.addTextChangedListener(object : TextWatcher { // 输入框文字变化监听
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming makes whitespace-only input count as empty, so the OCR and voice
                // buttons stay shown and send stays hidden.
                val isEmpty = s?.trim().isNullOrEmpty() // 判断输入是否为空
                binding.clBottom.ivOcr.isVisible = isEmpty
                binding.clBottom.ivVoice.isVisible = isEmpty
                binding.clBottom.clAudioTip.isVisible = isEmpty && !AppPrefs.getIsHasTryAudioToText()
                binding.clBottom.ivClear.isVisible = !isEmpty
                binding.clBottom.ivSend.isVisible = !isEmpty
                // Fires only when the length is exactly 1000, so the toast shows once when that
                // length is reached, not on every later change.
                if(s != null && s.length == 1000) { // 输入达到1000字时提示
                    getString(R.string.input_limit).shortToast()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.clBottom.ivSend.setOnClickListener { onSendClick(it) } // 发送消息
        binding.clBottom.ivOcr.setOnClickListener { onOcrClick(it) } // OCR图片识别
        binding.clBottom.ivClear.setOnClickListener { onClearClick(it) } // 清除输入框
        // The voice hint is shown until the first recording attempt sets the preference in
        // onVoiceLongPress.
        binding.clBottom.clAudioTip.isVisible = !AppPrefs.getIsHasTryAudioToText() // 语音引导提示
        binding.clBottom.ivVoice.setOnLongClickListener { onVoiceLongPress(it) } // 语音长按录音
        binding.clBottom.ivVoice.setOnTouchListener { v, event -> // 松手结束录音
            if (event.action == MotionEvent.ACTION_UP) {
                // Without the permission, or without a recording whose auto-stop is still pending
                // (a short tap, or a lift after the auto-stop), there is nothing to stop.
                if (XXPermissions.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO) && recordJob?.isActive == true) {
                    recordJob?.cancel()
                    stopRecording()
                }
            }
            // Returning false leaves the event unconsumed, so the view still detects the long
            // press that starts recording.
            false
        }
    }

    /**
     * 设置默认问题列表
     */
    fun setUpQuestionList() {
        binding.rlvQuestion.adapter = chatExampleAdapter
        chatExampleAdapter.setOnItemClickListener { adapter, view, position ->
            onDefaultQuestionClick(adapter, view, position) // 点击示例问题
        }
    }

    /**
     * 设置聊天消息列表
     */
    private fun setUpRcyChat() {
        // Routes actions from chat items back to this fragment; speech, ad and save actions pass
        // the fragment to helper callback classes.
        chatInfoAdapter.callback = object : ChatCallback {
            override fun onFeedbackClick() {
                ToastUtils.showShort(R.string.thanks_for_your_feedback)
            }

            override fun onShareClick(msg: String) {
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, msg)
                }.also {
                    startActivity(Intent.createChooser(it, getString(R.string.share_to)))
                }
            }

            override fun onExpandClick(isExpand: Boolean) {
                if (isExpand) {
                    // Expanding runs the suspend helper expandChatList in lifecycleScope;
                    // collapsing re-expands the app bar and collapses the list.
                    lifecycleScope.launch { expandChatList(this@ChatsFragment) }
                } else {
                    binding.appBarLayout.setExpanded(true)
                    chatInfoAdapter.collapse()
                }
            }

            override fun onEditClick(msg: String) {
                // Editing is ignored while an answer is in progress, so the input cannot be
                // replaced mid-reply.
                if (chatStatus == ChatStatus.IDLE) {
                    binding.clBottom.etInput.setText(msg)
                }
            }

            override fun onSpeechClick(message: ChatState.Message.Answer) {
                // Tapping the message currently being spoken stops it; any other tap clears the
                // speaking flag on the previous message and starts speaking the new one, and
                // currentMessage is not assigned here.
                if (ttsLifecycle.isSpeaking() && currentMessage == message) {
                    ttsLifecycle.stopSpeaking()
                    message.isSpeeching = false
                    chatInfoAdapter.updateItem(message)
                } else {
                    currentMessage?.apply {
                        isSpeeching = false
                        chatInfoAdapter.updateItem(this)
                    }
                    ttsLifecycle.speak(message.content, ChatsSpeechCallback(this@ChatsFragment,message))
                }
            }

            override fun onLinkClick(msg: String) {
                BrowserUtils.openUrl(activity, msg)
            }

            override fun onUnlimitedUseClick() {
                VipActivity.start(requireContext(), PayScene.QuotaExhausted)
                Firebase.analytics.logEvent("click_unlimited_use", null)
            }

            override fun onLookAdToGetFreeClick() {
                // The rewarded ad is shown only while ChatUseManager reports the ad task enabled;
                // otherwise the tap does nothing.
                if(ChatUseManager.isAdTaskEnabled()) {
                    RewardAdManager.displayAd(requireActivity(),OnLookAdToGetFreeClick(this@ChatsFragment))
                }
            }

            override fun onSaveClick(msg: String) {
                Firebase.analytics.logEvent("chat_click_save_diy",null)
                SaveToDiyDialog().apply {
                    confirmCallback = SaveCommandClick(this@ChatsFragment,msg)
                    showDialog(this@ChatsFragment.childFragmentManager)
                }
            }
        }
        binding.rlvChats.adapter = chatInfoAdapter
        (binding.rlvChats.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 关闭 item 变更动画
        binding.rlvChats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Negative dy means the user scrolled up, which shows the to-top button.
                if (dy < 0) {
                    showToTopBtn()
                }
            }
        })
    }

    /**
     * 注册生命周期观察者
     */
    private fun registerLifecycleObserver() {
        lifecycle.addObserver(ttsLifecycle) // TTS 生命周期管理
    }

    /**
     * 加载默认示例问题
     */
    fun loadChatExample() {
        ChatRepository.getDefaultQuestions().onEach { handleLoadChatExampleSuccess(it) }.launchIn(lifecycleScope)
    }

    /**
     * 检查数据库中是否存在聊天记录，若无则模拟机器人开场白
     */
    private fun prepareChatEnvironment() = lifecycleScope.launch {
        // Checks records of type CHAT across every session; the typed opening line is shown only
        // when none exist.
        if (MyDataBase.getDatabase().chatRecordDao().getRecordsByTypes(listOf(ChatType.CHAT)).isEmpty()) {
            mockOpeningLine()
        }
    }

    /**
     * 处理顶部按钮点击事件
     */
    private fun setUpTopBarClicks() {
        binding.tvFreeMsgNum.setOnClickListener {
            onFreeMsgClick(it)
        }
        binding.ivPro.setOnClickListener { onProClick(it) }
        binding.ivSetting.setOnClickListener { onSettingClick(it) }
        binding.clModel.setOnClickListener { onModelClick(it) }
        binding.clToTop.setOnClickListener { onToTopClick(it) }
    }

    private fun onToTopClick(view: View) {
        scrollToTop() // 滚动到顶部
        hideToTopButton()
    }

    private fun onModelClick(view: View) {
        SelectChatModelDialog().showDialog(childFragmentManager)
    }

    private fun onSettingClick(view: View) {
        SettingActivity.start(requireContext())
    }

    private fun onProClick(view: View) {
        VipActivity.start(requireContext(), PayScene.HomePage)
    }

    private fun onFreeMsgClick(view: View) {
        Firebase.analytics.logEvent("click_free_homepage", null)
        TaskActivity.start(requireContext())
    }

    /**
     * 加载原生广告
     */
    private fun loadNativeAdIfNeed() {
        // VIP users get no ad, and the ad area stays hidden.
        if(UserRepository.isVip()) {
            binding.clBottom.clAdArea.isVisible = false
            return
        }

        val adUnitId = "YOUR_NATIVE_AD_UNIT_ID"

        NativeAdManager.displayAd(this,
            adUnitId,
            { nativeAd ->
                binding.clBottom.clAdArea.isVisible = true
                binding.clBottom.adTemplate.isVisible = true
                binding.clBottom.adTemplate.setNativeAd(nativeAd)

                // The native ad is destroyed when the fragment lifecycle reaches DESTROYED; every
                // successful load adds its own observer.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        nativeAd.destroy()
                    }
                }) // 添加原生广告的生命周期观察
            },
            {
                // Load failure hides the whole ad area instead of leaving it empty.
                binding.clBottom.clAdArea.isVisible = false
            })
    }

    private fun showToTopBtn() {
        // Cancelling the previous job restarts the three-second timer, e.g. scrolling up at 0 s
        // and again at 2 s hides the button at 5 s.
        scrollToTopJob?.cancel()
        scrollToTopJob = lifecycleScope.launch {
            binding.clToTop.visibility = View.VISIBLE
            delay(3000)
            binding.clToTop.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent("visit_homepage", null)
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears the speaking message and resets every item's speech state so no item
        // still shows speaking on return.
        currentMessage = null // 清空当前朗读消息
        chatInfoAdapter.resetSpeechState() // 停止所有播放
    }

    private fun hideToTopButton() {
        scrollToTopJob?.cancel()
        binding.clToTop.visibility = View.GONE
    }

    /**
     * 向聊天系统发送用户问题
     * @param question 用户输入的问题文本
     * 根据当前的解锁类型执行不同的处理流程：
     * - VIP 或免费试用：发送问题。
     * - 免费配额已用完：显示广告或购买选项。
     */
    private fun sendQuestion(question: String) {
        // The caller has already appended the question item; only VIP and the two free-trial types
        // actually send it, in a coroutine.
        val type = ChatUseManager.getChatUnlockType()
        when (type) {
            ChatUnlockType.VIP,
            ChatUnlockType.FREE_TRIAL_OF_EACH_DAY,
            ChatUnlockType.FREE_TRIAL_OF_DAY_TASK -> {
                lifecycleScope.launch { sendQuestionCoroutine(question, type) }
            }

            ChatUnlockType.FREE_QUOTA_EXHAUSTED -> {
                // Sending never started, so the status returns to IDLE and the next tap can send
                // again.
                chatStatus = com.veldavia.mateai.constant.ChatStatus.IDLE
                // Appends a prompt card after the question: watch an ad for Ad, unlimited use for
                // VIP, and nothing for other types.
                when (ChatUseManager.getFreeUseType()) {
                    GetFreeUseType.Ad -> chatInfoAdapter.addItem(ChatState.LoadState.LookAdToGetUse)
                    GetFreeUseType.VIP -> chatInfoAdapter.addItem(ChatState.LoadState.Exhausted)
                    else -> Unit
                }
                Firebase.analytics.logEvent("free_quota_exhausted", null)
                // With the ad task enabled the user gets the no-free dialog, otherwise the VIP
                // purchase page directly.
                if (ChatUseManager.isAdTaskEnabled()) {
                    NoFreeDialog().showDialog(childFragmentManager)
                } else {
                    VipActivity.start(requireContext(), PayScene.QuotaExhausted)
                }
            }
        }
    }

    /**
     * 逐字显示机器人开场白并保存到聊天记录
     */
    fun mockOpeningLine() {
        val openingLine = getString(R.string.first_robot_tip)
        // Each Int emitted is a prefix length of the opening line, computed on Dispatchers.Default
        // and applied on the main thread through onEach.
        flow<Int> { mockTyping(openingLine) }
            .flowOn(Dispatchers.Default)
            .onStart {
                chatStatus = ChatStatus.LOADING
                // The first character appears at once so the bubble is visible before typing
                // starts.
                chatInfoAdapter.addItem(ChatState.Message.Answer("", openingLine.substring(0, 1)))
            }
            .onEach { length ->
                chatInfoAdapter.updateLast(openingLine.substring(0, length), "")
            }
            .onCompletion {
                // onCompletion runs whether the flow ends normally, by cancellation or by error;
                // it restores IDLE, shows the full line and saves it as a received CHAT record for
                // chatId.
                chatStatus = ChatStatus.IDLE
                chatInfoAdapter.updateLast(openingLine, "")
                ChatRepository.insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.CHAT,
                        content = openingLine,
                        isReceive = true,
                        sessionId = chatId
                    )
                )
            }.launchIn(lifecycleScope)
    }

    /**
     * 滚动到列表顶部
     */
    fun scrollToTop() {
        // RecyclerView scrolls only as far as its content allows, so the huge negative offset
        // lands at the top.
        binding.rlvChats.scrollBy(0, -Int.MAX_VALUE)
        (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior?.let {
            // Resetting the AppBarLayout.Behavior offset to 0 re-expands the app bar together with
            // the list.
            if (it is AppBarLayout.Behavior) {
                it.topAndBottomOffset = 0
            }
        }
    }

    /**
     * 滚动到列表底部
     */
    fun scrollToBottom() {
        // Same clamping as scrollToTop: Int.MAX_VALUE lands at the last item.
        binding.rlvChats.scrollBy(0, Int.MAX_VALUE)
    }

    /**
     * 点击默认示例问题
     */
    private fun onDefaultQuestionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The analytics event is logged before the IDLE check, so taps while an answer is in
        // progress are still counted.
        val question: String = chatExampleAdapter.data[position].question.also {
            Firebase.analytics.logEvent(
                "click_default_question", bundleOf(
                    "question" to it
                )
            )
        }
        if (chatStatus != ChatStatus.IDLE) {
            return
        }
        // When not connected, a reconnect is started and nothing is added to the list; the user taps again.
        if (!viewModel.isConnected()) {
            viewModel.reConnect()
            getString(R.string.send_failed).shortToast()
            return
        }
        // The app bar collapses and the list scrolls down before the question is appended and
        // sent.
        binding.appBarLayout.setExpanded(false)
        scrollToBottom()
        chatInfoAdapter.addItem(ChatState.Message.Question(question))
        sendQuestion(question)
    }

    private fun onVoiceLongPress(v: View): Boolean {
        // Without the microphone permission the long press only requests it and is consumed; the
        // user must long-press again to record.
        if (!XXPermissions.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request { _, _ -> }
            return true
        }
        // Records the microphone as AAC in an MPEG-4 container into audioFile, then stores the
        // start time used for the duration.
        audioRecorder.prepare(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, audioFile)
        audioRecorder.start()
        recordStartTime = System.currentTimeMillis()
        // Marks voice input as tried, so the voice hint stays hidden from now on.
        AppPrefs.setIsHasTryAudioToText(true)
        binding.recordCover.visibility = View.VISIBLE
        binding.clBottom.clAudioTip.isVisible = false
        binding.clBottom.ivVoice.startAnimation(recordAnim)
        binding.clBottom.ivVoice.setImageResource(R.drawable.btn_record_ing)
        // Cancels any previous auto-stop before starting a new one for this recording.
        recordJob?.cancel()
        recordJob = lifecycleScope.launch { stopRecordingAfterDelay(this@ChatsFragment) }
        return true
    }

    /**
     * 点击发送按钮
     */
    private fun onSendClick(view: View) {
        // The keyboard is hidden even if sending is then refused.
        view.hideKeyboard()
        // The send button is only visible while trimmed input is non-empty, so this is normally
        // non-blank, though it is sent untrimmed.
        val question = binding.clBottom.etInput.text.toString()
        if (chatStatus != ChatStatus.IDLE) {
            return
        }
        if (!viewModel.isConnected()) {
            viewModel.reConnect()
            getString(R.string.send_failed).shortToast()
            return
        }
        // The input is cleared only after the status and connection checks pass, so a failed send
        // keeps the typed text.
        binding.clBottom.etInput.setText("")
        chatInfoAdapter.addItem(ChatState.Message.Question(question))
        sendQuestion(question)
    }

    private fun onOcrClick(view: View) {
        view.hideKeyboard()
        showSelectPhotoDialog()
    }

    private fun onClearClick(view: View) {
        binding.clBottom.etInput.setText("")
        // Lets the cleared input open the soft keyboard again when focused.
        binding.clBottom.etInput.showSoftInputOnFocus = true
    }

    /**
     * 显示选择拍照或图库的弹窗
     */
    private fun showSelectPhotoDialog() {
        SelectPhotoDialog().apply {
            // The camera path needs the CAMERA permission; when every requested permission is
            // granted, captureCameraPhoto receives this dialog.
            onCameraSelected = {
                XXPermissions.with(this@ChatsFragment.requireActivity())
                    .permission(Manifest.permission.CAMERA)
                    .request { _, allGranted ->
                        if (allGranted) {
                            // launchWhenCreated waits until the fragment is at least CREATED
                            // before capturing.
                            this@ChatsFragment.lifecycleScope.launchWhenCreated {
                                captureCameraPhoto(this@apply)
                            }
                        }
                    }
            }
            onGallerySelected = {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }
                pickImageLauncher.launch(intent)
            }
        }.showDialog(childFragmentManager)
    }

    /**
     * 发送音频进行语音转文字（STT）
     */
    private fun audioToText() {
        // Duration in whole seconds by integer division, e.g. 4700 ms becomes "4".
        val time = ((recordEndTime - recordStartTime) / 1000).toString()
        ChatRepository.audioToText(audioFile, time)
            .onEach {
                // Every emission goes to all three handlers, in this order: loading, failure,
                // success.
                handleAudioToTextLoading(it)
                handleAudioToTextFailure(it)
                handleAudioToTextSuccess(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * 停止录音，保存文件并上传
     */
    fun stopRecording() {
        // The end time is taken after the recorder stops; stopping also restores the idle icon and
        // starts speech-to-text upload.
        audioRecorder.stop()
        recordEndTime = System.currentTimeMillis()
        binding.recordCover.visibility = View.GONE
        binding.clBottom.ivVoice.clearAnimation()
        binding.clBottom.ivVoice.setImageResource(R.drawable.btn_record_normal)
        audioToText()
    }
}
