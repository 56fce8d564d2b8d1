package com.veldavia.mateai.ui.chat

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.ad.RewardAdManager
import com.veldavia.mateai.adapter.ImageStyleAdapter
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ChatRequest
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.constant.FuncType
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.ActivityChatBinding
import com.veldavia.mateai.databinding.PopupChatMoreBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.AnalyzeDataDialog
import com.veldavia.mateai.dialog.DeleteChatHistoryDialog
import com.veldavia.mateai.dialog.IntroFuncDialog
import com.veldavia.mateai.dialog.NoFreeDialog
import com.veldavia.mateai.dialog.SaveToDiyDialog
import com.veldavia.mateai.dialog.SelectChatModelDialog
import com.veldavia.mateai.dialog.SelectPhotoDialog
import com.veldavia.mateai.dialog.VisualInputDialog
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.manager.GetFreeUseType
import com.veldavia.mateai.manager.TextToSpeechLifecycle
import com.veldavia.mateai.net.base.onFailure
import com.veldavia.mateai.net.base.onLoading
import com.veldavia.mateai.net.base.onSuccess
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.respository.FuncRepository
import com.veldavia.mateai.respository.QCloudRepository
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.chat.adapter.ChatInfoAdapter
import com.veldavia.mateai.ui.ocr.OcrActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.text2img.ImageDetailActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.BrowserUtils
import com.veldavia.mateai.utils.ChatUtil
import com.veldavia.mateai.utils.ImageUtils
import com.veldavia.mateai.utils.SoftKeyBoardListener
import com.veldavia.mateai.utils.clickAnim
import com.veldavia.mateai.utils.kt.awaitNextLayout
import com.veldavia.mateai.utils.kt.dp2px
import com.veldavia.mateai.utils.kt.shortToast
import com.veldavia.mateai.viewmodel.WebSocketViewModel
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recorder.AudioRecorder
import app.ai.state.ChatCallback
import app.ai.state.ChatSessionItem
import app.ai.state.ChatState
import java.io.File

/**
 * Must be started with an EXTRA_CHAT_PARAMS extra, as start in the companion does, because
 * mChatParam reads it with a non-null assertion.
 */
class AiChatActivity : BaseActivity<ActivityChatBinding>() {

    /**
     * Keys the history load, the context lookup in startAskChatModel and saveChat.
     * prepareChatEnvironment sets it from the stored item for history sessions or from
     * ChatRepository.generateSessionId() for new ones, and a subtype it does not list leaves it at
     * 0.
     */
    var sessionId = 0

    /**
     * Sent as msgId in every ChatRequest and saveChat call. It is set to functionItem.id for
     * Explore sessions and to the last stored record's funcId when history loads; otherwise it
     * stays 0.
     */
    var msgId = 0
    /**
     * Holds the answer whose speech was last started, so onSpeechClick can tell a second tap on
     * the same row, which stops speech, from a tap on another row, which switches the speaking
     * row.
     */
    var playingMessage: ChatState.Message.Answer? = null

    /**
     * Read once, lazily, and then the same instance is reused, so flags such as firstQuestion and
     * the file or photo fields that the dialogs fill in stay mutated for the whole screen. A
     * missing extra throws on first access.
     */
    val mChatParam by lazy {
        intent.getParcelableExtra<ChatSessionItem>(EXTRA_CHAT_PARAMS)!!
    }
    /**
     * Acts as the gate for sending and clearing: the send button and the clear-chat action do
     * nothing unless this is IDLE. This class sets WAITING when a request starts and sets IDLE
     * back only on an exhausted quota or an analyse-file failure.
     */
    var chatStatus = ChatStatus.IDLE
    /**
     * Target of the camera capture, written just before takePhotoLauncher is launched and read
     * again in its result callback.
     */
    var photoUri: Uri? = null
    val chatInfoAdapter by lazy { ChatInfoAdapter() }
    private val viewModel: WebSocketViewModel by viewModels()

    override fun createBinding(): ActivityChatBinding = ActivityChatBinding.inflate(layoutInflater)

    /**
     * Becomes a lifecycle observer of this activity in registerLifecycleObserver, so it receives
     * the activity's lifecycle events.
     */
    private val ttsLifecycle = TextToSpeechLifecycle()
    /**
     * Coroutine that hides the scroll-to-top button after a delay; replacing or cancelling it
     * stops a pending hide.
     */
    private var toTopJob: Job? = null
    /**
     * setUpRcyChat runs before prepareChatEnvironment because the environment step adds greetings
     * or history rows to chatInfoAdapter and waits for the list's layout, which needs the adapter
     * attached.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setUpStatusBar()
        setUpChatModel()
        setUpRcyChat()
        setUpBottomInputView()
        subscribeWebSocketEvent()
        registerLifecycleObserver()
        prepareChatEnvironment()
        setUpTopBarListeners()
        subscribeLiveData()
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_aichat_page", null)
        loadNativeAdIfNeed()
    }

    /**
     * Clears the speaking marker and the adapter's speech icons whenever the screen leaves the
     * foreground, so no row still shows as speaking when the user returns.
     */
    override fun onPause() {
        super.onPause()
        playingMessage = null
        chatInfoAdapter.resetSpeechState()
    }

