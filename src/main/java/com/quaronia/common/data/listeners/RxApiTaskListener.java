/*
 * Parses an API response stream into a BaseResponsePojo subtype with LoganSquare, then onComplete
 * checks its code, converts it with the subclass's onTransform and posts the result to onSuccess,
 * or any failure to onError, through Worker.postMain. The constructor used decides which parse
 * target onStream uses.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.utils.Worker;

import java.io.InputStream;

/**
 * API异步请求Listener
 *
 */
public abstract class RxApiTaskListener<R,T extends BaseResponsePojo> extends RxHttpTaskListener<R,T> implements AsyncHttpTaskListener<T> {
    private static final String TAG = "RxApiTaskListener";
    /**
     * Each constructor sets at most one of dataClass and parameterizedType, and the no-arg
     * constructor sets neither.
     */
    private Class<T> dataClass;
    private ParameterizedType<T> parameterizedType;

    public RxApiTaskListener(ParameterizedType<T> parameterizedType) {
        this.parameterizedType = parameterizedType;
    }

    public RxApiTaskListener(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public RxApiTaskListener() {
    }

    /**
     * 拿到InputStream之后转换成自己想要的对象
     *
     * @param urlString url，可以用来检查或log
     */
    @Override
    public T onStream(String urlString, InputStream inputStream) throws Throwable {
        if (dataClass != null) {
            return LoganSquare.parse(inputStream, dataClass);
        } else if (parameterizedType != null) {
            return LoganSquare.parse(inputStream, parameterizedType);
        }
        // Reached when neither parse target was given, for example after the no-arg constructor,
        // so such subclasses must override onStream.
        throw new AbstractMethodError("onStream Method need to be override");

    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(String urlString, @Nullable final T response) {
        try {
            final  R result;
            // Only code 0 counts as success; any other code becomes an ApiRequestException
            // carrying code and alertMsg. A null response also throws here, so it goes to onError
            // like any other failure.
            if (response.code == 0) {
                result = onTransform(response);
                // Unlike RxHttpTaskListener, a null transform result is treated as an error.
                if (result == null) {
                    throw new NullPointerException("Null onTransform result for " + urlString);
                }
            } else {
                throw new ApiRequestException(response.code, response.alertMsg);
            }
            // Both outcomes go through Worker.postMain instead of calling the callback directly on
            // the current thread.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }
    }

    @Override
    public abstract R onTransform(T response) throws Throwable;
}
