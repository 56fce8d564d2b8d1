/*
 * Models a scan's outcome as two sealed families: a detection success with AI and human
 * percentages, a content success with text, and an error message for each.
 */
package com.veldavia.mateai.viewmodel

sealed class ScanResult {
    sealed class DetectionResult : ScanResult() {
        data class DetectionSuccess(val aiPercent: Int, val humanPercent: Int) : DetectionResult()
        data class DetectionError(val errorMessage: String) : DetectionResult()
    }

    sealed class ContentResult : ScanResult() {
        data class ContentSuccess(val content: String) : ContentResult()
        data class ContentError(val errorMessage: String) : ContentResult()
    }
}