    /**
     * Both observers ignore stale input: the VIP observer asks UserRepository.isVip() again
     * instead of using the emitted value, and a null task state leaves the counter text unchanged.
     */
    private fun subscribeLiveData() {
        UserRepository.vipLiveData.observe(this) {
            // Becoming VIP removes unlock tips from the list and hides the ad area. Losing VIP
            // does not bring the ad back here, because only the counter's visibility is
            // recomputed.
            if (UserRepository.isVip()) {
                chatInfoAdapter.removeUnlockTips()
                binding.clBottom.clAdArea.isVisible = false
            }
            // The free-message counter shows only while the task configuration is active and the
            // user is not VIP. Tapping it opens TaskActivity.
            binding.tvFreeMsgNum.isVisible = AppPrefs.taskConfig.isActive && !UserRepository.isVip()
        }

        QuotaRepository.taskStateLiveData.observe(this) {
            if (it != null) {
                binding.tvFreeMsgNum.text = it.remainingTimesToday.toString()
            }
        }
    }


    /**
     * Pulses the voice button while a recording runs; it is started on long-press and cleared in
     * stopRecording.
     */
    private val recordAnim by lazy { AnimationUtils.loadAnimation(this, R.anim.scale_anim) }
    private val audioRecorder by lazy { AudioRecorder() }
    /**
     * A single fixed file in the cache directory, so each recording overwrites the previous one.
     * The .m4a name matches the MPEG_4 and AAC settings passed to prepare.
     */
    private val audioFile by lazy { File(mContext.cacheDir, "audio.m4a") }
    /**
     * recordStartTime and recordEndTime are wall-clock milliseconds whose difference becomes the
     * duration sent with the audio upload.
     */
    private var recordStartTime = 0L
    private var recordEndTime = 0L
    /**
     * Holds the 60-second auto-stop timer; the touch listener uses its isActive state to tell
     * whether a recording is still running.
     */
    private var recordJob:Job? = null
    private val imageStyleAdapter by lazy { ImageStyleAdapter() }
    /**
     * Reached either from the 60-second timer or from a finger lift while that timer is active. It
     * stops the recorder, restores the button and cover, and then sends audioFile for
     * transcription.
     */
    fun stopRecording() {
        audioRecorder.stop()
        recordEndTime = System.currentTimeMillis()
        binding.recordCover.isVisible = false
        binding.clBottom.ivVoice.clearAnimation()
        binding.clBottom.ivVoice.setImageResource(R.drawable.btn_record_normal)
        audioToText()
    }

    /**
     * Runs nextAction only for the VIP and free-trial unlock types, consuming one unlock first. An
     * exhausted quota instead resets chatStatus, adds a status row and opens either the no-free
     * dialog or the VIP page. Any other unlock type drops the action silently.
     */
    private fun checkFreeQuota(nextAction: () -> kotlin.Unit) {
        when (val type = ChatUseManager.getChatUnlockType()) {
            ChatUnlockType.VIP, ChatUnlockType.FREE_TRIAL_OF_EACH_DAY,
            ChatUnlockType.FREE_TRIAL_OF_DAY_TASK -> {
                ChatUseManager.consumeUnlock(type)
                nextAction()
            }

            ChatUnlockType.FREE_QUOTA_EXHAUSTED ->{
                chatStatus = ChatStatus.IDLE
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("free_quota_exhausted", null)
                // The when is an expression with no else branch, so it has to cover every
                // GetFreeUseType. Ad maps to the watch-an-ad row and VIP to the exhausted row.
                val loadState = when (ChatUseManager.getFreeUseType()) {

                    GetFreeUseType.Ad -> ChatState.LoadState.LookAdToGetUse
                    GetFreeUseType.VIP -> ChatState.LoadState.Exhausted
                }
                chatInfoAdapter.addItem(loadState)
                // When a rewarded ad can still be watched, the no-free dialog is shown; otherwise
                // the user goes straight to the VIP page with the QuotaExhausted scene.
                if (QuotaRepository.canWatchAd()) {
                    NoFreeDialog().showDialog(supportFragmentManager)
                }else{
                    VipActivity.start(this, PayScene.QuotaExhausted)
                }
            }

            else -> {
            }
        }

    }

    /**
     * Collection runs only while the activity is at least resumed. It is suspended while paused
     * and ends with the lifecycle, and every websocket message goes to WebSocketEventCollector
     * with this activity.
     */
    private fun subscribeWebSocketEvent() = lifecycleScope.launchWhenResumed {
        viewModel.messages.collect(WebSocketEventCollector(this@AiChatActivity))
    }

