/*
 * Wraps the paster endpoints in ApiTaskFactory requests. Static methods send one-off actions
 * (click, favorite add or delete, history delete) and return Rx Completable or Single objects.
 * Instance methods fetch the library, list and signature, compare each with a local copy by
 * version, and write new raw responses under fixed cache keys with AsyncCacheTaskNew. The
 * loadCached methods read those keys back, parse through Worker.postWorker and deliver through
 * Worker.postMain. Every instance method reports through the PasterCallback field without a null
 * check, so setCallback must be called before any of them.
 */
package com.quaronia.main.photoeditor.data.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

public class PasterApi {

    /**
     * Each key is written by a fetch method and read by the matching loadCached method.
     * SIGNATURE_CACHE_KEY is written by both generateSignature and fetchSignature, so a generated
     * signature replaces a fetched one in the cache.
     */
    private static final String LIBRARY_CACHE_KEY = "paster/pasterLibrary:cache";
    private static final String LIST_CACHE_KEY = "paster/pasterList:cache";
    private static final String SIGNATURE_CACHE_KEY = "paster/signature:cache";

    /**
     * Shared by every request started from this instance. The listeners read this field when they
     * fire, not when the request starts, so replacing it also redirects results of requests still
     * in flight.
     */
    private PasterCallback callback;

    /**
     * Sends the sticker id as "pid". The cast assumes load() returns a Completable for an
     * RxOkTaskListener; any other return type throws ClassCastException here.
     */
    public static Completable clickPaster(Sticker sticker) {
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("pid", String.valueOf(sticker.id));
        return (Completable) ApiTaskFactory.get("paster/clickPaster", paramMap, new RxOkTaskListener()).load();
    }

