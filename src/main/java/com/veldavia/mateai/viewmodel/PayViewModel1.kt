/*
 * Suspends while UserRepository.refreshUserVip runs when execute is called.
 */
package com.veldavia.mateai.viewmodel

import com.veldavia.mateai.respository.UserRepository

class PayViewModel1 {

    suspend fun execute() {
        UserRepository.refreshUserVip()
    }

}
