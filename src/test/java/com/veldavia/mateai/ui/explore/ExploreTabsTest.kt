/*
 * Robolectric tests that drive MainActivity's Explore, Tips and History tabs and the screens for
 * creating a character, running against the Room database and a local HTTP server started once for
 * the whole class. Each test builds activities, clicks real views, then calls pump to run the main
 * looper until some asynchronous result shows up, and reads each activity launch from the shadow
 * application's queue of started intents. Database state passes between steps through the
 * MyDataBase singleton, which is torn down after every test. Server-side state is not reset
 * between tests, so tests that collect templates first check the current state instead of assuming
 * it.
 */
package com.veldavia.mateai.ui.explore

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ai.state.ChatSessionItem
import app.explore.ExploreAdapter
import app.explore.ExploreAllAdapter
import adapter.HistoryAdapter
import com.veldavia.mateai.R
import com.veldavia.mateai.adapter.AiCharacterAdapter
import com.veldavia.mateai.adapter.CommandAdapter
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.constant.PromptTool
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.base.BaseFragment
import com.veldavia.mateai.databinding.FragmentTipTemplateBinding
import com.veldavia.mateai.dialog.AdLoadingDialog
import com.veldavia.mateai.dialog.ConfirmDeleteDialog
import com.veldavia.mateai.dialog.CreateCommandSuccessDialog
import com.veldavia.mateai.dialog.DeleteChatDialog
import com.veldavia.mateai.dialog.OcrFailDialog
import com.veldavia.mateai.respository.CommandRepository
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.ui.chat.AiChatActivity
import com.veldavia.mateai.ui.diy.AiInstructionsActivity
import com.veldavia.mateai.ui.diy.CreateCommandActivity
import com.veldavia.mateai.ui.diy.SelectIconActivity
import com.veldavia.mateai.ui.func.AiDetectorActivity
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.tip.fragment.TipAllFragment
import com.veldavia.mateai.ui.tip.fragment.TipTemplateFragment
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.RxBus
import entity.AiCommandEntity
import entity.ChatRecordEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Issue 7: the Explore, Tips and History tabs inside MainActivity and the DIY screens they open
 * (J15–J18), against Room and the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // LocalServer.start() gives back the server's base URL, and it goes into the system
            // property before any test builds an activity.
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    /**
     * Runs after every test so that no database state reaches the next test.
     */
    @After
    fun closeDatabase() {
        MyDataBase.getDatabase().close()
        // Clears the private static INSTANCE field by reflection after closing, so the next
        // getDatabase() call has no cached instance to return.
        MyDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Both are getters, not stored values, so each use re-reads the application and the current
     * database singleton, which is a new one after closeDatabase has run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Returns the database itself, and tests take chatRecordDao() or commandDao() from it.
     */
    private val dao get() = MyDataBase.getDatabase()

    /**
     * Polls the main looper for up to ms milliseconds: it idles the looper, checks until, then
     * sleeps 30 ms so that background work such as Room queries or server calls can post results.
     * It returns true as soon as until holds. With the default until, pump() simply drives the
     * looper for about 300 ms and returns false.
     */
    private fun pump(ms: Long = 300, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(30)
        }
        // One last idle and check after the deadline, so a result posted during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle()
        return until()
    }

    private fun openTab(tabId: Int): MainActivity {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // switched.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId fires the bottom navigation's selection handling the same way a
        // tap would, and pump() then lets the fragment change finish.
        main.binding.bottomNavigation.selectedItemId = tabId
        pump()
        return main
    }

    /**
     * A RecyclerView has a view holder only for rows that are laid out. This scrolls to the row
     * and pumps for up to 2 s until a holder is bound at that adapter position. If none appears,
     * the !! fails the test.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        pump(2000) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call takes the oldest recorded activity start off Robolectric's queue, so every click
     * that starts an activity has to be consumed in order, or later checks read the wrong intent.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The reified type lets the started intent's component class be compared by name. The intent
     * is returned so callers can check its extras.
     */
    private inline fun <reified T : Activity> assertOpens(click: () -> Unit): Intent {
        click()
        val intent = nextStarted()
        assertEquals(T::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * The chat screen's parameters travel as a Parcelable extra, and the !! fails the test when a
     * launch carries none.
     */
    private fun chatParams(intent: Intent): ChatSessionItem =
        intent.getParcelableExtra(AiChatActivity.EXTRA_CHAT_PARAMS)!!

    @Test
    fun j15ExploreTab() {
        val main = openTab(R.id.navExplore)
        val explore = main.exploreFragment!!
        val b = explore.binding
        val characters = b.rcyCharacter.adapter as AiCharacterAdapter
        // The character grid fills asynchronously, so this waits up to 10 s for exactly 13
        // entries, all of them examples, and the first titled from example_character_title_5.
        assertTrue(pump(10_000) { characters.itemCount == 13 })
        assertTrue(characters.data.all { it.isExample })
        assertEquals(app.getString(R.string.example_character_title_5), characters.data.first().title)

        assertOpens<SettingActivity> { b.ivSetting.performClick() }
        assertOpens<TaskActivity> { b.tvFreeMsgNum.performClick() }
        val vip = assertOpens<VipActivity> { b.ivPro.performClick() }
        // The VIP screen is told where the purchase started through a Serializable PayScene extra.
        assertEquals(PayScene.Explore, vip.getSerializableExtra(VipActivity.EXTRA_PAY_SCENE))
        assertTrue(chatParams(assertOpens<AiChatActivity> { b.clAnalyseData.performClick() }) is ChatSessionItem.AnalyseData)
        assertTrue(chatParams(assertOpens<AiChatActivity> { b.clCreateImage.performClick() }) is ChatSessionItem.CreateImage)
        assertTrue(chatParams(assertOpens<AiChatActivity> { b.clVisualInput.performClick() }) is ChatSessionItem.VisualInput)
        assertOpens<AiDetectorActivity> { b.clAiDetector.performClick() }
        assertOpens<CreateCommandActivity> { b.tvCreateCharacter.performClick() }

        // A tap on a character opens its session chat.
        val open = assertOpens<AiChatActivity> { b.rcyCharacter.row(0).performClick() }
        // The tapped character is passed as ChatSessionItem.AiCommand wrapping the adapter's own
        // entry, compared with equals.
        assertEquals(ChatSessionItem.AiCommand(characters.data[0]), chatParams(open))
        // Building AiChatActivity from the captured intent checks that the chat opens in the
        // character's own session.
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, open).setup().get()
        pump(1000)
        assertEquals(characters.data[0].sessionId, chat.sessionId)

        // An own character with a chat; deleting it asks first and takes its records along.
        val sessionId = 4242
        runBlocking {
            CommandRepository.save(AiCommandEntity(title = "Mine", description = "d", prompt = "p", diyIcon = DiyIcon.ICON3, sessionId = sessionId))
            dao.chatRecordDao().insertRecords(listOf(
                ChatRecordEntity(type = ChatType.AI_COMMAND, content = "hi", isReceive = false, sessionId = sessionId),
                ChatRecordEntity(type = ChatType.CHAT, content = "other", isReceive = false, sessionId = 7)))
        }
        // The grid grows to 14 without any explicit refresh, so it follows database changes.
        assertTrue(pump(5000) { characters.itemCount == 14 })
        // The row order is not assumed: the only non-example entry is the new character.
        val mine = characters.data.indexOfFirst { !it.isExample }
        val row = b.rcyCharacter.row(mine)
        // Only own characters are expected to show the delete icon.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivDelete).visibility)
        row.findViewById<View>(R.id.ivDelete).performClick()
        pump()
        // The confirmation is a child fragment of the Explore page, and single() requires exactly
        // one to be showing.
        val confirm = explore.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialog>().single()
        confirm.binding.tvConfirm.performClick()
        assertTrue(pump(5000) { characters.itemCount == 13 })
        runBlocking {
            // Session 4242's records are gone, while session 7's single record is left alone.
            assertTrue(dao.chatRecordDao().getRecordsBySessionId(sessionId).isEmpty())
            assertEquals(1, dao.chatRecordDao().getRecordsBySessionId(7).size)
        }
    }

    @Test
    fun j16CreateCharacter() {
        // LAUNCH_FROM_TASK_KEY set to true is the case that later ends with RESULT_OK.
        val create = Robolectric.buildActivity(CreateCommandActivity::class.java,
            Intent(app, CreateCommandActivity::class.java).putExtra(CreateCommandActivity.LAUNCH_FROM_TASK_KEY, true)).setup()
        val act = create.get()
        // Polls until reading aiCommandEntity no longer throws, meaning the form's entity has been
        // set up.
        pump(5000) { runCatching { act.aiCommandEntity }.isSuccess }

        // Icon: SelectIconActivity returns one of DiyIcon.getIcons().
        val iconIntent = assertOpens<SelectIconActivity> { act.binding.ivIcon.performClick() }
        val select = Robolectric.buildActivity(SelectIconActivity::class.java, iconIntent).setup().get()
        assertEquals(DiyIcon.getIcons(), select.iconAdapter.data)
        // Picks the icon at index 2, and SelectIconActivity is expected to finish with it as its
        // result.
        select.binding.rcyIcon.row(2).findViewById<View>(R.id.ivIcon).performClick()
        assertTrue(select.isFinishing)
        val picked = shadowOf(select).resultIntent
        // Separately built activities do not pass results to each other in Robolectric, so the
        // picked intent is delivered to the form by hand.
        shadowOf(act).receiveResult(iconIntent, Activity.RESULT_OK, picked)
        assertEquals(DiyIcon.getIcons()[2], act.aiCommandEntity.diyIcon.iconRes)

        // Inspirations from the server; a pick comes back and fills the form.
        val inspIntent = assertOpens<AiInstructionsActivity> { act.binding.clFindInspirations.performClick() }
        val insp = Robolectric.buildActivity(AiInstructionsActivity::class.java, inspIntent).setup().get()
        // The server's inspiration list is expected to hold three entries, the first titled
        // "Travel planner".
        assertTrue(pump(5000) { insp.commandAdapter.data.size == 3 })
        val first = insp.binding.rcyCommand.row(0)
        assertEquals("Travel planner", first.findViewById<android.widget.TextView>(R.id.tvQ).text.toString())
        first.findViewById<View>(R.id.clCopy).performClick()
        assertTrue(insp.isFinishing)
        // The inspiration screen's result code and intent are handed back to the form, which fills
        // name, description and instruction from them.
        shadowOf(act).receiveResult(inspIntent, shadowOf(insp).resultCode, shadowOf(insp).resultIntent)
        pump()
        assertEquals("Travel planner", act.binding.etAppName.text.toString())
        assertEquals("Plans trips day by day", act.binding.etDescription.text.toString())
        assertTrue(act.binding.etInstruction.text.startsWith("You are a travel planner."))

        // Save: one insert, the success dialog, and RESULT_OK for the task page.
        act.binding.tvCreate.performClick()
        // Waits until the first emission of the command flow has a non-example row, then pumps 500
        // ms more so the success dialog can appear.
        pump(3000) { runBlocking { dao.commandDao().getAllCommands().first().any { !it.isExample } } }
        pump(500)
        val own = runBlocking { dao.commandDao().getAllCommands().first() }.filter { !it.isExample }
        // Exactly one own command means one click stores one insert.
        assertEquals(1, own.size)
        assertEquals("Travel planner", own[0].title)
        assertEquals(DiyIcon.getIcons()[2], own[0].diyIcon.iconRes)
        val success = act.supportFragmentManager.fragments.filterIsInstance<CreateCommandSuccessDialog>().single()
        success.binding.tvCheck.performClick()
        assertTrue(act.isFinishing)
        // Started with LAUNCH_FROM_TASK_KEY, the form finishes with RESULT_OK once the success
        // dialog is acknowledged.
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // A fresh MainActivity's Explore grid must list the saved character as a non-example
        // entry.
        val grid = openTab(R.id.navExplore).exploreFragment!!.binding.rcyCharacter.adapter as AiCharacterAdapter
        assertTrue(pump(5000) { grid.data.any { it.title == "Travel planner" && !it.isExample } })

        // A chat answer saved as a character pre-fills the instruction.
        val fromChat = Robolectric.buildActivity(CreateCommandActivity::class.java,
            Intent(app, CreateCommandActivity::class.java).putExtra(CreateCommandActivity.PROMPT_KEY, "Answer like a pirate")).setup().get()
        pump(3000) { fromChat.binding.etInstruction.text.isNotEmpty() }
        assertEquals("Answer like a pirate", fromChat.binding.etInstruction.text.toString())
    }

    @Test
    fun j16InspirationsExpandAndOpenCreate() {
        // Started with no intent extras, the inspiration screen is not in its return-a-result
        // mode, so a pick later opens the create form instead.
        val insp = Robolectric.buildActivity(AiInstructionsActivity::class.java).setup().get()
        assertTrue(pump(5000) { insp.commandAdapter.data.size == 3 })
        val item = insp.commandAdapter.data[0]
        val tv = insp.binding.rcyCommand.row(0).findViewById<com.yinjin.expandtextview.ExpandTextView>(R.id.tvCommand)
        // The adapter's ExpandCallback is built directly from the item and its ExpandTextView, and
        // it flips item.expand on each call.
        val callback = CommandAdapter.ExpandCallback(item, tv)
        callback.onExpandClick()
        assertTrue(item.expand)
        callback.onCollapseClick()
        assertFalse(item.expand)
        // Not from the create page: a pick opens CreateCommandActivity with the item.
        val open = assertOpens<CreateCommandActivity> { insp.binding.rcyCommand.row(1).findViewById<View>(R.id.clCopy).performClick() }
        // The chosen item travels to CreateCommandActivity under AI_COMMAND_ITEM_KEY and must
        // equal the adapter's entry.
        assertEquals(insp.commandAdapter.data[1], open.getParcelableExtra(CreateCommandActivity.AI_COMMAND_ITEM_KEY))
    }

    @Test
    fun j17TipsTab() {
        val main = openTab(R.id.navTip)
        val tip = main.tipFragment!!
        val classes = tip.binding.rlvClass.adapter!!
        // Four category tabs: All and Favorite from string resources, then Writing and Study from
        // the server.
        assertTrue(pump(5000) { classes.itemCount == 4 })
        assertEquals(listOf(app.getString(R.string.all), app.getString(R.string.favorite), "Writing", "Study"),
            (classes as app.explore.ExploreClassAdapter).data.map { it.title })
        pump(1000)
        val all = tip.childFragmentManager.fragments.filterIsInstance<TipAllFragment>().single()
        assertOpens<VipActivity> { all.binding.banner.performClick() }
        val tools = all.binding.rcyTool
        // The tool row has one more entry than PromptTool has values.
        assertEquals(PromptTool.values().size + 1, tools.adapter!!.itemCount)
        val toolChat = assertOpens<AiChatActivity> { tools.row(0).findViewById<View>(R.id.shadowLayout).performClick() }
        // Tool row 0 opens a chat for PromptTool.values()[0].
        assertEquals(ChatSessionItem.AiToolPrompt(PromptTool.values()[0]), chatParams(toolChat))

        val templates = all.binding.rlvTemplate.adapter as ExploreAllAdapter
        // Writing title, its two templates, Study title, its two templates.
        assertEquals(6, templates.itemCount)
        val template = all.binding.rlvTemplate.row(1)
        val explore = chatParams(assertOpens<AiChatActivity> { template.performClick() }) as ChatSessionItem.Explore
        assertEquals(11, explore.functionItem.id)

        // Collect it, then the favourites page lists it; uncollect it there and it leaves.
        template.findViewById<View>(R.id.ivCollect).performClick()
        // Collecting is asynchronous, so this polls the row's data until isCollected turns true.
        assertTrue(pump(5000) { (templates.getItems()[1] as app.explore.ExploreItem.ContentItem).data.isCollected })
        // Pager page 1 is the favourites page.
        tip.binding.viewPager.currentItem = 1
        pump(1000)
        // Several TipTemplateFragment pages share this manager, and the resumed one is the page on
        // screen.
        val favourites = tip.childFragmentManager.fragments.filterIsInstance<TipTemplateFragment>().first { it.isResumed }
        val favAdapter = favourites.binding.rlvTemplate.adapter as ExploreAdapter
        // Casts every entry to ContentRow, so the favourites list is expected to hold only
        // template rows.
        fun favIds() = favAdapter.getItems().map { (it as app.explore.HomeItem.ContentRow).functionItem.id }
        assertTrue(pump(5000) { 11 in favIds() })
        favourites.binding.rlvTemplate.row(favIds().indexOf(11)).findViewById<View>(R.id.ivCollect).performClick()
        // Uncollecting on the favourites page removes the template from that list without changing
        // pages.
        assertTrue(pump(5000) { 11 !in favIds() })

        // A category page holds that category's templates.
        tip.binding.rlvClass.row(3).performClick()
        pump(1000)
        assertEquals(3, tip.binding.viewPager.currentItem)
        val study = tip.childFragmentManager.fragments.filterIsInstance<TipTemplateFragment>().first { it.isResumed }
        val studyAdapter = study.binding.rlvTemplate.adapter as ExploreAdapter
        // The Study page lists templates 21 and 22, in that order.
        assertEquals(listOf(21, 22), studyAdapter.getItems().map { (it as app.explore.HomeItem.ContentRow).functionItem.id })
    }

    @Test
    fun j18HistoryTab() {
        // Staggered dates fix the history order. Session 3 has both a question and an answer, so
        // four records make three sessions.
        val now = System.currentTimeMillis()
        runBlocking {
            dao.chatRecordDao().insertRecords(listOf(
                ChatRecordEntity(type = ChatType.CHAT, content = "home question", isReceive = false, date = now - 3000, sessionId = 1),
                ChatRecordEntity(type = ChatType.EXPLORE, content = "explore question", isReceive = false, date = now - 2000, sessionId = 2),
                ChatRecordEntity(type = ChatType.AI_TOOL, content = "tool question", isReceive = false, date = now - 1000, sessionId = 3, promptTool = PromptTool.values()[0]),
                ChatRecordEntity(type = ChatType.AI_TOOL, content = "tool answer", isReceive = true, date = now - 500, sessionId = 3, promptTool = PromptTool.values()[0])))
        }
        val main = openTab(R.id.navHistory)
        val history = main.historyFragment!!
        val adapter = history.binding.rlvHistory.adapter as HistoryAdapter
        assertTrue(pump(5000) { adapter.data.size == 3 })
        // Sessions are sorted newest first by their latest record: session 3 at now-500, then 2 at
        // now-2000, then 1 at now-3000.
        assertEquals(listOf(3, 2, 1), adapter.data.map { it.sessionId })

        val rv = history.binding.rlvHistory
        val reopen = assertOpens<AiChatActivity> { rv.row(0).performClick() }
        // An AI_TOOL session reopens as AiToolHistory carrying its session id and the record's
        // PromptTool.
        assertEquals(ChatSessionItem.AiToolHistory(3, PromptTool.values()[0]), chatParams(reopen))
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, reopen).setup().get()
        // The reopened chat must show both records of session 3. The adapter data is searched as
        // one string.
        assertTrue(pump(3000) { chat.chatInfoAdapter.data.toString().let { "tool question" in it && "tool answer" in it } })
        assertEquals(ChatSessionItem.ExploreHistory(2), chatParams(assertOpens<AiChatActivity> { rv.row(1).performClick() }))
        assertEquals(ChatSessionItem.HomePageHistory(1), chatParams(assertOpens<AiChatActivity> { rv.row(2).performClick() }))

        // Always deletes the top row. With left equal to 0, 1 and 2, the list shrinks to 2, 1 and
        // then 0 sessions, each after a Yes on the DeleteChatDialog.
        repeat(3) { left ->
            rv.row(0).findViewById<View>(R.id.ivDel).performClick()
            pump()
            history.childFragmentManager.fragments.filterIsInstance<DeleteChatDialog>().single().binding.tvYes.performClick()
            assertTrue(pump(5000) { adapter.data.size == 2 - left })
        }
        runBlocking { assertTrue(dao.chatRecordDao().getDistinctSessionIds().isEmpty()) }
        // Once the last session is gone, the adapter shows its empty view.
        assertTrue(adapter.hasEmptyView())

        // A session shown, then cleared elsewhere (its chat's Clear): it leaves the list too.
        runBlocking { dao.chatRecordDao().insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = "again", isReceive = false, sessionId = 5)) }
        // An insert made outside the screen shows up in the list, and a deletion by session id
        // made elsewhere removes it, so the History tab follows the database.
        assertTrue(pump(5000) { adapter.data.size == 1 })
        runBlocking { dao.chatRecordDao().deleteBySessionId(5) }
        assertTrue(pump(5000) { adapter.data.isEmpty() })
    }

    /** A page on the app's BaseFragment that counts the events it gets. */
    class EventCounter : BaseFragment<FragmentTipTemplateBinding>() {
        /**
         * Counts every call to onEvent, so a second event subscription made for the recreated view
         * would show as a count of 2.
         */
        var events = 0
        override fun createBinding() = FragmentTipTemplateBinding.inflate(layoutInflater)
        override fun initView() {}
        /**
         * Every posted event is counted, whatever its type.
         */
        override fun onEvent(event: Any) { events++ }
    }

    @Test
    fun ruleRecreatedViewsAndDialogs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        // A page whose view is destroyed and made again (as in a back stack) gets each event once.
        val page = EventCounter()
        fm.beginTransaction().add(R.id.homeContainer, page).commitNow()
        // Detach and attach destroy and rebuild the page's view while the fragment instance stays,
        // as happens on a back stack.
        fm.beginTransaction().detach(page).commitNow()
        fm.beginTransaction().attach(page).commitNow()
        pump()
        RxBus.getDefault().post("event")
        pump()
        // One post must reach the page exactly once, even after its view was made twice.
        assertEquals(1, page.events)

        // Dialogs showing when the screen is recreated (a rotation) are made again by the system.
        val dialogs = listOf(ConfirmDeleteDialog {}, DeleteChatDialog {}, OcrFailDialog {}, AdLoadingDialog {})
        // A null tag is allowed. The dialogs are found later by class.
        dialogs.forEach { it.show(fm, null) }
        pump()
        // recreate() destroys and rebuilds the activity, and the FragmentManager restores the
        // showing dialogs as new instances of the same classes, without the lambdas passed here.
        controller.recreate()
        pump()
        val restored = controller.get().supportFragmentManager.fragments.map { it.javaClass }
        // Classes are compared, not instances, because the restored dialogs are new objects.
        assertTrue(restored.containsAll(dialogs.map { it.javaClass }))
    }

    @Test
    fun ruleLimitsAndSaveRefusedUntilAllFilled() {
        val act = Robolectric.buildActivity(CreateCommandActivity::class.java).setup().get()
        // Waits until the form's aiCommandEntity can be read before typing into it.
        pump(5000) { runCatching { act.aiCommandEntity }.isSuccess }
        act.binding.etAppName.setText("n".repeat(50))
        // The name field caps input at 40, so 50 characters are cut to 40 and the counter reads
        // "40/40".
        assertEquals(40, act.binding.etAppName.text.length)
        assertEquals("40/40", act.binding.tvNameLimit.text.toString())
        act.binding.etInstruction.setText("i".repeat(2000))
        // The instruction is capped at 1500 characters, and its counter shows the capped length.
        assertEquals("1500/1500", act.binding.tvInstructionLimit.text.toString())
        assertTrue(act.binding.etInstruction.text.length <= 1500)

        // Description still empty: save is refused with its tip and nothing is stored.
        act.binding.tvCreate.performClick()
        pump()
        assertEquals(app.getString(R.string.empty_app_detail_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(act.supportFragmentManager.fragments.none { it is CreateCommandSuccessDialog })
        // A name of one space counts as empty, and its tip wins even though the description is
        // still empty, so the name is checked before the description.
        act.binding.etAppName.setText(" ")
        act.binding.tvCreate.performClick()
        pump()
        assertEquals(app.getString(R.string.empty_app_name_tip), ShadowToast.getTextOfLatestToast())
        act.binding.etAppName.setText("Name")
        act.binding.etDescription.setText("Desc")
        act.binding.etInstruction.setText("")
        // Clearing the instruction resets its counter to "0/1500", and saving then shows the
        // prompt tip.
        assertEquals("0/1500", act.binding.tvInstructionLimit.text.toString())
        act.binding.tvCreate.performClick()
        pump()
        assertEquals(app.getString(R.string.empty_app_prompt_tip), ShadowToast.getTextOfLatestToast())
        pump(500)
        // After the three refused saves, no own command has been stored.
        runBlocking { assertTrue(dao.commandDao().getAllCommands().first().none { !it.isExample }) }
    }

    @Test
    fun ruleDeletedCharacterTakesItsRecords() = runBlocking {
        // The character's sessionId (900) differs from its database id, so the test can tell which
        // key deletion uses.
        CommandRepository.save(AiCommandEntity(title = "A", diyIcon = DiyIcon.ICON1, sessionId = 900))
        val entity = dao.commandDao().getAllCommands().first().first { it.title == "A" }
        dao.chatRecordDao().insertRecords(listOf(
            ChatRecordEntity(type = ChatType.AI_COMMAND, content = "q", isReceive = false, sessionId = 900),
            ChatRecordEntity(type = ChatType.AI_COMMAND, content = "a", isReceive = true, sessionId = 900),
            ChatRecordEntity(type = ChatType.CHAT, content = "x", isReceive = false, sessionId = entity.id)))
        // deleteCommandAndRecord removes the command and the records whose session matches its
        // sessionId: the two records in session 900 go, and the one keyed by entity.id stays.
        dao.commandDao().deleteCommandAndRecord(entity)
        assertTrue(dao.chatRecordDao().getRecordsBySessionId(900).isEmpty())
        assertEquals(1, dao.chatRecordDao().getRecordsBySessionId(entity.id).size)
        assertTrue(dao.commandDao().getAllCommands().first().none { it.title == "A" })
    }

    @Test
    fun ruleCollectShowsOnEveryPage() {
        val tip = openTab(R.id.navTip).tipFragment!!
        assertTrue(pump(5000) { tip.binding.rlvClass.adapter!!.itemCount == 4 })
        pump(1000)
        // Switches the pager, waits, and returns the resumed page, whether it is the All page or a
        // category page.
        fun page(position: Int): androidx.fragment.app.Fragment {
            tip.binding.viewPager.currentItem = position
            pump(1000)
            return tip.childFragmentManager.fragments.first { it.isResumed && (it is TipAllFragment || it is TipTemplateFragment) }
        }
        // A template's collected state is read from the collect icon's selected flag.
        fun RecyclerView.collected(position: Int) = row(position).findViewById<View>(R.id.ivCollect).isSelected
        // Templates 11 (Writing) and 22 (Study) collected on the All page.
        val all = (page(0) as TipAllFragment).binding.rlvTemplate
        // Rows 1 and 5 of the All page are templates 11 and 22. A row is clicked only if it is not
        // collected yet, because an earlier test may have left it collected.
        for (position in listOf(1, 5)) {
            if (!all.collected(position)) all.row(position).findViewById<View>(R.id.ivCollect).performClick()
            assertTrue(pump(5000) { all.collected(position) })
        }
        val study = (page(3) as TipTemplateFragment).binding.rlvTemplate
        // Template 22 is row 1 of the Study page, and it shows as collected without any reload.
        assertTrue(study.collected(1))

        // 22 uncollected on the favourites page: the All and Study pages show it without a reload.
        val favourites = (page(1) as TipTemplateFragment).binding.rlvTemplate
        val favAdapter = favourites.adapter as ExploreAdapter
        fun favIds() = favAdapter.getItems().map { (it as app.explore.HomeItem.ContentRow).functionItem.id }
        assertTrue(pump(5000) { favIds().containsAll(listOf(11, 22)) })
        // Uncollecting 22 on the favourites page must clear its icon on the All page (row 5) and
        // the Study page (row 1), while 11 stays collected.
        favourites.row(favIds().indexOf(22)).findViewById<View>(R.id.ivCollect).performClick()
        assertTrue(pump(5000) { 22 !in favIds() })
        val allAgain = (page(0) as TipAllFragment).binding.rlvTemplate
        assertFalse(allAgain.collected(5))
        assertTrue(allAgain.collected(1))
        assertFalse((page(3) as TipTemplateFragment).binding.rlvTemplate.collected(1))
    }

    @Test
    fun ruleFavouritesSurviveReload() {
        val tip = openTab(R.id.navTip).tipFragment!!
        assertTrue(pump(5000) { tip.binding.rlvClass.adapter!!.itemCount == 4 })
        pump(1000)
        val all = tip.childFragmentManager.fragments.filterIsInstance<TipAllFragment>().single()
        val templates = all.binding.rlvTemplate.adapter as ExploreAllAdapter
        // Row 5 of the All page is template 22, collected here only if it is not collected
        // already.
        val item = (templates.getItems()[5] as app.explore.ExploreItem.ContentItem).data
        if (!item.isCollected) {
            all.binding.rlvTemplate.row(5).findViewById<View>(R.id.ivCollect).performClick()
            assertTrue(pump(5000) { item.isCollected })
        }

        // A fresh MainActivity loads the catalogue and the favourites again from the server.
        val again = openTab(R.id.navTip).tipFragment!!
        assertTrue(pump(5000) { again.binding.rlvClass.adapter!!.itemCount == 4 })
        pump(1000)
        val all2 = again.childFragmentManager.fragments.filterIsInstance<TipAllFragment>().single()
        val reloaded = (all2.binding.rlvTemplate.adapter as ExploreAllAdapter).getItems()[5] as app.explore.ExploreItem.ContentItem
        // The same row holds the same template after reloading, and it is still collected.
        assertEquals(item.id, reloaded.data.id)
        assertTrue(reloaded.data.isCollected)
        again.binding.viewPager.currentItem = 1
        pump(1000)
        val favourites = again.childFragmentManager.fragments.filterIsInstance<TipTemplateFragment>().first { it.isResumed }
        val favAdapter = favourites.binding.rlvTemplate.adapter as ExploreAdapter
        // The reloaded favourites page lists the template too.
        assertTrue(pump(5000) { favAdapter.getItems().any { (it as app.explore.HomeItem.ContentRow).functionItem.id == item.id } })
    }
}
