package com.quaronia.main.photoeditor.artist;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import unnamed.ArtistFilterListOnSubscribe;

/**
 * Turns the filter-list HTTP task into a single Rx emission of the parsed list.
 */
public class ArtistFilterListListener implements AsyncHttpTaskListener<List<ArtistFilter>> {

    final ArtistFilterListOnSubscribe outer;
    final Subscriber subscriber;

    public ArtistFilterListListener(ArtistFilterListOnSubscribe ArtistExporter, Subscriber subscriber) {
        outer = ArtistExporter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String taskId, @Nullable List<ArtistFilter> result) {
        try {
            // An exception thrown from onNext or onCompleted is passed to onError.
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
    public List<ArtistFilter> onStream(String taskId, InputStream inputStream) throws Exception {

        // Always returns a list and never null: it is empty when parsing gives null, no data or no
        // entries.
        List<ArtistFilter> list = new ArrayList<>();

        ArtistFilter.FilterResult filterResultList =
                LoganSquare.parse(inputStream, ArtistFilter.FilterResult.class);

        if(filterResultList != null) {
            ArtistFilter.PojoList moduleData = filterResultList.data;
            if(moduleData != null && moduleData.list != null && moduleData.list.size() > 0) {
                for(ArtistFilter.Pojo filter : moduleData.list) {
                    // Only id, name and icon are copied from each parsed entry.
                    ArtistFilter artistFilter = new ArtistFilter();
                    artistFilter.id = filter.id;
                    artistFilter.name = filter.name;
                    artistFilter.icon = filter.icon;

                    list.add(artistFilter);
                }
            }
        }

        return list;
    }
}
