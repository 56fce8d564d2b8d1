package com.veldavia.mateai.viewmodel

/**
 * Two result families, each with its own Success and Error, so `when` checks can be exhaustive.
 */
sealed class ScanResult {
    sealed class DetectionResult : ScanResult() {
        data class Success(val aiPercent: Int, val humanPercent: Int) : DetectionResult()
        data class Error(val errorMessage: String) : DetectionResult()
    }

    sealed class ContentResult : ScanResult() {
        data class Success(val content: String) : ContentResult()
        data class Error(val errorMessage: String) : ContentResult()
    }
}
