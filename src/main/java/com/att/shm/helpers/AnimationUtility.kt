/*
 * Holds process-wide mutable flags in one singleton object, so any caller can read or set the
 * loading and animation states it tracks.
 */
package com.att.shm.helpers

object AnimationUtility {
    var isSkeletonLoadingInProgress = false
    var LanvoTroSessionId = ""
    var isSwipeDownLoadingInProgress = false
    var lottieAnimationNoPieDataPlayed = false
    var lottieAnimationContentFilterPlayed = false
    var lottieAnimationWebsiteFilterPlayed = false
    var isNetworkTabSwipeDownLoadingInProgress: Boolean = false
}
