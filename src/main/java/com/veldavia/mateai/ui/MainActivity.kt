/*
 * Hosts four bottom-navigation tabs as fragments in one container and switches between them by
 * hiding and showing, not by replacing. Each tab fragment is created lazily the first time it is
 * selected, added under its tag from fragmentTags, and kept in a field. After recreation the
 * fragments are found again by those tags and the saved tab index is shown. Hidden tabs are capped
 * at STARTED and the visible one at RESUMED, so only the selected tab reaches resumed state. A
 * PopupManager LiveData flag opens a review dialog, and Back opens an exit dialog.
 */
package com.veldavia.mateai.ui

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityMainBinding
import com.veldavia.mateai.dialog.ConsultUserDialog
import com.veldavia.mateai.dialog.ExitAppDialog
import com.veldavia.mateai.manager.PopupManager
import com.veldavia.mateai.manager.UpdateManager
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.ui.chat.ChatsFragment
import com.veldavia.mateai.ui.explore.ExploreFragment
import com.veldavia.mateai.ui.history.fragment.HistoryFragment
import com.veldavia.mateai.ui.tip.fragment.TipFragment
import com.veldavia.mateai.utils.AppPrefs
import com.google.android.material.navigation.NavigationBarView

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Index of the shown tab, 0 to 3 in fragmentTags order; saved in onSaveInstanceState and
     * compared in the navigation listener to tell a change of tab from tapping the current one.
     */
    var currentTabPosition = 0
    var chatsFragment: ChatsFragment? = null
    var exploreFragment: ExploreFragment? = null
    var tipFragment: TipFragment? = null
    var historyFragment: HistoryFragment? = null

    /**
     * Tags by tab index; restoreFragments only finds fragments whose tags match the ones passed to
     * add in showFragment.
     */
    val fragmentTags = arrayListOf(
        "chatsFragment",
        "exploreFragment",
        "tipFragment",
        "historyFragment"
    )

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppPrefs.enterAppTimes++
        restoreFragments(savedInstanceState)
        setupBottomNavigation()
        subscribeLiveData()
        ChatRepository.deleteExpiredChats()
        UpdateManager.checkUpdate(this)
    }

    fun hideAllFragments(transaction: FragmentTransaction) {
        arrayListOf(chatsFragment, exploreFragment, tipFragment, historyFragment).forEach { fragment ->
            fragment?.let {
                transaction.hide(it)
                // STARTED keeps hidden fragments from staying resumed while invisible;
                // showFragment raises the chosen one back to RESUMED in the same transaction.
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }
    }

    fun setupBottomNavigation() {
        with(binding.bottomNavigation) {
            // A null tint lets the menu icons draw in their own colors.
            itemIconTintList = null
            // Set before the listener is attached, so this selection does not call showFragment.
            selectedItemId = R.id.navChat
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navChat -> {
                        // The ad check runs only when currentTabPosition differs from this tab;
                        // the fragment is shown either way.
                        if (currentTabPosition != 0) InterAdManager.showAdIfNeed(this@MainActivity)
                        showFragment(0)
                    }

                    R.id.navExplore -> {
                        if (currentTabPosition != 1) InterAdManager.showAdIfNeed(this@MainActivity)
                        showFragment(1)
                    }

                    R.id.navTip -> {
                        if (currentTabPosition != 2) InterAdManager.showAdIfNeed(this@MainActivity)
                        showFragment(2)
                    }

                    R.id.navHistory -> {
                        if (currentTabPosition != 3) InterAdManager.showAdIfNeed(this@MainActivity)
                        showFragment(3)
                    }

                    else -> throw IllegalArgumentException("Unknown tab Id ,please check~")
                }
                // Returning true lets the bar mark the tapped item as selected.
                true
            }
        }
    }

    fun restoreFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already re-added the fragments, so they
            // are looked up by tag; a missing fragment or one of another type leaves its field
            // null and is created again on demand. These fields are filled before showFragment
            // runs, so restored fragments are reused instead of being added a second time.
            chatsFragment = supportFragmentManager.findFragmentByTag(fragmentTags[0]) as? ChatsFragment
            exploreFragment = supportFragmentManager.findFragmentByTag(fragmentTags[1]) as? ExploreFragment
            tipFragment = supportFragmentManager.findFragmentByTag(fragmentTags[2]) as? TipFragment
            historyFragment = supportFragmentManager.findFragmentByTag(fragmentTags[3]) as? HistoryFragment
            // Falls back to tab 0 when no position was saved.
            showFragment(savedInstanceState.getInt("curFragmentPos", 0))
        } else {
            showFragment(0)
        }
    }

    /**
     * Builds one transaction that hides every known fragment, then either shows the existing
     * fragment for position or creates and adds it. For example, position 2 with tipFragment null
     * adds TipFragment.create() tagged "tipFragment" into homeContainer. A position outside 0..3
     * matches no branch, so all fragments end up hidden.
     */
    fun showFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        currentTabPosition = position
        when (position) {
            0 -> {
                chatsFragment?.let {
                    transaction.show(it)
                    transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                } ?: ChatsFragment().also {
                    chatsFragment = it
                    transaction.add(R.id.homeContainer, it, fragmentTags[position])
                    transaction.setMaxLifecycle(chatsFragment!!, Lifecycle.State.RESUMED)
                }
            }

            1 -> {
                exploreFragment?.let {
                    transaction.show(it)
                    transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                } ?: ExploreFragment().also {
                    exploreFragment = it
                    transaction.add(R.id.homeContainer, it, fragmentTags[position])
                    transaction.setMaxLifecycle(exploreFragment!!, Lifecycle.State.RESUMED)
                }
            }

            2 -> {
                tipFragment?.let {
                    transaction.show(it)
                    transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                } ?: TipFragment.create().also {
                    tipFragment = it
                    transaction.add(R.id.homeContainer, it, fragmentTags[position])
                    transaction.setMaxLifecycle(tipFragment!!, Lifecycle.State.RESUMED)
                }
            }

            3 -> {
                historyFragment?.let {
                    transaction.show(it)
                    transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                } ?: HistoryFragment().also {
                    historyFragment = it
                    transaction.add(R.id.homeContainer, it, fragmentTags[position])
                    transaction.setMaxLifecycle(historyFragment!!, Lifecycle.State.RESUMED)
                }
            }
        }
        // commit is asynchronous, but the fields were assigned right away, so a quick second call
        // reuses the new fragment instead of creating another.
        transaction.commit()
    }

    fun subscribeLiveData() {
        // Observing with the activity as owner means the dialog only opens while the activity is
        // at least started.
        PopupManager.shouldShowPopup.observe(this)
        {
            if (it) {
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("review_popup", null)
                val dialog = ConsultUserDialog()
                dialog.showDialogSafely(supportFragmentManager, "GoodCommendDialog")
                // Resetting the flag consumes the signal, so the latest value delivered again, for
                // example after recreation, does not reopen the dialog.
                PopupManager.shouldShowPopup.value = false
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A Back key-down opens ExitAppDialog and consumes the event, so the default Back handling
        // does not run; other keys take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val dialog = ExitAppDialog()
            dialog.show(supportFragmentManager, "ExitAppDialog")
            return true // 提前返回，不执行默认操作
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so restoreFragments can reopen the same tab after recreation.
        outState.putInt("curFragmentPos", currentTabPosition)
    }
}
