// Stand-in for Mojito's options builder (net.mikaelzero.mojito, not served): the images, the page shown first, the
// views the images come from and the page indicator, which Mojito.start hands to the viewer.
package net.mikaelzero.mojito

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mikaelzero.mojito.interfaces.IIndicator

class MojitoBuilder {
    var originUrls: List<String> = emptyList()
    var targetUrls: List<String>? = null
    var position = 0
    var sourceViews: List<View?> = emptyList()
    var pageIndicator: IIndicator? = null

    /** Image URLs. */
    fun urls(urls: List<String>) {
        originUrls = urls
    }

    /** Image URLs with a larger version of each, shown in their place. */
    fun urls(urls: List<String>, targets: List<String>?) {
        originUrls = urls
        targetUrls = targets
    }

    fun urls(url: String, targetUrl: String? = null) {
        originUrls = listOf(url)
        targetUrls = targetUrl?.let { listOf(it) }
    }

    /** Page shown first. */
    fun position(position: Int) {
        this.position = position
    }

    /** The views the images come from. */
    fun views(views: Array<View>) {
        sourceViews = views.toList()
    }

    fun views(view: View) {
        sourceViews = listOf(view)
    }

    /** The source views are the views with id imageViewId in the list's rows. */
    fun views(recyclerView: RecyclerView, imageViewId: Int) {
        val views = ArrayList<View?>()
        for (i in 0 until recyclerView.childCount) views.add(recyclerView.getChildAt(i).findViewById(imageViewId))
        sourceViews = views
    }

    fun setIndicator(indicator: IIndicator?) {
        pageIndicator = indicator
    }
}
