/*
 * Renaming a constant leaves rows saved under its old name unmatched.
 */
package com.veldavia.mateai.constant

/**
 * Stored in Room by constant name.
 */
enum class ChatType {
    DEFAULT, CHAT, EXPLORE, AI_COMMAND, AI_TOOL
}
