/*
 * Reads and deletes chat records, grouped by session id and by type, and hands out new session
 * ids. The suspend queries run once and return a list. observeRecordsByTypes instead returns a
 * Flow that Room re-runs whenever the table changes. generateSessionId combines the stored session
 * ids with the value kept in AppPrefs.
 */
package com.veldavia.mateai.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.constant.ChatType
import entity.ChatRecordEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for ChatRecordEntity rows; insert, delete and update are inherited from BaseDao.
 */
@Dao
interface ChatRecordDao : BaseDao<ChatRecordEntity> {

    /**
     * Records come back in ascending id order; an unknown session id gives an empty list.
     */
    @Query("SELECT * FROM ChatRecordEntity where ChatRecordEntity.sessionId=:sessionId ORDER BY id")
    suspend fun getRecordsBySessionId(sessionId: Int): List<ChatRecordEntity>

    @Query("SELECT * FROM ChatRecordEntity where ChatRecordEntity.type IN (:types) ORDER BY id ")
    suspend fun getRecordsByTypes(types: List<ChatType>): List<ChatRecordEntity>

    @Query("SELECT * FROM ChatRecordEntity where ChatRecordEntity.type IN (:types) ORDER BY id ")
    fun observeRecordsByTypes(types: List<ChatType>): Flow<List<ChatRecordEntity>>

    /**
     * Each session id appears once, however many records it has.
     */
    @Query("SELECT DISTINCT sessionId FROM ChatRecordEntity")
    suspend fun getDistinctSessionIds(): List<Int>

    @Query("DELETE FROM ChatRecordEntity where ChatRecordEntity.sessionId=:sessionId")
    suspend fun deleteBySessionId(sessionId: Int)

    /**
     * Removes only records of the given type whose date is strictly earlier; records dated exactly
     * at date are kept.
     */
    @Query("DELETE FROM ChatRecordEntity where (ChatRecordEntity.date<:date) and (ChatRecordEntity.type=:type)")
    suspend fun deleteBeforeDate(date: Long, type: ChatType)

    /**
     * A new session id on every call: one past both the largest session id in use and the last one
     * handed out, so ids given to sessions that have no record yet are not given again.
     */
    @Transaction
    suspend fun generateSessionId(): Int {
        // Example: with stored session ids 2 and 4 and lastSessionId 7, the result is max(4, 7) +
        // 1 = 8. With an empty table and lastSessionId 0, the result is 1.
        val id = maxOf(getDistinctSessionIds().maxOrNull() ?: 0, AppPrefs.lastSessionId) + 1
        AppPrefs.lastSessionId = id
        return id
    }
}
