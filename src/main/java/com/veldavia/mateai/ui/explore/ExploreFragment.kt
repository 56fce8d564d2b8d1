/*
 * Builds the explore tab: tool cards open chat or detector screens and log an analytics event, a
 * grid lists the user's own commands, and a header shows settings, VIP and a remaining-task
 * counter. initView wires everything once. The command list comes from a repository flow collected
 * only while the fragment is started, while VIP and task state arrive through LiveData observers
 * that toggle the header and the native ad. VIP users never get an ad requested, and a loaded ad
 * is destroyed when the fragment's lifecycle reaches onDestroy.
 */
package com.veldavia.mateai.ui.explore

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.NativeAdManager
import com.veldavia.mateai.adapter.AiCharacterAdapter
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.FragmentExploreBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.ConfirmDeleteDialog
import com.veldavia.mateai.respository.CommandRepository
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.chat.AiChatActivity
import com.veldavia.mateai.ui.diy.CreateCommandActivity
import com.veldavia.mateai.ui.func.AiDetectorActivity
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.GridSpacingItemDecoration
import com.veldavia.mateai.utils.kt.dp2px
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ai.state.ChatSessionItem

class ExploreFragment : BaseFragment<FragmentExploreBinding>() {

    companion object {
        fun newInstance(): ExploreFragment {
            return ExploreFragment()
        }
    }

    /**
     * One adapter instance is shared: setUpRcyAiCharacter gives it callbacks and attaches it, and
     * subscribeUiData feeds it data.
     */
    private val aiCharacterAdapter by lazy { AiCharacterAdapter() }

    private fun setUpClickListeners() {
        binding.ivSetting.setOnClickListener {
            SettingActivity.start(requireContext())
        }
        binding.tvFreeMsgNum.setOnClickListener {
            TaskActivity.start(requireContext())
        }
        binding.ivPro.setOnClickListener {
            VipActivity.start(requireContext(), PayScene.Explore)
        }
        binding.clAnalyseData.setOnClickListener {
            AiChatActivity.start(requireContext(), ChatSessionItem.AnalyseData())
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_newexplore_Analyzedata", null)
        }
        binding.clAiDetector.setOnClickListener {
            AiDetectorActivity.launch(requireContext())
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_newexplore_AIdetector", null)
        }
        binding.clCreateImage.setOnClickListener {
            AiChatActivity.start(requireContext(), ChatSessionItem.CreateImage())
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_newexplore_Createimages", null)
        }
        binding.clVisualInput.setOnClickListener {
            AiChatActivity.start(requireContext(), ChatSessionItem.VisualInput())
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_newexplore_Visualinput", null)
        }
        binding.clLogoDesign.setOnClickListener {
            AiChatActivity.start(requireContext(), ChatSessionItem.LogoDesign())
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_newexplore_Logodesign", null)
        }
        binding.tvCreateCharacter.setOnClickListener {
            CreateCommandActivity.launch(requireContext())
        }
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    private fun subscribeUiData() {
        // Collection pauses below STARTED and restarts above it; distinctUntilChanged sits after
        // that, so a re-emitted list equal to the last one does not reset the adapter.
        CommandRepository.getCommandsFlow().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach {
                aiCharacterAdapter.setData(it)
            }
            .launchIn(lifecycleScope)

        // The emitted value is not used; isVip() is read again each time, so the icon, counter and
        // ad always follow the repository's current state.
        UserRepository.vipLiveData.observe(this) {
            // 根据是否是vip决定图标样式
            binding.ivPro.setImageResource(if (UserRepository.isVip()) R.mipmap.tab_ic_vip_act else R.mipmap.tab_ic_vip_def)
            // The counter shows only when the task config is active and the user is not VIP;
            // otherwise it is GONE.
            binding.tvFreeMsgNum.visibility = if (AppPrefs.taskConfig.isActive && !UserRepository.isVip()) View.VISIBLE else View.GONE
            // Enabled and clickable both come from the same preference, so a false value makes the
            // counter ignore taps without hiding it.
            binding.tvFreeMsgNum.isEnabled = AppPrefs.getIsTaskButtonClickable()
            binding.tvFreeMsgNum.isClickable = AppPrefs.getIsTaskButtonClickable()
            if (UserRepository.isVip()) {
                // The ad is hidden on becoming VIP, but this observer never makes it visible
                // again.
                binding.adTemplate.visibility = View.GONE
            }
        }

        QuotaRepository.taskStateLiveData.observe(this) { taskState ->
            if (taskState == null) {
                return@observe
            }
            binding.tvFreeMsgNum.text = taskState.remainingTimesToday.toString()
        }
    }

    /**
     * Shows a native ad in adTemplate unless the user is VIP. Failure hides the container, and
     * success shows it and ties the ad's destruction to this fragment's lifecycle.
     */
    private fun loadNativeAdIfNeed() {
        if (UserRepository.isVip()) {
            // vip用户不显示广告
            binding.adTemplate.visibility = View.GONE
            return
        }

        NativeAdManager.displayAd(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            onAdReady = { nativeAd ->
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(nativeAd)
                // 元素加载完成后，页面销毁时机需要释放
                lifecycle.addObserver(object : DefaultLifecycleObserver {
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

    fun adjustGridItemWidths() {
        // Two cards per row with three gaps of 16.dp2px(): if that returns 48 on a 1080-pixel
        // screen, (1080 - 144) / 2 = 468 pixels per card.
        val width = (ScreenUtils.getScreenWidth() - 16.dp2px() * 3) / 2
        // The logo card is sized with the others even though it is hidden just below.
        for (view in listOf(binding.clCreateImage, binding.clVisualInput, binding.clLogoDesign)) {
            val lp = view.layoutParams
            lp.width = width
            view.layoutParams = lp
        }
        // 暂时隐藏
        binding.clLogoDesign.visibility = View.GONE
    }

    /**
     * 初始化AI角色命令列表RecyclerView
     */
    fun setUpRcyAiCharacter() {
        // 设置自定义命令删除操作
        aiCharacterAdapter.onDeleteClick = {
            val dialog = ConfirmDeleteDialog {
                // 删除命令
                lifecycleScope.launch {
                    // Runs only after the dialog is confirmed, and the deletion is launched in
                    // lifecycleScope.
                    MyDataBase.getDatabase().commandDao().deleteCommandAndRecord(it)
                }
            }
            dialog.showDialog(childFragmentManager)
        }
        // 设置自定义命令点击操作
        aiCharacterAdapter.onItemClick = {
            AiChatActivity.start(requireContext(), ChatSessionItem.AiCommand(it))
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("diy_click_start", null)
        }
        // The grid gets three columns and 16.dp2px() spacing from the decoration.
        binding.rcyCharacter.adapter = aiCharacterAdapter

        binding.rcyCharacter.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                16.dp2px(),
                16.dp2px(), true
            )
        )
    }

    override fun initView() {
        initStatusBar()
        adjustGridItemWidths()
        setUpRcyAiCharacter()
        subscribeUiData()
        setUpClickListeners()
        // The ad request waits until the lifecycle is at least CREATED and runs after all views
        // and observers are set up.
        lifecycleScope.launchWhenCreated {
            loadNativeAdIfNeed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from any screen opened here counts as another
        // visit.
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_newexplore", null)

    }

    /**
     * Inflates without a parent, so the layout's root params come from wherever the base class
     * attaches this view.
     */
    override fun createBinding(): FragmentExploreBinding {
        return FragmentExploreBinding.inflate(layoutInflater)
    }
}
