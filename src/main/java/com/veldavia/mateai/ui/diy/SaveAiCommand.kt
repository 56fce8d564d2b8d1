/*
 * Suspends while the repository saves the activity's current AI command entity.
 */
package com.veldavia.mateai.ui.diy

import com.veldavia.mateai.respository.CommandRepository

internal suspend fun saveAiCommand(activity: CreateCommandActivity) {
    CommandRepository.save(activity.aiCommandEntity)
}
