/*
 * Runs ChatRepository and the DAOs on Robolectric's SQLite, one fresh database per test: records
 * are read back by session, expired sessions are deleted, and example characters are seeded only
 * once. Teardown closes the database and clears MyDataBase's private cached INSTANCE by
 * reflection.
 */
package com.veldavia.mateai.db

import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.utils.AppState
import entity.ChatRecordEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Room layer on Robolectric's SQLite, through MyDataBase's own singleton (issue 2).
 */
@RunWith(RobolectricTestRunner::class)
class RoomTest {

    @After
    fun closeDatabase() {
        MyDataBase.getDatabase().close()
        // Each test has its own Application and files, so the next one must build its own database.
        MyDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun chatRecordIsReadBackBySession() = runBlocking {
        AppState.setCommandsInitialized(true) // no example seeding in this test
        // insertChatEntity returns a Job; join makes each insert finish before the query runs.
        ChatRepository.insertChatEntity(ChatRecordEntity(type = ChatType.CHAT, content = "Hi", isReceive = false, sessionId = 7)).join()
        ChatRepository.insertChatEntity(ChatRecordEntity(type = ChatType.CHAT, reasonContent = "thinking", content = "Hello", isReceive = true, sessionId = 7)).join()
        ChatRepository.insertChatEntity(ChatRecordEntity(type = ChatType.CHAT, content = "Other", isReceive = false, sessionId = 8)).join()

        val records = MyDataBase.getDatabase().chatRecordDao().getRecordsBySessionId(7)

        // Only session 7 comes back, in insertion order (question, then answer), and the reasoning
        // text survives the round trip.
        assertEquals(listOf("Hi", "Hello"), records.map { it.content })
        assertEquals("thinking", records[1].reasonContent)
        assertTrue(records[1].isReceive)
    }

    @Test
    fun expiredSessionIsDroppedAndRecentOneKept() = runBlocking {
        AppState.setCommandsInitialized(true)
        // 86,400,000 ms. Session 1 below has a 120-day and a 30-day record; session 2 has only a
        // 120-day record.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val dao = MyDataBase.getDatabase().chatRecordDao()
        dao.insertRecords(listOf(
            ChatRecordEntity(type = ChatType.EXPLORE, content = "old", isReceive = false, date = now - 120 * day, sessionId = 1),
            ChatRecordEntity(type = ChatType.EXPLORE, content = "recent", isReceive = true, date = now - 30 * day, sessionId = 1),
            ChatRecordEntity(type = ChatType.AI_TOOL, content = "old", isReceive = false, date = now - 120 * day, sessionId = 2)
        ))

        // The delete may finish after this call returns, so the check below polls for up to 5 s.
        ChatRepository.deleteExpiredChats()

        // Session 2's newest record is four months old; session 1 has one from last month.
        withTimeout(5_000) { while (2 in dao.getDistinctSessionIds()) delay(50) }
        // Both session 1 records remain, including the 120-day one, because whole sessions are
        // kept or dropped, never single records.
        assertEquals(2, dao.getRecordsBySessionId(1).size)
    }

    @Test
    fun exampleCharactersAreSeededOnce() = runBlocking {
        val commands = MyDataBase.getDatabase().commandDao()
        commands.getAllCommands().first() // opening the database starts the seeding
        // Seeding runs in the background and sets the flag when it is done; up to 10 s is allowed.
        withTimeout(10_000) { while (!AppState.isCommandsInitialized()) delay(50) }
        val seeded = commands.getAllCommands().first()
        // The seed adds exactly 13 characters, all marked as examples.
        assertEquals(13, seeded.size)
        assertTrue(seeded.all { it.isExample })

        // Opening the file again finds the flag set and adds nothing.
        val again = MyDataBase.buildDatabase()
        // Querying opens a second instance on the same file, which is where seeding would start
        // again.
        again.commandDao().getAllCommands().first()
        // Gives any seeding this instance started half a second to land before counting.
        delay(500)
        again.close()
        // Still 13 through the first instance, so the second open added nothing.
        assertEquals(13, commands.getAllCommands().first().size)
    }
}
