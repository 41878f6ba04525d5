/*
 * Downloads a picked sticker's picture only when it is not yet on disk, with this object as the
 * PasterLoader callback. Success sets the downloaded flag on the event's sticker. Failure logs the
 * error and takes off the newest sticker view showing that sticker's id.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.StickerCustomEditView;

import java.util.ArrayList;

/**
 * Posted once EditPhotoFragment put a picked sticker on the photo: the sticker's picture is fetched
 * to the disk cache; when that fails, the sticker is taken off again.
 */
public class AddStickerRunnable implements Runnable, PasterLoader.DownloadCallback {

    private final EditPhotoFragment fragment;
    private final AddStickerEvent event;

    public AddStickerRunnable(EditPhotoFragment fragment, AddStickerEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        // A null sticker, or one already downloaded, starts no download, so neither callback runs.
        if (event.sticker != null && !event.sticker.downloaded) {
            new PasterLoader(true).downloadSticker(event.sticker, this);
        }
    }

    @Override
    public void onDownloaded(Sticker sticker) {
        // The flag goes on the event's sticker rather than the argument, so a later run() for the
        // same event skips the download.
        event.sticker.downloaded = true;
    }

    @Override
    public void onFailed(Sticker failed, Throwable error) {
        // A null error logs an empty message instead of throwing.
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "sticker download error: " + (error == null ? "" : error.getMessage()));
        ArrayList views = EditPhotoFragment.getStickerEditViews(fragment);
        // Walking from the end removes the newest view with a matching id, and break stops after
        // one. Removing it from both the drag layout and the list keeps the two in step.
        for (int i = views.size() - 1; i >= 0; i--) {
            StickerCustomEditView view = (StickerCustomEditView) views.get(i);
            Sticker shown = view.getCurrentSticker();
            if (shown != null && shown.id == event.sticker.id) {
                fragment.dragLayout.removeDraggableView(view);
                views.remove(i);
                break;
            }
        }
    }
}
