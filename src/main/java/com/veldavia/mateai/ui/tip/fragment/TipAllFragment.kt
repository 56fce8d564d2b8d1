/*
 * Builds the All page from the category list in its arguments. The page has a banner that opens
 * the VIP page, a two-column tool grid, and one flat list in which each category's title row is
 * followed by its template rows. A template tap opens a chat. A collect tap goes through
 * toggleCollect and refreshes the row once the server succeeds. Collect events from other pages
 * reach the same rows through onEvent.
 */
package com.veldavia.mateai.ui.tip.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ai.state.ChatSessionItem
import app.ai.state.ToolState
import app.explore.ExploreAllAdapter
import app.explore.ExploreItem
import com.veldavia.mateai.R
import com.veldavia.mateai.adapter.FeatureToolAdapter
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.bean.ai.FunctionCategory
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.FragmentTipAllBinding
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.ui.chat.AiChatActivity
import com.veldavia.mateai.ui.vip.VipActivity

/**
 * The All page: banner, the tool grid, then every category's title followed by its templates.
 */
class TipAllFragment : BaseFragment<FragmentTipAllBinding>() {
    companion object {
        const val ARG_FUNC_LIST_KEY = "ARGUMENTS_FUNC_LIST"
        /**
         * The list is stored as a Parcelable list, so a recreated page rebuilds from its
         * arguments. initView requires the list to be there.
         */
        fun newInstance(funcList: ArrayList<FunctionCategory>): TipAllFragment {
            val fragment = TipAllFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_FUNC_LIST_KEY, funcList)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val toolAdapter by lazy { FeatureToolAdapter() }
    private val templateAdapter by lazy { ExploreAllAdapter() }

    override fun createBinding(): FragmentTipAllBinding {
        return FragmentTipAllBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.banner.setOnClickListener {
            VipActivity.start(requireContext(), PayScene.Explore)
        }

        // Each tool's span out of the 2 columns comes from the tool adapter.
        binding.rcyTool.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = toolAdapter.getSpanSize(position)
            }
        }
        toolAdapter.onItemClick = { toolState ->
            when (toolState) {
                is ToolState.AiChat -> AiChatActivity.start(requireContext(), ChatSessionItem.AiToolPrompt(toolState.promptTool))
                // OCR fills the chat input, so it runs from the Chat tab's OCR button.
                is ToolState.AiOcr -> (requireActivity() as MainActivity).let {
                    // The app switches to the Chat tab first, then clicks its OCR button. If the
                    // chats fragment or its binding is not there yet, the ?. chain does nothing
                    // and only the tab changes.
                    it.binding.bottomNavigation.selectedItemId = R.id.navChat
                    it.chatsFragment?.binding?.clBottom?.ivOcr?.performClick()
                }
            }
        }
        binding.rcyTool.adapter = toolAdapter

        binding.rlvTemplate.layoutManager = LinearLayoutManager(requireContext())
        templateAdapter.onItemClick = {
            AiChatActivity.start(requireContext(), ChatSessionItem.Explore(it))
        }
        templateAdapter.onCollectClick = { item, position ->
            toggleCollect(item) { templateAdapter.notifyItemChanged(position) }
        }
        binding.rlvTemplate.adapter = templateAdapter

        val items = ArrayList<ExploreItem>()
        // !! makes a page created without newInstance fail here. A category with an empty
        // func_list still gets its title row.
        requireArguments().getParcelableArrayList<FunctionCategory>(ARG_FUNC_LIST_KEY)!!.forEach { category ->
            items.add(ExploreItem.TitleItem(category.cname))
            category.func_list.forEach { items.add(ExploreItem.ContentItem(it)) }
        }
        templateAdapter.setData(items)
    }

    /** A collect or uncollect made on another page shows here too. */
    override fun onEvent(event: Any) = showCollect(event,
        templateAdapter.getItems().map { (it as? ExploreItem.ContentItem)?.data }, templateAdapter::notifyItemChanged)
}
