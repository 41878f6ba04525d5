/*
 * A ReleaseListener whose callbacks do nothing and which reports leak tracking as disabled.
 */
package app.memory

import com.facebook.common.references.SharedReference

class NoOpReleaseListener : ReleaseListener {
    override fun onDebugInfo(releaseInfo: ReleaseListener.ReleaseInfo?) {}
    override fun onReleased(reference: SharedReference<Any>, e: Throwable?) {}
    override fun isLeakTracking() = false
}
