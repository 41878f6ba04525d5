package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity behind a context (unwrapping ContextWrappers), or null.
 */
fun Context.getActivityByContext(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