    /**
     * Loading sets WAITING and adds a spinner row. Every emitted result, not only a success, is
     * passed first to text2ImgOnSuccess and then to Text2ImageFailureHandler, with the original
     * prompt kept for the success path.
     */
    fun text2Img(prompt: String) {
        FuncRepository.textToImage(prompt)
            .onLoading {
                chatStatus = ChatStatus.WAITING
                chatInfoAdapter.addItem(ChatState.LoadState.Loading)
            }
            .onEach {
                text2ImgOnSuccess(it, prompt)
                Text2ImageFailureHandler(this).invoke(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun audioToText() {
        // Whole seconds by integer division, for example 2500 ms becomes 2, and anything under a
        // second is sent as "0".
        val duration = (recordEndTime - recordStartTime) / 1000

        // Loading and failure are ignored. On success the transcript replaces the input text, and
        // the text watcher then shows the send button.
        ChatRepository.audioToText(audioFile, duration.toString())
            .onLoading { }
            .onFailure { }
            .onSuccess { textBean ->
                binding.clBottom.etInput.setText(textBean.text)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Returns the launched Job. The context list is read on the IO dispatcher before saveChat
     * runs, so the stored history it sees does not yet contain this prompt.
     */
    fun startAskChatModel(prompt: String, imgUrl: String = "", showLoading: Boolean = true) =
        lifecycleScope.launch {
            val systemPrompt = ChatUtil.getSystemPrompt(mChatParam)
            val contextList = withContext(Dispatchers.IO) {
                ChatUtil.getContextList(sessionId, prompt, systemPrompt)
            }
            // Any attached image URL forces the "gpt" model name; a text-only question uses
            // whatever model ChatRepository currently holds.
            val modelName = if (imgUrl.isNotEmpty()) "gpt" else ChatRepository.modelName
            val request = ChatRequest(userContent = prompt,
                systemPrompt = systemPrompt,
                msgList = contextList,
                msgId = msgId,
                imgUrl = imgUrl,
                modelName = modelName)
            val requestStr = Gson().toJson(request)
            // WAITING is set before sending, so a second tap on send is rejected while this
            // request is pending. showLoading false lets a caller that already added a spinner row
            // avoid a second one.
            chatStatus = ChatStatus.WAITING
            if (showLoading) chatInfoAdapter.addItem(ChatState.LoadState.Loading)
            viewModel.sendMessage(requestStr)
            // Stores the outgoing prompt with an empty answer, under the same sessionId and msgId
            // used in the request.
            ChatRepository.saveChat(mChatParam, sessionId, msgId, false, prompt, "")
        }

    /**
     * Shows the compressed preview and a spinning loader and disables send, then starts the
     * upload. VisualInputUploadListener gets the params, mask and loader so it can report the
     * outcome on this strip.
     */
    fun uploadVisualInputPhoto(chatParams: ChatSessionItem.VisualInput, photoPath: String) =
        lifecycleScope.launch {
            with(binding.clBottom.layoutVisualInput) {
                Glide.with(this@AiChatActivity)
                    .load(chatParams.cacheCompressPhotoPath)
                    .into(ivPhoto)
                ivLoading.startAnimation(AnimationUtils.loadAnimation(this@AiChatActivity,
                    R.anim.rotate))
                ivLoading.isVisible = true
                binding.clBottom.ivSend.isEnabled = false

                val uploadListener = VisualInputUploadListener(this@AiChatActivity, chatParams, mask, ivLoading)
                // A string starting with "content:" is treated as a content URI and uploaded
                // through the resolver-based call; anything else is treated as a file path.
                if (photoPath.startsWith("content:")) {
                    QCloudRepository.uploadFileByUri(photoPath.toUri(), uploadListener)
                } else {
                    QCloudRepository.uploadPhotoByRealPath(photoPath, uploadListener)
                }
            }
        }


    /**
     * From Android 10 (API 29) on, no storage permission is requested. Below that, both storage
     * permissions must be granted; a denial does nothing, and after a grant the download waits
     * until the activity is at least started.
     */
    private fun downloadAndSavedGallery(imgUrl: String, callSystemShare: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadImageToGallery(imgUrl, callSystemShare)
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { _, allGranted ->
                    if (allGranted) {
                        lifecycleScope.launchWhenStarted {
                            downloadImageToGallery(imgUrl, callSystemShare)
                        }
                    }
                }
        }
    }


    /**
     * Loads the full image as a bitmap and saves it under a millisecond-timestamp name such as
     * 1700000000000.jpg. A null URI from the save ends silently with no toast and no share, and
     * sharing happens only after a successful save.
     */
    private fun downloadImageToGallery(url: String, shareImage: Boolean) {
        Glide.with(mContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    val uriSaved =
                        ImageUtils.saveBitmapToGallery(resource, this@AiChatActivity, "${System.currentTimeMillis()}.jpg")
                    if (uriSaved == null) return
                    ToastUtils.showShort("Image saved to gallery")
                    if (shareImage) {
                        shareImage(uriSaved)
                    }
                }

                // The bitmap is only used inside onResourceReady, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtils.showShort("Failed to download image")
                }
            })
    }

    /**
     * Sends the saved MediaStore URI through a chooser. The read-grant flag lets the chosen app
     * open the URI.
     */
    private fun shareImage(uri: Uri) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        mContext.startActivity(Intent.createChooser(shareIntent, "Share Image"))
        ToastUtils.showShort("uri:$uri")
    }