    /**
     * Passes a JSONObject instead of a string map and returns the listener itself as the Single.
     * onTransform hands back the raw response JSON unchanged.
     */
    public static Single<JSONObject> deletePasterHistory(long pid) {
        RxJsonTaskListener<JSONObject> net = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject response) {
                return response;
            }
        };

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The return value of load() is ignored because subscribers observe net, not the task.
        ApiTaskFactory.get("paster/delPasterHistory", jsonObject, net).load();
        return net;
    }

    /**
     * pid is sent as its decimal string, the same form clickPaster uses for a sticker id.
     */
    public static Completable addPasterFavorite(long pid) {
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("pid", String.valueOf(pid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("paster/addPasterFavorites", paramMap, new RxOkTaskListener()).load();
    }

    /**
     * The parameter map stays empty, so the request carries no arguments of its own. forceRefresh
     * is only forwarded to load(boolean).
     */
    public static Single<MyPaster> getPasterFavorites(boolean forceRefresh) {
        RxApiTaskListener<MyPaster, TypedResponsePojo<MyPaster.DataPojo>> net = new RxApiTaskListener<MyPaster, TypedResponsePojo<MyPaster.DataPojo>>(new ParameterizedType<TypedResponsePojo<MyPaster.DataPojo>>() {
        }) {
            @Override
            public MyPaster onTransform(TypedResponsePojo<MyPaster.DataPojo> response) {
                // Unwraps the envelope's data field and builds the model with MyPaster.fromPojo.
                return MyPaster.fromPojo(response.data);
            }

        };

        Map<String, String> paramMap = new ArrayMap<>();
        ApiTaskFactory.get("paster/getPasterFavorites", paramMap, net).load(forceRefresh);
        return net;
    }

    public static Completable deletePasterFavorite(long pid) {
        Map<String, String> paramMap = new ArrayMap<>();
        try {
            paramMap.put("pid", String.valueOf(pid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("paster/delPasterFavorites", paramMap, new RxOkTaskListener()).load();
    }

    /**
     * Asks the server to generate a signature for the given type and name. The raw response is
     * cached only when parsing produced a paster, and the result goes to onSignatureLoaded.
     * onError only prints the exception, so the callback is not called on failure.
     */
    public void generateSignature(int type, String name) {
        AsyncHttpTaskListener<SignaturePaster> net = new AsyncHttpTaskListener<SignaturePaster>() {
            @Override
            public SignaturePaster onStream(String url, InputStream inputStream) throws Throwable {
                // Buffering the body into bytes lets one copy be parsed and then reused for
                // caching. ByteArrayInputStream.reset() returns to position 0 when no mark was
                // set.
                byte[] bytes = StreamUtils.toByteArray(inputStream);
                inputStream = new ByteArrayInputStream(bytes);

                SignaturePaster paster = SignaturePaster.fromResponse(LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<SignaturePaster.DataPojo>>() {
                }));

                if (paster != null) {
                    inputStream.reset();
                    new AsyncCacheTaskNew(SIGNATURE_CACHE_KEY, inputStream).load();
                } else {
                    paster = null;
                }
                return paster;
            }

            @Override
            public void onComplete(String url, @Nullable SignaturePaster result) {
                callback.onSignatureLoaded(result);
            }

            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
            }

            // Generic response caching is switched off because this listener writes the cache
            // itself, and only when the parsed result warrants it.
            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("type", String.valueOf(type));
        paramMap.put("name", name);

        ApiTaskFactory.get("paster/genSignature", paramMap, net).load();
    }

    /**
     * Sends the local library's version, or "default" when there is no local copy or its version
     * is empty. On a version match the local object is kept and only its topPackages are replaced.
     * Otherwise the new response is cached and returned. On error the unchanged local library is
     * reported, so the caller can keep using it.
     */
    public void fetchLibrary(final PasterLibrary localLibrary) {
        AsyncHttpTaskListener<PasterLibrary> net = new AsyncHttpTaskListener<PasterLibrary>() {
            @Override
            public PasterLibrary onStream(String url, InputStream inputStream) throws Throwable {
                byte[] bytes = StreamUtils.toByteArray(inputStream);
                inputStream = new ByteArrayInputStream(bytes);
                TypedResponsePojo<PasterLibrary.DataPojo> pojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<PasterLibrary.DataPojo>>() {
                });

                PasterLibrary library = PasterLibrary.fromPojo(pojo.data);
                // Example: local "3" and server "3" returns localLibrary with the server's
                // topPackages and skips the cache write. Server "4" returns the new library and
                // caches its bytes. If fromPojo gives null, the else branch still caches the bytes
                // and null is reported.
                if (localLibrary != null && library != null && library.version.equals(localLibrary.version)) {
                    // fetch top stickers only
                    localLibrary.topPackages = library.topPackages;
                    // The caller's localLibrary object is changed in place, so its holder already
                    // sees the new topPackages before onLibraryFetched runs.
                    library = localLibrary;
                } else {
                    // Rewinds the buffered stream that LoganSquare has already consumed, so the
                    // cache task stores the full response.
                    inputStream.reset();
                    new AsyncCacheTaskNew(LIBRARY_CACHE_KEY, inputStream).load();
                }
                return library;
            }

            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
                callback.onLibraryFetched(localLibrary);
            }

            @Override
            public void onComplete(String url, @Nullable PasterLibrary result) {
                callback.onLibraryFetched(result);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("version", localLibrary != null && !TextUtils.isEmpty(localLibrary.version) ? localLibrary.version : "default");

        ApiTaskFactory.get("paster/pasterLibrary", paramsMap, net).load();
    }

    /**
     * Reads the bytes stored by fetchLibrary. A parse failure is reported as null through the same
     * main-thread path as a success. onError reports null directly.
     */
    public void loadCachedLibrary() {
        AsyncCacheTaskNew net = new AsyncCacheTaskNew(LIBRARY_CACHE_KEY);
        net.setAsyncHttpTaskListener(new AsyncNetworkListener() {
            @Override
            public void onComplete(NetworkRequest request, final NetworkResponse response) {
                Worker.postWorker(new Runnable() {

                    @Override
                    public void run() {
                        PasterLibrary library = null;
                        // Catching Throwable also covers runtime failures, such as pojo being null
                        // when pojo.data is read. In every such case library stays null.
                        try {
                            TypedResponsePojo<PasterLibrary.DataPojo> pojo = LoganSquare.parse(
                                    response.getStream(),
                                    new ParameterizedType<TypedResponsePojo<PasterLibrary.DataPojo>>() {
                                    });
                            library = PasterLibrary.fromPojo(pojo.data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so the cached stream is closed whether or not
                            // parsing succeeded.
                            try {
                                response.getStream().close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Copied into a final local because the anonymous Runnable can only
                        // capture final or effectively final variables.
                        final PasterLibrary result = library;
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCachedLibrary(result);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable ex) {
                // Unlike the success path, this calls the callback directly instead of posting
                // through Worker.postMain.
                callback.onCachedLibrary(null);
            }
        });
        net.load();
    }

    /**
     * Uses the same version protocol as fetchLibrary, but on a match the whole local list is
     * returned unchanged, with no partial merge. pasters.version is read without a null check, so
     * a null from fromPojo throws inside onStream.
     */
    public void fetchPasterList(final PastersList localList) {
        AsyncHttpTaskListener<PastersList> net = new AsyncHttpTaskListener<PastersList>() {
            @Override
            public PastersList onStream(String url, InputStream inputStream) throws Throwable {
                byte[] bytes = StreamUtils.toByteArray(inputStream);
                PastersList pasters = PastersList.fromPojo(LoganSquare.parse(new ByteArrayInputStream(bytes), new ParameterizedType<TypedResponsePojo<PastersList.DataPojo>>() {
                }).data);
                // Example: local "5" and server "5" returns localList and writes nothing. Any
                // other server version, or no local list, caches the new bytes.
                if (localList != null && pasters.version.equals(localList.version)) {
                    pasters = localList;
                } else {
                    // Wraps the same buffered bytes in a fresh stream instead of calling reset(),
                    // because the parsed stream was never kept.
                    inputStream = new ByteArrayInputStream(bytes);
                    new AsyncCacheTaskNew(LIST_CACHE_KEY, inputStream).load();
                }
                return pasters;
            }

            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
                // On failure the original local list is reported, which may be null when the
                // caller had none.
                callback.onPastersFetched(localList);
            }

            @Override
            public void onComplete(String url, @Nullable PastersList result) {
                callback.onPastersFetched(result);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("version", localList != null && !TextUtils.isEmpty(localList.version) ? localList.version : "default");

        ApiTaskFactory.get("paster/pasterList", paramsMap, net).load();
    }

    /**
     * Mirrors loadCachedLibrary for the list key. Only Exception is caught here, so an Error
     * thrown while parsing leaves the runnable after the finally block and onCachedPasters is
     * never called.
     */
    public void loadCachedPasterList() {
        AsyncCacheTaskNew net = new AsyncCacheTaskNew(LIST_CACHE_KEY);
        net.setAsyncHttpTaskListener(new AsyncNetworkListener() {
            @Override
            public void onComplete(NetworkRequest request, final NetworkResponse response) {
                Worker.postWorker(new Runnable() {

                    @Override
                    public void run() {
                        PastersList result = null;
                        try {
                            TypedResponsePojo<PastersList.DataPojo> pojo = LoganSquare.parse(
                                    response.getStream(),
                                    new ParameterizedType<TypedResponsePojo<PastersList.DataPojo>>() {
                                    });
                            result = PastersList.fromPojo(pojo.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                response.getStream().close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Final copy needed for capture by the main-thread Runnable.
                        final PastersList list = result;
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCachedPasters(list);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable ex) {
                callback.onCachedPasters(null);
            }
        });
        net.load();
    }

    /**
     * The cache is rewritten when the server gave no usable result, when there is no local copy,
     * or when the versions differ. Otherwise the local object is returned and nothing is written.
     * TextUtils.equals treats two null versions as equal. Example: local "2" and server "2"
     * returns localPaster. A null result still caches the bytes and reports null.
     */
    public void fetchSignature(final SignaturePaster localPaster) {
        AsyncHttpTaskListener<SignaturePaster> net = new AsyncHttpTaskListener<SignaturePaster>() {
            @Override
            public SignaturePaster onStream(String url, InputStream inputStream) throws Throwable {
                byte[] bytes = StreamUtils.toByteArray(inputStream);
                inputStream = new ByteArrayInputStream(bytes);
                TypedResponsePojo<SignaturePaster.DataPojo> pojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<SignaturePaster.DataPojo>>() {
                });
                SignaturePaster pasterResult = null;
                // LoganSquare.parse can yield null, for example on an empty body, so fromResponse
                // is only called on a real pojo.
                if (pojo != null) {
                    pasterResult = SignaturePaster.fromResponse(pojo);
                }
                if (pasterResult == null
                        || localPaster == null
                        || !TextUtils.equals(pasterResult.version, localPaster.version)) {
                    inputStream.reset();
                    new AsyncCacheTaskNew(SIGNATURE_CACHE_KEY, inputStream).load();
                    return pasterResult;
                } else {
                    return localPaster;
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Passing localPaster as both arguments lets the receiver handle a failure like an
                // unchanged signature.
                callback.onSignatureFetched(localPaster, localPaster);
                ex.printStackTrace();
            }

            @Override
            public void onComplete(String url, @Nullable SignaturePaster result) {
                // The second argument is always the copy the fetch started with, so the receiver
                // can tell whether result is a new object.
                callback.onSignatureFetched(result, localPaster);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("version", localPaster != null && !TextUtils.isEmpty(localPaster.version) ? localPaster.version : "default");

        ApiTaskFactory.get("paster/signature", paramsMap, net).load();
    }

    /**
     * Reads the bytes stored by fetchSignature or generateSignature. Only IOException is caught,
     * so any other exception from parsing or fromResponse escapes after the stream is closed, and
     * onCachedSignature is not called.
     */
    public void loadCachedSignature() {
        AsyncCacheTaskNew net = new AsyncCacheTaskNew(SIGNATURE_CACHE_KEY);
        net.setAsyncHttpTaskListener(new AsyncNetworkListener() {
            @Override
            public void onComplete(NetworkRequest request, final NetworkResponse response) {
                Worker.postWorker(new Runnable() {

                    @Override
                    public void run() {
                        SignaturePaster result = null;
                        try {
                            TypedResponsePojo<SignaturePaster.DataPojo> pojo = LoganSquare.parse(
                                    response.getStream(),
                                    new ParameterizedType<TypedResponsePojo<SignaturePaster.DataPojo>>() {
                                    });
                            result = SignaturePaster.fromResponse(pojo);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                response.getStream().close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        final SignaturePaster signature = result;
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCachedSignature(signature);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable ex) {
                // Called directly, not through Worker.postMain.
                callback.onCachedSignature(null);
            }
        });
        net.load();
    }

    /**
     * Must run before any instance request. It may also be swapped later to redirect pending
     * results.
     */
    public void setCallback(PasterCallback callback) {
        this.callback = callback;
    }

    /**
     * A payload-free success or failure pair, separate from PasterCallback.
     */
    public interface Callback2 {
        void onSuccess();
        void onFailure();
    }
}
