/*
 * Runs a three-page onboarding pager that the user cannot swipe. The pages move forward only when
 * a hosted fragment calls goToNextPage. onPageSelected copies each newly selected page into
 * currentPosition, so goToNextPage always steps from the page on screen. PagerAdapter builds a new
 * fragment for each position.
 */
package com.veldavia.mateai.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityGuideBinding
import com.gyf.immersionbar.ImmersionBar

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    /**
     * Index of the selected page. Only onPageSelected updates it.
     */
    private var currentPosition: Int = 0

    override fun createBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    private fun initStatusBarDark() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    fun setupViewPager() {
        // With swiping off, only setCurrentItem can change the page.
        binding.viewPage2.isUserInputEnabled = false
        // Keeps one neighbouring page built on each side, so the next page is ready before it is
        // shown.
        binding.viewPage2.offscreenPageLimit = 1
        binding.viewPage2.adapter = PagerAdapter(this)
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentPosition(position)
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initStatusBarDark()
        setupViewPager()
        addBackPressedCallback()
    }

    private fun reloadContent() {
        addBackPressedCallback()
    }

    private fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun goToNextPage() {
        // From page 2 this asks for index 3. ViewPager2 clamps that to the last index, so the
        // pager stays where it is.
        binding.viewPage2.setCurrentItem(currentPosition + 1, true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuideActivity::class.java))
        }
    }

    class PagerAdapter : FragmentStateAdapter {

        /**
         * Both constructors hand an activity to FragmentStateAdapter, which then ties the
         * fragments to that activity's lifecycle.
         */
        constructor(activity: GuideActivity) : super(activity)

        constructor(fa: FragmentActivity) : super(fa)

        /**
         * The positions handled here must match getItemCount. A position of 3 or more throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GuideFragment1.newInstance()
                1 -> GuideFragment2.newInstance()
                2 -> GuideFragment3.newInstance()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }

        override fun getItemCount(): Int = 3
    }
}
