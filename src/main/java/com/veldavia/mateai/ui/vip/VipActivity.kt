/*
 * Shows the paid membership screen: it reads the launching scene, lists membership rights and
 * purchasable packages, and handles subscribe, restore, close and back. Package data arrives in
 * two steps: a Pending billing event makes two repository flows fill subscriptionPackages and
 * trialPackages, then Google product details are attached before the adapter is refreshed.
 * fromRetention decides which list displayPackages points to, and it switches to the trial list
 * for a stored trial-but-not-VIP status or after the retention dialog closes. Purchases are
 * reported to the view model one by one, and every exit path ends in navigateNext.
 */
package com.veldavia.mateai.ui.vip

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.adapter.VipItem
import com.veldavia.mateai.adapter.VipPackageAdapter
import com.veldavia.mateai.adapter.VipRightAdapter
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.bean.pay.VipPackage
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.ActivityVipBinding
import com.veldavia.mateai.dialog.RetentionDialog
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.VipRepository
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.ui.common.WebActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.DebouncedClickListener
import com.veldavia.mateai.utils.VipStatus
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.addItemDecoration
import com.veldavia.mateai.utils.kt.dp2px
import com.veldavia.mateai.utils.kt.hasFreeTrialSubscription
import com.veldavia.mateai.viewmodel.PayViewModel
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import app.ai.state.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipActivity : BaseActivity<ActivityVipBinding>() {

    companion object {
        /**
         * Key for the PayScene extra that readPayScene requires, so this screen should be launched
         * through createIntent or start.
         */
        const val EXTRA_PAY_SCENE = "INTENT_EXTRA_PAY_SCENE"

        fun createIntent(ctx: Context, payScene: PayScene): Intent {
            return Intent(ctx, VipActivity::class.java).apply {
                putExtra(EXTRA_PAY_SCENE, payScene)
            }
        }

        fun start(context: Context, payScene: PayScene) {
            context.startActivity(
                Intent(context, VipActivity::class.java).apply {
                    putExtra(EXTRA_PAY_SCENE, payScene)
                },
            )
        }
    }

    /** 来源场景 */
    private lateinit var payScene: PayScene

    private val vipAdapter: VipPackageAdapter by lazy {
        VipPackageAdapter()
    }

    private val viewModel: PayViewModel by viewModels()

    /** 是否触发保留弹窗 */
    private var fromRetention = false

    /** 基础套餐 */
    private val subscriptionPackages = mutableListOf<VipPackage>()

    /** 开发者优惠套餐 */
    private val trialPackages = mutableListOf<VipPackage>()

    /** 当前展示的套餐列表 */
    private var displayPackages = listOf<VipPackage>()

    override fun createBinding(): ActivityVipBinding = ActivityVipBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        //1、获取场景数据
        readPayScene()
        //2、顶部状态栏
        setUpStatusBar()
        //3、链接下划线
        setUpPriceStrike()
        //4、Vip会员模式
        restoreVipMode()
        //5、会员权益列表
        setUpRights()
        //6、套餐列表、默认选中
        setUpRecycler()
        //7、监听Google支付事件
        subscribeBillingEvent()
        //8、按钮事件
        setUpEvent()
        // Must run after readPayScene, because it reads payScene to fill the scene parameter.
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_vip_page", bundleOf("scene" to payScene.scene))

        binding.tvLabelSwitch.requestFocus()
    }

    /** 获取场景数据 */
    private fun readPayScene() {
        // The cast is non-null, so a missing extra or one of another type throws here and the
        // screen cannot open.
        payScene = intent.getSerializableExtra(EXTRA_PAY_SCENE) as PayScene
    }

    /**
     * 设置状态栏
     *
     */
    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.main_color)
            .init()
    }

    /**
     * 设置下划线
     *
     */
    private fun setUpPriceStrike() {
        // Assigning flags replaces every other paint flag on these two link views with underline
        // only.
        binding.tvText3.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvText4.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * 根据会员状态选择展示的套餐
     */
    private fun restoreVipMode() {
        val vipStatus = AppPrefs.getVipSubscribeStatus()
        // Example: isTrial true and isVip false selects the trial list; both true, or isTrial
        // false, selects the subscription list.
        if (vipStatus.isTrial && !vipStatus.isVip) {
            fromRetention = true
            displayPackages = trialPackages
        } else {
            fromRetention = false
            displayPackages = subscriptionPackages
        }
    }

    /**
     * 设置vip权益
     *
     */
    private fun setUpRights() {
        val firstRowRights = arrayListOf(
            VipItem(R.mipmap.ic_more, R.string.more_detail_answer),
            VipItem(R.mipmap.ic_saved, R.string.chat_history_saved),
            VipItem(R.mipmap.ic_ads, R.string.remove_ads),
        )

        val secondRowRights = arrayListOf(
            VipItem(R.mipmap.ic_unlim, R.string.unlimited_chat_msg),
            VipItem(R.mipmap.ic_diy, R.string.unlimited_use_of_diy_apps),
        )

        // The first row holds three rights spaced by 16 dp; the second holds two, spaced by
        // VipItemDecoration.
        with(binding.rcyVipRights1) {
            adapter = VipRightAdapter(firstRowRights)
            addItemDecoration(dp2px(16))
        }

        with(binding.rcyVipRights2) {
            adapter = VipRightAdapter(secondRowRights)
            addItemDecoration(VipItemDecoration())
        }

        binding.rcyVipRights1.start()
        binding.rcyVipRights2.start()
    }

    /**
     * 设置套餐列表
     * 默认选中套餐
     */
    private fun setUpRecycler() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvRcy.adapter = vipAdapter
        binding.rvRcy.layoutManager = layoutManager

        vipAdapter.addChildClickViewIds(R.id.clSelectBg, R.id.tvName, R.id.tvPrice, R.id.tvText)

        vipAdapter.setOnItemClickListener { _, _, position ->
            val clickItem = displayPackages[position]
            /// 默认选中的套餐
            displayPackages.forEach { it.is_default = 0 }
            // Exactly one package stays marked default, and findDefaultPackage reads that mark for
            // the button text and the purchase.
            clickItem.is_default = 1
            // Setting freeTrialSwitch below fires the listener from refreshPackages when the
            // checked state changes, which reapplies a free-trial or paid default.
            vipAdapter.notifyDataSetChanged()

            /// 修改上方开关状态
            binding.freeTrialSwitch.isChecked = clickItem.productDetails?.hasFreeTrialSubscription() == true
        }
    }

    /**
     * 加载套餐列表
     */
    private fun loadVipPackage() {
        // pkgFlow uses the stored page type and fills trialPackages; subFlow uses type 2 and fills
        // subscriptionPackages.
        val pageType = AppPrefs.getVipPackagePageType()
        val pkgFlow = VipRepository.getVipPackage(pageType)
        val subFlow = VipRepository.getVipPackage(2)

        // combine runs once both flows have emitted and again on each later emission; unless both
        // latest results are Success, the lists keep their old contents.
        combine(subFlow, pkgFlow) { subResult, pkgResult ->
            if (subResult !is ApiResponse.Success || pkgResult !is ApiResponse.Success) {
                return@combine
            }

            subscriptionPackages.clear()
            trialPackages.clear()

            subscriptionPackages.addAll(subResult.content.list)
            trialPackages.addAll(pkgResult.content.list)

            loadGoogleProductDetail()
        }.launchIn(lifecycleScope)
    }

    /**
     * 加载Google套餐详情
     * 包含订阅&补贴套餐
     */
    private suspend fun loadGoogleProductDetail() = withContext(Dispatchers.Main) {
        val allVipPackage = arrayListOf<VipPackage>().apply {
            addAll(subscriptionPackages)
            addAll(trialPackages)
        }

        // Codes are deduplicated, so a code shared by a subscription and a trial package is
        // queried once.
        val productIds = allVipPackage.map { it.product_code }.distinct()
        val products = viewModel.queryProductDetail(productIds)
        // A null or empty answer skips refreshPackages, so no package rows are set on the adapter
        // from this load.
        if (products.isNullOrEmpty()) return@withContext

        // 顺利链接上Google商店，更新套餐数据
        products.forEach { details ->
            subscriptionPackages.find { item ->
                item.product_code == details.productId
            }?.apply {
                // Example: with subscription codes A, B and trial codes B, C, the details for B go
                // to the first B in each list.
                productDetails = details
            }
            trialPackages.find { item ->
                item.product_code == details.productId
            }?.apply {
                productDetails = details
            }
        }
        // Chosen again from fromRetention, because onRetentionDialogDismiss can set it while the
        // query runs.
        displayPackages = if (fromRetention) trialPackages else subscriptionPackages
        refreshPackages()
    }

    /**
     * 查找默认套餐
     * 1、更新选中状态：free trial 还是price
     * 2、更新底部按钮价格
     */
    private fun refreshPackages() {
        vipAdapter.enabled = fromRetention  //修改样式
        vipAdapter.setList(displayPackages) //供我自选套餐
        updateSubscribeText()

        // 查找默认套餐
        val defaultDetail = vipAdapter.getDefaultProductDetails() ?: return
        val hasFreeTrial = displayPackages.map { it.productDetails }.any { it?.hasFreeTrialSubscription() == true }
        binding.clSwitch.visibility = if (hasFreeTrial) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the note's space, so toggling it does not move the
        // layout.
        binding.clNoNeedToPayNow.visibility = if (hasFreeTrial) View.VISIBLE else View.INVISIBLE

        // 更换默认选中套餐的类型
        binding.freeTrialSwitch.isChecked = defaultDetail.hasFreeTrialSubscription()
        // 监听用户点击切换事件
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Each toggle moves the adapter's default to a free-trial or paid package, then
                // the button text follows the new default.
                binding.clNoNeedToPayNow.visibility = View.VISIBLE
                vipAdapter.applyFreeTrialDefault()
            } else {
                binding.clNoNeedToPayNow.visibility = View.INVISIBLE
                vipAdapter.applyPaidDefault()
            }
            updateSubscribeText()
        }
    }

    /**
     * 更新购买按钮文字
     */
    private fun updateSubscribeText() {
        // Leaves the previous button text when no package is marked default.
        vipAdapter.findDefaultPackage()?.let {
            binding.tvSubscribe.text = it.sub_btn
        }
    }

    /**
     * 监听Google支付执行回调
     * 处理需要处理的订单
     */
    private fun subscribeBillingEvent() {
        lifecycleScope.launch {
            viewModel.getBillingEventFlow().collect { event ->
                when (event) {
                    // 加载套餐，并处理手机上保存的未处理订单
                    PayResult.Pending -> {
                        // Each Pending event calls loadVipPackage, which launches another
                        // collection in lifecycleScope.
                        loadVipPackage()
                        viewModel.checkUnKnowledgePurchaseThenHandle()
                    }
                    // 连接服务端失败，提示错误信息
                    is PayResult.ServiceConnectFailed -> {
                        ToastUtils.showLong(event.billingResult.debugMessage)
                    }
                    // 提示Google连接错误
                    PayResult.Unknown -> {
                        ToastUtils.showLong(R.string.google_connect_error)
                    }
                    // 展示挽留弹窗
                    PayResult.Idle -> {
                        // showRetentionDialog returns early for users stored as trial or VIP.
                        showRetentionDialog()
                    }
                    // 根据套餐的信息，通知后台处理
                    is PayResult.PaySuccess -> {
                        onPaySuccess(event.purchaseList)
                    }
                }
            }
        }
    }

    /**
     * 【购买成功】上报Google支付诉求给后台
     */
    private fun onPaySuccess(purchaseList: List<Purchase>) = lifecycleScope.launch {
        // The loading dialog stays up while the purchases are reported one after another.
        showLoadingDialog()
        purchaseList.forEach { pur ->
            viewModel.onPaySuccess(pur, payScene)
        }
        dismissLoadingDialog()

        // 挽留套餐购买成功，更新会员订阅状态
        if (fromRetention) {
            // After this, restoreVipMode no longer picks the trial list and showRetentionDialog
            // returns early.
            AppPrefs.setVipSubscribeStatus(VipStatus(true, true))
        }
        navigateNext()
    }

    /**
     * 跳转下一页：开屏进入首页，否则先展示插屏广告
     */
    private fun navigateNext() {
        // From the splash scene the next screen is MainActivity; other scenes finish after a
        // possible interstitial.
        if (payScene == PayScene.SPLASH) {
            startActivity(Intent(this@VipActivity, MainActivity::class.java))
            finish()
        } else {
            InterAdManager.showAdIfNeed(this) {
                // finish waits until the activity is resumed again, for example after a
                // full-screen ad.
                lifecycleScope.launchWhenResumed {
                    finish()
                }
            }
        }
    }

    /**
     * 展示：开发者优惠
     */
    private fun showRetentionDialog() {
        val status = AppPrefs.getVipSubscribeStatus()
        if (status.isTrial || status.isVip) return

        // The dialog gets the list contents as they are at this moment.
        val dialog = RetentionDialog().also {
            it.basePackages.addAll(subscriptionPackages)
            it.developerOfferPackages.addAll(trialPackages)
        }
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * 挽留弹窗关闭：切换为开发者优惠套餐，需要时自动点击订阅
     */
    fun onRetentionDialogDismiss(clickSubscribe: Boolean) {
        // Switches to the trial list whatever the stored status, and refreshPackages updates
        // adapter, switch and button text to match.
        fromRetention = true
        displayPackages = trialPackages
        refreshPackages()
        if (clickSubscribe) {
            // The click is deferred until resumed and goes through the debounced subscribe
            // listener, so it buys the new default package.
            lifecycleScope.launchWhenResumed {
                binding.clSubscribe.performClick()
            }
        }
    }

    /**
     * 【点击订阅事件】检查令牌状态，自动执行回调
     */
    private suspend fun subscribeClick(activity: VipActivity) {
        val curPkg=vipAdapter.findDefaultPackage()?:return
        val curDetails = curPkg.productDetails?: return
        val pair = viewModel.checkoutProductOfferToken(curDetails)
        // A null pair means no offer token was found, and no billing flow starts.
        if (pair == null) {
            ToastUtils.showLong("none token send to server.")
        } else {
            //传入后台商品的tag、自己搞的tag
            val tag = curPkg.pkg_id + pair.second
            viewModel.launchBillingFlow(activity, curDetails, pair.first, tag = tag)
        }
    }

    /**
     * 【恢复购买事件】手动验证所有有效订阅
     */
    private suspend fun restoreClick(activity: VipActivity) {
        showLoadingDialog()
        val purchases = viewModel.queryPurchases()
        dismissLoadingDialog()

        // A null, empty or invalid result shows a toast and returns without leaving the screen.
        if (purchases.isNullOrEmpty() || !viewModel.isVaildVip(purchases)) {
            ToastUtils.showLong(R.string.no_subscription)
            return
        } else {
            purchases.forEach { purchase ->
                viewModel.handlePurchaseWithAck(purchase)
                viewModel.onPaySuccess(purchase, payScene)
            }
            ToastUtils.showLong(R.string.restore_subscription_success)
        }
        // Waits 1000 * 2 = 2000 ms after the success toast before navigateNext.
        delay(1000 * 2)
        navigateNext()
    }

    private fun setUpEvent() {
        binding.ivClose.setOnClickListener {
            ViewUtils.recordClick(it)
            navigateNext()
        }

        // Taps pass through a 2000 ms DebouncedClickListener before subscribeClick runs.
        binding.clSubscribe.setOnClickListener(DebouncedClickListener(2000L) {
            lifecycleScope.launch {
                subscribeClick(this@VipActivity)
            }
        })

        binding.tvRestore.setOnClickListener {
            ViewUtils.recordClick(it)
            lifecycleScope.launch {
                restoreClick(this@VipActivity)
            }
        }

        binding.tvText3.setOnClickListener {
            val title = getString(R.string.terms_of_use)
            WebActivity.start(this, title, AppPrefs.getUserAgreementUrl())
        }

        binding.tvText4.setOnClickListener {
            val title = getString(R.string.privacy_policy)
            WebActivity.start(this, title, AppPrefs.getUserPrivacyUrl())
        }
    }

    /**
     * 返回键：跳转下一页
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only when an event is given and its own key code is back; super still receives the
        // key in every case.
        event?.run {
            if (this.keyCode == KeyEvent.KEYCODE_BACK) {
                navigateNext()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
