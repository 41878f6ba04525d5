// Stand-in for Mojito's entry object (net.mikaelzero.mojito, not served): set-up and start of the image viewer, a
// full-screen dialog with a pager of Fresco images; a tap closes it.
package net.mikaelzero.mojito

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import net.mikaelzero.mojito.loader.fresco.FrescoImageLoader

object Mojito {
    var imageLoader: FrescoImageLoader? = null
        private set
    var viewerFactory: Any? = null
        private set

    @JvmStatic
    fun initialize(loader: FrescoImageLoader, factory: Any?) {
        imageLoader = loader
        viewerFactory = factory
    }

    /** Opens the viewer with the options the block sets. */
    @JvmStatic
    fun start(context: Context?, builder: MojitoBuilder.() -> Unit) {
        if (context == null) return
        val options = MojitoBuilder().apply(builder)
        val urls = options.targetUrls?.takeIf { it.size == options.originUrls.size } ?: options.originUrls
        if (urls.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            // Each page is a plain SimpleDraweeView with no zoom or drag-to-close, and sourceViews
            // is never read, so nothing animates from the source view. The real Mojito viewer
            // zooms, closes on a drag and animates from and back to the source view.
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