    /**
     * The input box is cleared first. Each special session kind takes its own path only while
     * firstQuestion is true; later questions, and session kinds that are not special, fall through
     * to the plain question at the end.
     */
    fun sendQuestion(input: String) {
        binding.clBottom.etInput.setText("")
        when (mChatParam) {

            is ChatSessionItem.Explore -> {
                (mChatParam as ChatSessionItem.Explore).run {
                    // Explore shows and sends the prompt built from the function's stored answer
                    // plus the user input, not the raw input.
                    if (firstQuestion) {
                        firstQuestion = false
                        val prompt = ChatUtil.buildFunctionPrompt(functionItem.answer, input)
                        chatInfoAdapter.addItem(ChatState.Message.Question(prompt))
                        startAskChatModel(prompt)
                        return
                    }
                }
            }

            is ChatSessionItem.AnalyseData -> {
                (mChatParam as ChatSessionItem.AnalyseData).run {
                    if (firstQuestion && analyzeFileUri != null) {
                        // This needs the file chosen in the AnalyzeDataDialog opened at start.
                        // Both fields are only filled by that dialog's callback; without a file the
                        // question takes the plain path below.
                        chatInfoAdapter.addItem(ChatState.AnalyseFile(analyzeFileName!!))
                        // Loading marks the chat WAITING with a spinner, and failure returns it to
                        // IDLE. Each emitted result is passed to onAnalyseFileSuccess together
                        // with the user's original input.
                        FuncRepository.analyseFile(analyzeFileUri!!)
                            .onLoading {
                                chatStatus = ChatStatus.WAITING
                                chatInfoAdapter.addItem(ChatState.LoadState.Loading)
                            }
                            .onFailure {
                                chatStatus = ChatStatus.IDLE
                            }
                            .onEach {
                                onAnalyseFileSuccess(it, mChatParam, input, this@AiChatActivity)
                            }
                            .launchIn(lifecycleScope)
                        return
                    }
                }
            }

            is ChatSessionItem.CreateImage -> {
                (mChatParam as ChatSessionItem.CreateImage).run {
                    // CreateImage hides the style picker and shows the user's raw text, but sends
                    // text2Img the prompt that combines that text with the selected style name.
                    if (firstQuestion) {
                        firstQuestion = false
                        binding.clBottom.layoutCreateImage.root.isVisible = false
                        val style = imageStyleAdapter.selectedStyleName
                        val prompt = ChatUtil.buildImagePrompt(input, style)
                        chatInfoAdapter.addItem(ChatState.Message.Question(input))
                        text2Img(prompt)
                        return
                    }
                }
            }

            is ChatSessionItem.VisualInput -> {
                (mChatParam as ChatSessionItem.VisualInput).run {
                    // The uploaded photo URL travels as imgUrl, which makes startAskChatModel use
                    // the "gpt" model. If uploadPhotoUrl is still empty, the question goes out as
                    // plain text on the current model.
                    if (firstQuestion) {
                        firstQuestion = false
                        binding.clBottom.layoutVisualInput.root.isVisible = false
                        chatInfoAdapter.addItem(ChatState.VisualInput(cacheCompressPhotoPath,
                            input))
                        startAskChatModel(input, uploadPhotoUrl)
                        return
                    }
                }
            }

            else -> {

            }
        }
        // This is the default path: the raw input is shown and sent with a spinner row.
        chatInfoAdapter.addItem(ChatState.Message.Question(input))
        startAskChatModel(input)
    }

    /**
     * Cancelling the timer first stops a pending hide from running after the button has already
     * been hidden here.
     */
    private fun hideToTopButton() {
        toTopJob?.cancel()
        binding.clToTop.isVisible = false
    }

    /**
     * Rebuilds the list from the database records of one session. Stored replies become Answer
     * rows with their reasoning text, and all other records become Question rows. msgId is also
     * taken from the last record.
     */
    private suspend fun loadChatHistory(sessionId: Int): List<ChatState> {
        val myDataBaseDao = MyDataBase.getDatabase().chatRecordDao()
        val historyData = myDataBaseDao.getRecordsBySessionId(sessionId)
        historyData.lastOrNull()?.let { msgId = it.funcId }
        val messages = historyData.map {
            if (it.isReceive) ChatState.Message.Answer(it.reasonContent, it.content)
            else ChatState.Message.Question(it.content)
        }
        // An empty history skips setList and the layout wait. AiCommand relies on the empty
        // result to add its greeting instead.
        if (messages.isEmpty()) return messages
        chatInfoAdapter.setList(messages)
        // Waits for the RecyclerView to lay out the new rows before scrolling, because before
        // layout there is no content height to scroll through.
        binding.rlvChats.awaitNextLayout()
        scrollToBottom()
        return messages
    }

