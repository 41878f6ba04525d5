/*
 * Forwards each Fresco fetch to one of two fetchers, picked by the current network type. It uses
 * the OkHttp fetcher for NetworkType.OUT and the URLConnection fetcher otherwise. Fetchers are
 * built by reflection with the stored user agent and cached by class name, so switching back to a
 * type reuses the earlier instance. Selection is synchronized, so the cached class name, current
 * fetcher and map change under one lock.
 */
package com.quaronia.main.data.helpers;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;

import unnamed.ClassHelper;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;
import unnamed.Logger;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import unnamed.NetworkUtils;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.HashMap;
import java.util.Map;

public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherPro";
    private BaseNetworkFetcher<FetchState> realNetworkFetcher;
    /**
     * Starts empty, which never matches a class name, so the first call always builds a fetcher.
     */
    private String realNetworkFetcherClass = "";
    private final Map<String, BaseNetworkFetcher<FetchState>> fetchers = new HashMap<>();
    private String userAgent;

    public FrescoNetworkFetcherProxy(final String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public FetchState createFetchState(final Consumer<EncodedImage> consumer, final ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        getFetcher().fetch(fetchState, callback);
    }

    /**
     * The class name is stored before construction. If construction throws, later calls for the
     * same type skip building and return the previous fetcher, which is null on the first call.
     */
    synchronized private NetworkFetcher<FetchState> getFetcher() {
        final String className = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.OUT ?
                FrescoNetworkFetcherOkHttp.class.getName() :
                FrescoNetworkFetcherUrlConnection.class.getName();
        // One instance per class is built and kept, then reused on later changes of type. Each
        // OkHttp instance creates its own thread pool.
        if(!TextUtils.equals(className, realNetworkFetcherClass)) {
            Logger.error(TAG, "GOING TO FUCK THIS WORLD w/ " + className);
            realNetworkFetcherClass = className;
            try {
                BaseNetworkFetcher<FetchState> fetcher = fetchers.get(className);
                if (fetcher == null) {
                    // Needs each fetcher class to have a public constructor taking a single
                    // String.
                    fetcher = (BaseNetworkFetcher<FetchState>) ClassHelper.forName(realNetworkFetcherClass).getConstructor(String.class).newInstance(this.userAgent);
                    fetchers.put(className, fetcher);
                }
                realNetworkFetcher = fetcher;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return realNetworkFetcher;
    }
}
