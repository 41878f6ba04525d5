/*
 * Base fragment that tracks view and pause state, reports page changes to an AbsActivity host,
 * keeps a page stack in SceneModuleConfig, collects RxJava subscriptions and owns one reusable
 * progress dialog. The page work follows the lifecycle: onAttach reports the page unless the host
 * is MainActivity, onViewCreated pushes pageName, onPause records the previous page and pops
 * pageName if the host is finishing, and onResume reports again only after a pause. EventBus
 * registration runs from onStart to onDestroyView, but only for classes annotated with
 * BindEventBus. Subscriptions are disposed in onDestroy.
 */
package com.quaronia.main.base.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.activities.AbsActivity
import com.quaronia.common.analytics.utils.PageIdConfig
import com.quaronia.common.analytics.utils.SceneModuleConfig
import com.quaronia.main.R
import com.quaronia.main.activities.MainActivity
import com.quaronia.main.utils.eventbus.BindEventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

abstract class KtBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Set in onPause and cleared in onResume; since it starts false, the first resume after
     * onAttach does not report the page a second time.
     */
    private var paused = false
    private var viewCreated = false
    /**
     * Captured in onAttach and cleared in onDetach.
     */
    protected var activityRef: WeakReference<Activity>? = null
    protected var contextRef: WeakReference<Context>? = null
    /**
     * Created lazily by addDisposable, and replaced there once it has been disposed.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Built on the first showProgressDialog call and dropped in onDestroyView, so the next view
     * lifecycle gets a new dialog.
     */
    private var progressDialog: ProgressDialog? = null
    protected var isViewCreated: Boolean
        get() = viewCreated
        set(value) {
            viewCreated = value
        }
    protected var isPaused: Boolean
        get() = paused
        set(value) {
            paused = value
        }

    /**
     * 页面路由相关（子类可复写）
     */
    protected open val pageName: String?
        get() = PageIdConfig.getClazzName(javaClass)
    /**
     * reportCurrentPage returns early while this is true; onPause resets it to false.
     */
    private var pageReported = false

    /**
     * 添加一个可销毁的任务到集合里
     */
    protected open fun addDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is made after releaseDisposables has run.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextRef = WeakReference(context)
        activityRef = WeakReference(activity)
        // Hosts that are MainActivity skip page reporting here and in onResume.
        if (activity !is MainActivity) {
            reportCurrentPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        dismissProgressDialog()
        // Dropping the dialog makes showProgressDialog build a new one for the next view.
        progressDialog = null
        // Pairs with onStart, so a stopped fragment whose view still exists stays registered.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            unregisterEventBus()
        }
    }

    override fun onDetach() {
        if (activityRef != null) {
            activityRef!!.clear()
        }
        if (contextRef != null) {
            contextRef!!.clear()
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Lets the next reportCurrentPage call go through after a resume.
        pageReported = false
        if (activity is AbsActivity) {
            // The name is built as in reportCurrentPage, with underscores removed, so
            // "Home_Fragment" is recorded as "HomeFragment".
            setPreviousPage2(javaClass.simpleName.replace("_", ""))
        }
        // The page pushed in onViewCreated is popped only when the host is finishing; an ordinary
        // pause leaves the stack unchanged.
        if (activity is AbsActivity && requireActivity().isFinishing) {
            SceneModuleConfig.popPage(pageName)
        }
    }

    override fun onResume() {
        super.onResume()
        // For MainActivity hosts paused is never cleared here, so isPaused stays true after the
        // first pause.
        if (activity is MainActivity) {
            return
        }
        if (paused) {
            paused = false
            reportCurrentPage()
        }
    }

    override fun onStart() {
        super.onStart()
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            registerEventBus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Subclasses can override pageName to change the key that is pushed here and popped in
        // onPause.
        SceneModuleConfig.pushPage(pageName)
    }

    /**
     * EventBus 注册/反注册
     */
    private fun registerEventBus() {
        // EventBus throws if a subscriber registers twice, so onStart running again before
        // onDestroyView must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 页面路由相关（子类可复写）
     */
    protected open fun reportCurrentPage() {
        if (pageReported) {
            return
        }
        val clazz = javaClass
        val className = clazz.simpleName.replace("_", "")
        setCurrentPage2(className)
    }

    /**
     * 页面路由相关（子类可复写）
     */
    protected open fun setCurrentPage2(className: String) {
        // When the host is not an AbsActivity, this call and the other page setters below do
        // nothing.
        if (activity is AbsActivity) {
            (activity as AbsActivity).setCurrentPage(className)
        }
    }

    /**
     * The sticky flag is passed unchanged to AbsActivity.
     */
    protected open fun setCurrentPageWithFlag(className: String, sticky: Boolean) {
        if (activity is AbsActivity) {
            (activity as AbsActivity).setCurrentPage(className, sticky)
        }
    }

    protected open fun setPreviousPage2(className: String) {
        if (activity is AbsActivity) {
            (activity as AbsActivity).setPreviousPage(className)
        }
    }

    protected open fun setPreviousPageWithFlag(className: String, sticky: Boolean) {
        if (activity is AbsActivity) {
            (activity as AbsActivity).setPreviousPage(className, sticky)
        }
    }

    /**
     * 释放 RxJava 订阅
     */
    protected open fun releaseDisposables() {
        // The reference is kept after dispose; addDisposable checks isDisposed and replaces it.
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }
    }

    /**
     * 万能进度框
     *
     * @param msg: 信息
     */
    @JvmOverloads
    protected fun showProgressDialog(msg: String? = null) {
        // Any exception while building or showing the dialog is printed and then swallowed.
        try {
            // activity is checked first because requireActivity throws once the fragment is
            // detached.
            if (activity == null || requireActivity().isFinishing) {
                return
            }
            var msgSafe = msg
            // A null or empty message falls back to R.string.loading.
            if (TextUtils.isEmpty(msgSafe)) {
                msgSafe = getString(R.string.loading)
            }
            // The dialog is reused across calls, and later calls only change its message; because
            // it cannot be cancelled, only dismissProgressDialog closes it.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(activity)
                progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog?.setCancelable(false)
                progressDialog?.setCanceledOnTouchOutside(false)
            }
            progressDialog?.setMessage(msgSafe)
            // A dialog that is already showing only gets the new message and is not shown again.
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showProgressDialogRes(@StringRes msgId: Int) {
        showProgressDialog(getString(msgId))
    }

    protected fun dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 弹出通用Toast通知
     */
    fun showToast(@StringRes msgId: Int) {
        Toaster.show(msgId)
    }

    /**
     * 弹出通用Toast通知
     */
    fun showToast(text: CharSequence) {
        Toaster.show(text)
    }

}