    /**
     * VIP users get no ad. Otherwise a loaded ad fills the template and is destroyed with the
     * activity through a lifecycle observer, and a failed load hides the whole ad area.
     */
    private fun loadNativeAdIfNeed() {
        if (UserRepository.isVip()) {
            binding.clBottom.clAdArea.isVisible = false
            return
        }
        NativeAdManager.displayAd(this,
            "YOUR_NATIVE_AD_UNIT_ID",
            { nativeAd: NativeAd ->
                binding.clBottom.clAdArea.isVisible = true
                binding.clBottom.adTemplate.isVisible = true
                binding.clBottom.adTemplate.setNativeAd(nativeAd)
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        nativeAd.destroy()
                    }
                })
            }, {
                binding.clBottom.clAdArea.isVisible = false
            })
    }

    /**
     * Runs as a lifecycle-scoped coroutine, because loadChatHistory suspends on the database and
     * on layout. History kinds reuse their stored sessionId; new kinds get a fresh one and show a
     * greeting, tool layout or picker dialog.
     */
    private fun prepareChatEnvironment() = lifecycleScope.launch {
        when (mChatParam) {

            is ChatSessionItem.ExploreHistory -> {
                val params = mChatParam as ChatSessionItem.ExploreHistory
                sessionId = params.sessionId
                loadChatHistory(sessionId)
            }

            is ChatSessionItem.Explore -> {
                sessionId = ChatRepository.generateSessionId()
                val params = mChatParam as ChatSessionItem.Explore
                msgId = params.functionItem.id
                // Explore starts with the function's question as the greeting, and msgId is set to
                // the function id so later requests and saves carry it.
                chatInfoAdapter.addItem(ChatState.LoadState.Greeting(params.functionItem.question))
            }

            is ChatSessionItem.HomePageHistory -> {
                val params = mChatParam as ChatSessionItem.HomePageHistory
                sessionId = params.sessionId
                loadChatHistory(sessionId)
            }

            is ChatSessionItem.AiToolPrompt -> {
                sessionId = ChatRepository.generateSessionId()
                val params = mChatParam as ChatSessionItem.AiToolPrompt
                chatInfoAdapter.addItem(ChatState.LoadState.Greeting(getString(params.promptTool.getChatTipRes())))
            }

            is ChatSessionItem.AiToolHistory -> {
                val params = mChatParam as ChatSessionItem.AiToolHistory
                sessionId = params.sessionId
                loadChatHistory(sessionId)
            }

            is ChatSessionItem.AiCommand -> {
                val params = mChatParam as ChatSessionItem.AiCommand
                params.aiCommandEntity.run {
                    // Inside aiCommandEntity.run, a bare sessionId means the character's own
                    // property. The this@AiChatActivity qualifier is what assigns and reads the
                    // activity's field.
                    this@AiChatActivity.sessionId = sessionId
                    // The assistant's icon and title are applied before history rows are set, and
                    // a greeting using the character's description appears only when the session
                    // has no stored records.
                    chatInfoAdapter.setAssistantInfo(diyIcon.iconRes, title)
                    if (loadChatHistory(this@AiChatActivity.sessionId).isEmpty()) {
                        chatInfoAdapter.addItem(ChatState.LoadState.Greeting(description))
                    }
                }
            }

            is ChatSessionItem.AnalyseData -> {
                sessionId = ChatRepository.generateSessionId()
                val params = mChatParam as ChatSessionItem.AnalyseData
                // The file picker dialog writes the chosen URI and name straight into the shared
                // params object; sendQuestion reads those fields on the first question. The intro
                // guide, when still due, is opened right after the picker.
                AnalyzeDataDialog().run {
                    onFileSelected = { analyzeFileUri, analyzeFileName ->
                        params.analyzeFileUri = analyzeFileUri
                        params.analyzeFileName = analyzeFileName
                    }
                    showDialog(supportFragmentManager)
                }
                if (AppPrefs.isNeedShowAnalyzeDataGuide()) {
                    IntroFuncDialog.newInstance(FuncType.ANALYSE_DATA).showDialog(supportFragmentManager)
                }
            }

            is ChatSessionItem.CreateImage -> {
                sessionId = ChatRepository.generateSessionId()
                if (AppPrefs.isNeedShowCreateImageGuide()) {
                    IntroFuncDialog.newInstance(FuncType.CREATE_IMAGE).showDialog(supportFragmentManager)
                }
                showCreateImageLayout()
            }

            is ChatSessionItem.LogoDesign -> {
                sessionId = ChatRepository.generateSessionId()
                if (AppPrefs.isNeedShowLogoDesignGuide()) {
                    IntroFuncDialog.newInstance(FuncType.LOGO_DESIGN).showDialog(supportFragmentManager)
                }
            }

            is ChatSessionItem.VisualInput -> {
                sessionId = ChatRepository.generateSessionId()
                val params = mChatParam as ChatSessionItem.VisualInput
                // After a photo is picked, the dialog closes, the path is stored as the preview
                // source, the photo strip is shown and the upload starts with that same path.
                VisualInputDialog().run {
                    photoCallback = { visualInputPhotoPath ->
                        dismiss()
                        params.cacheCompressPhotoPath = visualInputPhotoPath
                        showVisualInput()
                        uploadVisualInputPhoto(params, visualInputPhotoPath)
                    }
                    showDialog(supportFragmentManager)
                }
                if (AppPrefs.isNeedShowVisualInputGuide()) {
                    IntroFuncDialog.newInstance(FuncType.VISUAL_INPUT).showDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * The sample text also triggers the text watcher, so send is visible at once. The style list
     * gets imageStyleAdapter, whose selection sendQuestion later reads.
     */
    private fun showCreateImageLayout() {
        binding.clBottom.etInput.setText(R.string.create_image_sample_input)
        binding.clBottom.layoutCreateImage.root.isVisible = true
        binding.clBottom.layoutCreateImage.rcyImgStyle.run {
            adapter = imageStyleAdapter
            addItemDecoration(ImageStyleItemDecoration())
        }
    }

    fun scrollToBottom() {
        // RecyclerView stops scrolling at the end of its content, so the huge offset simply means
        // as far down as the list goes.
        binding.rlvChats.scrollBy(0, Int.MAX_VALUE)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpBottomInputView() {

        // While the soft keyboard is open, the bottom bar is lifted by the keyboard height and the
        // list jumps to its newest rows; closing the keyboard drops the margin back to 0.
        SoftKeyBoardListener().setListener(this, { keyboardHeight ->
            // open
            binding.clBottom.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = keyboardHeight
            }
            lifecycleScope.launch {
                scrollToBottom()
            }
        }, {
            // close
            binding.clBottom.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 0
            }
        })

        binding.clBottom.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, so for input like "   " the OCR and voice
                // buttons show and send stays hidden.
                val empty = sequence?.trim().isNullOrEmpty()
                binding.clBottom.run {
                    ivOcr.isVisible = empty
                    ivVoice.isVisible = empty
                    // The audio hint shows only until the first recording, because the long-press
                    // handler sets that flag.
                    clAudioTip.isVisible = empty && !AppPrefs.getIsHasTryAudioToText()
                    ivClear.isVisible = !empty
                    ivSend.isVisible = !empty
                }
                // The toast fires only when the text length is exactly 1000 characters.
                if (sequence?.length == 1000) shortToast(getString(R.string.input_limit))
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // The checks run in this order: non-empty text, an IDLE chat, a live connection and then
        // the quota. A dropped connection triggers a reconnect, shows a send-failed toast and
        // discards the tap, so the user must send again, and no quota is consumed on that path.
        binding.clBottom.ivSend.setOnClickListener {
            it.clickAnim()
            val input = binding.clBottom.etInput.text.toString()
            if (input.isEmpty()) return@setOnClickListener
            if (chatStatus != ChatStatus.IDLE) return@setOnClickListener
            if (!viewModel.isConnected()) {
                viewModel.reConnect()
                shortToast(getString(R.string.send_failed))
                return@setOnClickListener
            }
            checkFreeQuota { sendQuestion(input) }
        }

        binding.clBottom.ivOcr.setOnClickListener {
            it.clickAnim()
            showSelectPhotoDialog()

        }

        binding.clBottom.ivClear.setOnClickListener {
            binding.clBottom.etInput.setText("")
            // Clearing also re-enables the soft keyboard on focus for the input field.
            binding.clBottom.etInput.showSoftInputOnFocus = true
        }
        
        binding.clBottom.clAudioTip.isVisible = !AppPrefs.getIsHasTryAudioToText()

        // Without microphone permission, a long-press only asks for it and returns true, so
        // recording starts only on a later long-press once it is granted. With permission it
        // records into audioFile, marks the audio hint as used, shows the cover and animation, and
        // arms a fresh 60-second auto-stop.
        binding.clBottom.ivVoice.setOnLongClickListener {
            if (!XXPermissions.isGranted(this@AiChatActivity, Manifest.permission.RECORD_AUDIO)) {
                XXPermissions.with(this@AiChatActivity).permission(Manifest.permission.RECORD_AUDIO).request { _, _ -> }
                return@setOnLongClickListener true
            }
            audioRecorder.prepare(MediaRecorder.AudioSource.MIC,
                MediaRecorder.OutputFormat.MPEG_4,
                MediaRecorder.AudioEncoder.AAC,
                audioFile)
            audioRecorder.start()
            recordStartTime = System.currentTimeMillis()
            AppPrefs.setIsHasTryAudioToText(true)
            binding.recordCover.isVisible = true
            binding.clBottom.clAdArea.isVisible = false
            binding.clBottom.ivVoice.startAnimation(recordAnim)
            binding.clBottom.ivVoice.setImageResource(R.drawable.btn_record_ing)
            // Any earlier timer is cancelled first, so only the newest recording can be stopped by
            // the timeout.
            recordJob?.cancel()
            recordJob =  lifecycleScope.launch {
                delay(60_000L)
                stopRecording()
            }
            return@setOnLongClickListener true
        }

        // Lifting the finger during a recording (its 60-second timer still pending) cancels the
        // timer and stops the recorder; a short tap or a lift after the auto-stop does nothing.
        binding.clBottom.ivVoice.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && XXPermissions.isGranted(this@AiChatActivity,
                    Manifest.permission.RECORD_AUDIO) && recordJob?.isActive == true) {
                recordJob?.cancel()
                stopRecording()
            }
            // Returning false leaves the event unconsumed, so the view's own long-click detection
            // still receives the touch stream.
            false
        }

        // This only hides the attached-file strip.
        binding.clBottom.layoutAnalyseData.ivDeleteFileInfo.setOnClickListener {
            binding.clBottom.layoutAnalyseData.root.isVisible = false
        }

    }

    private fun setUpChatModel() {

        // A null model is ignored. The when has no else, so every GPTChatModel value must map to a
        // label here.
        ChatRepository.getChatModel().observe(this) {
            if (it == null) return@observe
            binding.tvChatModelName.setText(when (it) {
                GPTChatModel.DEEPSEEK -> R.string.deepseek
                GPTChatModel.GPT4oMini -> R.string.gpt_4o_mini
                GPTChatModel.GPT4o -> R.string.gpt_4o
            })
        }

        binding.clModel.setOnClickListener {
            SelectChatModelDialog().showDialog(supportFragmentManager)
        }
    }

    private fun setUpTopBarListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.clToTop.setOnClickListener {
            // Scrolling by the most negative offset reaches the top, because the list clamps at
            // its first row.
            binding.rlvChats.scrollBy(0, -Int.MAX_VALUE)
            hideToTopButton()
        }

        // Only upward scrolls (negative dy) show the to-top button; scrolling down leaves its
        // timer running.
        binding.rlvChats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) {
                    showToTopBtn()
                }
            }
        })

        // The empty listener makes the recording cover clickable, so taps on it are consumed
        // instead of reaching the views underneath while recording.
        binding.recordCover.setOnClickListener {

        }
        binding.ivMore.setOnClickListener {
            showMorePopUpWindow()
        }

        binding.tvFreeMsgNum.setOnClickListener {
            TaskActivity.start(this)
        }
    }

    private fun setUpStatusBar() {
        // Uses light status-bar icons over statusView and colours the navigation bar.
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.color_home_nav).init()
    }

    private fun setUpRcyChat() {
        chatInfoAdapter.callback = object : ChatCallback {

            override fun onEditClick(msg: String) {
                // Tapping edit copies an earlier message into the input only while no request is
                // pending.
                if (chatStatus == ChatStatus.IDLE) binding.clBottom.etInput.setText(msg)
            }

            override fun onShareImageClick(imgUrl: String) {
                downloadAndSavedGallery(imgUrl, true)
            }

            // A second tap on the answer that is speaking stops speech and clears its flag. Any
            // other tap clears the flag on the previously playing answer and starts speaking this
            // one, with AiChatSpeechCallback reporting its progress.
            override fun onSpeechClick(message: ChatState.Message.Answer) {
                if (ttsLifecycle.isSpeaking() && playingMessage == message) {
                    ttsLifecycle.stopSpeaking()
                    message.isSpeeching = false
                    chatInfoAdapter.updateItem(message)
                } else {
                    playingMessage?.let {
                        it.isSpeeching = false
                        chatInfoAdapter.updateItem(it)

                    }
                    ttsLifecycle.speak(message.content, AiChatSpeechCallback(this@AiChatActivity, message))
                }

            }

            // The rewarded ad opens only while QuotaRepository still allows watching, and
            // LookAdRewardCallback receives the outcome.
            override fun onLookAdToGetFreeClick() {
                if (QuotaRepository.canWatchAd()) {
                    RewardAdManager.displayAd(this@AiChatActivity, LookAdRewardCallback(this@AiChatActivity))
                }
            }

            override fun onImageClick(imageView: ImageView, url: String) {
                // "ivShareImage" is the shared-element name for the transition, so the detail
                // screen must give its image that same transition name for the animation to match.
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this@AiChatActivity,
                    imageView,
                    "ivShareImage")

                ImageDetailActivity.start(this@AiChatActivity,
                    url,
                    activityOptions.toBundle())
            }

            override fun onSaveImageClick(imgUrl: String) {
                downloadAndSavedGallery(imgUrl, false)
            }

            override fun onUnlimitedUseClick() {
                VipActivity.start(this@AiChatActivity, PayScene.QuotaExhausted)
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_unlimited_use", null)
            }

            override fun onText2ImgRegenerateClick(prompt: String) {
                // Regenerating an image passes through the same quota check as a normal send.
                checkFreeQuota { text2Img(prompt) }
            }

            override fun onLinkClick(msg: String) {
                BrowserUtils.open(mActivity, msg)
            }

            override fun onFeedbackClick() {
                ToastUtils.showShort(R.string.thanks_for_your_feedback)
            }


            override fun onSaveClick(msg: String) {
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("chat_click_save_diy", null)
                // The confirm action gets this activity and the message text to save.
                SaveToDiyDialog().also {
                    it.confirmCallback = SaveCommandAction(this@AiChatActivity, msg)
                }.showDialog(supportFragmentManager)
            }

            override fun onLikeClick(liked: Boolean) {
            }

            override fun onShareClick(shareContent: String) {
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareContent)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)))
            }
        }

        // Change animations are turned off so that updateItem calls, such as toggling isSpeeching,
        // redraw a row in place without a cross-fade. The cast expects the default animator, which
        // is a SimpleItemAnimator.
        binding.rlvChats.adapter = chatInfoAdapter
        (binding.rlvChats.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun registerLifecycleObserver() {
        // From here on, ttsLifecycle receives this activity's lifecycle callbacks.
        lifecycle.addObserver(ttsLifecycle)
    }

    private fun showVisualInput() {
        binding.clBottom.layoutVisualInput.root.isVisible = true
        // The delete icon only hides the photo strip.
        binding.clBottom.layoutVisualInput.ivDelete.setOnClickListener {
            binding.clBottom.layoutVisualInput.root.isVisible = false

        }
    }

    private fun showMorePopUpWindow() {
        val contentView = layoutInflater.inflate(R.layout.popup_chat_more, null)
        // The popup is focusable, which lets an outside touch or back dismiss it. The transparent
        // background drawable set below keeps that dismissal working without drawing a visible
        // frame.
        val popWindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true)
        // This local binding shadows the activity's binding, which is why the anchor view below is
        // reached through this@AiChatActivity.
        val binding = PopupChatMoreBinding.bind(contentView)
        binding.clShareChat.setOnClickListener {
            popWindow.dismiss()
            ChatUtil.shareChat(this, chatInfoAdapter.data)
        }

        // The popup closes first; clearing is then offered only when no request is pending, and
        // ClearChatRecordsAction runs on confirm.
        binding.clClearChat.setOnClickListener {
            popWindow.dismiss()
            it.clickAnim()
            if (chatStatus != ChatStatus.IDLE) return@setOnClickListener
            DeleteChatHistoryDialog().also {
                it.confirmCallback = ClearChatRecordsAction(this@AiChatActivity)
            }.showDialog(supportFragmentManager)
        }
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Drops below the more icon with a 14 dp vertical gap.
        popWindow.showAsDropDown(this@AiChatActivity.binding.ivMore, 0, dp2px(14))
    }

    private fun showSelectPhotoDialog() {
        // Choosing the camera requires CAMERA permission. After a grant, a new image URI is
        // created and stored in photoUri, the capture opens and the dialog closes, all once the
        // activity is at least started. Choosing the gallery opens any openable image through
        // ACTION_GET_CONTENT.
        SelectPhotoDialog().also { dialog ->
            dialog.onCameraSelected = {
                XXPermissions.with(this).permission(Manifest.permission.CAMERA).request { _, allGranted ->
                    if (allGranted) {
                        lifecycleScope.launchWhenStarted {
                            val uri = ImageUtils.createImageUri(this@AiChatActivity)
                            photoUri = uri
                            takePhotoLauncher.launch(uri)
                            dialog.dismiss()
                        }
                    }
                }
            }
            dialog.onGallerySelected = {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                pickImageLauncher.launch(intent)
            }
        }.showDialog(supportFragmentManager)
    }

    /**
     * Each upward scroll restarts the 3-second hide timer. For example, scrolls at 0 s and 2 s
     * hide the button at 5 s.
     */
    private fun showToTopBtn() {
        toTopJob?.cancel()
        toTopJob = lifecycleScope.launch {
            binding.clToTop.isVisible = true
            delay(3000)
            binding.clToTop.isVisible = false
        }
    }

    /**
     * Result launchers are created as fields because they have to be registered before the
     * activity starts. The lambda refers to ocrLauncher, which is declared later, but that is fine
     * because it runs only after a result arrives. A successful capture hands photoUri to
     * OcrActivity under "photo_url".
     */
    val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && photoUri != null) {
            val intent = Intent(mContext, OcrActivity::class.java)
            intent.putExtra("photo_url", photoUri)
            ocrLauncher.launch(intent)
        }
    }

    /**
     * Only a successful pick that has a data URI is forwarded to OcrActivity under the same
     * "photo_url" key.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data?.data != null) {
            val intent = Intent(mContext, OcrActivity::class.java)
            intent.putExtra("photo_url", result.data?.data!!)
            ocrLauncher.launch(intent)
        }
    }

    /**
     * The recognised text is read from "ocr_result". A null or empty result is ignored; any other
     * result replaces the input text.
     */
    private val ocrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val ocrText = result.data?.getStringExtra("ocr_result")
            if (ocrText.isNullOrEmpty()) return@registerForActivityResult
            binding.clBottom.etInput.setText(ocrText)
        }
    }

    /**
     * Spaces style chips horizontally: the first gets 20 dp left and 13 dp right, the last gets 16
     * dp left and 20 dp right, and the rest get 13 dp right. With three items the offsets are
     * (20,13), (0,13) and (16,20); with a single item the first-item branch wins.
     */
    class ImageStyleItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val itemCount = state.getItemCount()
            // A view that is not yet bound to an adapter position gives NO_POSITION (-1), which
            // falls into the else branch.
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                0 -> {
                    outRect.left = dp2px(20)
                    outRect.right = dp2px(13)
                }

                itemCount - 1 -> {
                    outRect.left = dp2px(16)
                    outRect.right = dp2px(20)
                }

                else -> {
                    outRect.right = dp2px(13)
                }
            }
        }
    }

    companion object {
        const val EXTRA_CHAT_PARAMS = "intent_extra_chat_params"
        /**
         * Puts the session item in as a Parcelable extra under EXTRA_CHAT_PARAMS, which is exactly
         * what mChatParam reads back.
         */
        fun start(context: Context, chatParams: ChatSessionItem) {
            context.startActivity(Intent(context,
                AiChatActivity::class.java).apply {
                putExtra(EXTRA_CHAT_PARAMS, chatParams)
            })
        }
    }
}
