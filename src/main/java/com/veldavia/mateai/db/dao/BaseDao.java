/*
 * Declares a generic Room DAO whose methods insert, delete and update one entity or a list of
 * entities. Each method takes a Continuation, the Kotlin suspend calling convention, so callers
 * await results from a coroutine. Insert methods report the stored row ids.
 */
package com.veldavia.mateai.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface BaseDao<T> {

    /**
     * REPLACE means an insert that collides with an existing key overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertRecord(T obj, @NotNull Continuation<? super Long> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertRecords(@NotNull List<? extends T> list, @NotNull Continuation<? super List<Long>> continuation);

    @Delete
    @Nullable
    Object deleteRecord(T obj, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object deleteRecords(@NotNull List<? extends T> list, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object updateRecord(T obj, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object updateRecords(@NotNull List<? extends T> list, @NotNull Continuation<? super Unit> continuation);
}
