/*
 * A popup that starts the image's frame animation when its drawable is an AnimationDrawable, and
 * closes itself 840 ms after its view is created. The timer subscription is kept in disposable so
 * onDestroy can cancel it, and a popup destroyed before the delay ends gets no late dismiss call.
 */
package com.quaronia.main.videoeditor.views.pop

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

class FavoritePop(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.pop_sticker_favorite)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val drawable: Drawable = findViewById<ImageView>(R.id.iv_anim).drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
        disposable = Single
            .timer(840, TimeUnit.MILLISECONDS)
            .compose(RxHelper.singleTransformer())
            .subscribe { l: Long -> dismissAfterDelay(l) }
    }

    /**
     * The timer's emitted value is ignored; only its arrival matters.
     */
    private fun dismissAfterDelay(l: Long) {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private var disposable: Disposable? = null

}
