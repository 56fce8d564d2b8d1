/*
 * Builds the Tips tab. It has a header that follows VIP and task state, a horizontal strip of tabs
 * kept in step with a ViewPager2, and pages built once the explore content loads. A tab tap moves
 * the pager, and the page callback marks the selected tab, so the pager is the only source of the
 * selection. The file also holds toggleCollect and showCollect, which the All and template pages
 * share. toggleCollect asks the server to flip a template's collected flag and posts the item on
 * RxBus. showCollect applies such an item to a page's rows.
 */
package com.veldavia.mateai.ui.tip.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.explore.ExploreClassAdapter
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.bean.ai.FunctionCategory
import com.veldavia.mateai.bean.ai.FunctionClass
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.FragmentTipBinding
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.ExploreRepository
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.RxBus
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Tips tab: category tabs over pages. Page 0 is All, page 1 the favourites, then one page per
 * category of getExploreContent.
 */
class TipFragment : BaseFragment<FragmentTipBinding>() {
    companion object {
        fun create(): TipFragment {
            return TipFragment()
        }
    }

    private val classAdapter by lazy { ExploreClassAdapter() }
    /**
     * Kept after loading, so pages the pager creates later read the current list. Page p from 2 on
     * uses categories[p - 2].
     */
    private var categories = listOf<FunctionCategory>()

    override fun createBinding(): FragmentTipBinding {
        return FragmentTipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
        binding.ivSetting.setOnClickListener { SettingActivity.start(requireContext()) }
        binding.tvFreeMsgNum.setOnClickListener { TaskActivity.start(requireContext()) }
        binding.ivPro.setOnClickListener { VipActivity.start(requireContext(), PayScene.Explore) }
        subscribeUiData()
        setUpPages()
        loadContent()
    }

    private fun subscribeUiData() {
        // The observed value itself is not used. Each change re-reads isVip and the task settings
        // from AppPrefs.
        UserRepository.vipLiveData.observe(this) {
            val isVip = UserRepository.isVip()
            binding.ivPro.setImageResource(if (isVip) R.mipmap.tab_ic_vip_act else R.mipmap.tab_ic_vip_def)
            // The free-message count shows only while the task config is active and the user is
            // not VIP.
            binding.tvFreeMsgNum.visibility = if (AppPrefs.taskConfig.isActive && !isVip) View.VISIBLE else View.GONE
            binding.tvFreeMsgNum.isEnabled = AppPrefs.getIsTaskButtonClickable()
            binding.tvFreeMsgNum.isClickable = AppPrefs.getIsTaskButtonClickable()
        }
        // A null task state leaves the previous count in place.
        QuotaRepository.taskStateLiveData.observe(this) { taskState ->
            taskState?.let { binding.tvFreeMsgNum.text = it.remainingTimesToday.toString() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setUpPages() {
        binding.rlvClass.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rlvClass.adapter = classAdapter
        // A tab tap only moves the pager; onPageSelected then marks the tab.
        classAdapter.setOnItemClickListener { _, position ->
            binding.viewPager.currentItem = position
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Marks only the tab at the new page and rebinds the strip, then scrolls the strip
                // so that tab is visible.
                classAdapter.data.forEachIndexed { index, functionClass ->
                    functionClass.isSelected = index == position
                }
                classAdapter.notifyDataSetChanged()
                binding.rlvClass.scrollToPosition(position)
            }
        })
    }

    private fun loadContent() {
        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed. Only Success and Error change the view; an Error shows the no-network text
        // and keeps the pages already shown.
        ExploreRepository.getExploreContent()
            .onEach {
                when (it) {
                    is ApiResponse.Success -> showContent(it.content.funcList)
                    is ApiResponse.Error -> binding.tvNoNet.visibility = View.VISIBLE
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showContent(funcList: List<FunctionCategory>) {
        binding.tvNoNet.visibility = View.GONE
        // An empty list still gets the All and Favourites tabs and pages, while the no-data text
        // shows.
        binding.tvNoData.visibility = if (funcList.isEmpty()) View.VISIBLE else View.GONE
        categories = funcList
        // Tabs and pages share one index: 0 is All, 1 is Favourites, then the categories follow.
        // For example, 3 categories give 5 tabs, and tab 4 is categories[2].
        val titles = listOf(getString(R.string.all), getString(R.string.favorite)) + funcList.map { it.cname }
        // Only the first tab starts selected, matching the pager's first page.
        classAdapter.replaceData(titles.mapIndexed { index, title -> FunctionClass(title, index == 0) })
        // A new adapter is set on every Success, so each load replaces all the pages.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // A copy of the list goes into the page's arguments.
                    0 -> TipAllFragment.newInstance(ArrayList(categories))
                    // A null category makes the favourites page.
                    1 -> TipTemplateFragment.newInstance(null)
                    else -> TipTemplateFragment.newInstance(categories[position - 2])
                }
            }
        }
    }
}

/**
 * Collects an uncollected template or uncollects a collected one on the server; onChanged runs
 * once the server has answered with success, and the item goes out on RxBus to the other pages.
 */
internal fun Fragment.toggleCollect(item: FunctionItem, onChanged: () -> Unit) {
    // The request is chosen from the flag as it is now. The flag flips only after a Success, so a
    // failed request leaves the row unchanged.
    val request = if (item.isCollected) {
        ExploreRepository.cancelCollect(item.id.toString())
    } else {
        ExploreRepository.collectFunction(item.id.toString())
    }
    // Runs in the fragment's lifecycleScope, so an answer that arrives after the fragment is
    // destroyed is not applied.
    request.onEach {
        if (it is ApiResponse.Success) {
            item.isCollected = !item.isCollected
            onChanged()
            // Posted after the local change, so the other pages receive the item with its new
            // flag.
            RxBus.getDefault().post(item)
        }
    }.launchIn(lifecycleScope)
}

/** A collected or uncollected template ([event]) as it now is, on the rows of [items] with its id. */
internal fun showCollect(event: Any, items: List<FunctionItem?>, notifyItemChanged: (Int) -> Unit) {
    // Any event that is not a template is ignored.
    if (event !is FunctionItem) return
    // Callers pass one entry per adapter row (null for rows that are not templates), so index is
    // the adapter position. Every row with the event's id is updated, so a template listed twice
    // changes in both places.
    items.forEachIndexed { index, item ->
        if (item?.id == event.id) {
            item.isCollected = event.isCollected
            notifyItemChanged(index)
        }
    }
}
