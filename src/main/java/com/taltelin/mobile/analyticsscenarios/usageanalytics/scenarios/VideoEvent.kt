/*
 * Lists video playback milestones, each holding the literal string reported for it.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class VideoEvent(val value: String) {
    object Start : VideoEvent("start")
    object Fifty : VideoEvent("50")
    object Complete: VideoEvent("complete")
}
