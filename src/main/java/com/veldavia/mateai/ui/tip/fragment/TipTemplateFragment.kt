/*
 * Shows one of two lists. With a category in its arguments, it shows that category's templates.
 * With a null category, it shows the user's favourites, fetched in onResume each time the page
 * resumes. A template tap opens a chat. A collect tap goes through toggleCollect; on the
 * favourites page, a row that is no longer collected is removed instead of refreshed.
 */
package com.veldavia.mateai.ui.tip.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ai.state.ChatSessionItem
import app.explore.ExploreAdapter
import app.explore.HomeItem
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.bean.ai.FunctionCategory
import com.veldavia.mateai.databinding.FragmentTipTemplateBinding
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.ExploreRepository
import com.veldavia.mateai.ui.chat.AiChatActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One category's templates, or, with no category, the favourites from getCollectList (reloaded
 * each time the page shows; an uncollected row leaves it).
 */
class TipTemplateFragment : BaseFragment<FragmentTipTemplateBinding>() {
    companion object {
        const val ARG_CATEGORY_KEY = "ARGUMENTS_CATEGORY"
        /**
         * putParcelable accepts null, and a null category is how the favourites page is made.
         */
        fun newInstance(category: FunctionCategory?): TipTemplateFragment {
            val fragment = TipTemplateFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_CATEGORY_KEY, category)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val templateAdapter by lazy { ExploreAdapter() }
    /**
     * Read once from the arguments; null marks the favourites page.
     */
    private val category: FunctionCategory? by lazy {
        requireArguments().getParcelable<FunctionCategory>(ARG_CATEGORY_KEY)
    }

    override fun createBinding(): FragmentTipTemplateBinding {
        return FragmentTipTemplateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rlvTemplate.layoutManager = LinearLayoutManager(requireContext())
        templateAdapter.onItemClick = {
            AiChatActivity.start(requireContext(), ChatSessionItem.Explore(it))
        }
        templateAdapter.onCollectClick = { item, position ->
            toggleCollect(item) {
                // Runs after a successful toggle. On the favourites page, a template that is no
                // longer collected leaves the list; otherwise the row at position is refreshed.
                if (category == null && !item.isCollected) {
                    templateAdapter.removeItem(HomeItem.ContentRow(item))
                } else {
                    templateAdapter.notifyItemChanged(position)
                }
            }
        }
        binding.rlvTemplate.adapter = templateAdapter
        // The favourites page stays empty until the request in onResume succeeds.
        category?.let { category ->
            templateAdapter.setData(category.func_list.map { HomeItem.ContentRow(it) })
        }
    }

    /** A collect or uncollect made on another page shows here too (the favourites reload when shown). */
    override fun onEvent(event: Any) = showCollect(event,
        templateAdapter.getItems().map { (it as? HomeItem.ContentRow)?.functionItem }, templateAdapter::notifyItemChanged)

    override fun onResume() {
        super.onResume()
        // Category pages keep their fixed list. Only the favourites page reloads, so collects made
        // elsewhere appear when it shows again.
        if (category != null) return
        ExploreRepository.getCollectList()
            .onEach {
                // A failed request keeps the rows already shown.
                if (it is ApiResponse.Success) {
                    templateAdapter.setData(it.content.map { item -> HomeItem.ContentRow(item) })
                }
            }
            .launchIn(lifecycleScope)
    }
}
