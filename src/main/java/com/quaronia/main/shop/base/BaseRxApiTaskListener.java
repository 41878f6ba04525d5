package com.quaronia.main.shop.base;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxHttpTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.utils.Worker;

import java.io.InputStream;

/**
 * Connects an HTTP task to an Rx response. onStream parses the body into a BaseResponsePojo with
 * LoganSquare, using either a Class or a ParameterizedType. onComplete runs on a worker thread: it
 * checks the server code, converts the pojo with the subclass's onTransform, stamps the request
 * code into status, and posts onSuccess to the main thread. Any throwable along the way is posted
 * as onError instead.
 */
public abstract class BaseRxApiTaskListener<R extends BaseResponse, T extends BaseResponsePojo> extends RxHttpTaskListener<R, T>
        implements  AsyncHttpTaskListener<T> {

    private static final String TAG = "RxApiTaskListener";

    private Class<T> responseClass;
    private ParameterizedType<T> parameterizedType;
    private int reqCode;

    /**
     * With neither a class nor a parameterized type, onStream throws unless it is overridden or
     * setParameterizedType is called first.
     */
    public BaseRxApiTaskListener(int reqCode){
        this.reqCode = reqCode;
    }

    public BaseRxApiTaskListener(int reqCode, Class<T> responseClass) {
        this.responseClass = responseClass;
        this.reqCode = reqCode;
    }

    public BaseRxApiTaskListener(int reqCode, ParameterizedType<T> parameterizedType) {
        this.parameterizedType = parameterizedType;
        this.reqCode = reqCode;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(final String url, @Nullable T result) {
        try {
            // Any nonzero code becomes an ApiRequestException carrying that code and alertMsg. A
            // null result throws a NullPointerException here, which the catch also turns into
            // onError.
            if (result.code != 0) {
                throw new ApiRequestException(result.code, result.alertMsg);
            }
            final R response = onTransform(result);
            if (response == null) {
                throw new NullPointerException("Null onTransform result for " + url);
            }
            // Overwrites status with reqCode so that the receiver can tell which request produced
            // this response.
            response.setStatus(reqCode);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    onSuccess(response);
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

    @Override
    public T onStream(String url, InputStream stream) throws Throwable {
        // responseClass is checked first, so it wins if a parameterized type is also set.
        if (responseClass != null) {
            return LoganSquare.parse(stream, responseClass);
        } else if (parameterizedType != null) {
            return LoganSquare.parse(stream, parameterizedType);
        } else {
            throw new AbstractMethodError("onStream Method need to be override");
        }
    }

    public void setParameterizedType(ParameterizedType<T> parameterizedType){
        this.parameterizedType = parameterizedType;
    }
}
