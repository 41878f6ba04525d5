/*
 * Connects an AsyncHttpTaskListener response to an Rx Subscriber for a list of ArtistFilter.
 * onStream parses the body with LoganSquare into FilterResult and turns its pojoList.filters into
 * ArtistFilter objects. onComplete then emits that list and completes the subscriber, while
 * request errors go straight to onError.
 */
package com.quaronia.main.photoeditor.artist;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import unnamed.ArtistFilterListOnSubscribe;

public class ArtistFilterListListener implements AsyncHttpTaskListener<List<ArtistFilter>> {

    final ArtistFilterListOnSubscribe outer;
    final Subscriber subscriber;

    public ArtistFilterListListener(ArtistFilterListOnSubscribe ArtistExporter, Subscriber subscriber) {
        outer = ArtistExporter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String taskId, @Nullable List<ArtistFilter> result) {
        // If onNext or onCompleted throws, the same subscriber receives onError with that
        // exception.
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
        // Responses for this request are never cached.
        return false;
    }

    @Override
    public List<ArtistFilter> onStream(String taskId, InputStream inputStream) throws Exception {

        List<ArtistFilter> list = new ArrayList<>();

        ArtistFilter.FilterResult filterResultList =
                LoganSquare.parse(inputStream, ArtistFilter.FilterResult.class);

        // A null result, a null pojoList, or null or empty filters all give an empty list, never
        // null.
        if(filterResultList != null) {
            ArtistFilter.PojoList moduleData = filterResultList.pojoList;
            if(moduleData != null && moduleData.filters != null && moduleData.filters.size() > 0) {
                for(ArtistFilter.Pojo filter : moduleData.filters) {
                    // Id, name and cover are copied from each parsed entry.
                    list.add(ArtistFilter.fromPojo(filter));
                }
            }
        }

        return list;
    }
}
