// Stand-in for Mojito, the full-screen image viewer (net.mikaelzero.mojito, not served), under its obfuscated names:
// a (entry, a.a_5.l = start) and b_2 (the options builder). The viewer is a full-screen dialog with a pager of Fresco
// images; a tap closes it.
package net.mikaelzero.mojito

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import net.mikaelzero.mojito.interfaces.IIndicator

class b_2 {
    var originUrls: List<String> = emptyList()
    var targetUrls: List<String>? = null
    var position = 0
    var sourceViews: List<View?> = emptyList()
    var pageIndicator: IIndicator? = null

    /** Image URLs. */
    fun A(urls: List<String>) {
        originUrls = urls
    }

    /** Image URLs with a larger version of each, shown in their place. */
    fun B(urls: List<String>, targets: List<String>?) {
        originUrls = urls
        targetUrls = targets
    }

    fun urls(url: String, targetUrl: String? = null) {
        originUrls = listOf(url)
        targetUrls = targetUrl?.let { listOf(it) }
    }

    /** Page shown first. */
    fun n(position: Int) {
        this.position = position
    }

    /** The views the images come from. */
    fun F(views: Array<View>) {
        sourceViews = views.toList()
    }

    fun views(view: View) {
        sourceViews = listOf(view)
    }

    /** The source views are the views with id imageViewId in the list's rows. */
    fun E(recyclerView: RecyclerView, imageViewId: Int) {
        val views = ArrayList<View?>()
        for (i in 0 until recyclerView.childCount) views.add(recyclerView.getChildAt(i).findViewById(imageViewId))
        sourceViews = views
    }

    fun t(indicator: IIndicator?) {
        pageIndicator = indicator
    }

    fun setIndicator(indicator: IIndicator?) {
        pageIndicator = indicator
    }
}

class a {
    companion object a_5 {
        /** Opens the viewer with the options the block sets. */
        fun l(context: Context?, builder: b_2.() -> Unit) {
            if (context == null) return
            val options = b_2().apply(builder)
            val urls = options.targetUrls?.takeIf { it.size == options.originUrls.size } ?: options.originUrls
            if (urls.isEmpty()) return
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val root = FrameLayout(context)
            root.setBackgroundColor(Color.BLACK)
            val pager = ViewPager(context)
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = urls.size

                override fun isViewFromObject(view: View, obj: Any) = view === obj

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val image = SimpleDraweeView(container.context)
                    image.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
                    image.setImageURI(Uri.parse(urls[position]))
                    image.setOnClickListener { dialog.dismiss() }
                    container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    return image
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }
            }
            root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pager.currentItem = options.position.coerceIn(0, urls.size - 1)
            options.pageIndicator?.let {
                it.attach(root)
                it.onShow(pager)
                it.fingerRelease(true, false)
            }
            dialog.setContentView(root)
            dialog.show()
        }
    }
}
