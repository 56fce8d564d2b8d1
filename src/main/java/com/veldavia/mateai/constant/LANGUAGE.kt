/*
 * Each constant pairs a lowercase language code with an uppercase country code, enough to build a
 * Locale; description is written in that language rather than translated.
 */
package com.veldavia.mateai.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app languages offered on the language screen: locale language and country, and the name
 * shown for it.
 */
@Parcelize
enum class LANGUAGE(val language: String, val country: String, val description: String) : Parcelable {
    ENGLISH("en", "US", "English"),
    SPANISH("es", "ES", "Español"),
    PORTUGUESE("pt", "BR", "Português"),
    FRENCH("fr", "FR", "Français"),
    GERMAN("de", "DE", "Deutsch"),
    ITALIAN("it", "IT", "Italiano"),
    RUSSIAN("ru", "RU", "Русский"),
    TURKISH("tr", "TR", "Türkçe"),
    ARABIC("ar", "SA", "العربية"),
    HINDI("hi", "IN", "हिन्दी"),
    INDONESIAN("in", "ID", "Bahasa Indonesia"),
    VIETNAMESE("vi", "VN", "Tiếng Việt"),
    THAI("th", "TH", "ไทย"),
    JAPANESE("ja", "JP", "日本語"),
    KOREAN("ko", "KR", "한국어"),
    /**
     * Traditional Chinese is distinguished only by country TW; the language code is plain zh.
     */
    CHINESE_TRADITIONAL("zh", "TW", "繁體中文")
}
