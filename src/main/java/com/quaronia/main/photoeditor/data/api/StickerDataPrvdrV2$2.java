/*
 * Loads the paster list over HTTP and reuses a cached list when the server reports the same
 * version. onStream buffers the whole body, parses it with LoganSquare, then either returns the
 * cached list or writes the new bytes to a disk cache. onComplete casts its data to PastersList
 * and hands it to the provider's callback. On error the cached list is delivered instead, so
 * onPastersLoaded is called on both paths.
 */
package com.quaronia.main.photoeditor.data.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.photoeditor.data.model.PastersList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.quaronia.common.cache.disc.DiskCache;
import unnamed.StickerDataPrvdrV2;
import com.quaronia.utils.StreamUtils;

public final class StickerDataPrvdrV2$2 implements AsyncHttpTaskListener {
    private StickerDataPrvdrV2 provider;
    private PastersList cachedList;

    public StickerDataPrvdrV2$2(StickerDataPrvdrV2 provider, PastersList cachedList) {
        this.provider = provider;
        this.cachedList = cachedList;
    }

    @Override
    public final void onComplete(String url, @Nullable Object data) {
        PastersList list = (PastersList)data;
        StickerDataPrvdrV2.getCallback(this.provider).onPastersLoaded(list);
    }

    @Override
    public final Object onStream(String url, InputStream inStream) throws Throwable {
        // The body is read fully into memory so the same bytes can be parsed and then saved
        // through a second stream.
        byte[] buf = StreamUtils.readBytes(inStream);
        InputStream in = new ByteArrayInputStream(buf);
        PastersList.Pojo pojo = LoganSquare.parse(in, PastersList.Pojo.class);

        PastersList list = PastersList.fromPojo(pojo);
        // A version match keeps the cached instance and skips the disk write: cached "5" and
        // fetched "5" returns cachedList, while fetched "6" saves the new bytes and returns the
        // new list.
        if(this.cachedList != null && list.version.equals(this.cachedList.version)){
            list = this.cachedList;
        } else {
            in = new ByteArrayInputStream(buf);
            new DiskCache("paster/pasterList:cache", in).save(true);
        }

        return list;
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        // cachedList may be null, in which case the callback receives null.
        StickerDataPrvdrV2.getCallback(this.provider).onPastersLoaded(this.cachedList);
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
