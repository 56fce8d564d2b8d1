/*
 * Events log scene, not the constant name, so renaming a constant leaves logged values unchanged.
 */
package com.veldavia.mateai.constant

/**
 * Where the VIP screen was opened from; scene is the value logged with the pay events.
 */
enum class PayScene(val scene: String) {
    SPLASH("splash"),
    HomePage("home_page"),
    Explore("explore"),
    History("history"),
    QuotaExhausted("quota_exhausted"),
    Task("task")
}
