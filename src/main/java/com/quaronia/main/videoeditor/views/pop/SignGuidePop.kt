/*
 * A guide popup showing the signature-change layout that dismisses itself five seconds after its
 * view is created. The timer subscription is held in disposable and disposed in onDestroy, so a
 * popup destroyed earlier receives no late dismiss call.
 */
package com.quaronia.main.videoeditor.views.pop

import android.content.Context
import android.view.View
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

class SignGuidePop(context: Context) : BasePopupWindow(context) {
    var disposable: Disposable? = null

    init {
        setContentView(R.layout.pop_signature_change_guide)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        disposable = Single
                .timer(5, TimeUnit.SECONDS)
                .compose(RxHelper.singleTransformer())
                .subscribe { l: Long -> dismissAfterDelay(l) }
    }

    private fun dismissAfterDelay(l: Long) {
        dismiss()
    }

}
