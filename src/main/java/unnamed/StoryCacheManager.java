package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Caches story media ahead of play: pictures go to the image pipeline's disk cache, videos get
 * their first bytes written to a file under the app cache ("story-cache/<md5 of url>"). Calls
 * block (network), so callers run them off the UI thread.
 */
public final class StoryCacheManager {

    /** Bytes of a video fetched by preload(url). */
    private static final long PRELOAD_BYTES = 262144L;

    private static volatile StoryCacheManager instance;

    private final File cacheDir;

    private final OkHttpClient client = new OkHttpClient();

    private StoryCacheManager(Context context) {
        this.cacheDir = new File(context.getApplicationContext().getCacheDir(), "story-cache");
    }

    public static StoryCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StoryCacheManager.class) {
                if (instance == null) {
                    instance = new StoryCacheManager(context);
                }
            }
        }
        return instance;
    }

    /** A video URL (by its extension) gets its first bytes cached; any other URL is a picture. */
    public void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = Uri.parse(url).getPath();
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        if (lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".m3u8")) {
            cacheVideo(url, PRELOAD_BYTES);
        } else {
            cachePicture(url);
        }
    }

    /** The cell's picture, or up to bytes of its video. */
    public void cacheCell(long bytes, StoryCell cell) {
        if (cell == null || cell.media == null) {
            return;
        }
        StoryMedia media = cell.media;
        if (media.type == StoryMedia.Type.VIDEO && media.video != null) {
            cacheVideo(media.video.url, bytes);
        } else {
            cachePicture(media.picUrl);
        }
    }

    public void cacheCells(long bytes, List<StoryCell> cells) {
        if (cells == null) {
            return;
        }
        for (StoryCell cell : cells) {
            cacheCell(bytes, cell);
        }
    }

    /** Where the first bytes of this video are kept. */
    public File getCacheFile(String url) {
        return new File(cacheDir, MD5Utils.calc(url));
    }

    private void cachePicture(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
    }

    private void cacheVideo(String url, long bytes) {
        if (TextUtils.isEmpty(url) || bytes <= 0) {
            return;
        }
        File file = getCacheFile(url);
        if (file.length() >= bytes) {
            return;
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        Request request = new Request.Builder().url(url).header("Range", "bytes=0-" + (bytes - 1)).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            File part = new File(cacheDir, file.getName() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long left = bytes;
                int n;
                while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
            if (!part.renameTo(file)) {
                part.delete();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
