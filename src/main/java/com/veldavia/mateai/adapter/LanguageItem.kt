package com.veldavia.mateai.adapter

import com.veldavia.mateai.constant.LANGUAGE

/**
 * Pairs a LANGUAGE entry with a mutable selection flag for language rows.
 */
data class LanguageItem(val language: LANGUAGE, var isSelected: Boolean = false)
