package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.main.activities.SimplePhotoEditorActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Hands the clipped picture of a ClipPhotoDoneEvent back to whoever started the
 * SimplePhotoEditorActivity: the bitmap is written to a JPEG in the cache folder, its uri is the
 * result's data, and the activity closes. The sticky event is removed so it is not delivered again.
 */
public class ClipPhotoDoneRunnable implements Runnable {
    private final SimplePhotoEditorActivity activity;
    private final ClipPhotoDoneEvent event;

    public ClipPhotoDoneRunnable(SimplePhotoEditorActivity activity, ClipPhotoDoneEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.getDefault().removeStickyEvent(event);
        Bitmap bitmap = event.bitmap;
        if (bitmap == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            ErrorReporter.report(e);
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
