package ext

import android.view.View
import args.setSingleClick

/**
 * Click listener that ignores repeated clicks within the interval (ms).
 */
fun View.clickDebounce(interval: Int = 1000, onclick: (View) -> Unit) = setSingleClick(interval, onclick)
