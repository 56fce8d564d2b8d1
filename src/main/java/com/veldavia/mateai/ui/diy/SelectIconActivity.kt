/*
 * Shows a grid of icon drawable resource ids and hands the tapped one back to the caller as an
 * activity result. IconAdapter loads its list from DiyIcon.getIcons() when it is constructed. A
 * tap on an item's ivIcon reaches onIconItemClick, which puts the id under EXTRA_ICON, sets
 * RESULT_OK and finishes. The back button finishes without setting a result, so the caller gets
 * the platform default of RESULT_CANCELED.
 */
package com.veldavia.mateai.ui.diy

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.databinding.ActivitySelectIconBinding
import com.veldavia.mateai.databinding.ItemIconBinding
import com.veldavia.mateai.utils.GridSpacingItemDecoration
import com.veldavia.mateai.utils.kt.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

class SelectIconActivity : BaseActivity<ActivitySelectIconBinding>() {

    val iconAdapter by lazy { IconAdapter() }

    override fun createBinding(): ActivitySelectIconBinding {
        return ActivitySelectIconBinding.inflate(layoutInflater)
    }

    fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    fun setupRecyclerView() {
        // Item child clicks are only sent to the child listener for view ids registered here, so
        // without this line onIconItemClick never runs.
        iconAdapter.addChildClickViewIds(R.id.ivIcon)
        iconAdapter.setOnItemChildClickListener(::onIconItemClick)
        binding.rcyIcon.adapter = iconAdapter
        // Each call adds one more decoration, so running setupRecyclerView twice would stack the
        // spacing.
        binding.rcyIcon.addItemDecoration(
            GridSpacingItemDecoration(4, 16.dp2px(), 12.dp2px(), true)
        )
    }

    fun initBackListener() {
        binding.ivBack.setOnClickListener(::onBackClick)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initStatusBar()
        setupRecyclerView()
        initBackListener()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onIconItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivIcon) {
            // The result reuses the intent that launched this screen, so extras the caller sent
            // come back along with the chosen Int resource id, which is read from the adapter data
            // at the clicked position.
            setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_ICON, iconAdapter.data[position]))
            finish()
        }
    }

    companion object {
        /**
         * Key under which the caller reads the chosen Int drawable resource id.
         */
        const val EXTRA_ICON = "icon"
    }

    class IconAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_icon) {
        init {
            // Fill the grid with the available icon resources
            setList(DiyIcon.getIcons())
        }

        /**
         * The view is bound again on every recycle, so the image is always set from the current
         * item's resource id.
         */
        override fun convert(holder: BaseViewHolder, iconRes: Int) {
            ItemIconBinding.bind(holder.itemView).apply {
                ivIcon.setImageResource(iconRes)
            }
        }
    }
}
