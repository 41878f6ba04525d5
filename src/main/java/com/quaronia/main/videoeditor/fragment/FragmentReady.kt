package com.quaronia.main.videoeditor.fragment

import androidx.fragment.app.Fragment

/**
 * True while the fragment is attached to a live activity and still has its view, so its view
 * binding may be touched. Late callbacks (animations, recorder events) check this first.
 */
internal fun Fragment.isFragmentReady(): Boolean {
    val host = activity
    return isAdded && view != null && host != null && !host.isFinishing
}
