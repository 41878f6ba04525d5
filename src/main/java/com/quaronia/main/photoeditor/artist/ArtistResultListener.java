/*
 * Connects an AsyncHttpTaskListener response to an Rx Subscriber for a single ArtistFilterResult
 * parsed with LoganSquare. onStream unwraps the data field of the parsed response, and onComplete
 * emits it and completes the subscriber.
 */
package com.quaronia.main.photoeditor.artist;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import rx.Subscriber;

import unnamed.ArtistResultOnSubscribe;

public class ArtistResultListener implements AsyncHttpTaskListener<ArtistFilterResult> {

    final ArtistResultOnSubscribe outer;
    final Subscriber subscriber;

    public ArtistResultListener(ArtistResultOnSubscribe ArtistExporter, Subscriber subscriber) {
        outer = ArtistExporter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String taskId, @Nullable ArtistFilterResult result) {
        // Exceptions thrown by the subscriber's callbacks are sent back to it through onError.
        try {
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        subscriber.onError(throwable);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public ArtistFilterResult onStream(String taskId, InputStream inputStream) throws Exception {

        ArtistFilterResult.FilterResult filterResult =
                LoganSquare.parse(inputStream, ArtistFilterResult.FilterResult.class);
        // A response with this code throws OverLoadException and returns no data.
        if(filterResult.code == 200718) {
            throw new OverLoadException();
        }

        return filterResult.data;
    }
}
