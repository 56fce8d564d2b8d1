/*
 * Shows the user's past chat sessions and lets them reopen or delete them. loadSessionHistory
 * reads explore and AI-tool records from the database and groups them by sessionId into
 * SessionBean items. It sorts them with LastChatComparator and hands them to the shared
 * historyAdapter. A tap reopens AiChatActivity with arguments that match the record type, while
 * the more icon opens a delete dialog that removes the session from the database and then from the
 * adapter. A RefreshEvent reloads the list, and both back paths go through InterAdManager before
 * finishing.
 */
package com.veldavia.mateai.ui.history.activity

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent

import androidx.lifecycle.lifecycleScope

import adapter.HistoryAdapter
import chat.ChatArgs
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.bean.ai.SessionBean
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.databinding.ActivityHistoryBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.DeleteChatDialog
import com.veldavia.mateai.ui.chat.AiChatActivity
import com.gyf.immersionbar.ImmersionBar
import entity.ChatRecordEntity
import event.RefreshEvent

import kotlinx.coroutines.launch

class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {

    /**
     * A single adapter instance is shared by list setup, loading and deletion, so all of them work
     * on the same data list.
     */
    val historyAdapter : HistoryAdapter by lazy { HistoryAdapter() }

    override fun createBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Only RefreshEvent is handled: it re-queries the database, and other events are ignored.
     */
    override fun onEventReceived(event: Any) {
        when (event) {
            is RefreshEvent -> {
                loadSessionHistory()
            }
        }
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * The adapter is attached in setupRecyclerView before loadSessionHistory fills it.
     */
    override fun initViews() {
        initStatusBar()

        initBackButton()

        setupRecyclerView()

        loadSessionHistory()

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_history_page", null)
    }

    private fun initBackButton() {
        binding.ivBack.setOnClickListener {
            showAdThenExit()
        }
    }

    /**
     * The back key takes the same ad-then-finish path as the toolbar back button, and is consumed
     * so the default handling does not finish the screen first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            showAdThenExit()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * finish is called only from inside the callback given to InterAdManager.showAd, so the screen
     * closes after the ad step hands control back.
     */
    fun showAdThenExit() {
        InterAdManager.showAd(this@HistoryActivity) {
            lifecycleScope.e {
                finish()

            }
        }
    }

    private fun setupRecyclerView() = with(binding) {

        rlvHistory.adapter = historyAdapter

        historyAdapter.apply {

            // Registering iv_more is what lets clicks on that icon reach
            // setOnItemChildClickListener below.
            addChildClickViewIds(R.id.iv_more)
            setOnItemClickListener { _, _, i ->
                val chatRecore = historyAdapter.data[i].chats.firstOrNull()
                chatRecore?: return@setOnItemClickListener
                val sessionId = chatRecore.sessionId
                when (chatRecore.type) {
                    ChatType.EXPLORE -> {
                        AiChatActivity.start(this@HistoryActivity, ChatArgs.Explore(sessionId))
                    }

                    ChatType.AI_TOOL -> {
                        val promptTool = chatRecore.promptTool
                        // The AI-tool path requires promptTool on that first record; if it is
                        // null, the non-null assertion throws.
                        AiChatActivity.start(this@HistoryActivity, ChatArgs.AiTool(sessionId, promptTool!!))
                    }
                    else -> {
                        Log.d(TAG, "其它类型的记录不保存或者不在这里显示")
                    }
                }
            }

            setOnItemChildClickListener { _, view, position ->

                if (view.id == R.id.iv_more) {

                    // The position is captured when the icon is clicked and is used once the user
                    // confirms in the dialog.
                    val deleteDialog = DeleteChatDialog {
                        deleteSession(position)
                    }

                    deleteDialog.showDialog(supportFragmentManager, "DeleteChatDialog")
                }
            }
        }
    }

    fun deleteSession(position: Int) {
        // The database rows are deleted before the adapter changes, and position must still index
        // the same session when this runs.
        lifecycleScope.launch {
            val hisdao = MyDataBase.getDatabase().chatRecordDao()
            val sessionId = historyAdapter.data[position].sessionId
            hisdao.deleteBySessionId(sessionId)

            historyAdapter.data.removeAt(position)
            historyAdapter.notifyItemRemoved(position)

            // Rows after the removed one are rebound so their positions stay correct. With 5
            // items, deleting position 1 leaves 4 and rebinds positions 1 to 3. Removing the last
            // row makes position equal the size, so this step is skipped.
            if (position != historyAdapter.data.size) {
                historyAdapter.notifyItemRangeChanged(position, historyAdapter.data.size - position)
            }

            if (historyAdapter.data.isEmpty()) {
                historyAdapter.setEmptyView(R.layout.layout_no_history)
            }
        }

    }



    fun loadSessionHistory() {
        lifecycleScope.launch {
            val dao = MyDataBase.getDatabase().chatRecordDao()
            // Only AI_TOOL and EXPLORE records are loaded, so other chat types never show here.
            val records = dao.getRecordsByTypes(listOf(ChatType.AI_TOOL, ChatType.EXPLORE))

            val group = records.groupBy { it.sessionId }
            val sorted = group.map { (id, records) ->
                SessionBean(id, records as ArrayList<ChatRecordEntity>)
            }.sortedWith(LastChatComparator())


            // When there are no sessions, the empty layout is set and setList is never called.
            if (sorted.isEmpty()) {
                historyAdapter.setEmptyView(R.layout.layout_no_history)
                return@launch
            }
            historyAdapter.setList(sorted)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }
    }
}
