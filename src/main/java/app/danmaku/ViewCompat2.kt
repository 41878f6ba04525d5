package app.danmaku

import android.view.View

// Invalidates the view on the next animation frame
fun View.postInvalidateCompat() {
    // Can be called from any thread. The redraw waits for the next display frame, not an immediate
    // pass.
    postInvalidateOnAnimation()
}
