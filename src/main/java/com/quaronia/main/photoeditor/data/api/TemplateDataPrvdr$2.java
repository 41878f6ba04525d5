/*
 * Parses a template package library fetched over HTTP, records and caches it, and relays results
 * to a load listener. onStream turns the stream into a TemplatePackageLibraryPojo, stores its
 * package version in preferences and writes a re-serialized copy under "template/package".
 * onComplete passes a result on only when it holds a non-empty packageLibrary, and onError
 * forwards failures unchanged.
 */
package com.quaronia.main.photoeditor.data.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;
import unnamed.TemplateCacheErrorRunnable;
import unnamed.TemplateDataProvider;

public class TemplateDataPrvdr$2 implements AsyncHttpTaskListener<TemplatePackageLibraryPojo> {
    final TemplateDataProvider this$0;
    public final TemplateDataProvider.OnLoadTemplatePackageListener val$onLoadTemplatePackageListener;

    public TemplateDataPrvdr$2(TemplateDataProvider templateDataProvider, TemplateDataProvider.OnLoadTemplatePackageListener onLoadTemplatePackageListener) {
        this.this$0 = templateDataProvider;
        this.val$onLoadTemplatePackageListener = onLoadTemplatePackageListener;
    }

    @Override
    public void onComplete(String str, @Nullable TemplatePackageLibraryPojo templatePackageLibraryPojo) {
        // A null result, a null entity or packageLibrary, or an empty library all fall through
        // without calling the listener, so it receives neither onSuccess nor onError for them.
        if (templatePackageLibraryPojo != null && templatePackageLibraryPojo.entity != null && templatePackageLibraryPojo.entity.packageLibrary != null && templatePackageLibraryPojo.entity.packageLibrary.size() > 0) {
            this.val$onLoadTemplatePackageListener.onSuccess(templatePackageLibraryPojo);
        }
    }

    @Override
    public void onError(Throwable th) {
        this.val$onLoadTemplatePackageListener.onError(th);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TemplatePackageLibraryPojo onStream(String str, InputStream inputStream) throws Exception {
        TemplatePackageLibraryPojo templatePackageLibraryPojo = LoganSquare.parse(inputStream, TemplatePackageLibraryPojo.class);
        // A body without an entity is rejected by throwing before anything is saved, so neither
        // the stored version nor the cache is touched.
        if (templatePackageLibraryPojo.entity == null) {
            throw new Exception();
        }
        // Only an IOException from the save steps is caught; it is posted as a
        // TemplateCacheErrorRunnable, and the parsed object is still returned.
        try {
            PreferenceUtils.putString("template_package_version", templatePackageLibraryPojo.entity.packageVersion);
            // The cache gets the object serialized back to JSON, encoded with the platform default
            // charset, not the raw response bytes, so fields the model does not map are not kept.
            InputStream byteArrayInputStream = new ByteArrayInputStream(LoganSquare.serialize(templatePackageLibraryPojo).getBytes());
            new AsyncCacheTaskNew("template/package", byteArrayInputStream).load();
            // The stream is closed as soon as load() returns.
            byteArrayInputStream.close();
        } catch (IOException e) {
            MainThreadPoster.post(new TemplateCacheErrorRunnable(this, e));
        }
        return templatePackageLibraryPojo;
    }
}
