/*
 * Reads the sticker view's current group on each tap and posts one event for the cell on the
 * default EventBus.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.data.adapters.PhotoEditPanelStickerContentAdapter;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.helpers.events.AddTemplateEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerContentView;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on a cell of a sticker group: asks the editor to place that sticker, or that template, on
 * the photo.
 */
public class ContentItemClickListener implements PhotoEditPanelStickerContentAdapter.OnItemClickListener {
    private final PhotoEditorStickerContentView view;

    public ContentItemClickListener(PhotoEditorStickerContentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The group is read at tap time, so a tap that comes before any data is set does nothing.
        StickerContent data = view.data;
        if (data == null) {
            return;
        }
        // A template group takes its entry from templateGroup.templates, and any other type takes
        // it from pasterPackage.stickers. The position indexes that list directly: position 2
        // posts the third entry.
        if (data.type == StickerContent.StickerGroupType.TEMPLATE_GROUP) {
            EventBus.getDefault().post(new AddTemplateEvent(data.templateGroup.templates.get(position)));
        } else {
            EventBus.getDefault().post(new AddStickerEvent(data.pasterPackage.stickers.get(position)));
        }
    }
}
