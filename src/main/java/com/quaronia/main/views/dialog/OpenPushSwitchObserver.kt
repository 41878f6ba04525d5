/*
 * Sets the local push-switch flag on a successful response, so OpenPushDialog stops resending the
 * setting request.
 */
package com.quaronia.main.views.dialog

import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.utils.storage.LocalDataPrvdr

/**
 * 记录app push通知已开启
 *
 */
class OpenPushSwitchObserver : BaseObserver<EmptyData?>() {
    override fun onSuccess(data: EmptyData?) {
        LocalDataPrvdr.set("key_push_app_open_switch", true)
    }
}
