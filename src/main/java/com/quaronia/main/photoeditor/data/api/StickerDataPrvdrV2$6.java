/*
 * Fetches the signature paster and saves or reuses the cached copy. onStream parses the buffered
 * body; a null pojo leaves the paster null. The cached copy is reused only when both sides exist
 * and their versions match. In every other case the bytes are written to the disk cache.
 * onComplete passes the result together with the cached copy so the callback can compare them, and
 * onError passes the cached copy as both arguments.
 */
package com.quaronia.main.photoeditor.data.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.quaronia.common.cache.disc.DiskCache;
import unnamed.StickerDataPrvdrV2;
import com.quaronia.utils.StreamUtils;

public final class StickerDataPrvdrV2$6 implements AsyncHttpTaskListener {
    private StickerDataPrvdrV2 provider;
    private SignaturePaster cachedPaster;

    public StickerDataPrvdrV2$6(StickerDataPrvdrV2 provider, SignaturePaster cachedPaster) {
        this.provider = provider;
        this.cachedPaster = cachedPaster;
    }

    @Override
    public final void onComplete(String url, @Nullable Object data) {
        SignaturePaster paster = (SignaturePaster)data;
        StickerDataPrvdrV2.getCallback(this.provider).onSignatureLoaded(paster, this.cachedPaster);
    }

    @Override
    public final Object onStream(String url, InputStream inStream) throws Throwable {
        byte[] buf = StreamUtils.readBytes(inStream);
        InputStream in = new ByteArrayInputStream(buf);
        SignaturePaster.Pojo pojo = LoganSquare.parse(in, SignaturePaster.Pojo.class);
        SignaturePaster paster = null;
        // Only a non-null pojo is converted; otherwise paster stays null and falls into the save
        // branch below.
        if(pojo != null){
            paster = SignaturePaster.fromPojo(pojo);
        }

        // Any null side or a version difference saves the response: with no cached copy the new
        // bytes are stored. With equal versions the cached copy is returned, so onComplete then
        // passes the same object twice.
        if((paster == null || this.cachedPaster == null || !paster.version.equals(this.cachedPaster.version))){
            // reset rewinds the byte buffer to its start so the full response is written.
            in.reset();
            new DiskCache("paster/signature:cache", in).save(true);
        } else {
            paster = this.cachedPaster;
        }

        return paster;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Both arguments are the cached copy, which may be null, so the callback sees no new data.
        StickerDataPrvdrV2.getCallback(provider).onSignatureLoaded(this.cachedPaster, this.cachedPaster);
        throwable.printStackTrace();
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
