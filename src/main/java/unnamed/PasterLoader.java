package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.data.api.PasterApi;
import com.quaronia.main.photoeditor.data.api.PasterCallback;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The sticker panels' and photo editors' paster data loader, over PasterApi: load reads the cached
 * paster list and library and then fetches newer ones, loadRecommend gives the stickers recommended
 * for the photo being edited, loadPackages the user's own pasters (true: from the server, false:
 * cached), downloadSticker puts a sticker's picture in the image cache. Results go to listener.
 */
public class PasterLoader {

    /** What the loader hands back; every method may be called with null when nothing came. */
    public interface Listener {
        void onPastersLoaded(PastersList pasters);

        void onLibraryLoaded(PasterLibrary library);

        void onRecommendLoaded(List<Sticker> stickers);

        void onMyPastersLoaded(MyPaster myPasters);
    }

    /** Told when a sticker's picture is in the cache, or could not be fetched. */
    public interface DownloadCallback {
        void onDownloaded(Sticker sticker);

        void onFailed(Sticker sticker, Throwable error);
    }

    /** Set by every caller (true): the loader serves the photo editor. */
    public final boolean forPhoto;

    public Listener listener;

    private final PasterApi api = new PasterApi();

    public PasterLoader(boolean forPhoto) {
        this.forPhoto = forPhoto;
        api.setCallback(new PasterCallback() {
            @Override
            public void onCachedPasters(PastersList pasters) {
                deliverPasters(pasters);
                api.fetchPasterList(pasters);
            }

            @Override
            public void onPastersFetched(PastersList pasters) {
                deliverPasters(pasters);
            }

            @Override
            public void onCachedLibrary(PasterLibrary library) {
                deliverLibrary(library);
                api.fetchLibrary(library);
            }

            @Override
            public void onLibraryFetched(PasterLibrary library) {
                deliverLibrary(library);
            }
        });
    }

    public void load() {
        api.loadCachedPasterList();
        api.loadCachedLibrary();
    }

    /** The paster package the recognition of the current photo recommended (EditManager fills it). */
    public void loadRecommend() {
        List<Sticker> stickers = new ArrayList<>();
        ImageOperationState state = EditManager.getInstance().currentState;
        if (state != null && state.getPasterPackage() != null && state.getPasterPackage().stickers != null) {
            stickers.addAll(state.getPasterPackage().stickers);
        }
        if (listener != null) {
            listener.onRecommendLoaded(stickers);
        }
    }

    public void loadPackages(boolean forceRefresh) {
        PasterApi.getPasterFavorites(forceRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myPasters -> {
                    if (listener != null) {
                        listener.onMyPastersLoaded(myPasters);
                    }
                }, Throwable::printStackTrace);
    }

    /** Fetches the picture into the image cache, marks the sticker downloaded and reports its use. */
    public void downloadSticker(final Sticker sticker, final DownloadCallback callback) {
        String url = sticker == null ? null : (TextUtils.isEmpty(sticker.picUrl) ? sticker.normalPic : sticker.picUrl);
        if (TextUtils.isEmpty(url)) {
            callback.onFailed(sticker, new IllegalArgumentException("sticker has no picture"));
            return;
        }
        try {
            DataSource<Void> source = Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
            source.subscribe(new BaseDataSubscriber<Void>() {
                @Override
                protected void onNewResultImpl(DataSource<Void> dataSource) {
                    if (dataSource.isFinished()) {
                        sticker.downloaded = true;
                        PasterApi.clickPaster(sticker).subscribe(() -> { }, Throwable::printStackTrace);
                        callback.onDownloaded(sticker);
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<Void> dataSource) {
                    callback.onFailed(sticker, dataSource.getFailureCause());
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } catch (RuntimeException e) {
            callback.onFailed(sticker, e);
        }
    }

    private void deliverPasters(PastersList pasters) {
        if (listener != null && pasters != null) {
            listener.onPastersLoaded(pasters);
        }
    }

    private void deliverLibrary(PasterLibrary library) {
        if (listener != null && library != null) {
            listener.onLibraryLoaded(library);
        }
    }
}
