package args

import android.view.View

/**
 * The forms of setSingleClick that callers use besides the extension in ViewClicks.kt.
 */
fun setSingleClick(view: View, interval: Int = 1000, onclick: (View) -> Unit) =
    view.setSingleClick(interval, onclick)

fun View.setSingleClick(listener: View.OnClickListener) = setSingleClick { listener.onClick(it) }

fun View.singleClick(interval: Int = 1000, onclick: (View) -> Unit) = setSingleClick(interval, onclick)

fun View.setSingleClickListener(interval: Int = 1000, onclick: (View) -> Unit) =
    setSingleClick(interval, onclick)
