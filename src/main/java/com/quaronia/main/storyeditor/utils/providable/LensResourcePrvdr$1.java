/*
 * Adapts an async HTTP task to LensResourceProvider.Callback: the response body is read whole,
 * checked for code 0, and its data.LensFilter array is parsed into LensInfo objects, which
 * onComplete forwards to onSuccess, while onError forwards failures to onFailure.
 */
package com.quaronia.main.storyeditor.utils.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

import unnamed.LensResourceProvider;
import com.quaronia.utils.StreamUtils;

/**
 * Data loading callback
 */
public final class LensResourcePrvdr$1 implements AsyncHttpTaskListener {

    private LensResourceProvider.Callback callback;

    public LensResourcePrvdr$1(LensResourceProvider provider, LensResourceProvider.Callback callback) {
        this.callback = callback;
    }

    /**
     * Responses are never cached.
     */
    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String url, InputStream in) throws Throwable {
        String json = StreamUtils.readAsString(in);
        JSONObject object = new JSONObject(json);
        // getInt throws if "code" is missing or not a number, and any non-zero code throws, so no
        // list is returned in either case.
        if (object.getInt("code") == 0) {
            // 解析数据
            return LoganSquare.parseList(object.getJSONObject("data").get("LensFilter").toString(), LensInfo.class);
        } else {
            throw new Exception("code !=0 ");
        }
    }

    @Override
    public final void onComplete(String url, @Nullable Object result) {
        // Unchecked cast that assumes the result is the parsed list; a null result reaches
        // onSuccess as null.
        List<LensInfo> list = (List<LensInfo>) result;
        this.callback.onSuccess(list);
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onFailure(throwable);
    }
}
