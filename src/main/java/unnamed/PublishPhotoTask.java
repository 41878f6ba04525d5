/*
 * Wraps the editor's tagged picture in one ImageOperationState with the draft id, tags and
 * sticker, puts it in a one-item AlbumOperationState, and hands a PublishRequest to the
 * PublishManager singleton. With no tagged uri it reports an error and publishes nothing. In both
 * cases the activity is finished on the UI thread, so the editor closes even when nothing went
 * out.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.manager.PublishManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The editor's last step: the tagged picture, its tags and sticker, the caption and the chosen
 * share targets go to the PublishManager as one show, and the editor closes.
 */
public class PublishPhotoTask implements Runnable {
    private final PhotoEditorActivity activity;
    private final String content;
    private final List<String> shareTargets;

    public PublishPhotoTask(PhotoEditorActivity activity, String content, List<String> shareTargets) {
        this.activity = activity;
        this.content = content;
        this.shareTargets = shareTargets;
    }

    @Override
    public void run() {
        Uri taggedUri = PhotoEditorActivity.getTaggedUri(activity);
        if (taggedUri != null) {
            ImageOperationState state = ImageOperationState.fromUri(taggedUri);
            // With no draft id, the state keeps whatever uuid fromUri gave it.
            if (PhotoEditorActivity.getDraftId(activity) != null) {
                state.setUuid(PhotoEditorActivity.getDraftId(activity));
            }
            List<Tag> tags = PhotoEditorActivity.getTags(activity);
            if (tags != null) {
                // The tags are copied into a new list, so later changes to the activity's list do
                // not reach the state.
                state.setTags(new ArrayList<>(tags));
            }
            Sticker sticker = PhotoEditorActivity.getSticker(activity);
            if (sticker != null) {
                // The single sticker is placed in a new one-element list.
                state.setStickers(new ArrayList<>(Collections.singletonList(sticker)));
            }
            AlbumOperationState album = new AlbumOperationState(new ArrayList<>(Collections.singletonList(state)));
            // Null share targets become an empty list, so the request never carries null there.
            PublishManager.getInstance().publish(PublishRequest.newInstance(content, "", 0, 0, album,
                    shareTargets != null ? shareTargets : new ArrayList<String>()));
        } else {
            // Only a report is made here; no request reaches the publish manager.
            ErrorReporter.report(new Exception("publish_photo_without_tagged_uri"));
        }
        // finish() is posted to the UI thread, whichever thread this task runs on.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
