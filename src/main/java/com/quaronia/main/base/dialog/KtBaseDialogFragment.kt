/*
 * Base dialog fragment that inflates the given layout, applies window settings from a DialogConfig
 * on each start, and ties extra resources to its lifecycle. Subclasses annotated with BindEventBus
 * register with the default EventBus in onStart and unregister in onDestroyView; isRegistered
 * checks make repeated calls harmless. Disposables added through addDisposable are disposed on
 * dismiss. show does nothing while the fragment is added, visible or being removed.
 */
package com.quaronia.main.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.utils.ScreenUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

open class KtBaseDialogFragment(@LayoutRes private val layoutRes: Int) : DialogFragment() {

    /**
     * It is read in onCreate for the style and in onStart for the window, so it must be changed
     * before show for the style to apply.
     */
    protected var config: DialogConfig = DialogConfig()

    /**
     * showDialog uses this tag, which defaults to the runtime subclass's simple name.
     */
    protected open var tagName: String = javaClass.simpleName
    protected var viewCreated = false
    /**
     * Created lazily and replaced when null or disposed, because a disposed CompositeDisposable
     * disposes anything added to it at once.
     */
    private var disposables: CompositeDisposable? = null

    /** 将配置应用到弹窗窗口 */
    private fun applyWindowParams() {
        isCancelable = config.isCancelOutside
        // With no dialog or window yet, it returns early and only isCancelable has been applied.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val lp = window.attributes
        lp.dimAmount = config.dimAmount
        lp.gravity = if (config.isCancelable) {
            Gravity.BOTTOM
        } else {
            config.gravity
        }
        lp.width = if (config.marginStart == 0) {
            ScreenUtils.getScreenWidthPx() - config.width - config.height
        } else {
            config.marginStart
        }
        lp.height = if (config.marginEnd == 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            config.marginEnd
        }
        lp.x = config.marginRight
        lp.y = config.marginBottom
        // A nonzero value is used as a window animation style resource; zero keeps the default.
        if (config.marginTop != 0) {
            window.setWindowAnimations(config.marginTop)
        }
        window.attributes = lp
    }

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    protected open fun addDisposable(disposable: Disposable?) {
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, config.style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            unregisterEventBus()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clearDisposables()
        config.dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Window setup errors are printed and swallowed, so onStart still registers the event
            // bus.
            applyWindowParams()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            registerEventBus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // 避免多次显示
        if (!isAdded && !isVisible && !isRemoving) {
            try {
                // Any exception from removing or showing is printed rather than thrown, so a
                // failed show leaves the dialog hidden.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                super.show(fragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val isShowing: Boolean
        get() {
            val dialog = dialog
            // Returns false when the dialog has not been created yet or has been destroyed.
            return dialog?.isShowing ?: false
        }

    fun setDismissListener(dismissListener: DismissListener): KtBaseDialogFragment {
        config.setOnDismissListener(dismissListener)
        return this
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, tagName)
    }

    protected open fun clearDisposables() {
        disposables?.dispose()
    }
}
