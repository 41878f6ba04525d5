/*
 * Receives the profile medals response. onStream parses the raw body into a ProfileMedalsInfo, and
 * that object comes back as the argument to onComplete. A null result is dropped. A nonzero code
 * or missing data posts ProfileMedalsEmptyRunnable to the UI thread; otherwise
 * ProfileMedalsSuccessRunnable is posted. Transport errors go straight to the provider's callback.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.ProfileMedalsInfo;

import java.io.InputStream;

import unnamed.ProfileMedalsEmptyRunnable;
import unnamed.ProfileMedalsSuccessRunnable;
import unnamed.ThreadUtil;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$29 implements AsyncHttpTaskListener {
    public final UserInfoPrvdr provider;

    public UserInfoPrvdr$29(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, @Nullable Object o) {
        final ProfileMedalsInfo body = (ProfileMedalsInfo) o;
        if (body != null) {
            // Success needs both code 0 and non-null data. For example, code 3 with data, or code
            // 0 without data, both take the empty path.
            if (body.code != 0 || body.data == null) {
                ThreadUtil.runOnUiThread(new ProfileMedalsEmptyRunnable(this, body));
            } else {
                ThreadUtil.runOnUiThread(new ProfileMedalsSuccessRunnable(this, body));
            }
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String path, InputStream ins) throws Throwable {
        return (ProfileMedalsInfo) LoganSquare.parse(ins, ProfileMedalsInfo.class);
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.callback.onError(e);
    }
}
