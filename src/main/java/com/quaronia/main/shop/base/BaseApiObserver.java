/*
 * Runs API requests through subclass-supplied task listeners and delivers the results to a
 * ResponseCallback. Each subscribe method asks createListener for a listener matching the request
 * code and starts the HTTP task through ApiTaskFactory, using either map or JSON parameters. It
 * then subscribes to the listener on the io scheduler and observes on the Android main thread.
 * Successes go through onSuccess and transformResponse to callback.onSuccess. Failures go either
 * to onError, which calls the onFailure hook and then callback.onFailure, or, in the default-error
 * variants, to dispatchFailure. A null request or a missing listener is reported through onError,
 * and the method returns null.
 */
package com.quaronia.main.shop.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.utils.Log;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public abstract class BaseApiObserver<T extends BaseResponse> implements SingleObserver<T> {

    /**
     * May be null, in which case onSuccess and onError deliver nothing.
     */
    private ResponseCallback callback;
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Both consumers forward to the overridable onSuccess and onError, so every subscription that
     * uses them goes through the same delivery path.
     */
    private Consumer<T> successConsumer;
    private Consumer<Throwable> errorConsumer;

    public BaseApiObserver(ResponseCallback<T> callback) {
        this.callback = callback;
        successConsumer = new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                onSuccess(t);
            }
        };
        errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onError(throwable);
            }
        };
    }

    public void loadWithMap(String apiUrl, Map<String, String> params,
                                                          BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener) {
        // An empty URL or a null listener is reported through onError, and no task is started.
        if (TextUtils.isEmpty(apiUrl)) {
            onError(new IllegalArgumentException("please check your req url"));
            return;
        }
        if (listener == null) {
            onError(new IllegalArgumentException("please check your listener"));
            return;
        }
        // With null params, the overload without parameters is used instead of passing null along.
        if (params == null) {
            ApiTaskFactory.get(apiUrl, listener).load();
        } else {
            ApiTaskFactory.get(apiUrl, params, listener).load();
        }
    }

    public void loadWithJson(String apiUrl, JSONObject params,
                                                         BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener) {
        if (TextUtils.isEmpty(apiUrl)) {
            onError(new IllegalArgumentException("please check your req url"));
            return;
        }
        if (listener == null) {
            onError(new IllegalArgumentException("please check your listener"));
            return;
        }

        // A JSON request must have a body, so null params are reported through onError instead of
        // being loaded.
        if (params == null) {
            onError(new IllegalArgumentException("json request paras not allow null"));
        } else {
            ApiTaskFactory.get(apiUrl, params, listener).load();
        }
    }

    /**
     * Sends the request's JSON params and routes failures into a RequestError tagged with the
     * request code, which dispatchFailure delivers.
     */
    public <R extends BaseRequest> Disposable subscribeJsonWithDefaultError(final R request) {
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            // This consumer bypasses onError, so callback.onFailure and the onFailure hook are not
            // called. Only a callback that implements ErrorCallback sees these failures.
            final Consumer<Throwable> defaultErrorConsumer = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    RequestError error = new RequestError();
                    error.setThrowable(throwable);
                    error.setReqCode(request.getReqCode());
                    dispatchFailure(error);
                }
            };
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                // loadWithJson reports its own validation errors through onError and returns
                // normally, so the subscription below still goes ahead.
                loadWithJson(request.getReqUrl(), request.getReqJsonParams(), listener);
                // Work subscribes on io, and successConsumer runs on the main thread because of
                // observeOn.
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, defaultErrorConsumer);
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }
        } catch (Exception e) {
            // Exceptions thrown here are printed and passed to onError; the caller gets null.
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    // 只要返回结果
    public <R extends BaseRequest> Disposable subscribeJsonDefault(R request) {
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            // Same flow as subscribeJsonWithDefaultError, except failures go to errorConsumer and
            // so reach onError and callback.onFailure.
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                loadWithJson(request.getReqUrl(), request.getReqJsonParams(), listener);
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, errorConsumer);
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    //  需要json数据返回并且能感知异常
    public <R extends BaseRequest> Disposable subscribeJsonWithError(R request, Consumer<Throwable> errorConsumer) {
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            // The errorConsumer parameter shadows the field, so failures go only to the caller's
            // consumer and skip onError and callback.onFailure.
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                loadWithJson(request.getReqUrl(), request.getReqJsonParams(), listener);
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, errorConsumer);
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    //  需要返回结果并且能感知异常
    public <R extends BaseRequest> Disposable subscribeWithError(R request, Consumer<Throwable> errorConsumer) {
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            // Uses getReqParams and loadWithMap, so a null parameter map is allowed. Failures go
            // only to the caller's consumer, because the parameter shadows the field.
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                loadWithMap(request.getReqUrl(), request.getReqParams(), listener);
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, errorConsumer);
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    //  需要返回结果并且使用默认异常处理
    public <R extends BaseRequest> Disposable subscribeWithDefaultError(final R request) {
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            // Same RequestError wrapping as in subscribeJsonWithDefaultError, but the request is
            // loaded with map parameters.
            final Consumer<Throwable> defaultErrorConsumer = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    RequestError error = new RequestError();
                    error.setThrowable(throwable);
                    error.setReqCode(request.getReqCode());
                    dispatchFailure(error);
                }
            };

            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                loadWithMap(request.getReqUrl(), request.getReqParams(), listener);
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, defaultErrorConsumer);
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    //只加载并订阅，不需要感知异常
    public <R extends BaseRequest> Disposable loadAndSubscribe(R request) {
        // Same flow as subscribeJsonDefault, but with map parameters, plus log lines before and
        // after the subscription is set up.
        Log.e(logTag, "load");
        if (request == null) {
            onError(new IllegalArgumentException("Sorry not created request,please check your request"));
            return null;
        }
        Disposable disposable = null;
        try {
            BaseRxApiTaskListener<T, BaseTypedResponse<T>> listener = createListener(request.getReqCode());
            if (listener != null) {
                loadWithMap(request.getReqUrl(), request.getReqParams(), listener);
                disposable = listener.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successConsumer, errorConsumer);
                Log.e(logTag, "loadfinish");
                return disposable;
            } else {
                onError(new IllegalArgumentException("Sorry not created listener"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return null;
    }

    public void dispatchFailure(RequestError error) {
        // A callback that does not implement ErrorCallback receives nothing, so the error is not
        // delivered.
        if (callback != null && (callback instanceof ErrorCallback)) {
            ((ErrorCallback) callback).onError(error);
        }
    }

    /**
     * The subscribe methods here pass consumers rather than this observer, so they never reach
     * this method.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    /**
     * @see #transformResponse(BaseResponse)
     */
    @Override
    public void onSuccess(@NonNull T t) {
        // An exception from transformResponse or from callback.onSuccess is redirected to onError,
        // so a failure in the success path still reaches callback.onFailure.
        try {
            if (callback != null) {
                callback.onSuccess(transformResponse(t));
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        // The onFailure hook runs before callback.onFailure. With no callback, neither runs. A
        // null throwable is passed on unchanged.
        if (callback != null) {
            onFailure(throwable);
            callback.onFailure(throwable);
        }
    }

    /**
     * Empty hook for subclasses, called only when a callback is set.
     */
    public void onFailure(@Nullable Throwable throwable) {

    }

    /**
     * Returns the response unchanged. Subclasses can override it to adjust the response before
     * onSuccess delivers it.
     */
    public T transformResponse(@NonNull T t) {
        return t;
    }

    /**
     * Returns the task listener for the given request code. Returning null makes every subscribe
     * method report "Sorry not created listener" through onError and return null.
     */
    public abstract BaseRxApiTaskListener<T, BaseTypedResponse<T>> createListener(int reqCode);
}
