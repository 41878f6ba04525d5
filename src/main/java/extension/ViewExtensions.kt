package extension

import android.view.View
import args.setSingleClick

/**
 * Click listener that ignores repeated clicks within the interval (ms).
 */
fun View.setDebouncedOnClickListener(interval: Int = 1000, onclick: (View) -> Unit) =
    setSingleClick(interval, onclick)
