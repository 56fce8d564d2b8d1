/*
 * Shows the user's past conversations as a list of sessions built from a live database query, and
 * routes taps either to the chat screen or to a delete confirmation. initView wires things in a
 * fixed order: status bar, list adapter and click handlers, the database flow, the VIP and
 * task-quota observers, the top-bar buttons, and then a native ad for non-VIP users. The adapter's
 * list is shared by the flow collector, which replaces it on each emission, and by deleteSession,
 * which removes a single row in place after deleting that session's records. VIP state decides
 * whether the ad and the free-message counter are shown.
 */
package com.veldavia.mateai.ui.history.fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import adapter.HistoryAdapter
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.bean.ai.SessionBean
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.FragmentHistoryBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.DeleteChatDialog
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.chat.AiChatActivity
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ai.state.ChatSessionItem

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {
    companion object {
        fun createFragment(): HistoryFragment {
            return HistoryFragment()
        }
    }

    /**
     * Created lazily on first use in setRcyHistory, then shared by the flow collector, the click
     * handlers and deleteSession.
     */
    private val historyAdapter by lazy { HistoryAdapter() }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from a chat or settings screen counts as another
        // visit.
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_history", null)
    }

    /**
     * Opens the tapped session from its first chat record, whose type picks the ChatSessionItem
     * variant; a session with no records does nothing, and any type other than the three listed is
     * ignored.
     */
    private fun onChatItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // 1. 获取历史对话
        val conversation = historyAdapter.data[position].chats.firstOrNull() ?: return
        // 2. 判断是文字对话，AI还是探索
        val sessionId = conversation.sessionId
        when (conversation.type) {
            ChatType.CHAT -> AiChatActivity.start(requireContext(), ChatSessionItem.HomePageHistory(sessionId))
            ChatType.EXPLORE -> AiChatActivity.start(requireContext(), ChatSessionItem.ExploreHistory(sessionId))
            // AI tool sessions also pass the record's promptTool, which is asserted to be non-null
            // here.
            ChatType.AI_TOOL -> {
                AiChatActivity.start(
                    requireContext(),
                    ChatSessionItem.AiToolHistory(
                        sessionId,
                        conversation.promptTool!!
                    )
                )
            }
            else -> {}
        }
    }

    private fun onDeleteClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the delete icon triggers this, because it is the only child id registered in
        // setRcyHistory.
        if (view.id == R.id.ivDel) {
            // The position is captured now but used only when the user confirms, so the list may
            // have changed in between; deleteSession checks it again.
            val dialog = DeleteChatDialog {
                deleteSession(position)
            }
            dialog.showDialogSafely(childFragmentManager, "DeleteChatDialog")
        }
    }

    /**
     * 配置所有点击事件监听器
     */

    private fun setClickListeners() {
        binding.ivSetting.setOnClickListener(::openSettings)
        binding.tvFreeMsgNum.setOnClickListener(::openTasks)
        binding.ivPro.setOnClickListener(::openVip)
    }

    /**
     * 点击设置按钮，跳转到设置页面
     */
    private fun openSettings(view: View) {
        SettingActivity.start(requireContext())
    }

    private fun openTasks(view: View) {
        //打开任务页面
        TaskActivity.start(requireContext())
    }

    private fun openVip(view: View) {
        VipActivity.start(requireContext(), PayScene.History)
    }

    /**
     * 配置状态栏的沉浸式效果
     */
    private fun initStatusBar() {
        //配置状态栏沉浸式效果
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * 订阅VIP状态和任务状态数据
     */
    private fun subscribeUIData() {
        // The observed value itself is unused; UserRepository.isVip() is read again on each
        // change, and the counter is shown only when the task config is active and the user is not
        // VIP.
        UserRepository.vipLiveData.observe(this) {
            val isVip = UserRepository.isVip()
            binding.ivPro.setImageResource(if (isVip) R.mipmap.tab_ic_vip_act else R.mipmap.tab_ic_vip_def)
            binding.tvFreeMsgNum.visibility = if (AppPrefs.taskConfig.isActive && !isVip) View.VISIBLE else View.GONE
            binding.tvFreeMsgNum.isEnabled = AppPrefs.getIsTaskButtonClickable()
            binding.tvFreeMsgNum.isClickable = AppPrefs.getIsTaskButtonClickable()
            // This only hides the ad; if the user later stops being VIP, nothing here shows it
            // again.
            if (isVip) {
                binding.adTemplate.visibility = View.GONE
            }
        }
        // A null task state is skipped, so the last count stays on screen.
        QuotaRepository.taskStateLiveData.observe(this) { taskState ->
            taskState?.let {
                binding.tvFreeMsgNum.text = it.remainingTimesToday.toString()
            }
        }
    }

    override fun createBinding(): FragmentHistoryBinding {
        return FragmentHistoryBinding.inflate(layoutInflater)
    }


    override fun initView() {
        initStatusBar() //业务逻辑：配置状态栏沉浸式效果
        setRcyHistory() //功能介绍：初始化历史记录列表的RecyclerView，配置适配器和点击事件
        loadSessionHistory() //数据加载：从数据库加载历史聊天记录并显示
        subscribeUIData()   //数据订阅：监听VIP状态和任务状态变化并更新UI
        setClickListeners() //事件绑定：配置所有按钮和UI组件的点击事件监听器
        // The ad request is deferred until the lifecycle has reached at least CREATED.
        lifecycleScope.launchWhenCreated {
            loadNativeAdIfNeed() //广告加载：如果用户不是VIP，则加载原生广告
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the fragment is destroyed before the delete
     * finishes.
     */
    private fun deleteSession(position: Int) {
        lifecycleScope.launch {
            val chatRecordDao = MyDataBase.getDatabase().chatRecordDao()
            val sessionId = historyAdapter.data[position].sessionId
            // The database rows are deleted before the adapter row is removed, using the sessionId
            // read at this position. The list's own refresh may have taken the row already.
            chatRecordDao.deleteBySessionId(sessionId)
            // Deleting the rows can make the flow in loadSessionHistory emit and replace the list
            // first; if the row at this position no longer has the same sessionId, that refresh is
            // left to handle it. For example, with sessions A, B, C and position 1, B is removed
            // only if data[1] is still B.
            if (historyAdapter.data.getOrNull(position)?.sessionId != sessionId) return@launch
            historyAdapter.data.removeAt(position)
            historyAdapter.notifyItemRemoved(position)
            // Rows after the removed one shift up, so their positions are rebound; removing the
            // last row, where position equals the new size, needs no range update. For example,
            // removing index 0 from 3 rows rebinds 2 rows starting at index 0.
            if (position != historyAdapter.data.size) {
                historyAdapter.notifyItemRangeChanged(position, historyAdapter.data.size - position)
            }
            if (historyAdapter.data.isEmpty()) {
                historyAdapter.setEmptyView(R.layout.view_empty)
            }
        }
    }

    private fun loadSessionHistory() {
        val chatRecordDao = MyDataBase.getDatabase().chatRecordDao()
        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to that state; distinctUntilChanged drops an emission equal to the previous list.
        chatRecordDao
            .observeRecordsByTypes(listOf(ChatType.CHAT, ChatType.AI_TOOL, ChatType.EXPLORE))
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { records ->
                val grouped = records.groupBy { it.sessionId }
                // Records are grouped by sessionId, keeping their order within each group, and
                // sessions are sorted newest first by the date of their last record. For example,
                // session A ending at date 5 and session B ending at date 9 are listed as B, A.
                val sessions = grouped.map { (sid, items) ->
                    SessionBean(
                        sessionId = sid,
                        chats = items as ArrayList
                    )
                }.sortedByDescending { it.chats.last().date }
                // An empty result sets the empty view and empties the list.
                if (sessions.isEmpty()) {
                    historyAdapter.setEmptyView(R.layout.view_empty)
                }
                historyAdapter.setList(sessions)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * 设置RecyclerView的适配器和点击事件处理
     */
    private fun setRcyHistory() {
        with(binding.rlvHistory) {
            adapter = historyAdapter
        }
        // 添加子 View 的点击事件
        historyAdapter.addChildClickViewIds(R.id.ivDel)
        // 会话点击会话-列表
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onChatItemClick(adapter, view, position)
        }
        //会话点击删除
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            onDeleteClick(adapter, view, position)
        }
    }

    /**
     * 加载原生广告（如果用户不是VIP）
     */
    private fun loadNativeAdIfNeed() {
        // VIP users never request an ad; the ad view is hidden instead.
        if (UserRepository.isVip()) {
            binding.adTemplate.visibility = View.GONE
            return
        }
        // The ad view's visibility is set only in these callbacks: it is shown together with the
        // ad once the ad is ready, and hidden if loading fails.
        NativeAdManager.displayAd(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            onAdReady = { nativeAd ->
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(nativeAd)
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // The ad is destroyed when the fragment's own lifecycle reaches DESTROYED; the
                    // observer is added only after an ad arrives.
                    override fun onDestroy(owner: LifecycleOwner) {
                        nativeAd.destroy()
                    }
                })
            },
            onAdFailed = {
                binding.adTemplate.visibility = View.GONE
            }
        )
    }
}
