/*
 * Loads the paster library over HTTP and reuses a cached copy when versions match. onStream
 * buffers and parses the body. On a version match it returns the cached library with refreshed
 * extraInfo; otherwise it saves the bytes to a disk cache and returns the new library. onComplete
 * passes the PasterLibrary to onLibraryLoaded, and errors deliver the cached library, which may be
 * null.
 */
package com.quaronia.main.photoeditor.data.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.quaronia.common.cache.disc.DiskCache;
import unnamed.StickerDataPrvdrV2;
import com.quaronia.utils.StreamUtils;

public final class StickerDataPrvdrV2$4 implements AsyncHttpTaskListener {
    private StickerDataPrvdrV2 provider;
    private PasterLibrary cachedLibrary;

    public StickerDataPrvdrV2$4(StickerDataPrvdrV2 provider, PasterLibrary cachedLibrary) {
        this.provider = provider;
        this.cachedLibrary = cachedLibrary;
    }

    @Override
    public final void onComplete(String url, @Nullable Object data) {
        PasterLibrary library = (PasterLibrary)data;
        StickerDataPrvdrV2.getCallback(this.provider).onLibraryLoaded(library);
    }

    @Override
    public final Object onStream(String url, InputStream inStream) throws Throwable {
        byte[] buf = StreamUtils.readBytes(inStream);
        InputStream in = new ByteArrayInputStream(buf);
        PasterLibrary.Pojo pojo = LoganSquare.parse(in, PasterLibrary.Pojo.class);

        PasterLibrary library = PasterLibrary.fromPojo(pojo);
        // On a match only extraInfo is copied from the response, so the rest of the library comes
        // from the cached copy.
        if(this.cachedLibrary != null && library.version.equals(this.cachedLibrary.version)){
            this.cachedLibrary.extraInfo = library.extraInfo;
            library = this.cachedLibrary;
        } else {
            // ByteArrayInputStream.reset goes back to its mark, which defaults to the start, so
            // the whole buffer is saved without making a second stream.
            in.reset();
            new DiskCache("paster/pasterLibrary:cache", in).save(true);
        }

        return library;
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        // The callback gets cachedLibrary as passed to the constructor, including null.
        StickerDataPrvdrV2.getCallback(this.provider).onLibraryLoaded(this.cachedLibrary);
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
