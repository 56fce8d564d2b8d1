/*
 * Lists AI instructions fetched from ChatRepository and lets the user pick one. initViews reads
 * the launch flag, styles the status bar, wires the adapter's click handler and the back button,
 * then starts the list request. Each click reports the item to CommandRepository. If the screen
 * was opened from the create page, the item goes back to the caller as the activity result;
 * otherwise CreateCommandActivity is opened with it. The screen finishes in both cases.
 */
package com.veldavia.mateai.ui.diy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.adapter.CommandAdapter
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityAiInstructionsBinding
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.respository.CommandRepository
import com.veldavia.mateai.utils.kt.addItemDecoration
import com.veldavia.mateai.utils.kt.dp2px
import com.veldavia.mateai.utils.kt.shortToast
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AiInstructionsActivity : BaseActivity<ActivityAiInstructionsBinding>() {

    companion object {
        const val EXTRA_INSTRUCTION_DATA = "KEY_INSTRUCTION_DATA"
        const val EXTRA_LAUNCH_FROM_CREATE_PAGE = "kEY_LAUNCH_FROM_CREATE_PAGE"

        /**
         * With the default false, a pick opens CreateCommandActivity directly; the result path
         * only reaches a caller that started this screen for a result.
         */
        fun start(context: Context, launchFromCreatePage: Boolean = false) {
            val intent = Intent(context, AiInstructionsActivity::class.java)
            intent.putExtra(EXTRA_LAUNCH_FROM_CREATE_PAGE, launchFromCreatePage)
            context.startActivity(intent)
        }
    }

    override fun createBinding() = ActivityAiInstructionsBinding.inflate(layoutInflater)

    /**
     * Set by readLaunchFlag in initViews before any click can occur, and decides where a picked
     * item goes.
     */
    var launchFromCreatePage = false

    /**
     * Created on first access in setupRecyclerView; later uses share this one instance.
     */
    val commandAdapter by lazy {
        CommandAdapter()
    }

    private fun readLaunchFlag() {
        launchFromCreatePage = intent.getBooleanExtra(EXTRA_LAUNCH_FROM_CREATE_PAGE, false)
    }

    private fun setupBackButton() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun setupStatusBar() {
        // 设置沉侵式
        ImmersionBar.with(this).apply {
            statusBarView(binding.statusView).statusBarDarkFont(false,0.2f)
                .navigationBarColor(Resources2.Color2.main_color)
            init()
        }
    }

    fun setupRecyclerView() {

        // Keeps up to 40 off-screen item views cached so they are not rebound on scroll.
        binding.rcyCommand.setItemViewCacheSize(40)
        commandAdapter.onItemClick = { item ->
            CommandRepository
                .reportCommandClick(item.id.toString())
                .launchIn(lifecycleScope)
            if (launchFromCreatePage) {
                // The item is passed whole as an extra, so its type must be Parcelable or
                // Serializable for putExtra to accept it.
                val data = Intent().apply {
                    putExtra(EXTRA_INSTRUCTION_DATA, item)
                }
                setResult(RESULT_OK, data)
            } else {
                CreateCommandActivity.launchWithItem(this@AiInstructionsActivity,item)
            }
            finish()
        }
        binding.rcyCommand.adapter = commandAdapter
        // Spacing is given in dp and converted to pixels before being handed to the decoration.
        binding.rcyCommand.addItemDecoration(
            dp2px(16),
            dp2px(16),
            dp2px(16),
            0
        )
    }

    /**
     * Each response passes through both onEach steps: an error shows its message as a toast, and a
     * success replaces the adapter's list. Collection runs on lifecycleScope and stops when the
     * activity is destroyed.
     */
    fun loadExamples() {
        ChatRepository.getAiCommandList()
            .onEach {
                // 请求错误
                if (it is ApiResponse.Error) {
                    shortToast(this, it.exception.message ?: "")
                }
            }
            .onEach {
                // 请求成功
                if (it is ApiResponse.Success) {
                    commandAdapter.setList(
                        it.content.list
                    )
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs first so the click handler set up in setupRecyclerView sees the right flag.
        readLaunchFlag()
        setupStatusBar()
        setupRecyclerView()
        setupBackButton()
        loadExamples()
    }
}
