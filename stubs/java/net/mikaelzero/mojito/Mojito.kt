// Stand-in for Mojito's entry object (net.mikaelzero.mojito, not served): set-up and start of the image viewer,
// which the stand-in class a runs.
package net.mikaelzero.mojito

import android.content.Context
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

    @JvmStatic
    fun start(context: Context?, builder: b_2.() -> Unit) {
        a.l(context, builder)
    }
}
