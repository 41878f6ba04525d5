package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.main.fragments.TagPhotoFragment;
import com.quaronia.main.helpers.events.TagPhotoFragmentSubmitEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ends TagPhotoFragment: the two captures of the tagged photo (with the watermark when it is on,
 * and without) are written to the cache as JPEG files, and TagPhotoFragmentSubmitEvent hands them
 * with the chosen tags to the editor.
 */
public class TaggedPhotoTask implements Runnable {

    private final TagPhotoFragment fragment;
    private final Bitmap taggedBitmap;
    private final Bitmap coverBitmap;

    public TaggedPhotoTask(TagPhotoFragment fragment, Bitmap taggedBitmap, Bitmap coverBitmap) {
        this.fragment = fragment;
        this.taggedBitmap = taggedBitmap;
        this.coverBitmap = coverBitmap;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            TagPhotoFragmentSubmitEvent event = new TagPhotoFragmentSubmitEvent();
            event.tags = fragment.getSelectedTags();
            event.taggedUri = save(taggedBitmap, new File(activity.getCacheDir(), "tagged_" + now + ".jpg"));
            event.coverUri = save(coverBitmap, new File(activity.getCacheDir(), "cover_" + now + ".jpg"));
            EventBus.getDefault().post(event);
        } catch (IOException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    private static Uri save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
