/*
 * Copies one story's media into the public gallery. save picks the video url for a video cell that
 * has video data and the picture url otherwise. On a worker thread it then creates Pictures/Nice
 * or Movies/Nice, names the file after the story id and the current time, and downloads into it.
 * download copies a local path directly and fetches anything else over HTTP with one shared
 * client, streaming both through copy. The callback gets true only when the file was written and
 * the media scanner was told about it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a story's picture or video into the phone's gallery (Pictures/Nice or Movies/Nice) on a
 * worker thread and tells the media scanner; the callback may run on any thread.
 */
public final class StoryMediaSaver {

    public interface Callback {
        void onSaveFinished(boolean success);
    }

    /**
     * One client is shared by all saves, so connections and threads are reused between downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private StoryMediaSaver() {
    }

    public static void save(Context context, StoryCell cell, final Callback callback) {
        final Context app = context.getApplicationContext();
        // A cell marked VIDEO but without video data falls back to its picture, which is saved as
        // .jpg.
        final boolean video = cell.media.type == StoryMedia.Type.VIDEO && cell.media.video != null;
        final String url = video ? cell.media.video.url : cell.media.picUrl;
        final long id = cell.storyId;
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // An empty url, or a folder that can't be created, leaves ok false, and the
                    // callback reports failure without any exception.
                    if (!TextUtils.isEmpty(url)) {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(
                                video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), "Nice");
                        if (dir.exists() || dir.mkdirs()) {
                            // Example: story 42 saved as a video gives story_42_<current
                            // millis>.mp4. The time part keeps repeated saves of one story apart.
                            File file = new File(dir, "story_" + id + "_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
                            ok = download(url, file);
                            if (ok) {
                                // Asks the media scanner to index the new file so that it shows up
                                // in the gallery.
                                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure thrown while creating or downloading the file is logged and
                    // reported as false. The callback runs on the worker thread in either case.
                    ErrorLogger.log(e);
                    ok = false;
                }
                if (callback != null) {
                    callback.onSaveFinished(ok);
                }
            }
        });
    }

    private static boolean download(String url, File file) throws Exception {
        if (url.startsWith("/") || url.startsWith("file://")) {
            File source = new File(Uri.parse(url).getPath());
            try (InputStream in = new java.io.FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return true;
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body gives false without writing anything. The
            // try-with-resources closes the response on every path.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return true;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream. Only the n bytes read each time are written, so a
        // short last chunk is copied exactly.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
