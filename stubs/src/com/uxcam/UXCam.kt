// Stand-in for the UXCam session-recording SDK (com.uxcam:uxcam), which no reachable registry serves:
// screen tags are accepted and nothing is recorded or sent.
package com.uxcam

object UXCam {
    @JvmStatic
    fun tagScreenName(screenName: String) = Unit
}
