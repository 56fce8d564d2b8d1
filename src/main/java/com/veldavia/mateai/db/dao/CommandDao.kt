/*
 * Stores and reads AI command rows in a Room database and keeps each command tied to its chat
 * history through a shared session id. Commands are read as a live stream, newest id first.
 * Deleting a command also clears the chat records stored under its session id, in one
 * transactional call. A seeding method builds thirteen example commands from string resources,
 * gives each a fresh session id, and writes them in one batch in reverse order so the listing
 * shows them in their declared order.
 */
package com.veldavia.mateai.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import entity.AiCommandEntity
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.respository.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Room generates the implementation; deleteRecord and insertRecords, used by the default methods
 * below, come from BaseDao typed to AiCommandEntity.
 */
@Dao
interface CommandDao : BaseDao<AiCommandEntity> {

    /**
     * Room re-runs this query and emits a new list whenever the AiCommandEntity table changes, so
     * collectors see inserts and deletes without polling; an empty table emits an empty list.
     */
    @Query("SELECT * FROM AiCommandEntity ORDER BY id DESC")
    fun getAllCommands(): Flow<MutableList<AiCommandEntity>>

    /**
     * Room wraps the body in a transaction on this DAO's database, so an exception thrown by the
     * chat record delete also rolls back the command delete.
     */
    @Transaction
    suspend fun deleteCommandAndRecord(aiCommandEntity: AiCommandEntity) {
        // The command row goes first; the sessionId used next is read from the passed entity, not
        // from the database, so the second step still has it after the row is gone.
        deleteRecord(aiCommandEntity)
        // Chat records are matched on the command's sessionId, under which the chat writes them.
        MyDataBase.getDatabase().chatRecordDao().deleteBySessionId(aiCommandEntity.sessionId)
    }

    /**
     * Nothing here checks for existing examples, so every call adds another thirteen rows with new
     * session ids; callers must decide when seeding is due.
     */
    @Transaction
    suspend fun insertExampleCommands() = withContext(Dispatchers.IO) {
        // The application-wide context resolves the strings, so the stored text is in whatever
        // locale is active when seeding runs and does not follow later changes of the device
        // language.
        val context = MateAiApp.instance
        // Each entry pairs one numbered string set with one icon, ICON16 to ICON28 in list order,
        // and is marked isExample; each call to generateSessionId gives that example its own chat
        // session, which deleteCommandAndRecord later uses to find its records.
        val commands = listOf(
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_5),
                description = context.getString(R.string.example_character_desc_5),
                prompt = context.getString(R.string.example_character_prompt_5),
                diyIcon = DiyIcon.ICON16,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_3),
                description = context.getString(R.string.example_character_desc_3),
                prompt = context.getString(R.string.example_character_prompt_3),
                diyIcon = DiyIcon.ICON17,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_2),
                description = context.getString(R.string.example_character_desc_2),
                prompt = context.getString(R.string.example_character_prompt_2),
                diyIcon = DiyIcon.ICON18,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_12),
                description = context.getString(R.string.example_character_desc_12),
                prompt = context.getString(R.string.example_character_prompt_12),
                diyIcon = DiyIcon.ICON19,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_15),
                description = context.getString(R.string.example_character_desc_15),
                prompt = context.getString(R.string.example_character_prompt_15),
                diyIcon = DiyIcon.ICON20,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_9),
                description = context.getString(R.string.example_character_desc_9),
                prompt = context.getString(R.string.example_character_prompt_9),
                diyIcon = DiyIcon.ICON21,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_1),
                description = context.getString(R.string.example_character_desc_1),
                prompt = context.getString(R.string.example_character_prompt_1),
                diyIcon = DiyIcon.ICON22,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_4),
                description = context.getString(R.string.example_character_desc_4),
                prompt = context.getString(R.string.example_character_prompt_4),
                diyIcon = DiyIcon.ICON23,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_6),
                description = context.getString(R.string.example_character_desc_6),
                prompt = context.getString(R.string.example_character_prompt_6),
                diyIcon = DiyIcon.ICON24,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_8),
                description = context.getString(R.string.example_character_desc_8),
                prompt = context.getString(R.string.example_character_prompt_8),
                diyIcon = DiyIcon.ICON25,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_13),
                description = context.getString(R.string.example_character_desc_13),
                prompt = context.getString(R.string.example_character_prompt_13),
                diyIcon = DiyIcon.ICON26,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_10),
                description = context.getString(R.string.example_character_desc_10),
                prompt = context.getString(R.string.example_character_prompt_10),
                diyIcon = DiyIcon.ICON27,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                title = context.getString(R.string.example_character_title_11),
                description = context.getString(R.string.example_character_desc_11),
                prompt = context.getString(R.string.example_character_prompt_11),
                diyIcon = DiyIcon.ICON28,
                isExample = true,
                sessionId = ChatRepository.generateSessionId()
            )
        )
        // Inserted in reverse so that, with the id DESC ordering, the first example is listed first
        val list = commands.reversed()
        // The whole reversed list goes in one insertRecords call inside the transaction, so if the
        // insert throws, none of the thirteen rows are kept.
        insertRecords(list)
    }
}
